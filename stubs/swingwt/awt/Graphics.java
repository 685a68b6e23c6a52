/*
 * Stand-in for SwingWT's swingwt.awt.Graphics: draws on the JDK's Graphics it is given.
 */
package swingwt.awt;

import java.awt.image.ImageObserver;

public class Graphics {

	private java.awt.Graphics graphics;

	public Graphics(java.awt.Graphics graphics) {
		this.graphics = graphics;
	}

	public boolean drawImage(Image image, int x, int y, ImageObserver observer) {
		return graphics.drawImage(image.getAWTImage(), x, y, observer);
	}

	public java.awt.Graphics getAWTGraphics() {
		return graphics;
	}
}
