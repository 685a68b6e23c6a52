/*
 * Tests the map canvas through mouse and key events sent at map points, with the camera where it
 * starts. Each test opens a fresh editor and adds a red 32 by 32 tile image. It then checks either
 * the map data the events change, or the colours painted at map points. Tiles are placed on the
 * current layer directly. The tools are picked by clicking their buttons in the main window.
 */
package slap;

import static java.awt.event.InputEvent.BUTTON3_DOWN_MASK;
import static java.awt.event.InputEvent.CTRL_DOWN_MASK;
import static java.awt.event.MouseEvent.MOUSE_MOVED;
import static java.awt.event.MouseEvent.MOUSE_PRESSED;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static slap.EditorTestSupport.*;

import java.awt.Color;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import slap.data.Barrier;
import slap.data.Entity;
import slap.data.EntityType;
import slap.data.Layer;
import slap.data.MapData;
import slap.data.Tile;
import slap.data.TileImage;

import swingwtx.custom.GLImage;

class CanvasTest {

	/**
	 * Colour of the tile image each test starts with, compared pixel by pixel against painted
	 * pictures.
	 */
	static final Color RED = new Color(220, 40, 40);

	/**
	 * JUnit's own folder for the test; the test pictures are written into it.
	 */
	@TempDir
	File folder;

	MainWindow window;
	MapData map;
	EditPanel canvas;
	TileImage red;

	@BeforeEach
	void open() throws Exception {
		window = openEditor();
		map = window.getMapData();
		canvas = canvas(window);
		red = new TileImage(image(folder, "red.png", 32, 32, RED).getPath());
		map.addTileImage(red);
	}

	@AfterEach
	void close() throws Exception {
		closeAll();
	}

	/**
	 * Places a red tile at a map point on the given layer. It bypasses the Add Tiles tool, so no
	 * grid snapping applies.
	 */
	Tile tile(Layer layer, int x, int y) {
		Tile tile = new Tile(red);
		tile.setX(x);
		tile.setY(y);
		layer.addEditable(tile);
		return tile;
	}

	/** Right-clicks the canvas and returns the item of the popup with the given caption. */
	JMenuItem popupItem(int x, int y, String caption) throws Exception {
		// The move comes first so the canvas sees the mouse over the point before the right-button
		// press that opens the popup.
		mouse(canvas, MOUSE_MOVED, x, y, 0);
		mouse(canvas, MOUSE_PRESSED, x, y, BUTTON3_DOWN_MASK);
		for (Window each : Window.getWindows()) {
			for (JPopupMenu popup : all(each, JPopupMenu.class)) {
				for (JMenuItem item : all(popup, JMenuItem.class)) {
					// Only a popup on screen counts, because popups from earlier right-clicks may
					// still be among the windows.
					if (popup.isShowing() && item.getText().equals(caption)) {
						return item;
					}
				}
			}
		}
		// No showing popup holds that caption.
		return null;
	}

	@Test
	void hoverHighlightsClickSelectsAndControlClickAddsOrRemoves() throws Exception {
		Tile a = tile(map.getCurrentLayer(), 0, 0);
		Tile b = tile(map.getCurrentLayer(), 64, 0);
		// Hovering over a without clicking makes it drawn other than plain red, while b, 64 pixels
		// to the right, still paints pure red at 74.
		mouse(canvas, MOUSE_MOVED, 10, 10, 0);
		BufferedImage picture = paint(canvas);
		assertNotEquals(RED, colorAt(canvas, picture, 10, 10));
		assertEquals(RED, colorAt(canvas, picture, 74, 10));

		click(canvas, 10, 10, 0);
		assertTrue(a.isSelected());
		assertFalse(b.isSelected());
		// Control-click on b adds it to the selection, and a second control-click removes only b.
		click(canvas, 74, 10, CTRL_DOWN_MASK);
		assertTrue(a.isSelected() && b.isSelected());
		click(canvas, 74, 10, CTRL_DOWN_MASK);
		assertFalse(b.isSelected());
		assertTrue(a.isSelected());
	}

	@Test
	void draggingMovesTheSelectionOnTheGridAndSingleHandlesAlone() throws Exception {
		Tile a = new Tile(red, true);
		map.getCurrentLayer().addEditable(a);
		// An L-shaped barrier whose middle point at (160, 96) is dragged alone below.
		Barrier barrier = new Barrier(new swingwt.awt.Point(96, 96));
		barrier.addPoint(new swingwt.awt.Point(160, 96));
		barrier.addPoint(new swingwt.awt.Point(160, 160));
		map.getCurrentLayer().addEditable(barrier);

		// The 40 by 10 drag lands the tile on the grid point (32, 0) of the default 32-pixel grid.
		drag(canvas, 10, 10, 50, 20, 0);
		assertEquals(new Point(32, 0), new Point(a.getX(), a.getY()));

		// The tile's lower right corner is at (64, 32). Dragging it by 32 and 32 grows the
		// resizeable tile to 64 by 64 and leaves its corner at (32, 0).
		drag(canvas, 64, 32, 96, 64, 0);
		assertEquals(new Point(32, 0), new Point(a.getX(), a.getY()));
		assertEquals(64, a.getWidth());
		assertEquals(64, a.getHeight());

		// Only the dragged point moves; the points before and after it stay.
		drag(canvas, 160, 96, 192, 128, 0);
		assertEquals(new Point(96, 96), barrier.getPoint(0));
		assertEquals(new Point(192, 128), barrier.getPoint(1));
		assertEquals(new Point(160, 160), barrier.getPoint(2));

		// Without snapping the drag adds its exact offset: 32 + 5 and 0 + 3 give (37, 3).
		map.getEditorOptions().setSnapToGrid(false);
		drag(canvas, 40, 10, 45, 13, 0);
		assertEquals(new Point(37, 3), new Point(a.getX(), a.getY()));
	}

	@Test
	void deleteRemovesTheSelectionAndEscapeDeselects() throws Exception {
		Tile a = tile(map.getCurrentLayer(), 0, 0);
		Tile b = tile(map.getCurrentLayer(), 64, 0);
		click(canvas, 10, 10, 0);
		// Delete removes only the selected tile a from the layer.
		key(canvas, KeyEvent.VK_DELETE, 0);
		assertFalse(map.getCurrentLayer().containsEditable(a));
		assertTrue(map.getCurrentLayer().containsEditable(b));
		click(canvas, 74, 10, 0);
		key(canvas, KeyEvent.VK_ESCAPE, 0);
		assertFalse(b.isSelected());
	}

	@Test
	void aBarrierIsHitAlongItsSegmentsAndNotBeyondThem() throws Exception {
		Barrier horizontal = new Barrier(new swingwt.awt.Point(-300, -200));
		horizontal.addPoint(new swingwt.awt.Point(-100, -200));
		Barrier vertical = new Barrier(new swingwt.awt.Point(0, -300));
		vertical.addPoint(new swingwt.awt.Point(0, -100));
		Barrier sloped = new Barrier(new swingwt.awt.Point(100, 100));
		sloped.addPoint(new swingwt.awt.Point(200, 200));
		map.getCurrentLayer().addEditable(horizontal);
		map.getCurrentLayer().addEditable(vertical);
		map.getCurrentLayer().addEditable(sloped);

		// Each of the first two clicks is 2 pixels off a segment's middle. The third click lies on
		// the sloped line's extension beyond (200, 200), so it must not hit.
		click(canvas, -200, -198, 0);
		assertTrue(horizontal.isSelected());
		click(canvas, 2, -200, 0);
		assertTrue(vertical.isSelected());
		click(canvas, 300, 300, 0);
		assertFalse(sloped.isSelected());
	}

	@Test
	void rightClickTogglesSizeableAndChangesTheDrawingOrder() throws Exception {
		// The tiles overlap at (5, 5). a was added first, so it starts at index 0 and is the one
		// selected by the click.
		Tile a = tile(map.getCurrentLayer(), 0, 0);
		Tile b = tile(map.getCurrentLayer(), 16, 0);
		click(canvas, 5, 5, 0);
		JMenuItem sizeable = popupItem(5, 5, "Is Sizeable");
		assertFalse(sizeable.isSelected());
		run(sizeable::doClick);
		assertTrue(a.isResizeable());
		assertTrue(popupItem(5, 5, "Is Sizeable").isSelected());

		// Bringing a to front moves it after b in the layer's order; sending it back restores
		// index 0.
		run(popupItem(5, 5, "Bring Selected To Front")::doClick);
		assertSame(a, map.getCurrentLayer().getEditable(1));
		run(popupItem(5, 5, "Send Selected To Back")::doClick);
		assertSame(a, map.getCurrentLayer().getEditable(0));
		assertSame(b, map.getCurrentLayer().getEditable(1));
	}

	@Test
	void addTilesPlacesTheSelectedImageOnTheGrid() throws Exception {
		// The tile image was added straight to the map, so the panel is told to list it before its
		// row is clicked.
		map.fireMapDataChanged();
		run(() -> PanelsTest.rows(window.getTileImagePanel()).get(0).doClick());
		click(window, "Add Tiles");
		click(canvas, 50, 40, 0);
		Tile tile = (Tile)map.getCurrentLayer().getEditable(0);
		assertSame(red, tile.getTileImage());
		// The canvas paints the new tile red at (40, 10), inside its square from 32 to 64.
		assertEquals(new Point(32, 0), new Point(tile.getX(), tile.getY()));
		assertEquals(RED, colorAt(canvas, paint(canvas), 40, 10));
	}

	@Test
	void addBarriersLaysALineThatFollowsTheMouseAndEndsWithEnterOrItsMenu() throws Exception {
		click(window, "Add Barriers");
		// Four clicks at x = 64, 192, 320 and 448; after Escape and Enter the test expects a
		// barrier of three points.
		for (int x = 64; x < 512; x += 128) {
			click(canvas, x, 64, 0);
		}
		key(canvas, KeyEvent.VK_ESCAPE, 0);
		key(canvas, KeyEvent.VK_ENTER, 0);
		Barrier barrier = (Barrier)map.getCurrentLayer().getEditable(0);
		assertEquals(3, barrier.getNumPoints());
		assertEquals(new Point(32, 32), barrier.getPoint(0));
		assertEquals(new Point(160, 32), barrier.getPoint(1));
		assertEquals(new Point(288, 32), barrier.getPoint(2));

		click(canvas, 0, 0, 0);
		click(canvas, 100, 50, 0);
		click(canvas, 200, 100, 0);
		// Three anchors less one removed leave a barrier of two points.
		run(popupItem(200, 100, "Remove Barrier Anchor")::doClick);
		run(popupItem(200, 100, "Create Barrier")::doClick);
		assertEquals(2, ((Barrier)map.getCurrentLayer().getEditable(1)).getNumPoints());
	}

	@Test
	void addEntitiesPlacesTheSelectedTypeDrawnWithItsIcon() throws Exception {
		EntityType type = new EntityType();
		type.setImage(new GLImage());
		type.getImage().setFilename(image(folder, "coin.png", 16, 16, Color.YELLOW).getPath());
		map.addEntityType(type);
		map.fireMapDataChanged();
		run(() -> PanelsTest.rows(window.getEntityTypePanel()).get(0).doClick());
		click(window, "Add Entities");
		click(canvas, 100, 100, 0);
		Entity entity = (Entity)map.getCurrentLayer().getEditable(0);
		assertSame(type, entity.getType());
		// The entity is drawn with its yellow icon at the point the test checks.
		assertEquals(Color.YELLOW, colorAt(canvas, paint(canvas), 84, 80));
	}

	@Test
	void theCameraPansEachLayerByItsScrollRatioAndSkipsHiddenLayers() throws Exception {
		Layer back = map.getCurrentLayer();
		// The back layer scrolls at half the camera's speed horizontally.
		back.setXScale(0.5f);
		tile(back, 0, 0);
		map.addLayer(new Layer(map));
		Tile front = tile(map.getCurrentLayer(), 0, 64);
		front.setTileImage(new TileImage(image(folder, "blue.png", 32, 32, Color.BLUE).getPath()));
		map.addTileImage(front.getTileImage());

		click(window, "Move Camera");
		// The camera moves 64 to the right. The front tile, at ratio 1, shows 64 further over,
		// covering (74, 74). The back tile moves only 32, covering x from 32 to 64, so (42, 10) is
		// red.
		drag(canvas, 0, 0, 64, 0, 0);
		BufferedImage picture = paint(canvas);
		assertEquals(Color.BLUE, colorAt(canvas, picture, 74, 74));
		assertEquals(RED, colorAt(canvas, picture, 42, 10));

		// With the back layer hidden, only the black background shows where its tile was.
		back.setVisible(false);
		assertEquals(Color.BLACK, colorAt(canvas, paint(canvas), 42, 10));
	}

	@Test
	void draggingAndTheWheelZoom() throws Exception {
		tile(map.getCurrentLayer(), 0, 0);
		click(window, "Zoom Camera");
		// Dragging upward 50 pixels zooms so the 32-pixel tile covers (44, 44) but not (52, 52).
		// The wheel turn below makes it cover (52, 52) as well.
		drag(canvas, 0, 0, 0, -50, 0);
		// Repeated paints stand in for the canvas's timer, so the zoom settles before the picture
		// is checked.
		for (int i = 0; i < 20; i++) {
			paint(canvas);
		}
		BufferedImage picture = paint(canvas);
		assertEquals(RED, colorAt(canvas, picture, 44, 44));
		assertEquals(Color.BLACK, colorAt(canvas, picture, 52, 52));

		run(() -> canvas.dispatchEvent(new MouseWheelEvent(canvas, MouseWheelEvent.MOUSE_WHEEL, 0, 0,
				10, 10, 0, false, MouseWheelEvent.WHEEL_UNIT_SCROLL, 3, 1)));
		for (int i = 0; i < 20; i++) {
			paint(canvas);
		}
		assertEquals(RED, colorAt(canvas, paint(canvas), 52, 52));
	}

	@Test
	void aTileImageWithTwoFramesAlternates() throws Exception {
		String blue = image(folder, "blue.png", 32, 32, Color.BLUE).getPath();
		// Two frames of 100 each for image 0, whose first frame is the red file, and one tile of
		// that image on layer 0.
		map.importData("imageframe imageindex:0; filename:" + red.getFrame(0).getFilename() + "; duration:100\n"
				+ "imageframe imageindex:0; filename:" + blue + "; duration:100\n"
				+ "layer index:0; name:a; visible:true; z-depth:0; xscrollratio:1.0; yscrollratio:1.0\n"
				+ "tile layer:0; image:0; x:0; y:0\n");
		// Four paints on the event thread collect the colours at (10, 10), and the test expects
		// both frames among them.
		Set<Color> seen = onEdt(() -> {
			Set<Color> colors = new HashSet<>();
			for (int i = 0; i < 4; i++) {
				BufferedImage image = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
				canvas.paint(image.getGraphics());
				colors.add(colorAt(canvas, image, 10, 10));
			}
			return colors;
		});
		assertEquals(Set.of(RED, Color.BLUE), seen);
	}
}
