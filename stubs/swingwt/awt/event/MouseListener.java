/*
 * Stand-in for SwingWT's swingwt.awt.event.MouseListener: a JDK MouseListener that hands each JDK
 * event on as a SwingWT one.
 */
package swingwt.awt.event;

public interface MouseListener extends java.awt.event.MouseListener {

	void mouseClicked(MouseEvent e);

	void mousePressed(MouseEvent e);

	void mouseReleased(MouseEvent e);

	void mouseEntered(MouseEvent e);

	void mouseExited(MouseEvent e);

	default void mouseClicked(java.awt.event.MouseEvent e) {
		mouseClicked(new MouseEvent(e));
	}

	default void mousePressed(java.awt.event.MouseEvent e) {
		mousePressed(new MouseEvent(e));
	}

	default void mouseReleased(java.awt.event.MouseEvent e) {
		mouseReleased(new MouseEvent(e));
	}

	default void mouseEntered(java.awt.event.MouseEvent e) {
		mouseEntered(new MouseEvent(e));
	}

	default void mouseExited(java.awt.event.MouseEvent e) {
		mouseExited(new MouseEvent(e));
	}
}
