/*
 * Holds an editable map (layers, the tile images and entity types that layer contents refer to,
 * editor options and change listeners) and converts it to and from a line-based text format.
 * Layers keep Tile, Barrier and Entity objects that point at TileImage and EntityType objects
 * directly. exportData turns those references into positions in tileImageList and entityTypeList,
 * and importData turns them back through per-call index maps. Listeners are told of changes only
 * when a fire method is called: the add and remove methods do not fire, and importData fires once
 * at its end.
 */
package slap.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import swingwt.awt.Point;

import swingwtx.custom.GLImage;

public class MapData {

	/**
	 * Layers in the order they are drawn and exported; sortLayers reorders them.
	 */
	private ArrayList layerList;
	/**
	 * Tile images in export order: a tile's "image:" number is its image's position here.
	 */
	private ArrayList tileImageList;
	/**
	 * Entity types in export order: an entity's "entity_type:" number is its type's position here.
	 */
	private ArrayList entityTypeList;
	private ArrayList listenerList;
	/**
	 * Can be null after removeLayer removes it; clear leaves it pointing at a layer that is no
	 * longer listed.
	 */
	Layer currentLayer=null;
	private EditorOptions editorOptions;
	
	/**
	 * A new map starts with one empty layer, which is also the current layer, so getCurrentLayer
	 * is non-null until that layer is removed.
	 */
	public MapData() {
		layerList = new ArrayList();
		tileImageList=new ArrayList();
		entityTypeList= new ArrayList();
		listenerList= new ArrayList();
		layerList.add(new Layer(this));
		currentLayer=getLayer(0);
		editorOptions= new EditorOptions();
	}
	
	public void addMapDataListener(MapDataListener listener)
	{
		listenerList.add(listener);
	}
	
	/**
	 * Listeners are called in the order they were added; one registered twice is called twice.
	 */
	public void fireMapDataChanged()
	{
	   for (int i=0;i<listenerList.size();i++)
	   {
	   	    MapDataListener listener= (MapDataListener)listenerList.get(i);
	   	    listener.mapDataChanged();
	   }
	}
	
	/**
	 * Each listener receives layerOrderChanged and then mapDataChanged before the next listener is
	 * called.
	 */
	public void fireLayerOrderChanged()
	{
	    for (int i=0;i<listenerList.size();i++)
	    {
	    	MapDataListener listener= (MapDataListener)listenerList.get(i);
	    	listener.layerOrderChanged();
	    	listener.mapDataChanged();
	    }
	}

	public Layer getCurrentLayer() {
		return currentLayer;
	}

	/**
	 * The layer is not checked against layerList, so any layer, including null, is accepted.
	 */
	public void setCurrentLayer(Layer currentLayer) {
		this.currentLayer = currentLayer;
	}
	

	public int getNumLayers()
	{
	   return layerList.size();
	}
	 
	
    public Layer getLayer(int index)
    {
     	return (Layer)layerList.get(index);
    }
    
    /**
     * A null layer is ignored; otherwise the new layer goes last and becomes current, which is why
     * importData ends with its last layer line as the current layer.
     */
    public void addLayer(Layer layer)
    {
    	if (layer!=null)
    	{
    		layerList.add(layer);
    		setCurrentLayer(layer);
    	}
   	
    } 
    
    /**
     * Clears the current layer only when it is the removed one, so callers must handle a null
     * current layer afterwards.
     */
    public void removeLayer(Layer layer)
    {
    	layerList.remove(layer);
    	if (currentLayer==layer)
    		currentLayer=null;
    }
    
    public void sortLayers()
    {
    	//sort the layers by rendering order.
    	Layer[] layers= (Layer[])layerList.toArray(new Layer[0]);
    	// Uses Layer's natural ordering, and object sorting with Arrays.sort keeps equal layers in
    	// their old order. Listeners are not notified here.
    	Arrays.sort(layers);
    	layerList.clear();
    	for (int i=0;i<layers.length;i++)
    	{
    		layerList.add(layers[i]);
    	}
    }
    

    
    
    //
    //Tile image stuff
    //
    
    public void addTileImage(TileImage tileImage)
    {
    	tileImageList.add(tileImage);
    }
    
    /**
     * Tiles that use the image are taken out of every layer before the image itself is removed, so
     * no layer is left drawing an image the map no longer lists.
     */
    public void removeTileImage(TileImage image)
    {   
    	if (image==null) return;
    	for (int i=0;i<getNumLayers();i++)
    		getLayer(i).removeTilesByImage(image);
    	tileImageList.remove(image);
    }
    
    public boolean containsTileImage(TileImage tileImage)
    {
    	return tileImageList.contains(tileImage);
    }
    
    public TileImage getTileImage(int index)
    {
   	    return (TileImage)tileImageList.get(index);
    }
    
    /**
     * Gives the position that exportData writes as a tile's "image:" number, or -1 when the image
     * is not listed.
     */
    private int getTileImageIndex(TileImage image)
    {
    	return tileImageList.indexOf(image);
    }
    
    public int getNumTileImages()
    {
    	return tileImageList.size();
    }
    
    //
    //Entity type stuff
    //
    public void addEntityType(EntityType entityType)
    {
    	entityTypeList.add(entityType);
    }
    
    /**
     * Entities of the type are removed from every layer first, as tiles are with their image.
     */
    public void removeEntityType(EntityType entityType)
    {
    	if (entityType==null) return;
    	for (int i=0;i<getNumLayers();i++)
    		getLayer(i).removeEntitiesByType(entityType);
    	entityTypeList.remove(entityType);
    }
    
    public boolean containsEntityType(EntityType entityType)
    {
    	return entityTypeList.contains(entityType);
    }
    
    public EntityType getEntityType(int index)
    {
    	return (EntityType)entityTypeList.get(index);
    }
    
    private int getEntityTypeIndex(EntityType entityType)
    {
    	return entityTypeList.indexOf(entityType);
    }
    
    public int getNumEntityTypes()
    {
    	return entityTypeList.size();
    }
    
    /**
     * Applies selectAll to each layer, skipping null list entries.
     */
    public void selectAll()
    {
    	for (int i=0;i<getNumLayers();i++)
    		if (getLayer(i)!=null)
			{
    			getLayer(i).selectAll();
			}
    }
    
    public void deselectAll()
    {
    	for (int i=0;i<getNumLayers();i++)
    		if (getLayer(i)!=null)
			{
    			getLayer(i).deselectAll();
			}
    }
    

    
    /**
     * Writes options, then tile image frames, then entity types, then each layer followed by its
     * tiles, barriers and entities. importData resolves references through indexes read on earlier
     * lines, so this order must be kept. Fields are "key:value" pairs separated by ";", so a value
     * containing ';' is cut short on import.
     */
    public String exportData()
    {
    	// The 1024 is only the starting capacity, and the buffer grows as needed.
    	StringBuffer dataString= new StringBuffer(1024);
    	
    	//save out general options
    	dataString.append("# general options\n");
    	dataString.append("option show-grid:" + getEditorOptions().isShowGrid() + "\n");
    	dataString.append("option snap-to-grid:" + getEditorOptions().isSnapToGrid() + "\n");
    	dataString.append("option resize-by-default:" + getEditorOptions().isResizeableByDefault() + "\n");
    	dataString.append("option gridx-size:" + getEditorOptions().getGridXSize() + "\n");
    	dataString.append("option gridy-size:" + getEditorOptions().getGridYSize() + "\n\n");
 
    	
    	//save out tile image data (includes animation frames)
    	for (int i=0;i<this.getNumTileImages();i++)
    	{
    		// Every frame of an image is written on its own imageframe line with the same
    		// imageindex. importData builds the image from the first such line and appends the
    		// rest as frames in file order.
    		dataString.append("# tile image " + i + "\n");
    		for (int q=0;q<getTileImage(i).getNumFrames();q++)
    		{
    			dataString.append("imageframe " );
    			dataString.append("imageindex:" + i + "; ");
    			dataString.append("filename:" + getTileImage(i).getFrame(q).getFilename() + "; ");
    			dataString.append("duration:" + getTileImage(i).getFrame(q).getFrameDuration() + "\n");
    		}
    		dataString.append("\n");
    	}
    	dataString.append("\n");
    	
 
    	
    	//save out entity types
    	for (int i=0;i<this.getNumEntityTypes();i++)
    	{
    			dataString.append("entity_type " );
    			dataString.append("index:" + i + "; ");
    			dataString.append("type_name:" + getEntityType(i).getTypeName() + "; ");
    			// The line break is followed by a space, and importData trims each line before it
    			// checks the prefix.
    			dataString.append("icon_filename:" + getEntityType(i).getImage().getFilename() + "\n ");	  		
    	}
    	dataString.append("\n");
    	
    	
       	// Each layer's line comes before its tiles, barriers and entities, so importData has
       	// registered the layer index before any item refers to it.
       	for (int i=0;i<this.getNumLayers();i++)
    	{
    		Layer layer = getLayer(i);
    		dataString.append("layer " );
    		dataString.append("index:" + i + "; ");
    		dataString.append("name:" + layer.getName() + "; ");
    		dataString.append("visible:" + layer.isVisible() + "; ");
    		dataString.append("z-depth:" + layer.getZDepth() + "; ");
    		dataString.append("xscrollratio:" + layer.getXScale() + "; ");
    		dataString.append("yscrollratio:" + layer.getYScale() + "\n");

    		//save out all the Tiles in the layer
    		for (int q=0;q<layer.getNumEditables();q++)
    			if (layer.getEditable(q) instanceof Tile)
    			{
    				Tile tile = (Tile) layer.getEditable(q);
    				// The image is saved as a position, not a filename, so the image lines above
    				// must be read first on import.
    				int imageIndex=getTileImageIndex(tile.getTileImage());
    				dataString.append("tile " );
    				dataString.append("layer:" + i + "; ");
    				dataString.append("image:" + imageIndex + "; ");
    				dataString.append("x:" + tile.getX() + "; ");
    				dataString.append("y:" + tile.getY() + "; ");
    				// Width and height are written only for resizeable tiles. On import the
    				// presence of "width:" is what makes a tile resizeable again. The trailing ";"
    				// gives an empty piece, which buildKeyValuePairs skips.
    				if (tile.isResizeable())
    				{
    					dataString.append("width:" + tile.getWidth() + "; ");
    					dataString.append("height:" + tile.getHeight() + ";");
    				}
    				
    				dataString.append("\n");
    			
    			}
    		dataString.append("\n");	
    	
    		//save out all the Barriers in the layer
    		for (int q=0;q<layer.getNumEditables();q++)
    			if (layer.getEditable(q) instanceof Barrier)
    			{
    				Barrier barrier = (Barrier) layer.getEditable(q);
    				dataString.append("barrier " );
    				dataString.append("layer:" + i + "; ");
    				// Points are written as "(x,y)" groups joined by commas, e.g.
    				// "points:(1,2),(3,4)". The value contains no ';', so it stays one key-value
    				// pair.
    				dataString.append("points:");
    				
    				for (int u=0;u<barrier.getNumPoints();u++)
    				{
    					dataString.append("(" + barrier.getPoint(u).x + "," + barrier.getPoint(u).y + ")");
    					if (u<barrier.getNumPoints()-1)
    						dataString.append(",");	
    				}
    			    	
    				dataString.append("\n");
    			
    			}
    		dataString.append("\n");	
    		
    		//save out all the entities in the layer
    		for (int q=0;q<layer.getNumEditables();q++)
    			if (layer.getEditable(q) instanceof Entity)
    			{
    				Entity entity = (Entity) layer.getEditable(q);
    				dataString.append("entity " );
    				dataString.append("layer:" + i + "; ");
    				// As with tiles, the type is saved as its position in entityTypeList.
    				dataString.append("entity_type:" + getEntityTypeIndex(entity.getType()) + "; ");
    				dataString.append("x:" + entity.getX() + "; ");
    				dataString.append("y:" + entity.getY() + "; ");	  
    				dataString.append("\n");
    			
    			}
     		dataString.append("\n");
    	}
    	return dataString.toString();
    }
    
    /**
     * Listeners and currentLayer are left as they are; only the layers, images, entity types and
     * options are reset.
     */
    public void clear()
    {
    	layerList.clear();
    	tileImageList.clear();
    	entityTypeList.clear();
    	editorOptions=new EditorOptions();
    }
    
    /**
     * Splits "a:1; b:2" into {a=1, b=2}. A value keeps any further ':', as in "filename:C:\a.png".
     * A piece without ':' is skipped, so its key is absent and a later values.get(...).toString()
     * throws NullPointerException.
     */
    private HashMap buildKeyValuePairs(String data)
    {
    	HashMap hashmap = new HashMap();
    	// Splits on ';' only, so commas and parentheses inside a value such as a barrier's point
    	// list stay intact.
    	String[] pairs=data.split(";");
    	for (int i=0;i<pairs.length;i++)
    	{
    		// The limit of 2 splits at the first ':' only. For "filename:C:\a.png" this gives key
    		// "filename" and value "C:\a.png".
    		String[] keyValue=pairs[i].split(":",2);
    		if (keyValue.length==2)
    			hashmap.put(keyValue[0].trim(),keyValue[1].trim());  		
    	}
    	return hashmap;
    }
    
    public void importData(String data)
    {
    	// Importing replaces the whole map, including the one empty layer that the constructor
    	// made.
    	clear();
    	
    	String[] lines=data.split("\n");
    	// These maps are keyed by the index text exactly as it appears in the file. They link
    	// later lines to objects made earlier in this call and are discarded when it returns.
    	HashMap imageIndexMap= new HashMap();
    	HashMap layerIndexMap = new HashMap();
    	HashMap entityTypeIndexMap= new HashMap();
    	for (int i=0;i<lines.length;i++)
    	{
    		// Blank lines and unknown prefixes fall through every branch and are ignored, as are
    		// lines starting with '#'.
    		String lineData =lines[i].trim();
    		if (!lineData.startsWith("#"))
    		{
    			if (lineData.startsWith("option"))
    			{
    				lineData=lineData.substring("layer ".length()).trim();
    		    	HashMap values = buildKeyValuePairs(lineData);
    		    	// Only the first matching option key on a line is applied, which fits export's
    		    	// one option per line.
    		    	if (values.containsKey("show-grid"))
    		    	{
    		    		String isShowGridString = values.get("show-grid").toString();
    		    		boolean isShowGrid = this.parseBoolean(isShowGridString);
    		    		this.getEditorOptions().setShowGrid(isShowGrid);	  
    		    	}
    		    	else if (values.containsKey("snap-to-grid"))
    		    	{
    		    		String isSnapToGridString = values.get("snap-to-grid").toString();
    		    		boolean isSnapToGrid = this.parseBoolean(isSnapToGridString);
    		    		this.getEditorOptions().setSnapToGrid(isSnapToGrid);
    		    	}
    		    	else if (values.containsKey("resize-by-default"))
    		    	{
    		    		String isResizeString= values.get("resize-by-default").toString();
    		    		boolean isResize = this.parseBoolean(isResizeString);
    		    		this.getEditorOptions().setResizeableByDefault(isResize);
    		    	}
    		    	else if (values.containsKey("gridx-size"))
    		    	{
    		    		String gridXString= values.get("gridx-size").toString();
    		    		int gridX= Integer.parseInt(gridXString);
    		    		this.getEditorOptions().setGridXSize(gridX);
    		    	}
    		    	else if (values.containsKey("gridy-size"))
    		    	{
    		    		String gridYString = values.get("gridy-size").toString();
    		    		int gridY = Integer.parseInt(gridYString);
    		    		this.getEditorOptions().setGridYSize(gridY);   		    		
    		    	}
    				
    				
    			}
    			else if (lineData.startsWith("layer "))
    			{
    		    	// Each layer value goes through toString, so a layer line that lacks any of
    		    	// the six keys throws NullPointerException.
    		    	lineData=lineData.substring("layer ".length()).trim();
    		    	HashMap values = buildKeyValuePairs(lineData);
    		    	String nameString = values.get("name").toString();
    		    	String zDepthString = values.get("z-depth").toString();
    		    	String isVisibleString = values.get("visible").toString();
    		    	String xScrollRatioString = values.get("xscrollratio").toString();
    		    	String yScrollRatioString = values.get("yscrollratio").toString();
    		    	String layerIndexString= values.get("index").toString();
    		    	
    		    	boolean isVisible = this.parseBoolean(isVisibleString);
    		    	int zDepth= Integer.parseInt(zDepthString);
    		    	float xScrollRatio=Float.parseFloat(xScrollRatioString);
    		    	float yScrollRatio=Float.parseFloat(yScrollRatioString);
    		    	
    		    
    				Layer layer = new Layer(this);
    				layer.setName(nameString);
    				layer.setVisible(isVisible);
    				layer.setZDepth(zDepth);
    				layer.setXScale(xScrollRatio);
    				layer.setYScale(yScrollRatio);
    				
    				// addLayer also makes this layer current.
    				this.addLayer(layer);
    				// Registered under the file's index, not the layer's new position; tile,
    				// barrier and entity lines look it up with their "layer:" value.
    				layerIndexMap.put(layerIndexString, layer);
    			}
    			else if (lineData.startsWith("imageframe "))
    			{
    				lineData=lineData.substring("imageframe".length()).trim();
    		    	HashMap values = buildKeyValuePairs(lineData);
    		    	
    		    	String filename=values.get("filename").toString();
    		    	String imageIndex=values.get("imageindex").toString();
    		    	String durationString= values.get("duration").toString();
    		    	int duration=Integer.parseInt(durationString);

    				// The first line for an imageindex creates the TileImage. Later lines with the
    				// same index add frames to it in file order.
    				TileImage image= (TileImage)imageIndexMap.get(imageIndex);
    				if (image==null)
    				{
    					try {
    					    image = new TileImage(filename);
    					    // The TileImage constructor made frame 0 from this same file, so only
    					    // the duration still has to be set.
    					    image.getFrame(0).setFrameDuration(duration);
    					    this.addTileImage(image);
    					    imageIndexMap.put(imageIndex, image);
    					}
    					catch (Exception e)
    					{
    						// A failed load is reported on standard output and the line is
    						// skipped, so this index stays unmapped and the next frame line with
    						// it tries to create the image again.
    						System.out.println("Error loading map:");
    						System.out.println("...Image missing or corrupted: " + filename);
    					}
    				}
    				else
    				{
    					TileImageFrame frame = null;
    					try {
    					    frame = new TileImageFrame(filename);
    					    frame.setFrameDuration(duration);	
    					    image.addFrame(frame);
    					}
    					catch (Exception e)
    					{
    						System.out.println("Error loading map:");
    						System.out.println("...Image missing or corrupted: " + filename);
    					}
    				}
     			}
    			else if (lineData.startsWith("entity_type "))
    			{
    				lineData=lineData.substring("entity_type".length()).trim();
    		    	HashMap values = buildKeyValuePairs(lineData);
    		    	
    		    	String filename=values.get("icon_filename").toString();
    		    	String typeIndex=values.get("index").toString();
    		  
    				EntityType type = new EntityType();
    				// The type name is cast rather than converted with toString, so a missing
    				// "type_name" gives a null name instead of an exception.
    				type.setTypeName((String)values.get("type_name"));
    				type.setImage(new GLImage());
					// Only the filename is stored on a new GLImage; nothing in this method loads
					// the icon.
					type.getImage().setFilename(filename);
					this.addEntityType(type);
    				entityTypeIndexMap.put(typeIndex, type);	
    			}	
    			else if (lineData.startsWith("tile "))
    			{
    				lineData=lineData.substring("tile".length()).trim();
    		    	HashMap values = buildKeyValuePairs(lineData);
    		    	
    		    	String xString=values.get("x").toString();
    		    	String yString=values.get("y").toString();
    		    	// The casts leave width and height null when absent, which marks a tile that
    		    	// was not resizeable.
    		    	String widthString=(String)values.get("width");
    		    	String heightString=(String)values.get("height");
    		    	String imageIndex=values.get("image").toString();
    		    	String layerIndex=values.get("layer").toString();
    		    	int x= Integer.parseInt(xString);
    		    	int y= Integer.parseInt(yString);
    		    	
    				TileImage image= (TileImage)imageIndexMap.get(imageIndex);
    				Tile tile = new Tile(image);
    				tile.setX(x);
    				tile.setY(y);
    				// Width decides resizeability. A tile with height but no width still has its
    				// lower corner moved, but getHeight ignores it while the tile is not
    				// resizeable.
    				if (widthString!=null)
    				{
    					// setResizeable resets the size to the image's size, so it is called once
    					// here, before the stored width and height are applied.
    					tile.setResizeable(true);
    					tile.setWidth(Integer.parseInt(widthString));
    				}
    				if (heightString != null)
    				{
    					tile.setHeight(Integer.parseInt(heightString));
    				}
    				
    		    	Layer layer = (Layer)layerIndexMap.get(layerIndex);
    		        layer.addEditable(tile);	
    			}
    			else if (lineData.startsWith("barrier "))
    			{
    				lineData=lineData.substring("barrier ".length()).trim();
    		    	HashMap values = buildKeyValuePairs(lineData);
    		    	
    		    	String pointString=values.get("points").toString();
    		    	// Splits between groups: "(1,2),(3,4)" becomes "(1,2" and "3,4)", and the two
    		    	// lines below trim the outer parentheses.
    		    	String[] points=pointString.split("\\),\\(");
    		    	// With a single point, "(5,6)" is both the first and the last piece, so both
    		    	// trims apply and leave "5,6".
    		    	points[0]=points[0].substring(1);
    		    	int lastIndex=points.length-1;
    		    	points[lastIndex]=points[lastIndex].substring(0,points[lastIndex].length()-1);
    		    	
    		    	Barrier barrier=null;
    		    	for (int q=0;q<points.length;q++)
    		    	{
    		    		String[] xy=points[q].split(",");
    		    		int x=Integer.parseInt(xy[0]);
    		    		int y=Integer.parseInt(xy[1]);
    		    		Point point= new Point(x,y);
    		    		// The first point creates the barrier, and each later point is appended in
    		    		// file order.
    		    		if (barrier==null)
    		    			barrier=new Barrier(point);
    		    		else
    		    			barrier.addPoint(point);
    		    	}
    		    				    
    		    	String layerIndexString=values.get("layer").toString();
    		    	Layer layer = (Layer)layerIndexMap.get(layerIndexString);
    		        layer.addEditable(barrier);	
    			}
    			else if (lineData.startsWith("entity "))
    			{
    				// The "entity " prefix with its space does not match entity_type lines,
    				// because "entity_type" has '_' after "entity".
    				lineData=lineData.substring("entity".length()).trim();
    		    	HashMap values = buildKeyValuePairs(lineData);
    		    	
    		    	String xString=values.get("x").toString();
    		    	String yString=values.get("y").toString();
    		    	String typeIndex=values.get("entity_type").toString();
    		    	String layerIndex=values.get("layer").toString();
    		    	int x= Integer.parseInt(xString);
    		    	int y= Integer.parseInt(yString);
    		    	
    		    	EntityType type= (EntityType)entityTypeIndexMap.get(typeIndex);
    		    		
    		    	Entity entity= new Entity(type);
    		    	entity.setX(x);
    		    	entity.setY(y);
    		        
    		    	Layer layer = (Layer)layerIndexMap.get(layerIndex);
    		        layer.addEditable(entity);	    		
    			}		
    		}
    	}
    	// Fired once after every line is read, so listeners see the finished map, with both
    	// layer-order and data callbacks.
    	fireLayerOrderChanged();
    }
    
    public EditorOptions getEditorOptions() {
		return editorOptions;
	}

	public void setEditorOptions(EditorOptions editorOptions) {
		this.editorOptions = editorOptions;
	}

	public boolean parseBoolean(String string)
	{

		// Only "true" in any case, with surrounding spaces ignored, gives true; anything else,
		// including "yes" or "1", gives false.
		if (string.trim().toLowerCase().equals("true"))
			return true;

		return false;
	}
}
