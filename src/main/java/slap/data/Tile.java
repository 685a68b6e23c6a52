/*
 * A map tile that draws the current animation frame of a TileImage and stores its bounds as two
 * corner points. When not resizeable, width and height come from the current frame's image, so the
 * lower corner is kept but not used for size. When resizeable, size is the difference between the
 * corners, and two drag tabs share those corner Point objects. Setters move the corners so the
 * size is kept or changed, and setResizeable resets the size to the image's.
 */
package slap.data;

import swingwt.awt.Color;
import swingwt.awt.Point;
import swingwt.awt.Rectangle;

import swingwtx.custom.GLImage;
import swingwtx.custom.GraphicsGL;

public class Tile extends Editable {
	

    private TileImage tileImage;
    /**
     * Passed by reference to upperLeftTab, so the tab and the tile use the same Point.
     */
    private Point upperLeft;
    private Point lowerRight;
    private DragTab upperLeftTab;
    private DragTab lowerRightTab;
    private boolean resizeable;
   
    public Tile(TileImage tileImage)
    {
    	this(tileImage,false);
    }
    
    public Tile(TileImage tileImage, boolean resizeable)
    { 
    	super(null);
    	this.tileImage=tileImage;
        upperLeft= new Point(0,0);
        // Placeholder corner; setResizeable below replaces it with the image size measured from
        // (0,0).
        lowerRight= new Point(100,100);
        upperLeftTab=new DragTab(upperLeft,this);
        lowerRightTab=new DragTab(lowerRight,this);
        this.setResizeable(resizeable);
    }
    
    
    /**
     * Position and size are set after the constructor's setResizeable, so the copy keeps this
     * tile's size rather than the image's.
     */
    public Editable getCopy()
    {
    	Tile tile=new Tile(tileImage,this.isResizeable());
    	tile.setX(this.getX());
    	tile.setY(this.getY());
    	tile.setWidth(this.getWidth());
    	tile.setHeight(this.getHeight());
    	return tile;
    }
 
     public void paint(GraphicsGL ggl)
    {
    	ggl.setColor(Color.WHITE);
    	ggl.drawImage(tileImage.getCurrentFrame().getImage(),getX(),getY(),getWidth(),getHeight());
    }
    

    public void paintSelected(GraphicsGL ggl)
    {
    	ggl.setColor(Editable.selectedColor);
    	ggl.drawImage(tileImage.getCurrentFrame().getImage(),getX(),getY(),getWidth(),getHeight());
    	ggl.drawRect(getX(),getY(), getWidth(),getHeight());
    	if (this.isResizeable())
    	{
    		upperLeftTab.paintSelected(ggl);
    		lowerRightTab.paintSelected(ggl);
    	}
    }
    
    /**
     * Identical to the selected painting except for the colour; resizeable tiles show their tabs
     * here too.
     */
    public void paintHighlighted(GraphicsGL ggl)
    {
    	ggl.setColor(Editable.highlightColor);
    	ggl.drawImage(tileImage.getCurrentFrame().getImage(),getX(),getY(),getWidth(),getHeight());
       	ggl.drawRect(getX(),getY(), getWidth(),getHeight());
       	if (this.isResizeable())
    	{
       		upperLeftTab.paintSelected(ggl);
    		lowerRightTab.paintSelected(ggl);
    	}
    }
   
    /**
     * The tabs are tested before the body, so a click on a corner tab of a resizeable tile returns
     * the tab. Inside the bounds, the point is scaled to image pixels and the frame's own hitTest
     * decides.
     */
    public Editable hitTest(int x, int y)
    {
    	if (this.isResizeable() && upperLeftTab.hitTest(x,y)!=null)
    		return upperLeftTab;
    	else if (this.isResizeable() && lowerRightTab.hitTest(x,y)!=null)
    		return lowerRightTab;
    	Rectangle rect= new Rectangle(getX(),getY(),getWidth(),getHeight());
    	if (rect.contains(x,y))
    	{
    		GLImage image=this.getTileImage().getCurrentFrame().getImage();
    		// Example: a 32-pixel image stretched to a 64-wide tile gives 0.5, so a click 40
    		// pixels in tests image column 20.
    		float widthScalar=(float)image.getWidth()/this.getWidth();
    		float heightScalar=(float)image.getHeight()/this.getHeight();
    	    int hitTestX=(int)((x-this.getX())*widthScalar);
    	    int hitTestY=(int)((y-this.getY())*heightScalar);
    	    if (this.getTileImage().getCurrentFrame().hitTest(hitTestX,hitTestY))
    	    	return this;
    	}
    	return null;
    }
       
    public int getHeight() {
		if (isResizeable())
		  return lowerRight.y - upperLeft.y;
		return tileImage.getCurrentFrame().getImage().getHeight();
	}
	
	public void setHeight(int height) {
		lowerRight.y=height+upperLeft.y;
	}
	
	public int getX() {
		return upperLeft.x;
	}
	
	public void setX(int x) {
		// getWidth is read before upperLeft moves, so the width is kept. Example: corners at x 10
		// and 50 with setX(100) give 100 and 140.
		lowerRight.x=x+getWidth();
		upperLeft.x=x;
	}

    public TileImage getTileImage() {
		return tileImage;
	}

	public void setTileImage(TileImage tileImage) {
		this.tileImage = tileImage;
	}
    
    public int getY() 
    {
		return upperLeft.y;
	}
    
	public void setY(int y) 
	{
		lowerRight.y=y+getHeight();
		upperLeft.y=y;
	}
	
	public int getWidth() {
		if (isResizeable())
			return lowerRight.x - upperLeft.x;
		return tileImage.getCurrentFrame().getImage().getWidth();
	}
	
	public void setWidth(int width) {
		lowerRight.x= width+upperLeft.x;
	}

	public boolean isResizeable() {
		return resizeable;
	}

	public void setResizeable(boolean resizeable) {
		this.resizeable = resizeable;
		// Both corners are measured from upperLeft, so switching this flag resets the size to the
		// current frame's image even when the tile had been stretched.
		setWidth(getTileImage().getCurrentFrame().getImage().getWidth());
		setHeight(getTileImage().getCurrentFrame().getImage().getHeight());
	}
	
	
			
}
