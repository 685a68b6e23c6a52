/*
 * Stand-in for SwingWT's swingwtx.swing.BorderFactory: hands each call on to the JDK's BorderFactory.
 */
package swingwtx.swing;

import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class BorderFactory {

	public static Border createEmptyBorder(int top, int left, int bottom, int right) {
		return javax.swing.BorderFactory.createEmptyBorder(top, left, bottom, right);
	}

	public static TitledBorder createTitledBorder(String title) {
		return javax.swing.BorderFactory.createTitledBorder(title);
	}
}
