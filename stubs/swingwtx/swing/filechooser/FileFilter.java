/*
 * Stand-in for SwingWT's swingwtx.swing.filechooser.FileFilter: the JDK's FileFilter.
 */
package swingwtx.swing.filechooser;

public abstract class FileFilter extends javax.swing.filechooser.FileFilter {
}
