/*
 * Stand-in for SwingWT's swingwt.awt.Toolkit: hands each call on to the JDK's default Toolkit.
 */
package swingwt.awt;

import java.awt.Dimension;
import java.net.URL;

public class Toolkit {

	public static Toolkit getDefaultToolkit() {
		return new Toolkit();
	}

	public Image createImage(URL url) {
		return new Image(java.awt.Toolkit.getDefaultToolkit().createImage(url));
	}

	public Image createImage(String filename) {
		return new Image(java.awt.Toolkit.getDefaultToolkit().createImage(filename));
	}

	public Dimension getScreenSize() {
		return java.awt.Toolkit.getDefaultToolkit().getScreenSize();
	}
}
