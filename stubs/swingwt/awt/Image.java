/*
 * Stand-in for SwingWT's swingwt.awt.Image: holds a picture as a JDK image. It is its own SWT image
 * too, and gives the picture's pixels as a real SWT ImageData.
 */
package swingwt.awt;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;

public class Image {

	public static final int SCALE_SMOOTH = java.awt.Image.SCALE_SMOOTH;

	private java.awt.Image image;

	public Image(java.awt.Image image) {
		this.image = image;
	}

	public Image getScaledInstance(int width, int height, int hints) {
		return new Image(image.getScaledInstance(width, height, hints));
	}

	public Image getSWTImage() {
		return this;
	}

	/**
	 * Waits for the picture to load, then copies each pixel and its alpha.
	 */
	public ImageData getImageData() {
		java.awt.Image loaded = new ImageIcon(image).getImage();
		int width = loaded.getWidth(null);
		int height = loaded.getHeight(null);
		BufferedImage pixels = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		pixels.getGraphics().drawImage(loaded, 0, 0, null);
		ImageData data = new ImageData(width, height, 24, new PaletteData(0xFF0000, 0xFF00, 0xFF));
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				int argb = pixels.getRGB(x, y);
				data.setPixel(x, y, argb & 0xFFFFFF);
				data.setAlpha(x, y, argb >>> 24);
			}
		}
		return data;
	}

	public java.awt.Image getAWTImage() {
		return image;
	}
}
