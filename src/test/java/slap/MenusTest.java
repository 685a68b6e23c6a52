/*
 * Drives the editor's File, Edit and Help menus through their items and checks what each does to
 * the window and to its MapData. Before each test, open() builds a fresh editor and keeps its map
 * in fields, and close() tears everything down afterwards. An item that opens a dialog is clicked
 * through later, and the dialog is then answered with chooseFile, awaitDialog or dismissMessage;
 * an item that finishes at once goes through click. Map and picture files are written into a
 * temporary folder, and Exit is checked in a second JVM that runs main.
 */
package slap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static slap.EditorTestSupport.*;

import java.awt.Color;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import slap.data.Barrier;
import slap.data.EditorOptions;
import slap.data.Entity;
import slap.data.Layer;
import slap.data.MapData;
import slap.data.Tile;
import slap.data.TileImage;

/**
 * Applies to every test and lifecycle method here, so a dialog left unanswered fails the test
 * after 60 seconds instead of hanging the run.
 */
@Timeout(60)
class MenusTest {

	/**
	 * JUnit makes a new empty directory for each test and deletes it afterwards, so files written
	 * by one test never reach another.
	 */
	@TempDir
	File folder;

	MainWindow window;
	MapData map;

	@BeforeEach
	void open() throws Exception {
		window = openEditor();
		// The map is fetched only once, so the tests that click New and then keep using this field
		// rely on New emptying this same MapData rather than swapping in a new one.
		map = window.getMapData();
	}

	@AfterEach
	void close() throws Exception {
		closeAll();
	}

	/** A map with every kind of content, as a map file holds it. */
	File mapFile() throws Exception {
		String red = image(folder, "red.png", 32, 32, Color.RED).getPath();
		String blue = image(folder, "blue.png", 32, 32, Color.BLUE).getPath();
		File file = new File(folder, "full.spl");
		// Tile image 0 gets two frames, red then blue, and image 1 gets one blue frame. Layer 0 is
		// hidden and holds a single 96 by 48 tile of image 1. Layer 1 holds a three-point barrier
		// and one entity of each type, one of them at a negative x. The tests below check 2
		// layers, 2 frames, the 96 by 48 size, Coin and the grid size of 16 against these lines.
		Files.writeString(file.toPath(), "option gridx-size:16\n"
				+ "imageframe imageindex:0; filename:" + red + "; duration:100\n"
				+ "imageframe imageindex:0; filename:" + blue + "; duration:100\n"
				+ "imageframe imageindex:1; filename:" + blue + "; duration:0\n"
				+ "entity_type index:0; type_name:Coin; icon_filename:" + red + "\n"
				+ "entity_type index:1; type_name:Door; icon_filename:" + blue + "\n"
				+ "layer index:0; name:back; visible:false; z-depth:-2; xscrollratio:0.5; yscrollratio:0.25\n"
				+ "tile layer:0; image:1; x:32; y:64; width:96; height:48;\n"
				+ "layer index:1; name:front; visible:true; z-depth:3; xscrollratio:1.0; yscrollratio:1.0\n"
				+ "barrier layer:1; points:(0,0),(64,32),(128,0)\n"
				+ "entity layer:1; entity_type:0; x:10; y:20;\n"
				+ "entity layer:1; entity_type:1; x:-30; y:40;\n");
		return file;
	}

	void openFile(File file) throws Exception {
		later(() -> button(window, "Open").doClick());
		chooseFile(file);
	}

	@Test
	void newEmptiesTheMapToOneLayer() throws Exception {
		// An image and a second layer give New something to clear.
		map.addTileImage(new TileImage(image(folder, "red.png", 8, 8, Color.RED).getPath()));
		map.addLayer(new Layer(map));
		click(window, "New");
		assertEquals(1, map.getNumLayers());
		assertEquals(0, map.getNumTileImages());
		assertSame(map.getLayer(0), map.getCurrentLayer());
		assertEquals("SplashMap - untitled", window.getTitle());
	}

	@Test
	void openReadsAMapFileAndRefusesOneThatIsNot() throws Exception {
		File file = mapFile();
		later(() -> button(window, "Open").doClick());
		JFileChooser chooser = first(awaitDialog(JFileChooser.class), JFileChooser.class);
		assertEquals("Splash Map Files", chooser.getFileFilter().getDescription());
		// The filter must refuse a picture file, not just describe itself.
		assertFalse(chooser.getFileFilter().accept(new File(folder, "red.png")));
		chooseFile(file);
		assertEquals("SplashMap - full.spl", window.getTitle());
		assertEquals(2, map.getNumLayers());
		// Both imageframe lines with imageindex 0 land in the same image, one frame each.
		assertEquals(2, map.getTileImage(0).getNumFrames());

		File broken = new File(folder, "broken.spl");
		// A layer line without its index must be refused as a whole.
		Files.writeString(broken.toPath(), "layer name:no index\n");
		later(() -> button(window, "Open").doClick());
		chooser = first(awaitDialog(JFileChooser.class), JFileChooser.class);
		// The chooser reopens in the folder of the previous file.
		assertEquals(folder.getCanonicalFile(), chooser.getCurrentDirectory().getCanonicalFile());
		chooseFile(broken);
		assertEquals("Error Opening File for Input", dismissMessage());
		String before = Files.readString(file.toPath());
		// Save brings up a chooser here, so a failed open leaves no file to save to; cancelling it
		// must leave full.spl exactly as it was.
		later(() -> button(window, "Save").doClick());
		JDialog dialog = awaitDialog(JFileChooser.class);
		run(() -> first(dialog, JFileChooser.class).cancelSelection());
		awaitHidden(dialog);
		assertEquals(before, Files.readString(file.toPath()));
	}

	@Test
	void savedMapsOpenAgainAsTheyWere() throws Exception {
		openFile(mapFile());
		// The colon in the name checks that a value holding the format's own separator survives
		// saving and reopening.
		run(() -> map.getLayer(0).setName("back:far"));
		String before = map.exportData();
		File saved = new File(folder, "saved.spl");
		later(() -> button(window, "Save As...").doClick());
		chooseFile(saved);
		assertEquals("SplashMap - saved.spl", window.getTitle());
		click(window, "New");
		openFile(saved);
		assertEquals(before, map.exportData());
		assertEquals("Coin", map.getEntityType(0).getTypeName());
		Tile tile = (Tile)map.getLayer(0).getEditable(0);
		assertEquals(96, tile.getWidth());
		assertEquals(48, tile.getHeight());
		assertEquals(16, map.getEditorOptions().getGridXSize());

		map.getLayer(1).setName("renamed");
		// Once the map has a file, Save writes it at once, so click is enough and no chooser is
		// answered.
		click(window, "Save");
		assertTrue(Files.readString(saved.toPath()).contains("name:renamed;"));
	}

	@Test
	void removingAnEntityTypeTakesItsEntitiesAndTheSavedMapOpensAndDraws() throws Exception {
		openFile(mapFile());
		// Row 1 is Door, the second entity type in mapFile.
		run(() -> PanelsTest.rows(window.getEntityTypePanel()).get(1).doClick());
		click(PanelsTest.list(window.getEntityTypePanel()), "Remove");
		// Layer 1 held a barrier and two entities; removing Door drops its entity, so 3 objects
		// become 2.
		assertEquals(2, map.getLayer(1).getNumEditables());
		File saved = new File(folder, "saved.spl");
		later(() -> button(window, "Save As...").doClick());
		chooseFile(saved);
		openFile(saved);
		// Painting the canvas checks that the reopened map draws without failing.
		paint(canvas(window));
		assertEquals(1, map.getNumEntityTypes());
		// Index 1 is the Coin entity, after the barrier; it must point at the one type left.
		assertSame(map.getEntityType(0), ((Entity)map.getLayer(1).getEditable(1)).getType());
	}

	/** Started in its own process by exitEndsTheProgram. */
	public static void main(String[] args) throws Exception {
		MainWindow window = openEditor();
		later(() -> button(window, "Exit").doClick());
		// Exit code 0 can only come from Exit ending the JVM within these 20 seconds; otherwise
		// the process exits with 3.
		Thread.sleep(20000);
		System.exit(3);
	}

	@Test
	void exitEndsTheProgram() throws Exception {
		// Runs MenusTest.main in a second JVM with the same java binary and class path, so Exit
		// ends that process and not the test run.
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), MenusTest.class.getName()).inheritIO().start();
		// 40 seconds covers main's 20 second sleep, so a process that ignores Exit still ends in
		// time and fails the exit value check.
		assertTrue(process.waitFor(40, TimeUnit.SECONDS));
		assertEquals(0, process.exitValue());
	}

	/** Opens the Edit menu and returns which of its items are enabled. */
	List<Boolean> editMenu() throws Exception {
		JMenu edit = window.getJMenuBar().getMenu(1);
		// Selecting and then deselecting the menu fires its selected and deselected events without
		// leaving it open; the states are read only after both.
		run(() -> edit.setSelected(true));
		run(() -> edit.setSelected(false));
		return List.of(button(window, "Cut").isEnabled(), button(window, "Copy").isEnabled(),
				button(window, "Paste").isEnabled(), button(window, "Select All").isEnabled(),
				button(window, "Select None").isEnabled());
	}

	/** Opens the Edit menu and clicks one of its items. */
	void edit(String caption) throws Exception {
		editMenu();
		click(window, caption);
	}

	@Test
	void cutCopyPasteAndSelectionActOnTheCurrentLayer() throws Exception {
		TileImage image = new TileImage(image(folder, "red.png", 8, 8, Color.RED).getPath());
		map.addTileImage(image);
		Layer layer = map.getCurrentLayer();
		Tile tile = new Tile(image);
		layer.addEditable(tile);
		layer.addEditable(new Tile(image));
		// The two new tiles are unselected and nothing has been copied, so only Select All is on.
		assertEquals(List.of(false, false, false, true, false), editMenu());

		edit("Select All");
		assertEquals(List.of(true, true, false, true, true), editMenu());
		edit("Cut");
		assertEquals(0, layer.getNumEditables());
		// The layer is empty and the clipboard is full, so only Paste is on.
		assertEquals(List.of(false, false, true, false, false), editMenu());
		edit("Paste");
		assertEquals(2, layer.getNumEditables());
		// Paste adds copies, not the objects that were cut.
		assertNotSame(tile, layer.getEditable(0));
		edit("Copy");
		edit("Paste");
		assertEquals(4, layer.getNumEditables());
		edit("Select None");
		assertFalse(layer.hasSelectedData());

		EditPanel canvas = canvas(window);
		edit("Select All");
		// With all 4 selected, Ctrl+X empties the layer, Ctrl+V puts back 4, Ctrl+C copies them
		// and Ctrl+V adds 4 more: 8 in all.
		key(canvas, KeyEvent.VK_X, InputEvent.CTRL_DOWN_MASK);
		assertEquals(0, layer.getNumEditables());
		key(canvas, KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK);
		key(canvas, KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK);
		key(canvas, KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK);
		assertEquals(8, layer.getNumEditables());

		layer.setVisible(false);
		// A hidden current layer turns off all five items, even with a full clipboard.
		assertEquals(List.of(false, false, false, false, false), editMenu());
	}

	@Test
	void entitiesPastedIntoAMapWithoutTheirTypeAreDropped() throws Exception {
		openFile(mapFile());
		run(() -> map.setCurrentLayer(map.getLayer(1)));
		edit("Select All");
		edit("Copy");
		click(window, "New");
		// The new map has no entity types, so of the barrier and two entities copied from layer 1,
		// only the barrier is pasted.
		edit("Paste");
		assertEquals(1, map.getCurrentLayer().getNumEditables());
		assertTrue(map.getCurrentLayer().getEditable(0) instanceof Barrier);
	}

	@Test
	void optionsOkAppliesThemAndCancelLeavesThem() throws Exception {
		later(() -> button(window, "Options").doClick());
		JDialog dialog = awaitDialog(JCheckBox.class);
		// A non-number and zero are both refused with the same message, and the dialog stays open.
		for (String width : List.of("abc", "0")) {
			run(() -> all(dialog, JTextField.class).get(0).setText(width));
			later(() -> button(dialog, "OK").doClick());
			assertEquals("Grid width and height must be whole numbers above 0.", dismissMessage());
			assertTrue(dialog.isShowing());
		}
		run(() -> {
			all(dialog, JTextField.class).get(0).setText("64");
			// One click each turns resizeable-by-default on and snap-to-grid off, so they start
			// off and on.
			button(dialog, "New Tiles Resizeable by Default").doClick();
			button(dialog, "Snap To Grid").doClick();
			button(dialog, "OK").doClick();
		});
		awaitHidden(dialog);
		EditorOptions options = map.getEditorOptions();
		assertEquals(64, options.getGridXSize());
		assertTrue(options.isResizeableByDefault());
		assertFalse(options.isSnapToGrid());

		later(() -> button(window, "Options").doClick());
		JDialog cancelled = awaitDialog(JCheckBox.class);
		run(() -> {
			button(cancelled, "Show Grid").doClick();
			button(cancelled, "Cancel").doClick();
		});
		awaitHidden(cancelled);
		// Cancel keeps the same options object, and Show Grid stays on even though it was clicked.
		assertSame(options, map.getEditorOptions());
		assertTrue(options.isShowGrid());
	}

	@Test
	void aboutShowsItsBackgroundAndOkClosesIt() throws Exception {
		later(() -> button(window, "About").doClick());
		JDialog dialog = awaitDialog(JLabel.class);
		assertEquals("About SplashMap", dialog.getTitle());
		BufferedImage picture = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
		run(() -> dialog.getContentPane().paint(picture.getGraphics()));
		// The centre pixel of a 20 by 20 paint shows the dialog's white background.
		assertEquals(Color.WHITE.getRGB(), picture.getRGB(10, 10));
		click(dialog, "Ok");
		awaitHidden(dialog);
		assertFalse(dialog.isShowing());
	}
}
