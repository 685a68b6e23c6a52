/*
 * Starts the editor through main and checks its title, menus, tool buttons and tabs. The window is
 * looked up among all frames, and it is disposed at the end.
 */
package slap;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static slap.EditorTestSupport.*;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;

import org.junit.jupiter.api.Test;

class StartTest {

	@Test
	void mainShowsTheEditorWithItsMenusToolsAndTabs() throws Exception {
		MainWindow.main(new String[0]);
		MainWindow window = null;
		for (Frame frame : Frame.getFrames()) {
			// The showing MainWindow is the one main opened; the last match wins.
			if (frame instanceof MainWindow && frame.isShowing()) {
				window = (MainWindow)frame;
			}
		}
		assertEquals("SplashMap - *untitled*", window.getTitle());

		JMenuBar menuBar = window.getJMenuBar();
		assertEquals("File", menuBar.getMenu(0).getText());
		assertEquals("Edit", menuBar.getMenu(1).getText());
		assertEquals("Help", menuBar.getMenu(2).getText());
		assertEquals("New", button(window, "New").getText());
		assertEquals('A', button(window, "Save As...").getMnemonic());

		List<String> tools = new ArrayList<>();
		for (JToggleButton tool : all(window, JToggleButton.class)) {
			// Only the tool buttons carry tooltips; the selected one is tagged " (on)", and
			// Move/Select is the tool on at start.
			if (tool.getToolTipText() != null) {
				tools.add(tool.getToolTipText() + (tool.isSelected() ? " (on)" : ""));
			}
		}
		assertEquals(List.of("Move Camera", "Zoom Camera", "Move/Select Objects (on)", "Add Tiles",
				"Add Barriers", "Add Entities"), tools);

		List<JTabbedPane> tabs = all(window, JTabbedPane.class);
		assertEquals("Tile Images", tabs.get(0).getTitleAt(0));
		assertEquals("Entity Types", tabs.get(0).getTitleAt(1));
		assertEquals("Layers", tabs.get(1).getTitleAt(0));
		JTabbedPane imageAndEntityPane = tabs.get(0);
		run(() -> imageAndEntityPane.setSelectedIndex(1));
		assertTrue(imageAndEntityPane.getComponentAt(1).isShowing());
		// The canvas must take more than half the window's width.
		assertTrue(canvas(window).getWidth() > window.getWidth() / 2);
		run(window::dispose);
	}
}
