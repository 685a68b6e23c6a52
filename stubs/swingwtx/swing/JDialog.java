/*
 * Stand-in for SwingWT's swingwtx.swing.JDialog: the JDK's JDialog, modal as SwingWT's dialogs are.
 */
package swingwtx.swing;

public class JDialog extends javax.swing.JDialog {

	public JDialog(JFrame parent, String title) {
		super(parent, title, true);
	}
}
