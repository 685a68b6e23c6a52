/*
 * Stand-in for SwingWT's swingwtx.swing.JTextField: the JDK's JTextField.
 */
package swingwtx.swing;

public class JTextField extends javax.swing.JTextField {

	public JTextField() {
	}

	public JTextField(String text) {
		super(text);
	}
}
