/*
 * Stand-in for SwingWT's swingwtx.swing.JButton: the JDK's JButton.
 */
package swingwtx.swing;

public class JButton extends javax.swing.JButton {
}
