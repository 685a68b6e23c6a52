package slap.filters;

/**
 * The file patterns of the pictures that tile images and entity type icons can be made from, for
 * JFileChooser.setExtensionFilters.
 */
public class ImageFilter {

	public static String[] extensions = { "*.png;*.gif;*.jpg;*.jpeg;*.bmp" };

	public static String[] descriptions = { "Image Files" };
}
