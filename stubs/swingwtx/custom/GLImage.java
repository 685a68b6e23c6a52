/*
 * Stand-in for SwingWT's swingwtx.custom.GLImage, an OpenGL texture: here a picture read with the
 * JDK's ImageIO. A picture named with setFilename alone is read when it is first used.
 */
package swingwtx.custom;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import swingwt.awt.Image;

public class GLImage {

	private String filename = null;

	private BufferedImage image = null;

	private boolean loaded = false;

	/**
	 * Reads the picture, with an alpha channel; a file that is no picture leaves getWidgetImage()
	 * null.
	 */
	public void loadTexture(String filename) {
		this.filename = filename;
		loaded = true;
		try {
			BufferedImage picture = ImageIO.read(new File(filename));
			image = new BufferedImage(picture.getWidth(), picture.getHeight(), BufferedImage.TYPE_INT_ARGB);
			image.getGraphics().drawImage(picture, 0, 0, null);
		}
		catch (Exception e) {
			image = null;
		}
	}

	public BufferedImage getWidgetImage() {
		if (!loaded) {
			loadTexture(filename);
		}
		return image;
	}

	public Image getWidgetIcon() {
		return new Image(getWidgetImage());
	}

	public int getWidth() {
		return getWidgetImage().getWidth();
	}

	public int getHeight() {
		return getWidgetImage().getHeight();
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
		loaded = false;
	}
}
