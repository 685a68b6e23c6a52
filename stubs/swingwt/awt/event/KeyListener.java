/*
 * Stand-in for SwingWT's swingwt.awt.event.KeyListener: a JDK KeyListener that hands each JDK
 * event on as a SwingWT one.
 */
package swingwt.awt.event;

public interface KeyListener extends java.awt.event.KeyListener {

	void keyTyped(KeyEvent e);

	void keyPressed(KeyEvent e);

	void keyReleased(KeyEvent e);

	default void keyTyped(java.awt.event.KeyEvent e) {
		keyTyped(new KeyEvent(e));
	}

	default void keyPressed(java.awt.event.KeyEvent e) {
		keyPressed(new KeyEvent(e));
	}

	default void keyReleased(java.awt.event.KeyEvent e) {
		keyReleased(new KeyEvent(e));
	}
}
