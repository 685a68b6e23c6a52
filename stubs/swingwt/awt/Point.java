/*
 * Stand-in for SwingWT's swingwt.awt.Point: the JDK's Point.
 */
package swingwt.awt;

public class Point extends java.awt.Point {

	public Point() {
	}

	public Point(int x, int y) {
		super(x, y);
	}

	public Point(Point point) {
		super(point);
	}
}
