/*
 * Stand-in for SwingWT's swingwtx.swing.JMenu: the JDK's JMenu.
 */
package swingwtx.swing;

public class JMenu extends javax.swing.JMenu {

	public JMenu(String text) {
		super(text);
	}
}
