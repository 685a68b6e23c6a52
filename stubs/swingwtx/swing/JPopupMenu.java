/*
 * Stand-in for SwingWT's swingwtx.swing.JPopupMenu: the JDK's JPopupMenu.
 */
package swingwtx.swing;

public class JPopupMenu extends javax.swing.JPopupMenu {
}
