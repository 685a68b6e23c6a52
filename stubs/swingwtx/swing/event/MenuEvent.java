/*
 * Stand-in for SwingWT's swingwtx.swing.event.MenuEvent: the JDK's MenuEvent.
 */
package swingwtx.swing.event;

public class MenuEvent extends javax.swing.event.MenuEvent {

	public MenuEvent(Object source) {
		super(source);
	}
}
