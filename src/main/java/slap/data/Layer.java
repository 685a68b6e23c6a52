/*
 * Holds one map layer's ordered list of tiles, entities and barriers, plus its scale, visibility,
 * name and depth. Selection operations build temporary layers: cut moves selected items out, copy
 * gathers them, and the front and back operations reinsert cut items at the end or start of the
 * list. addEditable filters items against the parent map's tile images and entity types, and
 * changing depth makes the parent map re-sort its layers.
 */
package slap.data;

import java.util.ArrayList;

/**
 * Layers are ordered by ascending zDepth; equal depths compare as 0, so sorting keeps their order.
 * A non-Layer argument gives -1.
 */
public class Layer implements Comparable{
	private float xScale = 1;
	private float yScale = 1;
	private boolean isVisible = true;
	private int zDepth = 0;
	private String name = "untitled";
	private ArrayList editableItemList = new ArrayList(); //Tile, Entity, Barrier
	private MapData parent;

	public Layer(MapData parent) {
		this.parent = parent;
	}
	
	/**
	 * Selected items move into a new layer of the same map; the index steps back after each
	 * removal because later items shift down one place.
	 */
	public Layer getCutLayer() {
		Layer result = new Layer(parent);
		for (int i = 0; i < getNumEditables(); i++){
			Editable editable = getEditable(i);
			if ( editable.isSelected() ) {
				this.removeEditable(editable);
				result.addEditable(editable);
				i--;
			}
		}
		return result;
	}

	public Layer getCopyLayer() {
		Layer result = new Layer(parent);
		// The result holds the same objects, not copies; pasteLayer is what creates new items from
		// it.
		for (int i = 0; i < this.getNumEditables(); i++){
			Editable editable = getEditable(i);
			if ( editable.isSelected() ) {
				result.addEditable(editable);	
			}
		}
		return result;
	}

	/**
	 * Selected items are cut out and appended after the unselected ones, then marked selected
	 * again.
	 */
	public void bringSelectedToFront() {
		Layer cutLayer = this.getCutLayer();
		for(int i = 0; i < cutLayer.getNumEditables(); i++) {
			this.editableItemList.add(cutLayer.getEditable(i));
			cutLayer.getEditable(i).setSelected(true);
		}
	}

	public void sendSelectedToBack() {
		Layer cutLayer = this.getCutLayer();
		for(int i = 0; i < cutLayer.getNumEditables(); i++) {
			// Item i is inserted at index i, so the items keep their relative order at the front,
			// as bringSelectedToFront keeps it at the end.
			this.editableItemList.add(i, cutLayer.getEditable(i));
			cutLayer.getEditable(i).setSelected(true);
		}
	}

	public void pasteLayer(Layer pasteLayer) {
		if (pasteLayer == null) return;
		// Clearing first leaves only the pasted copies selected afterwards.
		this.deselectAll();
		for (int editableI = 0; editableI < pasteLayer.getNumEditables(); editableI++) {
			Editable editable = pasteLayer.getEditable(editableI);
			// Each item is copied, so the same paste layer can be pasted again and again.
			Editable copyEditable = editable.getCopy();
			this.addEditable(copyEditable);
			copyEditable.setSelected(true);
		}
	}

	public boolean hasSelectedData() {
		for (int i = 0; i < this.getNumEditables(); i++) {
			if (this.getEditable(i).isSelected()) {
				return true;
			}
		}
		return false;
	}

	public int compareTo(Object o) {
		if (o instanceof Layer) {
			Layer other = (Layer)o;
			int myZ = this.getZDepth();
			int otherZ = other.getZDepth();
			if(otherZ < myZ) return 1;
			else if(otherZ > myZ) return -1;
			else return 0;
		}
		return -1;
	}

	public void addEditable(Editable editable){
		// A tile whose image, or an entity whose type, the parent map does not hold is dropped
		// without notice.
		if (editable instanceof Tile) {
			Tile tile = (Tile) editable;
			if (!parent.containsTileImage(tile.getTileImage())) return;
		}
		if (editable instanceof Entity) {
			Entity entity = (Entity) editable;
			if (!parent.containsEntityType(entity.getType())) return;
		}
		this.editableItemList.add(editable);
	}
	
	/**
	 * An item with a parent stands for its owner, so the owner is removed: a barrier's drag tab
	 * returned by hitTest removes the whole barrier.
	 */
	public void removeEditable(Editable editable){
		if (editable.getParent() != null) {
			this.editableItemList.remove(editable.getParent());
		} else { 
			editableItemList.remove(editable);
		}
	}
	
	public void removeTilesByImage(TileImage tileImage){
		if (tileImage == null) return;
		for (int i = 0; i < getNumEditables(); i++) {
			Editable editable = getEditable(i);
			if (editable instanceof Tile) {
				Tile tile = (Tile)editable;
				// Compared by identity, so only tiles using this exact TileImage object go; the
				// index steps back after each removal.
				if (tile.getTileImage() == tileImage) {
					removeEditable(editable);
					i--;
				}
			}
		}
	}

	public void removeEntitiesByType(EntityType entityType){
		for (int i = 0; i < getNumEditables(); i++) {
			Editable editable = getEditable(i);
			// A null type matches entities whose type is null.
			if (editable instanceof Entity && ((Entity)editable).getType() == entityType) {
				removeEditable(editable);
				i--;
			}
		}
	}

	public boolean containsEditable(Editable editable) {
		return editableItemList.contains(editable);
	}

	public int getNumEditables() {
		return this.editableItemList.size();
	}
	
	public void deselectAll() {
		int numEditables = getNumEditables();
		for (int i = 0; i < numEditables; i++) 
			getEditable(i).setSelected(false);
	}
	
	public Editable getEditable (int index) {
		return (Editable) this.editableItemList.get(index);
	}
	
	/**
	 * Selects all the editables -- doesn't automatically deselect first.
	 */
	public void selectAll () {
		int numEditables = getNumEditables();
		for (int i = 0; i < numEditables; i++) getEditable(i).setSelected(true);
	}
	
	// Getters / Setters
	public boolean isVisible() {
		return this.isVisible;
	}	
	public void setVisible(boolean isVisible) {
		this.isVisible = isVisible;
	}
	public String getName() {
		return this.name;
	}	
	public void setName(String name) {
		this.name = name;
	}	
	public float getXScale() {
		return this.xScale;
	}
	public void setXScale(float xScale) {
		this.xScale = xScale;
	}
	public float getYScale() {
		return this.yScale;
	}
	public void setYScale(float yScale) {
		this.yScale = yScale;
	}
	public int getZDepth() {
		return this.zDepth;
	}
	public void setZDepth(int zDepth) {
		this.zDepth = zDepth;
		// The parent map must be set, since every depth change re-sorts its layers.
		this.parent.sortLayers();
	}
}
