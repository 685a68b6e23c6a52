/*
 * Stand-in for SwingWT's swingwtx.swing.ImageIcon: the JDK's ImageIcon of a SwingWT image. An
 * image with no picture gives an empty icon.
 */
package swingwtx.swing;

import swingwt.awt.Image;

public class ImageIcon extends javax.swing.ImageIcon {

	public ImageIcon(Image image) {
		if (image.getAWTImage() != null) {
			setImage(image.getAWTImage());
		}
	}
}
