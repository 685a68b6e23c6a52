/*
 * Places an entity type's image on the map at a single position, with a drag tab at that position
 * for picking and moving. The tab shares the entity's Point object, so setX and setY move the tab
 * too. A hit on the tab returns the entity itself rather than the tab.
 */
package slap.data;

import swingwt.awt.Color;
import swingwt.awt.Point;
import swingwt.awt.Rectangle;

import swingwtx.custom.GraphicsGL;

public class Entity extends Editable {

	final public static int ENTITY_WIDTH = 50;
	final public static int ENTITY_HALF_WIDTH = ENTITY_WIDTH / 2;

	private EntityType type;
	private DragTab dragTab;
	/**
	 * Handed to the drag tab by reference; it is only ever mutated, so the tab stays attached to
	 * it.
	 */
	private Point pos = new Point();

	public Entity (EntityType type) {
		super(null);
		this.type = type;
		dragTab = new DragTab(pos, this);
	}

	@Override
	public Editable getCopy() {
		// A fresh entity gets its own Point and tab, so the copy moves independently of this one.
		Entity copyEntity = new Entity(getType());
		copyEntity.setX(getX());
		copyEntity.setY(getY());
		return copyEntity;
	}

	public int getX() {
		return pos.x;
	}

	public int getY() {
		return pos.y;
	}

	@Override
	public Editable hitTest(int x, int y) {
		Editable result = dragTab.hitTest(x, y);
		// The entity, not its tab, is returned, so callers handle the whole entity.
		if (result != null) return this;
		return null;
	}

	@Override
	public void paint(GraphicsGL ggl) {
		dragTab.paint(ggl);
		ggl.setColor(Color.white);
		Rectangle bounds = getIconBounds();
		ggl.drawImage(type.getImage(), bounds.x, bounds.y, bounds.width, bounds.height);
	}

	@Override
	public void paintHighlighted(GraphicsGL ggl) {
		dragTab.paintHighlighted(ggl);
		ggl.setColor(highlightColor);
		Rectangle bounds = getIconBounds();
		ggl.drawImage(type.getImage(), bounds.x, bounds.y, bounds.width, bounds.height);
	}

	@Override
	public void paintSelected(GraphicsGL ggl) {
		dragTab.paintSelected(ggl);
		ggl.setColor(selectedColor);
		Rectangle bounds = getIconBounds();
		ggl.drawImage(type.getImage(), bounds.x, bounds.y, bounds.width, bounds.height);
	}

	/**
	 * The icon is centred on x and its bottom sits 10 pixels above y: for a position of (100, 200)
	 * the box is at x 75, y 140, 50 by 50, ending at y 190.
	 */
	private Rectangle getIconBounds() {
		Rectangle rectangle = new Rectangle();
		rectangle.x = getX() - ENTITY_HALF_WIDTH;
		rectangle.y = getY() - ENTITY_WIDTH - 10;
		rectangle.width = ENTITY_WIDTH;
		rectangle.height = ENTITY_WIDTH;
		return rectangle;
	}

	public void setX(int x) {
		this.pos.x = x;
	}

	public void setY(int y) {
		this.pos.y = y;
	}

	public EntityType getType() {
		return type;
	}

	public void setType(EntityType type) {
		this.type = type;
	}

}
