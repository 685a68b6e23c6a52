package slap.dialogs;

import slap.data.EditorOptions;

import swingwt.awt.BorderLayout;
import swingwt.awt.event.ActionEvent;
import swingwt.awt.event.ActionListener;

import swingwtx.swing.BoxLayout;
import swingwtx.swing.JButton;
import swingwtx.swing.JCheckBox;
import swingwtx.swing.JDialog;
import swingwtx.swing.JFrame;
import swingwtx.swing.JLabel;
import swingwtx.swing.JOptionPane;
import swingwtx.swing.JPanel;
import swingwtx.swing.JTextField;

/**
 * Generic options dialog for making global changes
 * to the world edit window
 */
public class OptionsDialog extends JDialog implements ActionListener {

	JPanel buttonPanel;
	JPanel controlsPanel;
	JButton okButton;
	JButton cancelButton;
	
	JTextField gridSizeX;
	JTextField gridSizeY;
	JCheckBox isResizeable;
	
	JCheckBox snapToGrid;
	JCheckBox showGrid;
	
	EditorOptions options;
	
	/**
	 * Works on a copy, so the caller's options stay untouched. getOptions returns the changed copy
	 * after OK, or null after cancel.
	 */
	public OptionsDialog(JFrame parent, EditorOptions options) {
		
		super(parent, "Editor options");
		
		// copy our options so that we may make changes locally
		this.options = new EditorOptions(options);
		
		// init panels
		buttonPanel = new JPanel();
		controlsPanel = new JPanel();
		controlsPanel.setLayout(new BoxLayout(controlsPanel, BoxLayout.Y_AXIS));		

		// init buttons
		okButton = new JButton();
		okButton.setText("OK");
		okButton.addActionListener(this);
		buttonPanel.add(okButton);

		cancelButton = new JButton();
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(this);
		buttonPanel.add(cancelButton);
		
		// setup controls
		JPanel rowPanel = new JPanel();
		rowPanel.add(new JLabel("Grid Width"));
		// Initial values come from the caller's object, which the copy was just made from, so they
		// match.
		gridSizeX = new JTextField(Integer.toString(options.getGridXSize()));
		gridSizeX.setColumns(10);
		rowPanel.add(gridSizeX);
		controlsPanel.add(rowPanel);
		
		rowPanel = new JPanel();
		rowPanel.add(new JLabel("Grid Height"));
		gridSizeY = new JTextField(Integer.toString(options.getGridYSize()));
		gridSizeY.setColumns(10);
		rowPanel.add(gridSizeY);
		controlsPanel.add(rowPanel);
		
		rowPanel = new JPanel();
		isResizeable = new JCheckBox("New Tiles Resizeable by Default");
		isResizeable.setSelected(options.isResizeableByDefault());
		rowPanel.add(isResizeable);
		controlsPanel.add(rowPanel);
		
		rowPanel = new JPanel();
		snapToGrid = new JCheckBox("Snap To Grid");
		snapToGrid.setSelected(options.isSnapToGrid());
		rowPanel.add(snapToGrid);
		showGrid = new JCheckBox("Show Grid");
		showGrid.setSelected(options.isShowGrid());
		rowPanel.add(showGrid);
		controlsPanel.add(rowPanel);
		
		// create the layout
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		getContentPane().add(controlsPanel, BorderLayout.CENTER);

		// Placed at the parent's top-left corner rather than centred. pack afterwards changes only
		// the size.
		setLocation(parent.getX(), parent.getY());
		pack();
		setResizable(false);		
	}
	
	// handles the ok and cancel buttons
	public void actionPerformed(ActionEvent e) {
		if(e.getSource() == okButton) {
			
			// save given values. Both grid sizes are read before either is set; a size that is no
			// whole number above 0 (one that does not parse stays 0) shows a message and keeps the
			// dialog open.
			int gridX = 0, gridY = 0;
			try {
				gridX = Integer.parseInt(gridSizeX.getText());
				gridY = Integer.parseInt(gridSizeY.getText());
			} catch(NumberFormatException ex) {
			}
			if(gridX < 1 || gridY < 1) {
				JOptionPane.showMessageDialog(this, "Grid width and height must be whole numbers above 0.");
				return;
			}
			options.setGridXSize(gridX);
			options.setGridYSize(gridY);
			options.setResizeableByDefault(isResizeable.isSelected());
			options.setShowGrid(showGrid.isSelected());
			options.setSnapToGrid(snapToGrid.isSelected());
			
			// close the dialog
			setVisible(false);

			// cancel button discards the changes
		} else if(e.getSource() == cancelButton) {
			// null tells callers of getOptions that the dialog was cancelled.
			options = null;
			setVisible(false);
		}
	}
	
	// returns the options the user chose,
	// or null if the dialog was cancelled
	public EditorOptions getOptions() {
		return options;
	}
}
