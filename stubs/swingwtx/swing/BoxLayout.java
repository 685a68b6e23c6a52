/*
 * Stand-in for SwingWT's swingwtx.swing.BoxLayout: the JDK's BoxLayout.
 */
package swingwtx.swing;

import java.awt.Container;

public class BoxLayout extends javax.swing.BoxLayout {

	public BoxLayout(Container target, int axis) {
		super(target, axis);
	}
}
