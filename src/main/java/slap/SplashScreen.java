/*
 * An undecorated 300 by 150 window that shows one centred loading message in the middle of the
 * screen.
 */
package slap;

import swingwt.awt.BorderLayout;

import swingwtx.swing.JFrame;
import swingwtx.swing.JLabel;

/**
 * A plain window that main shows while the editor loads.
 */
public class SplashScreen extends JFrame {

	public SplashScreen() {
		super("2D Level Editor");
		setUndecorated(true);
		getContentPane().setLayout(new BorderLayout());
		JLabel label = new JLabel("The 2D level editor is loading...");
		label.setHorizontalAlignment(JLabel.CENTER);
		getContentPane().add(label, BorderLayout.CENTER);
		setSize(300, 150);
		// A null argument centres the window on the screen; it comes after setSize so the final
		// size is centred.
		setLocationRelativeTo(null);
	}
}
