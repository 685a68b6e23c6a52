package slap.data;

/**
 * The editor's settings for one map: the grid's cell size, whether the grid is shown and snapped
 * to, and whether new tiles are resizeable. They are saved with the map.
 */
public class EditorOptions {
	private int gridXSize = 32;
	private int gridYSize = 32;
	private boolean showGrid = true;
	private boolean snapToGrid = true;
	private boolean resizeableByDefault = false;

	public EditorOptions() {
	}

	public EditorOptions(EditorOptions options) {
		this.gridXSize = options.getGridXSize();
		this.gridYSize = options.getGridYSize();
		this.showGrid = options.isShowGrid();
		this.snapToGrid = options.isSnapToGrid();
		this.resizeableByDefault = options.isResizeableByDefault();
	}

	// Getters / Setters
	public int getGridXSize() {
		return this.gridXSize;
	}
	public void setGridXSize(int gridXSize) {
		this.gridXSize = gridXSize;
	}
	public int getGridYSize() {
		return this.gridYSize;
	}
	public void setGridYSize(int gridYSize) {
		this.gridYSize = gridYSize;
	}
	public boolean isShowGrid() {
		return this.showGrid;
	}
	public void setShowGrid(boolean showGrid) {
		this.showGrid = showGrid;
	}
	public boolean isSnapToGrid() {
		return this.snapToGrid;
	}
	public void setSnapToGrid(boolean snapToGrid) {
		this.snapToGrid = snapToGrid;
	}
	public boolean isResizeableByDefault() {
		return this.resizeableByDefault;
	}
	public void setResizeableByDefault(boolean resizeableByDefault) {
		this.resizeableByDefault = resizeableByDefault;
	}
}
