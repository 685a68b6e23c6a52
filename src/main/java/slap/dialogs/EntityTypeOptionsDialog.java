package slap.dialogs;

import java.net.URL;

import slap.data.EntityType;
import slap.filters.ImageFilter;

import swingwt.awt.BorderLayout;
import swingwt.awt.Image;
import swingwt.awt.Toolkit;
import swingwt.awt.event.ActionEvent;
import swingwt.awt.event.ActionListener;

import swingwtx.custom.GLImage;
import swingwtx.swing.BorderFactory;
import swingwtx.swing.ImageIcon;
import swingwtx.swing.JButton;
import swingwtx.swing.JDialog;
import swingwtx.swing.JFileChooser;
import swingwtx.swing.JFrame;
import swingwtx.swing.JOptionPane;
import swingwtx.swing.JPanel;
import swingwtx.swing.JTextField;

/**
 * Used to set the name and icon of an entity to be added to the level
 */
public class EntityTypeOptionsDialog extends JDialog implements ActionListener {

	/**
	 * Entity type that this dialog manipulates (or creates and manipulates,
	 * if we're making a new one).
	 */
	private EntityType entityType;

	// Variables declaration                      
	JButton okButton;
	JButton cancelButton;
	JButton iconButton;
	JTextField descriptionField;
	// End of variables declaration                  

	/**
	 * Filename of the currently selected image file. Will be null if
	 * no image has been selected yet
	 */
	private String imageFilename = null;

	/**
	 * Pass null to create a new type. After closing, getEntityType returns the edited or new type,
	 * or null if cancelled or if applying the changes threw.
	 */
	public EntityTypeOptionsDialog(JFrame parent, EntityType entityType) {

		super(parent, "Entity Type Definition");

		// setup the panels
		JPanel buttonPanel = new JPanel();
		JPanel controlsPanel = new JPanel();
		JPanel iconPanel = new JPanel();
		JPanel descriptionPanel = new JPanel();

		// set up the controls
		iconButton = new JButton();
		iconButton.addActionListener(this);

		// setup the icon selection button
		iconPanel.setLayout(new BorderLayout()); 
		iconPanel.setBorder(BorderFactory.createTitledBorder("Type Icon"));
		iconPanel.add(iconButton, BorderLayout.CENTER);

		// set the panel for the type descriptionField
		descriptionField = new JTextField();
		descriptionPanel.setLayout(new BorderLayout());
		descriptionPanel.setBorder(BorderFactory.createTitledBorder("Type Description"));
		descriptionPanel.add(descriptionField, BorderLayout.CENTER);

		controlsPanel.setLayout(new BorderLayout());
		controlsPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		controlsPanel.add(iconPanel, BorderLayout.CENTER);
		controlsPanel.add(descriptionPanel, BorderLayout.SOUTH);

		// set up the buttons
		okButton = new JButton();
		okButton.setText("OK");
		okButton.addActionListener(this);
		buttonPanel.add(okButton);

		cancelButton = new JButton();
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(this);
		buttonPanel.add(cancelButton);

		// assemble frame
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(controlsPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		// An existing type is edited in place, so OK changes the caller's own instance.
		if(entityType != null) {
			
			// we're editing an existing entity
			this.entityType = entityType;
			
			descriptionField.setText(entityType.getTypeName());
			iconButton.setIcon(new ImageIcon(entityType.getImage().getWidgetIcon()));
			// Recording the current filename lets OK keep the existing image when the icon is left
			// unchanged.
			imageFilename = entityType.getImage().getFilename();
			
		} else {
			
			// we're making a new entity type
			this.entityType = new EntityType();
			// A new type starts with no image and no imageFilename, so OK is refused until an icon
			// is picked.
			this.entityType.setTypeName("undefined type");
			URL imageURL = getClass().getClassLoader().getResource("slap/images/unknowntype.png");
			Image image = Toolkit.getDefaultToolkit().createImage(imageURL);
			iconButton.setIcon(new ImageIcon(image));
			
		}

		// set window parameters
		this.pack();
		// Centred after pack so the packed size is used.
		setLocation(parent.getX() + parent.getWidth() / 2 - getWidth() / 2,
				parent.getY() + parent.getHeight() / 2 - getHeight() / 2);
		setResizable(false);		
	}

	public void actionPerformed(ActionEvent e) {

		// ok button
		if(e.getSource() == okButton) {
			try {

				// set the name of the entity type
				entityType.setTypeName(descriptionField.getText());
				
				// ensure that the image for the new entity type is set
				if(imageFilename == null) {
					// Returns without hiding, so the dialog stays open for the user to choose an
					// image.
					JOptionPane.showMessageDialog(this,
					"You must select an image to use as an icon for this entity type.");
					return;
				}
				else if(entityType.getImage() == null || !entityType.getImage().getFilename().equals(imageFilename)) {
					// Only replaced when the chosen file differs from the current one. The new
					// GLImage holds just the filename, and no texture is loaded here.
					entityType.setImage(new GLImage());
					entityType.getImage().setFilename(imageFilename);
				}
				
				
			} catch(Exception ex) {
				// Any failure while applying changes reaches the caller as null, the same as
				// cancelling.
				entityType = null;
			}

			setVisible(false);

		// cancel button
		} else if(e.getSource() == cancelButton) {
			entityType = null;
			setVisible(false);

		} else if(e.getSource() == iconButton) {
			
			// pop open a dialog and get an image location from the user
			JFileChooser dialog = new JFileChooser();
			dialog.setExtensionFilters(ImageFilter.extensions, ImageFilter.descriptions); 
			if(dialog.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {

				imageFilename = dialog.getSelectedFile().getPath();
				Image image = Toolkit.getDefaultToolkit().createImage(imageFilename);
				// The button shows a 64x64 preview. Only the path is kept, not this scaled image.
				image = image.getScaledInstance(64, 64, Image.SCALE_SMOOTH);
				iconButton.setIcon(new ImageIcon(image));
				repaint();
			}
		}
	}

	public EntityType getEntityType() {
		return entityType;
	}

}
