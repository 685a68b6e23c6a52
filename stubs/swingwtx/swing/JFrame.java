/*
 * Stand-in for SwingWT's swingwtx.swing.JFrame: the JDK's JFrame.
 */
package swingwtx.swing;

public class JFrame extends javax.swing.JFrame {

	public JFrame(String title) {
		super(title);
	}
}
