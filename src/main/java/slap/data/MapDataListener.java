package slap.data;

/**
 * fireLayerOrderChanged calls layerOrderChanged, then mapDataChanged, on each listener.
 */
public interface MapDataListener {

	/**The mapping framework has discovered a change in the map.**/
	public void mapDataChanged();
	
	/**the rendering order of the maps layers has been changed.**/
	
	public void layerOrderChanged();
}
