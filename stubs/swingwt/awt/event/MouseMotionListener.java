/*
 * Stand-in for SwingWT's swingwt.awt.event.MouseMotionListener: a JDK MouseMotionListener that
 * hands each JDK event on as a SwingWT one.
 */
package swingwt.awt.event;

public interface MouseMotionListener extends java.awt.event.MouseMotionListener {

	void mouseDragged(MouseEvent e);

	void mouseMoved(MouseEvent e);

	default void mouseDragged(java.awt.event.MouseEvent e) {
		mouseDragged(new MouseEvent(e));
	}

	default void mouseMoved(java.awt.event.MouseEvent e) {
		mouseMoved(new MouseEvent(e));
	}
}
