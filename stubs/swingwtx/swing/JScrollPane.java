/*
 * Stand-in for SwingWT's swingwtx.swing.JScrollPane: the JDK's JScrollPane.
 */
package swingwtx.swing;

import java.awt.Component;

public class JScrollPane extends javax.swing.JScrollPane {

	public JScrollPane(Component view) {
		super(view);
	}
}
