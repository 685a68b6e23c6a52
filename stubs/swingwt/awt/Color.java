/*
 * Stand-in for SwingWT's swingwt.awt.Color: the JDK's Color, with the constants the editor uses
 * declared again as SwingWT colors.
 */
package swingwt.awt;

public class Color extends java.awt.Color {

	public static final Color white = new Color(255, 255, 255);
	public static final Color WHITE = white;
	public static final Color LIGHT_GRAY = new Color(192, 192, 192);
	public static final Color GRAY = new Color(128, 128, 128);
	public static final Color DARK_GRAY = new Color(64, 64, 64);

	public Color(int red, int green, int blue) {
		super(red, green, blue);
	}
}
