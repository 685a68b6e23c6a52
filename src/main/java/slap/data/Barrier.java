package slap.data;

import java.util.ArrayList;

import swingwt.awt.Color;
import swingwt.awt.Point;

import swingwtx.custom.GraphicsGL;

/**
 * A barrier is a polyline. Each vertex is held by a DragTab, so the points returned by getPoint
 * are the live ones that move when their tab is dragged.
 */
public class Barrier extends Editable {
	
	ArrayList dragTabList = new ArrayList();
	public Barrier(Point initialPoint) {
		super(null);
		this.addPoint(initialPoint);
	}
	@Override
	public Editable getCopy() {
		// Every point goes through addPoint, so the copy gets its own Point objects and moving it
		// leaves this barrier unchanged.
		Barrier copyBarrier = new Barrier(getPoint(0));
		for (int curPointIndex = 1; curPointIndex < this.getNumPoints(); curPointIndex ++)
			copyBarrier.addPoint(getPoint(curPointIndex));
		return copyBarrier;
	}

	/**
	 * returns 'this' if hit somewhere on the barrier line, but not a dragtab
	 */
	@Override
	public Editable hitTest(int x, int y) {
		// Vertex tabs are tested before the segments, so a click on a vertex returns that tab
		// rather than the barrier.
		for (int i = 0; i < dragTabList.size(); i++) {
			Editable result = getDragTab(i).hitTest(x, y);
			if (result != null)
				return result;
		}
		//so the point isnt on a dragtab, so check if it's on the line.
		float lineSlopeX;
		float lineSlopeY;
		float hitTestY;
		float hitTestX;
		// There are n points and n-1 segments, so a barrier with one point has no line to hit.
		for (int curPolyPoint = 0; curPolyPoint < dragTabList.size() - 1; curPolyPoint ++){
			Point point1 = getPoint(curPolyPoint);
			Point point2 = getPoint(curPolyPoint + 1);
			float xDiff = point2.x - point1.x;
			float yDiff = point2.y - point1.y;
			if (xDiff != 0) {
				//this detects if the point is within the appropriate yspread of the line
				lineSlopeX = yDiff / xDiff;
				// This is the line's y at column x. For points (0,0) and (10,10) with x=5, it
				// gives -1*(10-5)+10 = 5, so a click at y between -1 and 11 passes this test.
				hitTestY = -lineSlopeX * (point2.x - x) + point2.y;
				if (Math.abs(hitTestY - y) > 6)
					continue;
			}
			else { //and this is here cuz the above "polarizes" and puts inf into the calculations if the line is vertical
				if (y < Math.min(point1.y, point2.y) - 6 || y > Math.max(point1.y, point2.y) + 6)
					continue;
			}
			// Both tests must pass, each within 6 pixels, before the line counts as hit.
			if (yDiff != 0) {
				//this detects if the point is within the appropriate xspread of the line
				lineSlopeY = xDiff / yDiff;
				hitTestX = -lineSlopeY * (point2.y - y) + point2.x;
				if (Math.abs(hitTestX - x) > 6)
					continue;
			} else {
				if (x < Math.min(point1.x, point2.x) - 6 || x > Math.max(point1.x, point2.x) + 6)
					continue;
			}
			// A sloped line passes both tests beyond its ends too, so the click must also lie
			// within the segment's bounds.
			if (x < Math.min(point1.x, point2.x) - 6 || x > Math.max(point1.x, point2.x) + 6
					|| y < Math.min(point1.y, point2.y) - 6 || y > Math.max(point1.y, point2.y) + 6)
				continue;
			//at this point the user has hit the line. so return this
			return this;
		}
		//the point is neither on a line nor on a dragtab. so return null
		return null;
	}

	public void addPoint(Point point){
		// The caller's Point is copied, so later changes to it do not move this barrier.
		Point dupPoint = new Point(point);
		DragTab newTab = new DragTab(dupPoint, this);
		dragTabList.add(newTab);
	}
	public void paint(GraphicsGL ggl){
		//paints the barriers
		for (int drawPoint = 0; drawPoint < dragTabList.size() -1; drawPoint ++) {
			ggl.setColor(Color.white);
			Point point = getPoint(drawPoint);
			Point point2 = getPoint(drawPoint + 1);
			ggl.drawLine(point.x, point.y, point2.x, point2.y);
		}
		//paints the dragtabs at the ends of the barriers
		for (int drawTab = 0; drawTab < dragTabList.size(); drawTab ++) {
			getDragTab(drawTab).paint(ggl);
		}
	}

	@Override
	public void paintSelected(GraphicsGL ggl) {
		for (int drawPoint = 0; drawPoint < dragTabList.size() -1; drawPoint ++) {
			ggl.setColor(selectedColor);
			Point point = getPoint(drawPoint);
			Point point2 = getPoint(drawPoint + 1);
			ggl.drawLine(point.x, point.y, point2.x, point2.y);
		}
		for (int drawTab = 0; drawTab < dragTabList.size(); drawTab ++) {
			getDragTab(drawTab).paintSelected(ggl);
		}
	}

	@Override
	public void paintHighlighted(GraphicsGL ggl) {
		for (int drawPoint = 0; drawPoint < dragTabList.size() -1; drawPoint ++) {
			ggl.setColor(Editable.highlightColor);
			Point point = getPoint(drawPoint);
			Point point2 = getPoint(drawPoint + 1);
			ggl.drawLine(point.x, point.y, point2.x, point2.y);
		}
		for (int drawTab = 0; drawTab < dragTabList.size(); drawTab ++) {
			getDragTab(drawTab).paintHighlighted(ggl);
		}
	}
	
	public int getNumPoints() {
		return dragTabList.size();
	}
	
	private DragTab getDragTab(int index) {
		return (DragTab) dragTabList.get(index);
	}
	public Point getPoint(int index){
		return getDragTab(index).getPoint();
	}
	public Point getLastPoint(){
		return getPoint(getNumPoints() - 1);
	} 
	public void removeLastPoint() {
		// Calling this on an empty list throws IndexOutOfBoundsException.
		dragTabList.remove(dragTabList.size() - 1);
	}

	/**
	 * The first point stands for the barrier's position.
	 */
	public int getX() {
		return getPoint(0).x;
	}

	public int getY() {
		return getPoint(0).y;
	}
	
	public void setX(int x) {
		// Every point shifts by the same amount, so the shape is kept and the first point lands on
		// x. With a first x of 10, setX(4) gives deltaX 6 and every x drops by 6.
		int deltaX = getX() - x;
		for (int curPoint = 0; curPoint < dragTabList.size(); curPoint ++) {
			getPoint(curPoint).x -= deltaX;
		}
	}
	
	public void setY(int y) {
		int deltaY = getY() - y;
		for (int curPoint = 0; curPoint < dragTabList.size(); curPoint ++) {
			getPoint(curPoint).y -= deltaY;
		}
	}
}
