/*
 * Base type for map items that paint in three states, answer hit tests, copy themselves and move
 * by x and y. Child items such as drag tabs link to a parent item, and selection flows between
 * them.
 */
package slap.data;

import swingwt.awt.Color;

import swingwtx.custom.GraphicsGL;

public abstract class Editable {

	static final Color highlightColor = new Color(50, 50, 255);
	static final Color selectedColor = new Color(255, 150, 150);
	private boolean selected = false;
	private Editable parent;

	public Editable(Editable parent) {
		this.parent = parent;
	}

	public abstract void paint(GraphicsGL ggl);
	public abstract void paintHighlighted(GraphicsGL ggl);
	public abstract void paintSelected(GraphicsGL ggl);
	public abstract Editable hitTest(int x, int y);
	public abstract Editable getCopy();

	public abstract void setX(int x);
	public abstract void setY(int y);
	public abstract int getX();
	public abstract int getY();

	/**
	 * True when this item or any ancestor is selected, so a drag tab counts as selected whenever
	 * its owner is.
	 */
	public boolean isSelected() {
		if (parent != null) {
			return selected || parent.isSelected();
		} else
			return selected;
	}
	/**
	 * The value is pushed up the whole parent chain, so selecting or clearing a tab does the same
	 * to its owner.
	 */
	public void setSelected(boolean selected) {
		this.selected = selected;
		if (parent != null) parent.setSelected(selected);
	}
	
	public Editable getParent() {
		return parent;
	}
	
	public void setParent(Editable parent) {
		this.parent = parent;
	}
}
