/*
 * Exercises the side panels for tile images, entity types and layers through their Add, Edit and
 * Remove buttons and their rows. Each test checks both the MapData and the rows the panel shows.
 * Each test opens its own editor and close() tears it down. The helpers rows, list and reachable
 * find rows, find a panel's buttons and measure scrolling; rows and list are also used by
 * MenusTest.
 */
package slap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static slap.EditorTestSupport.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import slap.data.Entity;
import slap.data.Layer;
import slap.data.MapData;
import slap.data.Tile;

class PanelsTest {

	@TempDir
	File folder;

	@AfterEach
	void close() throws Exception {
		closeAll();
	}

	/** Returns the toggle buttons that show the items of a side panel. */
	static List<JToggleButton> rows(Container panel) {
		List<JToggleButton> rows = all(panel, JToggleButton.class);
		// JCheckBox extends JToggleButton, so the layer visibility boxes are dropped here and only
		// item rows are left.
		rows.removeIf(row -> row instanceof JCheckBox);
		return rows;
	}

	/** Returns the ListPanel that holds a side panel with its buttons. */
	static Container list(Component panel) {
		// Walks up from the panel to the enclosing ListPanel, where the Add, Edit and Remove
		// buttons can be found by caption.
		return (Container)SwingUtilities.getAncestorOfClass(slap.panels.ListPanel.class, panel);
	}

	/** Scrolls to a component and tells whether the whole of it can then be seen in the window. */
	static boolean reachable(JComponent part) throws Exception {
		// Scrolling and size checks run on the event thread, and their result is returned from it.
		return onEdt(() -> {
			part.scrollRectToVisible(new Rectangle(part.getSize()));
			// An equal visible size means the component is fully in view, not cut off at an edge.
			return part.getVisibleRect().getSize().equals(part.getSize());
		});
	}

	@Test
	void tileImagesAreAddedWithTheirPicturesPlacedAndRemoved() throws Exception {
		MainWindow window = openEditor();
		MapData map = window.getMapData();
		Container tileImages = list(window.getTileImagePanel());
		later(() -> button(tileImages, "Add").doClick());
		chooseFile(image(folder, "red.png", 32, 32, Color.RED));
		later(() -> button(tileImages, "Add").doClick());
		chooseFile(image(folder, "blue.png", 32, 32, Color.BLUE));
		assertEquals(2, map.getNumTileImages());
		// A row shows the file name of its picture.
		assertEquals("blue.png", rows(tileImages).get(1).getText());
		assertNotNull(rows(tileImages).get(1).getIcon());

		// A file with a picture's extension but text content is refused, and the count stays at 2.
		File text = new File(folder, "notes.png");
		Files.writeString(text.toPath(), "no picture");
		later(() -> button(tileImages, "Add").doClick());
		chooseFile(text);
		assertTrue(dismissMessage().contains("not an image"));
		assertEquals(2, map.getNumTileImages());

		// With image 0 selected and the Add Tiles tool on, a click at 40,40 places a tile of that
		// image.
		run(() -> rows(tileImages).get(0).doClick());
		click(window, "Add Tiles");
		click(canvas(window), 40, 40, 0);
		Tile tile = (Tile)map.getCurrentLayer().getEditable(0);
		assertSame(map.getTileImage(0), tile.getTileImage());

		// Removing the selected image also removes the tile that used it, leaving the layer empty.
		click(tileImages, "Remove");
		assertEquals(1, map.getNumTileImages());
		assertEquals(1, rows(tileImages).size());
		assertEquals(0, map.getCurrentLayer().getNumEditables());
	}

	@Test
	void entityTypesAreAddedEditedPlacedAndRemoved() throws Exception {
		MainWindow window = openEditor();
		MapData map = window.getMapData();
		Container entityTypes = list(window.getEntityTypePanel());
		later(() -> button(entityTypes, "Add").doClick());
		JDialog dialog = awaitDialog(JTextField.class);
		// OK before an icon is chosen shows a message and leaves the dialog open.
		later(() -> button(dialog, "OK").doClick());
		assertTrue(dismissMessage().startsWith("You must select an image"));
		// The dialog's first button opens the chooser, which is answered on the next line.
		later(() -> first(dialog, javax.swing.JButton.class).doClick());
		chooseFile(image(folder, "coin.png", 16, 16, Color.YELLOW));
		run(() -> first(dialog, JTextField.class).setText("Coin"));
		click(dialog, "OK");
		awaitHidden(dialog);
		assertEquals("Coin", map.getEntityType(0).getTypeName());
		assertEquals("Coin", rows(entityTypes).get(0).getText());
		assertNotNull(rows(entityTypes).get(0).getIcon());

		click(window, "Add Entities");
		click(canvas(window), 50, 50, 0);
		assertSame(map.getEntityType(0), ((Entity)map.getCurrentLayer().getEditable(0)).getType());

		later(() -> button(entityTypes, "Edit").doClick());
		JDialog editor = awaitDialog(JTextField.class);
		run(() -> first(editor, JTextField.class).setText("Gold"));
		click(editor, "OK");
		awaitHidden(editor);
		assertEquals("Gold", rows(entityTypes).get(0).getText());

		click(entityTypes, "Remove");
		assertEquals(0, map.getNumEntityTypes());
		assertEquals(0, rows(entityTypes).size());
	}

	@Test
	void layersAreAddedEditedHiddenPickedAndRemoved() throws Exception {
		MainWindow window = openEditor();
		MapData map = window.getMapData();
		Container layers = list(first(window, slap.panels.LayerSelectionPanel.class));
		// The added layer becomes the current one.
		click(layers, "Add");
		assertEquals(2, map.getNumLayers());
		assertSame(map.getLayer(1), map.getCurrentLayer());

		later(() -> button(layers, "Edit").doClick());
		JDialog dialog = awaitDialog(JTextField.class);
		List<JTextField> fields = all(dialog, JTextField.class);
		run(() -> {
			fields.get(0).setText("Sky");
			fields.get(1).setText("deep");
		});
		later(() -> button(dialog, "OK").doClick());
		// Letters in the second field are refused; the negative number given next is accepted.
		assertEquals("Only the name field may contain letters.", dismissMessage());
		run(() -> fields.get(1).setText("-1"));
		click(dialog, "OK");
		awaitHidden(dialog);
		Layer sky = map.getLayer(0);
		assertEquals("Sky", sky.getName());
		assertEquals("Sky", rows(layers).get(0).getText());

		// A layer's check box toggles its visibility both ways.
		run(() -> all(layers, JCheckBox.class).get(0).doClick());
		assertFalse(sky.isVisible());
		run(() -> all(layers, JCheckBox.class).get(0).doClick());
		assertTrue(sky.isVisible());

		run(() -> rows(layers).get(1).doClick());
		assertSame(map.getLayer(1), map.getCurrentLayer());
		assertTrue(rows(layers).get(1).isSelected());

		// The first Remove deletes the current layer. The second leaves the single remaining layer
		// in place, so a map keeps at least one layer.
		click(layers, "Remove");
		click(layers, "Remove");
		assertEquals(1, map.getNumLayers());
		assertSame(sky, map.getCurrentLayer());
		assertEquals(1, rows(layers).size());
	}

	@Test
	void listsFollowTheMapAfterNewAndOpen() throws Exception {
		MainWindow window = openEditor();
		File map = new File(folder, "map.spl");
		// One image, one entity type and two layers, the second of them hidden.
		Files.writeString(map.toPath(), "imageframe imageindex:0; filename:" + image(folder, "a.png", 8, 8, Color.RED)
				+ "; duration:0\nentity_type index:0; type_name:Door; icon_filename:" + image(folder, "d.png", 8, 8, Color.RED)
				+ "\nlayer index:0; name:one; visible:true; z-depth:0; xscrollratio:1.0; yscrollratio:1.0\n"
				+ "layer index:1; name:two; visible:false; z-depth:0; xscrollratio:1.0; yscrollratio:1.0\n");
		later(() -> button(window, "Open").doClick());
		chooseFile(map);
		assertEquals("a.png", rows(window.getTileImagePanel()).get(0).getText());
		assertEquals("Door", rows(window.getEntityTypePanel()).get(0).getText());
		Container layers = first(window, slap.panels.LayerSelectionPanel.class);
		assertEquals(List.of("one", "two"), List.of(rows(layers).get(0).getText(), rows(layers).get(1).getText()));
		// The second layer's check box mirrors visible:false from the file.
		assertFalse(all(layers, JCheckBox.class).get(1).isSelected());

		click(window, "New");
		// After New, both lists are empty and only the one fresh layer has a row.
		assertEquals(0, rows(window.getTileImagePanel()).size());
		assertEquals(0, rows(window.getEntityTypePanel()).size());
		assertEquals(1, rows(layers).size());
	}

	@Test
	void aLayerWithALongNameShowsItsWholeButton() throws Exception {
		MainWindow window = openEditor();
		Container layers = list(first(window, slap.panels.LayerSelectionPanel.class));
		later(() -> button(layers, "Edit").doClick());
		JDialog dialog = awaitDialog(JTextField.class);
		run(() -> first(dialog, JTextField.class).setText("Main Ground"));
		click(dialog, "OK");
		awaitHidden(dialog);
		// After scrolling, the row with the longer name must be fully visible.
		assertTrue(reachable(rows(layers).get(0)));
	}

	@Test
	void longListsScrollAndKeepTheirButtonsInView() throws Exception {
		MainWindow window = openEditor();
		Container layers = list(first(window, slap.panels.LayerSelectionPanel.class));
		// Thirteen adds make 14 layers, so index 13 is the last row.
		for (int i = 1; i < 14; i++) {
			click(layers, "Add");
		}
		assertTrue(reachable(rows(layers).get(13)));
		assertTrue(reachable(button(layers, "Remove")));
	}

	@Test
	void anEntityTypeWhoseIconFileIsGoneCanBeEdited() throws Exception {
		MainWindow window = openEditor();
		File map = new File(folder, "moved.spl");
		// The icon file is never created, yet the type must still load and be renamed.
		Files.writeString(map.toPath(), "entity_type index:0; type_name:Door; icon_filename:" + new File(folder, "gone.png") + "\n");
		later(() -> button(window, "Open").doClick());
		chooseFile(map);
		Container entityTypes = list(window.getEntityTypePanel());
		run(() -> rows(entityTypes).get(0).doClick());
		later(() -> button(entityTypes, "Edit").doClick());
		JDialog editor = awaitDialog(JTextField.class);
		run(() -> first(editor, JTextField.class).setText("Gate"));
		click(editor, "OK");
		awaitHidden(editor);
		assertEquals("Gate", rows(entityTypes).get(0).getText());
	}
}
