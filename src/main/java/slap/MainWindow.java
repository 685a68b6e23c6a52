/*
 * The main editor window: it builds the menus, a toolbar of tool toggle buttons and the side
 * panels around an EditPanel, then routes menu, toolbar and keyboard actions to the MapData that
 * the EditPanel returns. The tile image, entity type and layer selection panels are all built from
 * getMapData(), so editPanel has to exist before they are created. Menu commands and the
 * Ctrl+X/C/V handling share one clipboard layer. currentFile records the path last opened or
 * saved, so Save can write straight to it while Save As, or Save with no path, asks for a file.
 * main shows a splash screen, builds the window, shows it, and only then positions the split
 * dividers.
 */
package slap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.net.URL;

import slap.data.Layer;
import slap.data.MapData;
import slap.dialogs.AboutDialog;
import slap.dialogs.OptionsDialog;
import slap.filters.SlapFilter;
import slap.panels.EntityTypePanel;
import slap.panels.LayerSelectionPanel;
import slap.panels.ListPanel;
import slap.panels.TileImagePanel;

import swingwt.awt.BorderLayout;
import swingwt.awt.Image;
import swingwt.awt.Toolkit;
import swingwt.awt.event.ActionEvent;
import swingwt.awt.event.ActionListener;
import swingwt.awt.event.KeyEvent;
import swingwt.awt.event.KeyListener;

import swingwtx.swing.ImageIcon;
import swingwtx.swing.JFileChooser;
import swingwtx.swing.JFrame;
import swingwtx.swing.JMenu;
import swingwtx.swing.JMenuBar;
import swingwtx.swing.JMenuItem;
import swingwtx.swing.JOptionPane;
import swingwtx.swing.JSplitPane;
import swingwtx.swing.JTabbedPane;
import swingwtx.swing.JToggleButton;
import swingwtx.swing.JToolBar;
import swingwtx.swing.event.MenuEvent;
import swingwtx.swing.event.MenuListener;

public class MainWindow extends JFrame implements ActionListener, KeyListener, MenuListener {
	/**
	 * Tool codes returned by getCurrentTool; each one corresponds to exactly one toolbar toggle
	 * button.
	 */
	public static final int TOOL_SELECT = 0;
	public static final int TOOL_ADD_TILE = 1;
    public static final int TOOL_ADD_BARRIER = 2;
    public static final int TOOL_CAMERA = 3;
    public static final int TOOL_ZOOM = 4;
    public static final int TOOL_ADD_ENTITY = 5;

	private EditPanel editPanel;
	private TileImagePanel tileImagePanel;
	private EntityTypePanel entityTypePanel;
	private LayerSelectionPanel layerSelectionPanel;
	private JSplitPane horizontalSplitPane;
	private JSplitPane verticalSplitPane;
	/**
	 * Null until the first cut or copy. While it is null, paste changes nothing but still fires a
	 * map data change.
	 */
	private Layer clipboardLayer = null;
	/**
	 * Null means no path is known. It is set only after an open or a Save As succeeds, and it is
	 * cleared as soon as an open has finished reading its file.
	 */
	private String currentFile = null;
	
	//Menus and button declarations
	private JMenuBar menuBar;
	
	//Menu Declarations
	private JMenu fileMenu;
	private JMenu editMenu;
	private JMenu helpMenu;
	
	//Menu Items (Entire Application)
	private JMenuItem fileNew;
	private JMenuItem fileOpen;
	private JMenuItem fileSave;
	private JMenuItem fileSaveAs;
	private JMenuItem fileExit;
	private JMenuItem editCut;
	private JMenuItem editCopy;
	private JMenuItem editPaste;
	private JMenuItem editSelectAll;
	private JMenuItem editSelectNone;
	private JMenuItem editOptions;
	private JMenuItem helpAbout;
	
	//Toolbar buttons
	private JToggleButton cameraButton;
	private JToggleButton zoomButton;
	private JToggleButton selectButton;
	private JToggleButton addTileButton;
	private JToggleButton addBarrierButton;
	private JToggleButton addEntityButton;
	
    public MainWindow() {
        super("SplashMap - *untitled*");
        
        // Placeholder size only; the end of the constructor resizes the window to the screen.
        setSize(600, 500);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        
        getContentPane().setLayout(new BorderLayout());

        //Initialize the EditPanel for the application
        editPanel = new EditPanel(this);
        
        //Create the MenuBar for the JFrame
    	menuBar = new JMenuBar();
    	fileMenu = new JMenu("File");
    	editMenu = new JMenu("Edit");       
        
        //We need to know whenever we need to do different stuff on the menu selection
        editMenu.addMenuListener(this);
        
        helpMenu = new JMenu("Help");
        
        //File menu items
        fileNew = createMenuItem("&New", "document-new.png", fileMenu);
        fileMenu.addSeparator();
        fileOpen = createMenuItem("&Open", "document-open.png", fileMenu);
    	fileSave = createMenuItem("&Save", "document-save.png", fileMenu);
    	fileSaveAs = createMenuItem("Save &As...", "document-save-as.png", fileMenu);
    	fileMenu.addSeparator();
        fileExit = createMenuItem("E&xit", fileMenu);
        
        //Edit menu items
    	editCut = createMenuItem("Cut", "edit-cut.png", editMenu);
    	editCopy = createMenuItem("Copy", "edit-copy.png", editMenu);
    	editPaste = createMenuItem("Paste", "edit-paste.png", editMenu);
    	editMenu.addSeparator();
    	editSelectAll = createMenuItem("Select All", editMenu);
    	editSelectNone = createMenuItem("Select None", editMenu);
    	editMenu.addSeparator();
    	editOptions = createMenuItem("Options", "preferences-system.png", editMenu);
    	
    	helpAbout = createMenuItem("About", helpMenu);
    	
    	//Complete the menu system
    	menuBar.add(fileMenu);
    	menuBar.add(editMenu);
    	menuBar.add(helpMenu);
    	setJMenuBar(menuBar);
    	
    	//Construct the toolbar
    	JToolBar toolsBar = new JToolBar("Tools");
    	cameraButton = buildToolbarButton("Move Camera", "move_camera.png", toolsBar);
    	zoomButton = buildToolbarButton("Zoom Camera", "zoom_camera.png", toolsBar);
    	selectButton = buildToolbarButton("Move/Select Objects", "arrow.png", toolsBar);
    	addTileButton = buildToolbarButton("Add Tiles", "add_tile.png", toolsBar);
    	addBarrierButton = buildToolbarButton("Add Barriers", "add_barrier.png", toolsBar);
    	addEntityButton = buildToolbarButton("Add Entities", "add_entity.png",toolsBar);

    	// Starts with the select tool, so getCurrentTool returns TOOL_SELECT before the user
    	// clicks anything.
    	selectButton.setSelected(true);
    	
    	//Construct the panel for image and entity type choices
    	tileImagePanel = new TileImagePanel(getMapData());
    	entityTypePanel = new EntityTypePanel(getMapData());
        
    	//Construct the panel for layer selection
    	layerSelectionPanel = new LayerSelectionPanel(getMapData());
    	
    	JTabbedPane imageAndEntityPane = new JTabbedPane();
    	imageAndEntityPane.setLayout(new BorderLayout());
    	
    	JTabbedPane layerSelectionPane = new JTabbedPane();
    	
    	imageAndEntityPane.addTab("Tile Images", new ListPanel(tileImagePanel)); 
    	imageAndEntityPane.addTab("Entity Types", new ListPanel(entityTypePanel));
    	layerSelectionPane.addTab("Layers", new ListPanel(layerSelectionPanel));
    	
    	//Use layout options to arrange the interface components on the window
    	verticalSplitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
    			imageAndEntityPane,
    			layerSelectionPane);
    			
    	horizontalSplitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
    			editPanel,
    			verticalSplitPane);
    	
    	
    	// The window is placed at (10,10) and made 20 px smaller than the screen, which leaves a
    	// 10 px margin on every side. For example, a 1920x1080 screen gives a 1900x1060 window.
    	int screenWidth = (int)Toolkit.getDefaultToolkit().getScreenSize().getWidth();
    	int screenHeight = (int)Toolkit.getDefaultToolkit().getScreenSize().getHeight();
    	
    	getContentPane().add(toolsBar,BorderLayout.PAGE_START);
    	getContentPane().add(horizontalSplitPane,BorderLayout.CENTER);
    	
    	setLocation(10,10);
    	
    	setSize(screenWidth-20, screenHeight-20);
    }
    
    /**
     * With an icon name, the image is loaded from the classpath folder slap/images/32/ and the
     * caption becomes only a tooltip; without one, the caption is the button text. Every button
     * reports to actionPerformed, which keeps exactly one tool selected.
     */
    public JToggleButton buildToolbarButton(String caption, String iconImage, JToolBar toolbar) {
    	JToggleButton button = null;
    	if (iconImage != null) {
        	URL iconURL = this.getClass().getClassLoader().getResource("slap/images/32/"+iconImage);
        	Image image = Toolkit.getDefaultToolkit().createImage(iconURL);
        	button = new JToggleButton();
        	button.setIcon(new ImageIcon(image));
        	button.setToolTipText(caption);
        }
    	else {
    		button = new JToggleButton(caption);
    	}
    	button.addActionListener(this);
    	toolbar.add(button);    	
    	return button;
    }
    
    public JToggleButton buildToolbarButton(String caption, JToolBar toolbar) {
    	return buildToolbarButton(caption, null, toolbar);
    }

    /**
     * Same pattern as the toolbar buttons, but the icons come from the 16 px folder and the item
     * is always created with its caption text.
     */
    public JMenuItem createMenuItem(String caption, String iconImage, JMenu parent) {
    	JMenuItem item = new JMenuItem(caption);
    	item.addActionListener(this);
    	
        if (iconImage != null) {
        	URL iconURL = this.getClass().getClassLoader().getResource("slap/images/16/"+iconImage);
        	Image image = Toolkit.getDefaultToolkit().createImage(iconURL);
        	item.setIcon(new ImageIcon(image));
        }

    	parent.add(item);
    	return item;
    }
    
    public JMenuItem createMenuItem(String caption, JMenu parent) {
    	return createMenuItem(caption, null, parent);
    }
    
    public static void main(String args[]) {
    	// Makes file choosers start in the last directory used, which matters because the open and
    	// save handlers create a new chooser each time.
    	JFileChooser.setUseLastDirectory(true);
    	final SplashScreen splash = new SplashScreen();
    	splash.setVisible(true);
    	try {
    		// Holding the splash monitor lets wait pause startup for up to 1.5 s, or less if
    		// something notifies the splash. An interruption is only printed, and startup
    		// continues.
    		synchronized (splash) {
    			splash.wait(1500);
    		}
    	}
    	catch (Exception e) {
    		e.printStackTrace();
    	}
    	
    	MainWindow main = new MainWindow();
    	
    	//Stop showing splash screen now that the main program is ready.
    	splash.setVisible(false);
    	
    	//Show main program when it's fully loaded.
    	main.setVisible(true);
    	// Proportional divider positions are set after the window is shown, because a fraction
    	// needs the pane's real size. 0.5 splits the side column in half, and 0.85 gives the edit
    	// panel 85% of the width.
    	main.verticalSplitPane.setDividerLocation(.5);
		main.horizontalSplitPane.setDividerLocation(.85f);
    }
    
    /**
     * Passes visibility on to the tile image and layer selection panels, so they appear and
     * disappear together with the frame.
     */
    public void setVisible(boolean visible) {
    	super.setVisible(visible);
    	tileImagePanel.setVisible(visible);
    	layerSelectionPanel.setVisible(visible);
    }
    
    /**
     * Buttons are checked in a fixed order. If none of the first five is selected, TOOL_ADD_ENTITY
     * is returned, whether or not its button is actually selected.
     */
    public int getCurrentTool() {
    	if (cameraButton.isSelected()) {
    		return TOOL_CAMERA;
    	}
    	if (zoomButton.isSelected()) {
    		return TOOL_ZOOM;    		
    	}
    	if (selectButton.isSelected()) {
    		return TOOL_SELECT;
    	}
    	if (addTileButton.isSelected()) {
    		return TOOL_ADD_TILE;
    	}
    	if (addBarrierButton.isSelected()) {
    		return TOOL_ADD_BARRIER;
    	}
    	else {
    		return TOOL_ADD_ENTITY;
    	}
    }

	@Override
	public void actionPerformed(ActionEvent e) {
		// Every toolbar button is cleared and then the clicked one is selected again. This makes
		// the group act like radio buttons. It also means that clicking the active tool, which a
		// toggle would otherwise switch off, leaves it selected.
		if (e.getSource() instanceof JToggleButton) {
			cameraButton.setSelected(false);
			zoomButton.setSelected(false);
			selectButton.setSelected(false);
			addTileButton.setSelected(false);
			addBarrierButton.setSelected(false);
			addEntityButton.setSelected(false);
			((JToggleButton)e.getSource()).setSelected(true);
		}
		else if(e.getSource() == fileNew) {
		    // A new map is one empty layer. The layer order event lets the layer list rebuild
		    // itself.
		    getMapData().clear();
		    getMapData().addLayer(new Layer(getMapData()));
		    setTitle("SplashMap - untitled");
		    getMapData().fireLayerOrderChanged();
		}
		else if(e.getSource() == fileOpen){
		    JFileChooser chooser = new JFileChooser();
		    chooser.setFileFilter(new SlapFilter());
		    chooser.setExtensionFilters(new String[] { "*.spl" }, new String[] { "Splash Map Files" });
		    chooser.useNative = true;
		    if(chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				try (BufferedReader reader = new BufferedReader(new FileReader(chooser.getSelectedFile()))) {
				    // The file is read line by line with a "\n" appended to each, so the text
				    // given to importData always uses \n line endings and always ends with a
				    // newline.
				    StringBuffer importData = new StringBuffer(1024);
				    String line = null;
				    while((line = reader.readLine()) != null) {
						importData.append(line + "\n");
				    }
				    reader.close();
				    
				    // The old map is cleared only after the whole file has been read, so a failure
				    // while reading leaves the current map untouched. A failure in importData leaves it
				    // emptied or partial, so from here on it no longer stands for the previous file.
				    setTitle("SplashMap - untitled");
				    currentFile = null;
				    getMapData().clear();
				    getMapData().importData(importData.toString());

				    // The edit and tile panels are redrawn because the import replaces their
				    // content.
				    editPanel.invalidate();
				    editPanel.repaint();
				    tileImagePanel.invalidate();
				    tileImagePanel.repaint();
				    
				    // The title and path are set only after the import returns without throwing.
				    // The catch below covers both reading and importing.
				    setTitle("SplashMap - " + chooser.getSelectedFile().getName());
					currentFile = chooser.getSelectedFile().getPath();
				}
				catch(Exception ex) {
				    JOptionPane.showMessageDialog(this, "Error Opening File for Input");
				    ex.printStackTrace();
				}
		    }
		    // Runs whether the dialog was approved, cancelled or failed, so the layer list is
		    // always refreshed.
		    getMapData().fireLayerOrderChanged();
		}
		else if(e.getSource() == fileSave || e.getSource() == fileSaveAs){
		    // Writes directly only for Save with a known path. Save As, or Save before any path
		    // exists, goes to the chooser branch.
		    if (currentFile != null && e.getSource() == fileSave) {
		    	// The data is exported before the FileWriter opens, because opening it truncates
		    	// the file.
		    	String dataExport = getMapData().exportData();
				try (FileWriter writer = new FileWriter(new File(currentFile))) {
				    writer.write(dataExport);
				    writer.close();
				}
				catch(Exception ex) {
					ex.printStackTrace();
					System.out.println(ex.getMessage());
					JOptionPane.showMessageDialog(this, "Error Opening File for Output");
				}
		    }
		    else {
    		    JFileChooser chooser = new JFileChooser();
    		    chooser.addChoosableFileFilter(new SlapFilter());
    		    chooser.setExtensionFilters(new String[] { "*.spl" }, new String[] { "Splash Map Files" });
                
    		    if(chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
    				String dataExport = getMapData().exportData();
    				try (FileWriter writer = new FileWriter(chooser.getSelectedFile())) {
    				    writer.write(dataExport);
    				    writer.close();
    				    // The title and currentFile are updated only after the write has
    				    // completed, so a failed save keeps the previous path.
    				    setTitle("SplashMap - " + chooser.getSelectedFile().getName());
    					currentFile = chooser.getSelectedFile().getPath();
    				}
    				catch(Exception ex) {
    				    JOptionPane.showMessageDialog(this, "Error Opening File for Output");
    				    ex.printStackTrace();
    				}
    		    }
    		}
		    // Fired after both the direct save and the chooser save, including when the chooser is
		    // cancelled.
		    getMapData().fireLayerOrderChanged();
		}
		else if(e.getSource() == fileExit) {
		    System.exit(0);
		}
		else if(e.getSource() == editCut) {
		    // The layer returned by getCutLayer becomes the clipboard. The data change event
		    // triggers a redraw, which copy does not need since it leaves the map as it is.
		    clipboardLayer = getMapData().getCurrentLayer().getCutLayer();
		    getMapData().fireMapDataChanged();
		}
		else if(e.getSource() == editCopy) {
	    	clipboardLayer = getMapData().getCurrentLayer().getCopyLayer();
		}
		else if(e.getSource() == editPaste) {
		    if(clipboardLayer != null) {
		    	// The clipboard is kept after pasting, so the same content can be pasted
		    	// repeatedly.
		    	getMapData().getCurrentLayer().pasteLayer(clipboardLayer);
		    }
		    getMapData().fireMapDataChanged();
		}
		else if(e.getSource() == editSelectAll) {
		    getMapData().getCurrentLayer().selectAll();
		}
		else if(e.getSource() == editSelectNone) {
		    getMapData().getCurrentLayer().deselectAll();
		}
		
		else if(e.getSource() == editOptions) {
		    OptionsDialog dialog = new OptionsDialog(this, getMapData().getEditorOptions());
		    dialog.setVisible(true);
		    // A null result from getOptions is treated as cancelled, so the current options are
		    // kept.
		    if(dialog.getOptions() != null) {
		    	getMapData().setEditorOptions(dialog.getOptions());
		    }
		}
		else if(e.getSource() == helpAbout) {
		    AboutDialog dialog = new AboutDialog(this);
		    dialog.setVisible(true);
		}
	}

	@Override
	public void menuCanceled(MenuEvent event) {
	}

	@Override
	public void menuDeselected(MenuEvent event) {
	}

	@Override
	public void menuSelected(MenuEvent e) {
		// Cut, Copy and Select None need selected data on a visible current layer. Paste needs
		// clipboard content and a visible layer. Select All needs at least one editable item on a
		// visible layer.
		if(e.getSource() == editMenu) {
			//Enable/disable cut and copy based on whether or not we have any selected items
		    if(getMapData().getCurrentLayer().hasSelectedData()
		    			&& getMapData().getCurrentLayer().isVisible()) {
		    	editCut.setEnabled(true);
		    	editCopy.setEnabled(true);
		    	editSelectNone.setEnabled(true);
		    }
		    else {
		    	editCut.setEnabled(false);
		    	editCopy.setEnabled(false);
		    	editSelectNone.setEnabled(false);
		    }
		    
		    //Enable/disable paste based on whether or not we have anything to paste
		    if(clipboardLayer != null && getMapData().getCurrentLayer().isVisible()) {
		    	editPaste.setEnabled(true);
		    }
		    else {
		    	editPaste.setEnabled(false);
		    }
		    
			//Enable/disable select all based on whether or not we have anything selectable
		    if(getMapData().getCurrentLayer().getNumEditables() > 0
		    			&& getMapData().getCurrentLayer().isVisible()) {
		    	editSelectAll.setEnabled(true);
		    }
		    else {
		    	editSelectAll.setEnabled(false);
		    }
		}
	}

	@Override
	public void keyPressed(KeyEvent event) {
	}

	@Override
	public void keyReleased(KeyEvent e) {
		// Mirrors the Cut, Copy and Paste menu commands. The visibility and selection rules from
		// menuSelected are not applied here.
		if(e.getKeyCode() == KeyEvent.VK_X && e.isControlDown()){
		    clipboardLayer = getMapData().getCurrentLayer().getCutLayer();
		    getMapData().fireMapDataChanged();
		}
		else if(e.getKeyCode() == KeyEvent.VK_C && e.isControlDown()){
		    clipboardLayer = getMapData().getCurrentLayer().getCopyLayer();
		}
		else if(e.getKeyCode() == KeyEvent.VK_V && e.isControlDown()){
		    if(clipboardLayer != null) {
		    	getMapData().getCurrentLayer().pasteLayer(clipboardLayer);
		    }
		    getMapData().fireMapDataChanged();
		}
	}

	/**
	 * Every panel built in the constructor received this same MapData instance, so all of them see
	 * the same map state.
	 */
	public MapData getMapData() {
		return editPanel.getMapData();
	}
	
	@Override
	public void keyTyped(KeyEvent event) {
	}
	
	public TileImagePanel getTileImagePanel() {
		return tileImagePanel;
	}
	
	public EntityTypePanel getEntityTypePanel() {
		return entityTypePanel;
	}
}
