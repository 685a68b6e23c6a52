package slap;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

/**
 * Drives the editor as a user would: windows, menus, buttons, dialogs and canvas events, all on
 * the event thread.
 */
class EditorTestSupport {

	static <T> T onEdt(Callable<T> call) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(call.call());
			}
			catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	static void run(Runnable action) throws Exception {
		SwingUtilities.invokeAndWait(action);
	}

	/** Starts an action that opens a modal dialog; the test goes on while the dialog is open. */
	static void later(Runnable action) {
		SwingUtilities.invokeLater(action);
	}

	/** Builds the main window as main does, without the splash. */
	static MainWindow openEditor() throws Exception {
		swingwtx.swing.JFileChooser.setUseLastDirectory(true);
		return onEdt(() -> {
			MainWindow window = new MainWindow();
			window.setVisible(true);
			List<JSplitPane> splits = all(window, JSplitPane.class);
			splits.get(0).setDividerLocation(.85f);
			splits.get(1).setDividerLocation(.5);
			window.validate();
			return window;
		});
	}

	static <T> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : root instanceof javax.swing.JMenu ? ((javax.swing.JMenu)root).getMenuComponents() : root.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(all((Container)child, type));
			}
		}
		return found;
	}

	static <T> T first(Container root, Class<T> type) {
		return all(root, type).get(0);
	}

	/** Finds a button or menu item by its caption or tooltip. */
	static AbstractButton button(Container root, String caption) {
		if (root instanceof MainWindow) {
			for (int i = 0; i < ((MainWindow)root).getJMenuBar().getMenuCount(); i++) {
				for (JMenuItem item : all(((MainWindow)root).getJMenuBar().getMenu(i), JMenuItem.class)) {
					if (caption.equals(item.getText())) {
						return item;
					}
				}
			}
		}
		for (AbstractButton button : all(root, AbstractButton.class)) {
			if (caption.equals(button.getText()) || caption.equals(button.getToolTipText())) {
				return button;
			}
		}
		throw new AssertionError("no button " + caption);
	}

	static void click(Container root, String caption) throws Exception {
		run(() -> button(root, caption).doClick());
	}

	/** Waits for the newest dialog to be one that holds a component of the given type. */
	static JDialog awaitDialog(Class<?> part) throws Exception {
		for (int i = 0; i < 200; i++) {
			JDialog newest = null;
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()) {
					newest = (JDialog)window;
				}
			}
			if (newest != null && !all(newest, part).isEmpty()) {
				return newest;
			}
			Thread.sleep(25);
		}
		throw new AssertionError("no dialog with a " + part.getSimpleName());
	}

	/** Waits until a dialog has closed and the events before it have run. */
	static void awaitHidden(Window dialog) throws Exception {
		for (int i = 0; i < 200 && dialog.isShowing(); i++) {
			Thread.sleep(25);
		}
		run(() -> {});
		run(() -> {});
	}

	/** Chooses a file in the file chooser that is open. */
	static void chooseFile(File file) throws Exception {
		JDialog dialog = awaitDialog(JFileChooser.class);
		JFileChooser chooser = first(dialog, JFileChooser.class);
		run(() -> {
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
		awaitHidden(dialog);
	}

	/** Closes the message box that is open, and returns its message. */
	static String dismissMessage() throws Exception {
		JDialog dialog = awaitDialog(JOptionPane.class);
		JOptionPane pane = first(dialog, JOptionPane.class);
		run(() -> pane.setValue(JOptionPane.OK_OPTION));
		awaitHidden(dialog);
		return String.valueOf(pane.getMessage());
	}

	/** Writes a picture of one color. */
	static File image(File folder, String name, int width, int height, Color color) throws Exception {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics graphics = image.getGraphics();
		graphics.setColor(color);
		graphics.fillRect(0, 0, width, height);
		File file = new File(folder, name);
		ImageIO.write(image, "png", file);
		return file;
	}

	/** Closes every window a test opened. */
	static void closeAll() throws Exception {
		run(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
		});
	}

	static EditPanel canvas(MainWindow window) {
		return first(window, EditPanel.class);
	}

	/** Paints the canvas as its timer does, and returns the picture. */
	static BufferedImage paint(EditPanel canvas) throws Exception {
		return onEdt(() -> {
			BufferedImage image = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
			Graphics graphics = image.getGraphics();
			canvas.paint(graphics);
			graphics.dispose();
			return image;
		});
	}

	/** Returns the color painted at a map point, with the camera where it starts. */
	static Color colorAt(EditPanel canvas, BufferedImage image, int x, int y) {
		return new Color(image.getRGB(canvas.getWidth() / 2 + x, canvas.getHeight() / 2 + y));
	}

	/**
	 * Sends a mouse event to the canvas at a map point, with the camera where it starts; modifiers
	 * are InputEvent's _DOWN_MASK bits.
	 */
	static void mouse(EditPanel canvas, int id, int mapX, int mapY, int modifiers) throws Exception {
		int x = canvas.getWidth() / 2 + mapX;
		int y = canvas.getHeight() / 2 + mapY;
		boolean popup = (modifiers & InputEvent.BUTTON3_DOWN_MASK) != 0 && id == MouseEvent.MOUSE_PRESSED;
		int button = popup ? MouseEvent.BUTTON3 : id == MouseEvent.MOUSE_MOVED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1;
		run(() -> canvas.dispatchEvent(new MouseEvent(canvas, id, System.currentTimeMillis(), modifiers, x, y, 1, popup, button)));
	}

	/** Moves to a point, presses, drags to another and releases there. */
	static void drag(EditPanel canvas, int x1, int y1, int x2, int y2, int modifiers) throws Exception {
		mouse(canvas, MouseEvent.MOUSE_MOVED, x1, y1, 0);
		mouse(canvas, MouseEvent.MOUSE_PRESSED, x1, y1, modifiers | InputEvent.BUTTON1_DOWN_MASK);
		mouse(canvas, MouseEvent.MOUSE_DRAGGED, x2, y2, modifiers | InputEvent.BUTTON1_DOWN_MASK);
		mouse(canvas, MouseEvent.MOUSE_RELEASED, x2, y2, modifiers);
	}

	static void click(EditPanel canvas, int x, int y, int modifiers) throws Exception {
		mouse(canvas, MouseEvent.MOUSE_MOVED, x, y, 0);
		mouse(canvas, MouseEvent.MOUSE_PRESSED, x, y, modifiers | InputEvent.BUTTON1_DOWN_MASK);
		mouse(canvas, MouseEvent.MOUSE_RELEASED, x, y, modifiers);
	}

	/** Presses and releases a key on the canvas. */
	static void key(Component target, int keyCode, int modifiers) throws Exception {
		run(() -> {
			target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, keyCode, KeyEvent.CHAR_UNDEFINED));
			target.dispatchEvent(new KeyEvent(target, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), modifiers, keyCode, KeyEvent.CHAR_UNDEFINED));
		});
	}
}
