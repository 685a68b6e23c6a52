/*
 * Stand-in for SwingWT's swingwtx.swing.Box: the JDK's Box.
 */
package swingwtx.swing;

public class Box extends javax.swing.Box {

	public Box(int axis) {
		super(axis);
	}
}
