/*
 * Stand-in for SwingWT's swingwtx.swing.JOptionPane: the JDK's JOptionPane.
 */
package swingwtx.swing;

public class JOptionPane extends javax.swing.JOptionPane {
}
