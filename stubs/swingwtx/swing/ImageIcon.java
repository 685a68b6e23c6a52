/*
 * Stand-in for SwingWT's swingwtx.swing.ImageIcon: the JDK's ImageIcon of a SwingWT image.
 */
package swingwtx.swing;

import swingwt.awt.Image;

public class ImageIcon extends javax.swing.ImageIcon {

	public ImageIcon(Image image) {
		super(image.getAWTImage());
	}
}
