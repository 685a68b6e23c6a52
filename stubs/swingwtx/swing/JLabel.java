/*
 * Stand-in for SwingWT's swingwtx.swing.JLabel: the JDK's JLabel.
 */
package swingwtx.swing;

public class JLabel extends javax.swing.JLabel {

	public JLabel(String text) {
		super(text);
	}
}
