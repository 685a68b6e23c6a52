/*
 * Stand-in for SwingWT's swingwt.awt.Rectangle: the JDK's Rectangle.
 */
package swingwt.awt;

public class Rectangle extends java.awt.Rectangle {

	public Rectangle() {
	}

	public Rectangle(int x, int y, int width, int height) {
		super(x, y, width, height);
	}
}
