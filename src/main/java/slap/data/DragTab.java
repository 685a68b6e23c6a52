/*
 * Draws and hit-tests a 10 by 10 square handle centred on a point, in plain, selected or
 * highlighted colours. The point is held by reference, so setX and setY move whatever shape owns
 * that same Point object, such as a barrier vertex or an entity position.
 */
package slap.data;

import java.util.ArrayList;

import swingwt.awt.Color;
import swingwt.awt.Point;
import swingwt.awt.Rectangle;

import swingwtx.custom.GraphicsGL;

public class DragTab extends Editable {
	final static int RADIUS = 5;
	final static Color fillColor = Color.GRAY;
	final static Color borderColor = Color.DARK_GRAY;
	/**
	 * Shared with the owner rather than copied, so edits made through the tab show up in the
	 * owner's geometry.
	 */
	Point point = null;
	ArrayList listenerList = new ArrayList();

	public DragTab (Point point, Editable parent) {
		super(parent);
		this.point = point;
	}
	@Override
	public Editable getCopy() {
		// The copy gets the same Point object and parent, so moving either tab moves both.
		return new DragTab(getPoint(), getParent());
	}
	public void paint(GraphicsGL ggl) {
		ggl.setColor(fillColor);
		ggl.fillRect(point.x - RADIUS, point.y - RADIUS, RADIUS * 2, RADIUS * 2);
		ggl.setColor(borderColor);
		ggl.drawRect(point.x - RADIUS, point.y - RADIUS, RADIUS * 2, RADIUS * 2);
	}
	@Override
	public void paintSelected(GraphicsGL ggl) {
		ggl.setColor(fillColor);
		ggl.fillRect(point.x - RADIUS, point.y - RADIUS, RADIUS * 2, RADIUS * 2);
		ggl.setColor(selectedColor);
		ggl.drawRect(point.x - RADIUS, point.y - RADIUS, RADIUS * 2, RADIUS * 2);
	}
	public void paintHighlighted(GraphicsGL ggl) {
		ggl.setColor(fillColor);
		ggl.fillRect(point.x - RADIUS, point.y - RADIUS, RADIUS * 2, RADIUS * 2);
		ggl.setColor(highlightColor);
		ggl.drawRect(point.x - RADIUS, point.y - RADIUS, RADIUS * 2, RADIUS * 2);
	}
	@Override
	public Editable hitTest(int x, int y) {
		// With RADIUS 5 and a point at (20, 20), the square starts at (15, 15) and is 10 wide and
		// 10 high.
		Rectangle rect = new Rectangle(point.x - RADIUS, point.y - RADIUS, RADIUS * 2, RADIUS * 2);
		if (rect.contains(x, y)) return this;
		return null;
	}
	public int getX() {
		return point.x;
	}
	public void setX(int x) {
		this.point.x = x;
	}
	public int getY() {
		return point.y;
	}
	public void setY(int y) {
		this.point.y = y;
	}

	public Point getPoint() {
		return point;
	}
}
