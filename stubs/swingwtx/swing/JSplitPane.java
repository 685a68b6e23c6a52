/*
 * Stand-in for SwingWT's swingwtx.swing.JSplitPane: the JDK's JSplitPane.
 */
package swingwtx.swing;

import java.awt.Component;

public class JSplitPane extends javax.swing.JSplitPane {

	public JSplitPane(int orientation, Component left, Component right) {
		super(orientation, left, right);
	}
}
