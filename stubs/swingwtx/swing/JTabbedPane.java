/*
 * Stand-in for SwingWT's swingwtx.swing.JTabbedPane: the JDK's JTabbedPane.
 */
package swingwtx.swing;

import java.awt.BorderLayout;
import java.awt.LayoutManager;

public class JTabbedPane extends javax.swing.JTabbedPane {

	/**
	 * The pages of a tab folder fill it whatever its layout. Swing's tabs need the layout of their
	 * look and feel, so a BorderLayout set on the pane is not taken.
	 */
	public void setLayout(LayoutManager layout) {
		if (!(layout instanceof BorderLayout)) {
			super.setLayout(layout);
		}
	}
}
