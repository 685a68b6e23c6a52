/*
 * Stand-in for SwingWT's swingwtx.custom.GraphicsGL, an OpenGL renderer: here it draws with the
 * JDK's Java2D on the Graphics of a JGLCanvas paint.
 */
package swingwtx.custom;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;
import java.util.ArrayList;

public class GraphicsGL {

	private Graphics2D graphics;

	/** Transform of the canvas itself, which loadIdentity goes back to */
	private AffineTransform identity;

	private ArrayList transformStack = new ArrayList();

	private int width, height;

	public GraphicsGL(Graphics graphics, int width, int height) {
		this.graphics = (Graphics2D)graphics;
		this.identity = this.graphics.getTransform();
		this.width = width;
		this.height = height;
	}

	public void loadIdentity() {
		graphics.setTransform(identity);
	}

	public void translate(int x, int y) {
		graphics.translate(x, y);
	}

	public void scale(float x, float y) {
		graphics.scale(x, y);
	}

	public void pushNewTransform() {
		transformStack.add(graphics.getTransform());
	}

	public void popTransform() {
		graphics.setTransform((AffineTransform)transformStack.remove(transformStack.size() - 1));
	}

	/**
	 * Fills the whole canvas with black, whatever the transform and the color.
	 */
	public void clear() {
		AffineTransform transform = graphics.getTransform();
		Color color = graphics.getColor();
		graphics.setTransform(identity);
		graphics.setColor(Color.BLACK);
		graphics.fillRect(0, 0, width, height);
		graphics.setTransform(transform);
		graphics.setColor(color);
	}

	public void setColor(Color color) {
		graphics.setColor(color);
	}

	public void setColor(Color color, int alpha) {
		graphics.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), alpha));
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		graphics.drawLine(x1, y1, x2, y2);
	}

	public void drawRect(int x, int y, int width, int height) {
		graphics.drawRect(x, y, width, height);
	}

	public void fillRect(int x, int y, int width, int height) {
		graphics.fillRect(x, y, width, height);
	}

	/**
	 * Draws the picture tinted by the current color, as GL draws a texture.
	 */
	public void drawImage(GLImage image, int x, int y, int width, int height) {
		BufferedImage texture = image.getWidgetImage();
		Color color = graphics.getColor();
		if (texture != null && !color.equals(Color.WHITE)) {
			float[] scales = { color.getRed() / 255f, color.getGreen() / 255f, color.getBlue() / 255f, color.getAlpha() / 255f };
			texture = new RescaleOp(scales, new float[4], null).filter(texture, null);
		}
		graphics.drawImage(texture, x, y, width, height, null);
	}
}
