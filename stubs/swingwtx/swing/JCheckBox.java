/*
 * Stand-in for SwingWT's swingwtx.swing.JCheckBox: the JDK's JCheckBox.
 */
package swingwtx.swing;

public class JCheckBox extends javax.swing.JCheckBox {

	public JCheckBox(String text) {
		super(text);
	}
}
