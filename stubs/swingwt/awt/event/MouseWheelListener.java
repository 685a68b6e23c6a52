/*
 * Stand-in for SwingWT's swingwt.awt.event.MouseWheelListener: a JDK MouseWheelListener that
 * hands each JDK event on as a SwingWT one.
 */
package swingwt.awt.event;

public interface MouseWheelListener extends java.awt.event.MouseWheelListener {

	void mouseWheelMoved(MouseWheelEvent e);

	default void mouseWheelMoved(java.awt.event.MouseWheelEvent e) {
		mouseWheelMoved(new MouseWheelEvent(e));
	}
}
