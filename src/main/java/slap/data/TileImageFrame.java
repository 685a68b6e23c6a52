package slap.data;

import org.eclipse.swt.graphics.ImageData;

import swingwt.awt.Image;

import swingwtx.custom.GLImage;

/**
 * A TileImageFrame represents a single frame of animation
 * along with auxillary info like frame duration. A hitMap is also
 * stored which allows for checking whether or not specific areas in the
 * tile contain any matter.
 */
public class TileImageFrame {

	/**
	 * Sets the resolution of the hit map. A large value here
	 * will cause the hit map to use more space in memory
	 * as well as taking longer to compute. Smaller values may
	 * cause undesirable collision checking behaivior.
	 */
	public static final int HIT_MAP_SIZE = 64;
	
	/**
	 * image that makes up this animation frame
	 */
	private GLImage image = null;

	/**
	 * How many msecs this frame should last before advancing
	 * to the next one. Set to 0 to use the default (whatever
	 * the tile says).
	 */
	private int frameDuration = 0;
	
	/**
	 * hit map of the current tile
	 */
	private boolean[][] hitMap;
	
	/**
	 * Loads the tile image frame with the default frame duration
	 */
	public TileImageFrame(String filename) throws Exception {
		this(filename, 0);
	}
	
	
	/** 
	 * Loads the tile with the given filename and specified frame
	 * duration
	 * 
	 * @param filename Cannot be null
	 * @param frameDuration The amount of time this frame of animation lasts
	 * before advancing to the next. 0 uses default time other specified by tile.
	 * @throws Exception If the image couldn't be loaded
	 */
	public TileImageFrame(String filename, int frameDuration) throws Exception {
		
		// Stored before loading, so it is set even though loading may then throw.
		this.frameDuration = frameDuration;
		
		// load the texture from the file
		image = new GLImage();
		image.loadTexture(filename);
		// A failed load leaves no widget image. Throwing here stops the hit map from being built
		// from an image that isn't there.
		if(getImage().getWidgetImage() == null) {
			throw new Exception();
		}
		
		// scale here for hit detection, use smoother scaling method to improve
		// accuracy.
		Image hitTestImage = getImage().getWidgetIcon().getScaledInstance(HIT_MAP_SIZE, HIT_MAP_SIZE, Image.SCALE_SMOOTH);
		// The hit map is read from this scaled copy, so its indices always run from 0 to
		// HIT_MAP_SIZE - 1 whatever the source size.
		ImageData imageData = hitTestImage.getSWTImage().getImageData();
		
		// update hit map - find all pixels worth working with
		hitMap = new boolean[HIT_MAP_SIZE][HIT_MAP_SIZE];
		for(int i = 0; i < HIT_MAP_SIZE; ++i) {
			for(int q = 0; q < HIT_MAP_SIZE; ++q) {
				// The first index is x and the second is y. A pixel counts as matter only when its
				// alpha is above 10, so nearly transparent edges are ignored.
				hitMap[i][q] = imageData.getAlpha(i, q) > 10;
			}
		}
	}
	
	/**
	 * Performs hit detection in the tile
	 * on the given x and y value (which
	 * must be interpeted relative to the
	 * tile image's actual, loaded size, not
	 * the size reported in the tile's
	 * width and height property.
	 * 
	 * @param x
	 * @param y
	 */
	public boolean hitTest(int x, int y) {
		
	    // scale our x and y to our hit test image size
		x = (int)((float)HIT_MAP_SIZE / getImage().getWidth() * x);
		// Example: on a 128-pixel-wide image, x = 100 maps to (64 / 128) * 100 = 50. Points past
		// the image's edge scale beyond the map and are clamped below.
		y = (int)((float)HIT_MAP_SIZE / getImage().getHeight() * y);
	
		// clamp the coords to those of the hitmap image
		if(x < 0) {
			// Points off the tile test the nearest edge cell instead of indexing out of bounds.
			x = 0;
		} else if(x >= HIT_MAP_SIZE) {
			x = HIT_MAP_SIZE - 1;
		}
		
		if(y < 0) {
			y = 0;
		} else if(y >= HIT_MAP_SIZE) {
			y = HIT_MAP_SIZE - 1;
		}
		
		// and there we go
		return hitMap[x][y];
	}
	
	/**
	 * Return the filename of the texture
	 * imageFrame
	 * @return
	 */
	public String getFilename() {
		return image.getFilename();
	}
	
	/**
	 * Gets the image data for this tile
	 * @return Image associated with this tile
	 */
	public GLImage getImage() {
		return image;
	}
	
	/**
	 * Returns the length of time this animation frame should show
	 * in msec. Returns 0 if the tile's default time should be used.
	 * @return
	 */
	public int getFrameDuration() {
		return frameDuration;
	}

	/**
	 * Sets the length of time this animation frame
	 * should last in msec. Set to 0 if you want this
	 * property ignored.
	 * @param frameDuration
	 */
	public void setFrameDuration(int frameDuration) {
		this.frameDuration = frameDuration;
	}
	
}
