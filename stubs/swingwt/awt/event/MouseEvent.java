/*
 * Stand-in for SwingWT's swingwt.awt.event.MouseEvent: the JDK's MouseEvent it is made from, with
 * its component and point as SwingWT types.
 */
package swingwt.awt.event;

import swingwt.awt.Component;
import swingwt.awt.Point;

public class MouseEvent extends java.awt.event.MouseEvent {

	public MouseEvent(java.awt.event.MouseEvent event) {
		super(event.getComponent(), event.getID(), event.getWhen(), event.getModifiersEx(),
				event.getX(), event.getY(), event.getXOnScreen(), event.getYOnScreen(),
				event.getClickCount(), event.isPopupTrigger(), event.getButton());
	}

	public Component getComponent() {
		return (Component)super.getComponent();
	}

	public Point getPoint() {
		return new Point(getX(), getY());
	}
}
