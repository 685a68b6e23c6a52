/*
 * Stand-in for SwingWT's swingwt.awt.event.ActionEvent: the JDK's ActionEvent it is made from.
 */
package swingwt.awt.event;

public class ActionEvent extends java.awt.event.ActionEvent {

	public ActionEvent(java.awt.event.ActionEvent event) {
		super(event.getSource(), event.getID(), event.getActionCommand(), event.getWhen(), event.getModifiers());
	}
}
