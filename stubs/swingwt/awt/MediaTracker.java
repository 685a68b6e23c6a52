/*
 * Stand-in for SwingWT's swingwt.awt.MediaTracker: the JDK's MediaTracker, taking SwingWT images.
 */
package swingwt.awt;

public class MediaTracker extends java.awt.MediaTracker {

	public MediaTracker(java.awt.Component component) {
		super(component);
	}

	public void addImage(Image image, int id) {
		addImage(image.getAWTImage(), id);
	}
}
