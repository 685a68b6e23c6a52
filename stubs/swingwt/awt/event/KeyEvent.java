/*
 * Stand-in for SwingWT's swingwt.awt.event.KeyEvent: the JDK's KeyEvent it is made from.
 */
package swingwt.awt.event;

public class KeyEvent extends java.awt.event.KeyEvent {

	public KeyEvent(java.awt.event.KeyEvent event) {
		super(event.getComponent(), event.getID(), event.getWhen(), event.getModifiersEx(),
				event.getKeyCode(), event.getKeyChar(), event.getKeyLocation());
	}
}
