package slap;

import slap.data.Barrier;
import slap.data.Editable;
import slap.data.Entity;
import slap.data.EntityType;
import slap.data.Layer;
import slap.data.MapData;
import slap.data.MapDataListener;
import slap.data.Tile;
import slap.data.TileImage;

import swingwt.awt.Color;
import swingwt.awt.Component;
import swingwt.awt.Point;
import swingwt.awt.event.ActionEvent;
import swingwt.awt.event.ActionListener;
import swingwt.awt.event.KeyEvent;
import swingwt.awt.event.KeyListener;
import swingwt.awt.event.MouseEvent;
import swingwt.awt.event.MouseListener;
import swingwt.awt.event.MouseMotionListener;
import swingwt.awt.event.MouseWheelEvent;
import swingwt.awt.event.MouseWheelListener;

import swingwtx.custom.GraphicsGL;
import swingwtx.custom.JGLCanvas;
import swingwtx.swing.JCheckBoxMenuItem;
import swingwtx.swing.JMenuItem;
import swingwtx.swing.JPopupMenu;

/**
 * Slap's editing panel.
 * 
 */
public class EditPanel extends JGLCanvas implements ActionListener,
												MouseListener,
												MouseMotionListener,
												MouseWheelListener,
												KeyListener,
												MapDataListener {

	/** Logical data for the EditPanel */
	private MapData data;
	
	/** Parent frame */
	private MainWindow parent;	
	
	/** Instance of Barrier that a user is in the process of creating */
	private Barrier createBarrier = null;
	
	/** Coordinates of the view offset, before zooming */
	private int offsetX = 0, offsetY = 0;
	
	/** Target zoom factor */
	private float targetZoom = 1.0f;
	
	/** The current factor that the image is being scaled by */
	private float zoom = 1.0f;
	
	/** Old mouse position */
	private Point oldMousePos;
	
	/** 
	 * True if the mouse has been moved since the last time the mouse
	 * button was pressed. 
	 */
	private boolean mouseDragged;	

	/** Item that the mouse is currently hovering over */
	private Editable highlightedItem = null;
	
	/** Data associated with a popup menu */
	private Editable itemReferencedByPopup = null;
	
	/** Popup menu that will pop up when user right clicks on an item */
	private JPopupMenu popupMenu = null;
	
	
	// The following are menu items displayed in the popup menu.  They are
	// created in showPopupMenu().
	private JMenuItem isSizeableItem;
	private JMenuItem finishBarrierItem;
	private JMenuItem removeLastBarrierTabItem;
	private JMenuItem bringToFrontItem;
	private JMenuItem sendToBackItem;

	
	/**
	 * Creates a new edit panel.
	 */	
	public EditPanel(MainWindow parent) {
		super();
		
		this.parent = parent;
		data = new MapData();

		addMouseListener(this);
		addMouseMotionListener(this);
		addMouseWheelListener(this);
		addKeyListener(this);
		// The main window also receives key events from this panel.
		addKeyListener(parent);
		
		data.addMapDataListener(this);
		
		oldMousePos = new Point();
	}


	/**
	 * Does nothing; painting is done in <code>paintGL()</code>.
	 */
	public void repaint() {		
	}

		
	/**
	 * Paints the grid over the edit panel.  This is split off into a
	 * different method and called from <code>paintGL()</code> for convenience.
	 */
	public void paintGrid(GraphicsGL ggl) {
	
		// Starts again from the identity with the origin at the panel centre. The grid is
		// therefore laid out in screen pixels, and the zoom is applied through the step sizes
		// instead.
		ggl.pushNewTransform();
		ggl.loadIdentity();
		ggl.translate(getWidth()/2, getHeight()/2);
		
		float offsetX = this.offsetX * data.getCurrentLayer().getXScale();
		float offsetY = this.offsetY * data.getCurrentLayer().getYScale();
		
		if (data.getEditorOptions().isShowGrid()) {
			
			float horizontalStep = data.getEditorOptions().getGridXSize() * this.zoom;
			float verticalStep = data.getEditorOptions().getGridYSize() * this.zoom;
			
			// Only the remainder within one grid cell matters, because the lines repeat every
			// cell. With offset 70 and grid 32 the remainder is 6, which becomes 12 at zoom 2.
			int gridOffsetX = ((int)offsetX % data.getEditorOptions().getGridXSize());
			int gridOffsetY = ((int)offsetY % data.getEditorOptions().getGridYSize());
		
			gridOffsetX = (int)(gridOffsetX * zoom);
			gridOffsetY = (int)(gridOffsetY * zoom);
			
			// Extends one step past each edge so that the shifted lines still cover the whole
			// panel.
			int gridHalfWidth = (getWidth()/2) + (int)horizontalStep;
			int gridHalfHeight = (getHeight()/2) + (int)verticalStep;

			int numVerticalGridLines = 0;
			for(float i=gridOffsetX; i<gridHalfWidth; i+=horizontalStep) {
				numVerticalGridLines++;
			}
			
			int numHorizontalGridLines = 0;
			for(float i=gridOffsetY; i<gridHalfHeight; i+=verticalStep) {
				numHorizontalGridLines++;
			}
			
			// Lines are drawn symmetrically from -count to +count steps around the centre, using
			// the counts found above.
			for(float i=-numHorizontalGridLines; i<numHorizontalGridLines; i++) {
				int lineY = (int)((i * verticalStep) + gridOffsetY);
				ggl.drawLine(-gridHalfWidth,lineY,
							 gridHalfWidth,lineY);
			}

			for(float i=-numVerticalGridLines; i<numVerticalGridLines; i++) {
				int lineX = (int)((i * horizontalStep) + gridOffsetX);
				ggl.drawLine(lineX,-gridHalfHeight,
							 lineX,gridHalfHeight);
			}
			
		}
		
		ggl.popTransform();
		
	}
	
			
    /**
     * Paints this component.
     * 
     * @param ggl The graphics context to paint this component to.
     */
    public void paintGL(GraphicsGL ggl) {
    	
		// Eases the zoom toward targetZoom by halving the remaining gap on every paint. For
		// example, going from 1.0 toward 2.0 gives 1.5, then 1.75, then 1.875, so the zoom reaches
		// the target only gradually.
		zoom = ((targetZoom - zoom) * 0.5f) + zoom;
		
		// Advance the animation of all tile images
		for(int i=0; i<data.getNumTileImages(); i++) {
			// Frames advance once per paint, so animation speed follows the repaint rate.
			data.getTileImage(i).advanceCurrentFrame();
		}
		
		ggl.loadIdentity();
        
		// Clear the GL draw target
        ggl.clear();

		// Layers are painted in index order, so later layers appear on top.
		for(int i=0; i<data.getNumLayers(); i++) {

			Layer layer = data.getLayer(i);
			
			// Skip layers that are invisible
			if (layer.isVisible()==false) {
				continue;
			}
			
			ggl.loadIdentity();
			ggl.translate(getWidth()/2, getHeight()/2);
			ggl.scale(zoom, zoom);
			
			// Each layer is shifted by the view offset times its own scale, so layers with
			// different scales move at different rates while panning.
			ggl.translate((int)(offsetX * layer.getXScale()), 
						  (int)(offsetY * layer.getYScale()));
			
			if (layer==data.getCurrentLayer()) {
				ggl.setColor(Color.white,255);
			}
			else {
				ggl.setColor(Color.white,220);
			}
			
			for(int q=0; q<layer.getNumEditables(); q++) {
				
				Editable editable = layer.getEditable(q);

				// If the user is currently hovering over this editable
				// with the move tool...
				if (highlightedItem==editable &&
					parent.getCurrentTool()==MainWindow.TOOL_SELECT) {
				
					if (highlightedItem.getParent()!=null) {
						highlightedItem.getParent().paintHighlighted(ggl);
					}
					else {
						highlightedItem.paintHighlighted(ggl);
					}
										
				}
				else if (editable.isSelected()) {
					
					if (editable.getParent()!=null) {
						editable.getParent().paintSelected(ggl);
					}
					else {
						editable.paintSelected(ggl);
					}
					
				}
				else if (!editable.isSelected() || 
						 layer != data.getCurrentLayer()) {
					
					if (editable.getParent()!=null) {
						editable.getParent().paint(ggl);
					}
					else {
						editable.paint(ggl);
					}
					
				}
			}
			
			if (layer == data.getCurrentLayer()) {
				// The grid is drawn only for the current layer, on top of its items, using that
				// layer's offset scale.
				ggl.setColor(Color.LIGHT_GRAY,130);
				paintGrid(ggl);

				// Draw the currently created barrier, if any
				if (createBarrier!=null &&
					parent.getCurrentTool()==MainWindow.TOOL_ADD_BARRIER) {
					ggl.setColor(Color.WHITE,255);
					createBarrier.paintHighlighted(ggl);
				}

				
			}

		}
    	
    }
    

	/**
	 * Converts a mouse position into one usable by the map data.  For example,
	 * converts screen coordinates to view coordinates.
	 * 
	 * @param point Mouse position to convert.
	 * @return The new mouse position.
	 */
	public Point getAdjustedMousePos(Point point) {
		Point p = new Point();
		float zoomInverse = (1.0f / this.zoom);
		// Reverses the transform used in paintGL: measure from the panel centre, undo the zoom,
		// then subtract the offset scaled by the current layer. With width 800, x 500, zoom 2,
		// offsetX 10 and xScale 1, the result is (100 * 0.5) - 10 = 40.
		p.x = (int)((point.x - getWidth()/2) * zoomInverse) - 
			  (int)(this.offsetX * data.getCurrentLayer().getXScale());
		p.y = (int)((point.y - getHeight()/2) * zoomInverse) - 
			  (int)(this.offsetY * data.getCurrentLayer().getYScale());
		return p;
	}
	

	/**
	 * Returns the specified point snapped to the grid.  If "snap to grid" is
	 * disabled in the editor options, the point passed in is returned.
	 * 
	 * @param point The point to snap to the grid.
	 * @return The passed-in <code>point</code> snapped to the grid.
	 */
	public Point snapPointToGrid(Point point) {
		
		if (data.getEditorOptions().isSnapToGrid()==false) {
			return point;
		}
		
		Point p = new Point();
		// Integer division truncates toward zero, so negative coordinates snap toward zero as
		// well. With a grid of 32, 40 becomes 32 and -40 becomes -32.
		p.x = (point.x / data.getEditorOptions().getGridXSize()) *
			  data.getEditorOptions().getGridXSize();
		p.y = (point.y / data.getEditorOptions().getGridYSize()) *
			  data.getEditorOptions().getGridYSize();
		return p;
		
	}
	

	/**
	 * Called when this component's mouse wheel is moved.
	 * 
	 * @param e Information about the event.
	 */
	public void mouseWheelMoved(MouseWheelEvent e) {	
		// Each wheel step changes the zoom in proportion to its current value. With targetZoom 1.0
		// and 3 units it rises by about 0.167, and with -3 units it falls by the same amount. The
		// result is kept within 0.2 to 3.0.
		targetZoom += targetZoom / e.getUnitsToScroll() * 0.5f;
		if (targetZoom<0.2f) {
			targetZoom = 0.2f;
		}
		else if (targetZoom>3.0f) {
			targetZoom = 3.0f;
		}		
	}


	/**
	 * Called when a mouse button has been dragged on this component.
	 * 
	 * @param e Information about the event.
	 */
	public void mouseDragged(MouseEvent e) {

		// Don't process mouse input while the popup menu is visible
		if (popupMenu!=null && popupMenu.isVisible()) {
			return;
		}

		Point delta = new Point();
		delta.x = oldMousePos.x - e.getX();
		delta.y = oldMousePos.y - e.getY();
		
		// Set zoom
		if (parent.getCurrentTool()==MainWindow.TOOL_ZOOM) {
			// Dragging upward raises the zoom by 0.01 per screen pixel. The raw pixel delta is
			// used here, before it is divided by the zoom.
			targetZoom += delta.y * 0.01f;
			if (targetZoom<0.2f) {
				targetZoom = 0.2f;
			}
			else if (targetZoom>3.0f) {
				targetZoom = 3.0f;
			}
		}

		// Converts the screen-pixel motion into view units so that dragged items follow the cursor
		// at any zoom.
		delta.x = (int)(delta.x/this.zoom);
		delta.y = (int)(delta.y/this.zoom);

		// View scrolling
		if (parent.getCurrentTool() == MainWindow.TOOL_CAMERA) {	
			offsetX -= delta.x;
			offsetY -= delta.y;
		}
		
		// Drag items
    	else if (parent.getCurrentTool() == MainWindow.TOOL_SELECT &&
    			highlightedItem!=null && data.getCurrentLayer().isVisible()) {
    					
    		// With snapping on, a move smaller than one grid cell snaps to zero. The stored
    		// position then stays put until the drag covers a whole cell.
    		delta = snapPointToGrid(delta);
    		
			// A top-level item drags every selected item on the current layer. Each one is snapped
			// again afterwards, so items that started off the grid end up on it.
			if (highlightedItem.getParent() == null) {	
				Layer currentLayer = data.getCurrentLayer();
				for(int i=0; i<currentLayer.getNumEditables(); i++) {
					Editable editable = currentLayer.getEditable(i);

					if (editable.isSelected()) {
						editable.setX(editable.getX()-delta.x);
						editable.setY(editable.getY()-delta.y);
								
						Point p = new Point(editable.getX(),editable.getY());
						p = snapPointToGrid(p);
						editable.setX(p.x);
						editable.setY(p.y);
					}
			
				}
			}
			
			// Items that belong to a parent are moved on their own
			else if (highlightedItem.isSelected()) {
				highlightedItem.setX(highlightedItem.getX()-delta.x);
				highlightedItem.setY(highlightedItem.getY()-delta.y);

				Point p = new Point(highlightedItem.getX(),highlightedItem.getY());
				p = snapPointToGrid(p);
				highlightedItem.setX(p.x);
				highlightedItem.setY(p.y);
			}
    		
    	}
		
		data.fireMapDataChanged();
		
		// Only a move that was actually applied counts as a drag. A press with sub-cell jitter is
		// still treated as a click in mouseReleased.
		if (delta.x!=0 || delta.y!=0) {
			mouseDragged = true;
		}
		
		// Moves the stored position only by the part of the motion that was actually applied,
		// converted back to screen pixels. Whatever was lost to integer division or grid snapping
		// carries over to the next event. At zoom 2, a 5 pixel move applies 2 units and shifts the
		// stored position by only 4 pixels.
		oldMousePos.x -= delta.x * zoom;
		oldMousePos.y -= delta.y * zoom;
	}


	/**
	 * Called every time the mouse is moved over this component so long as
	 * no buttons are pressed.
	 * 
	 * @param e Information about the event.
	 */
	public void mouseMoved(MouseEvent e) {
		
		// Don't process mouse input while the popup menu is visible
		if (popupMenu!=null && popupMenu.isVisible()) {
			return;
		}

		Point mousePos = getAdjustedMousePos(e.getPoint());

		// Move brush
		int currentTool = parent.getCurrentTool();
		if (currentTool==MainWindow.TOOL_SELECT) {
			
			highlightedItem = null;
			
			// Find the objects the mouse is currently hovering over.
			// We traverse from top (last) to bottom (first)
			for(int i=data.getCurrentLayer().getNumEditables()-1; 
												i>=0; i--) {
				
				Editable item = data.getCurrentLayer().getEditable(i);
				
				Editable hitItem = item.hitTest(mousePos.x, mousePos.y);
				if (hitItem!=null) {
					highlightedItem = hitItem;
					break;
				}
				
			}
			
		}
		else if (currentTool==MainWindow.TOOL_ADD_BARRIER) {
			highlightedItem = null;
			if (createBarrier!=null) {
				// Moves the trailing point with the cursor. The next press adds a new point, and
				// the trailing one keeps following the cursor.
				Point lastP = createBarrier.getLastPoint();
				
				// Make the line snap to the grid as well
				mousePos.x -= data.getEditorOptions().getGridXSize()*0.5f;
				mousePos.y -= data.getEditorOptions().getGridYSize()*0.5f;
				Point p = snapPointToGrid(mousePos);				
				lastP.x = p.x;
				lastP.y = p.y;
			}
		}
		
		data.fireMapDataChanged();
		
		oldMousePos = e.getPoint();
	}


	/**
	 * Called when a selectable button is selected in a popup menu that was just
	 * displayed.
	 * 
	 * @param e Information about the event.
	 */
	public void actionPerformed(ActionEvent e) {
		
		// The cast holds because this item is only added to the menu when a Tile was
		// right-clicked.
		if (e.getSource()==isSizeableItem) {
			((Tile)itemReferencedByPopup).setResizeable(isSizeableItem.isSelected());
		}

		else if (e.getSource()==removeLastBarrierTabItem) {
			if (createBarrier!=null) {
				createBarrier.removeLastPoint();
			}
		}

		else if (e.getSource()==finishBarrierItem) {
			createBarrier.removeLastPoint();
			data.getCurrentLayer().addEditable(createBarrier);
			createBarrier = null;
		}
		
		else if (e.getSource()==bringToFrontItem) {
			if (data.getCurrentLayer()!=null) {
				data.getCurrentLayer().bringSelectedToFront();
			}
		}

		else if (e.getSource()==sendToBackItem) {
			if (data.getCurrentLayer()!=null) {
				data.getCurrentLayer().sendSelectedToBack();
			}
		}

		data.fireMapDataChanged();
		
	}
	
	
	/**
	 * Called when the mouse enters this component.
	 * 
	 * @param e Information about the event. 
	 */
	public void mouseEntered(MouseEvent e) {
	}

	
	/**
	 * Called when the mouse exits this component.
	 * 
	 * @param e Information about the event.
	 */
	public void mouseExited(MouseEvent e) {
	}

	
	/**
	 * Called when this component has been clicked by a mouse button.
	 * 
	 * @param e Information about the event.
	 */
	public void mouseClicked(MouseEvent e) {
	}

	
	/**
	 * Called when a mouse button is pressed while over this component.
	 * 
	 * @param e Information about the event.
	 */
	public void mousePressed(MouseEvent e) {
		
		// Takes focus so that Delete, Escape and Enter reach keyPressed.
		requestFocus();
		
		// The popup trigger is checked on both press and release, since platforms report it on
		// different events.
		if (e.isPopupTrigger()) {
			showPopupMenu(e.getComponent(), e.getX(), e.getY());
			return;
		}
		
		Point mousePos = getAdjustedMousePos(e.getPoint());
	
		int currentTool = parent.getCurrentTool();
		if (currentTool==MainWindow.TOOL_SELECT) {
			
			if (highlightedItem!=null) {
				
				// If we didn't already have this selected and
				// we aren't trying to select another one, actually
				// deselect all others
				if (!highlightedItem.isSelected() && !e.isControlDown()) {
					data.deselectAll();
				}
					
				// Allows users to select multiple items
				if (e.isControlDown()) {
					highlightedItem.setSelected(!highlightedItem.isSelected());
				}
				else {
					highlightedItem.setSelected(true);
				}
				
			}
			else {
				data.deselectAll();
			}
			
			mouseDragged = false;
			
		}
		
		// Tile drawing tool
		else if (currentTool == MainWindow.TOOL_ADD_TILE) {
			
			TileImage current = parent.getTileImagePanel().getSelectedTileImage();
			if (current!=null) {
				Tile tile = new Tile(current,data.getEditorOptions().isResizeableByDefault());
				// Shifts by half a cell before snapping. With a grid of 32, a mouse x of 50
				// becomes 34 and then snaps to 32.
				mousePos.x -= data.getEditorOptions().getGridXSize()*0.5f;
				mousePos.y -= data.getEditorOptions().getGridYSize()*0.5f;
				Point p = snapPointToGrid(mousePos);
				tile.setX(p.x);
				tile.setY(p.y);
				data.getCurrentLayer().addEditable(tile);
			}
			
		}
		
		// Barrier tool
		else if (currentTool==MainWindow.TOOL_ADD_BARRIER) {
			
			if (createBarrier==null) {
				mousePos.x -= data.getEditorOptions().getGridXSize()*0.5f;
				mousePos.y -= data.getEditorOptions().getGridYSize()*0.5f;
				Point p = snapPointToGrid(mousePos);
				createBarrier = new Barrier(p);
				// The second point is the trailing point that mouseMoved keeps moving under the
				// cursor.
				createBarrier.addPoint(p);
			}
			else {
				createBarrier.addPoint(snapPointToGrid(mousePos));
			}
			
		}
		
		// Entity tool
		else if (currentTool==MainWindow.TOOL_ADD_ENTITY) {
			EntityType entityType = parent.getEntityTypePanel().getSelectedEntityType();
			if (entityType!=null) {
				Entity entity = new Entity(entityType);
				// Entities are not snapped. They are offset half a cell left and half a cell down
				// from the cursor.
				mousePos.x -= data.getEditorOptions().getGridXSize()*0.5f;
				mousePos.y += data.getEditorOptions().getGridYSize()*0.5f;
				entity.setX(mousePos.x);
				entity.setY(mousePos.y);
				data.getCurrentLayer().addEditable(entity);
			}
		}
		
		data.fireMapDataChanged();
		
		oldMousePos = e.getPoint();
		
	}


	/**
	 * Called when a mouse button is released while over this component.
	 * 
	 * @param e Information about the event.
	 */
	public void mouseReleased(MouseEvent e) {

		if (e.isPopupTrigger()) {
			showPopupMenu(e.getComponent(), e.getX(), e.getY());
			return;
		}

		// On a plain click without a drag, the selection collapses to the clicked item.
		// mousePressed keeps an existing multi-selection so that it can be dragged as a whole.
		if (parent.getCurrentTool()==MainWindow.TOOL_SELECT &&
				highlightedItem!=null && !mouseDragged && !e.isControlDown()) {
			data.deselectAll();
			highlightedItem.setSelected(true);
		}
		
		data.fireMapDataChanged();
		
	}	
	
	
	/**
	 * Called when a key is pressed on this component.
	 * 
	 * @param e Information about the event.
	 */
	public void keyPressed(KeyEvent e) {
		
		int currentTool = parent.getCurrentTool();
		if (currentTool==MainWindow.TOOL_SELECT) {
			// Delete
			if (e.getKeyCode() == KeyEvent.VK_DELETE) {
				if (highlightedItem!=null && highlightedItem.isSelected()) {
					highlightedItem = null;
				}
				if (data.getCurrentLayer()!=null) {
					data.getCurrentLayer().getCutLayer();
				}
			}
			
			// Escape
			else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
				data.deselectAll();
			}
			
		}
		
		else if (currentTool==MainWindow.TOOL_ADD_BARRIER) {
			
			// Enter
			if (e.getKeyCode() == KeyEvent.VK_ENTER &&
				createBarrier!=null) {
				// Drops the trailing cursor point before the barrier is added to the layer.
				createBarrier.removeLastPoint();
				data.getCurrentLayer().addEditable(createBarrier);
				createBarrier = null;
			}
			
			// Escape: remove the last point that we created
			else if (e.getKeyCode() == KeyEvent.VK_ESCAPE && createBarrier!=null) {
				createBarrier.removeLastPoint();
			}
			
		}
		
		data.fireMapDataChanged();
		
	}
	
	
	/**
	 * Shows a popup menu with options over the location of an item.
	 * 
	 * @param comp Component to display the popup on.
	 * @param x The <code>x</code> location of the mouse.
	 * @param y The <code>y</code> location of the mouse.
	 */
	public void showPopupMenu(Component comp, int x, int y) {

		// Set references to items that were newly clicked on
		if (highlightedItem!= null) {
			itemReferencedByPopup = highlightedItem;
		}
		
		// The menu and its items are rebuilt on each popup. actionPerformed matches the event
		// source against the latest instances.
		popupMenu = new JPopupMenu();
		
		int currentTool = parent.getCurrentTool();
		if (currentTool==MainWindow.TOOL_SELECT) {
			
			// If a tile was right-clicked
			if (highlightedItem!= null &&
				highlightedItem instanceof Tile) {
				
				Tile tile = (Tile)highlightedItem;

				isSizeableItem = new JCheckBoxMenuItem("Is Sizeable");
				isSizeableItem.addActionListener(this);
				isSizeableItem.setSelected(tile.isResizeable());
				popupMenu.add(isSizeableItem);
				
			}
			
			if (data.getCurrentLayer().hasSelectedData()) {
				
				popupMenu.addSeparator();

				bringToFrontItem = new JMenuItem("Bring Selected To Front");
				bringToFrontItem.addActionListener(this);
				popupMenu.add(bringToFrontItem);

				sendToBackItem = new JMenuItem("Send Selected To Back");
				sendToBackItem.addActionListener(this);
				popupMenu.add(sendToBackItem);
				
			}
			
		}

		else if (currentTool==MainWindow.TOOL_ADD_BARRIER) {
			
			if (createBarrier!=null && createBarrier.getNumPoints()>0) {
				removeLastBarrierTabItem = new JMenuItem("Remove Barrier Anchor");
				removeLastBarrierTabItem.addActionListener(this);
				popupMenu.add(removeLastBarrierTabItem);
			}
			
			// The barrier can be finished once it has more than two points
			if (createBarrier!=null && createBarrier.getNumPoints()>2) {
				finishBarrierItem = new JMenuItem("Create Barrier");
				finishBarrierItem.addActionListener(this);
				popupMenu.add(finishBarrierItem);
			}
			
		}
		
		popupMenu.show(comp, x, y);

	}
			
	
	/**
	 * Called when a key is released on this component.
	 * 
	 * @param e Information about the event.
	 */
	public void keyReleased(KeyEvent e) {
	}

		
	/**
	 * Called when a key is typed on this component.
	 * 
	 * @param e Information about the event.
	 */
	public void keyTyped(KeyEvent e) {
	}


	/**
	 * Called when the order of the layers in the MapData changes.
	 */
	public void layerOrderChanged() {
	}


	/**
	 * Called when the map data changes.
	 */
	public void mapDataChanged() {
		invalidate();
	}

	
	/**
	 * Returns the MapData contained in this EditPanel.
	 * 
	 * @return The MapData in this EditPanel.
	 */
	public MapData getMapData() {
		return data;
	}

	
	/**
	 * Sets the MapData in this EditPanel.
	 * 
	 * @param data The new MapData associated with this EditPanel.
	 */
	public void setMapData(MapData data) {
		this.data = data;
	}

	
}
