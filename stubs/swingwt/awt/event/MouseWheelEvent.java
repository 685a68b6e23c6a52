/*
 * Stand-in for SwingWT's swingwt.awt.event.MouseWheelEvent: the JDK's MouseWheelEvent it is made
 * from.
 */
package swingwt.awt.event;

public class MouseWheelEvent extends java.awt.event.MouseWheelEvent {

	public MouseWheelEvent(java.awt.event.MouseWheelEvent event) {
		super(event.getComponent(), event.getID(), event.getWhen(), event.getModifiersEx(),
				event.getX(), event.getY(), event.getClickCount(), event.isPopupTrigger(),
				event.getScrollType(), event.getScrollAmount(), event.getWheelRotation());
	}
}
