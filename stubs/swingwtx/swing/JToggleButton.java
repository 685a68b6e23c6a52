/*
 * Stand-in for SwingWT's swingwtx.swing.JToggleButton: the JDK's JToggleButton.
 */
package swingwtx.swing;

public class JToggleButton extends javax.swing.JToggleButton {

	public JToggleButton() {
	}

	public JToggleButton(String text) {
		super(text);
	}
}
