/*
 * Stand-in for SwingWT's swingwtx.swing.JPanel: the JDK's JPanel, painting through SwingWT's Graphics.
 */
package swingwtx.swing;

import swingwt.awt.Graphics;

public class JPanel extends javax.swing.JPanel {

	public void paint(java.awt.Graphics g) {
		paint(new Graphics(g));
	}

	public void paint(Graphics g) {
		super.paint(g.getAWTGraphics());
	}

	protected void paintChildren(Graphics g) {
		super.paintChildren(g.getAWTGraphics());
	}
}
