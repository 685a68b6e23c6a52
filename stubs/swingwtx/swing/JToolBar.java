/*
 * Stand-in for SwingWT's swingwtx.swing.JToolBar: the JDK's JToolBar.
 */
package swingwtx.swing;

public class JToolBar extends javax.swing.JToolBar {

	public JToolBar(String name) {
		super(name);
	}
}
