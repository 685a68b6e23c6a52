/*
 * Stand-in for SwingWT's swingwtx.swing.JMenuBar: the JDK's JMenuBar.
 */
package swingwtx.swing;

public class JMenuBar extends javax.swing.JMenuBar {
}
