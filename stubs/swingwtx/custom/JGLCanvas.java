/*
 * Stand-in for SwingWT's swingwtx.custom.JGLCanvas, an OpenGL canvas: here a focusable Java2D
 * component that repaints itself every 50 ms and hands each paint to paintGL. As a GL buffer swap
 * does, each paint reaches the screen at once: the display is synced once Swing has copied it there.
 */
package swingwtx.custom;

import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Toolkit;

import javax.swing.Timer;

import swingwt.awt.Component;

public class JGLCanvas extends Component {

	public JGLCanvas() {
		setFocusable(true);
		new Timer(50, e -> repaint(0, 0, 0, getWidth(), getHeight())).start();
	}

	public void paint(Graphics g) {
		paintGL(new GraphicsGL(g, getWidth(), getHeight()));
		EventQueue.invokeLater(Toolkit.getDefaultToolkit()::sync);
	}

	public void paintGL(GraphicsGL ggl) {
	}
}
