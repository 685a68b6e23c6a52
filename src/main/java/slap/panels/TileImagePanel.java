package slap.panels;

import java.io.File;
import java.util.ArrayList;

import slap.data.MapData;
import slap.data.TileImage;
import slap.filters.ImageFilter;

import swingwt.awt.Image;

import swingwtx.swing.ImageIcon;
import swingwtx.swing.JFileChooser;
import swingwtx.swing.JOptionPane;
import swingwtx.swing.JToggleButton;

/**
 * Lists the map's tile images with their pictures. The one selected is what the Add Tiles tool
 * places.
 */
public class TileImagePanel extends ItemListPanel {

	public TileImagePanel(MapData data) {
		super(data);
	}

	protected ArrayList getItems() {
		ArrayList items = new ArrayList();
		for (int i = 0; i < data.getNumTileImages(); i++) {
			items.add(data.getTileImage(i));
		}
		return items;
	}

	protected JToggleButton addRow(Object item) {
		TileImage tileImage = (TileImage)item;
		JToggleButton button = new JToggleButton(new File(tileImage.getFrame(0).getFilename()).getName());
		button.setIcon(new ImageIcon(tileImage.getDisplayIconWidget().getScaledInstance(32, 32, Image.SCALE_SMOOTH)));
		add(button);
		return button;
	}

	/**
	 * Asks for a picture and adds it to the map. A file that is no picture is refused with a
	 * message.
	 */
	public void addItem() {
		JFileChooser chooser = new JFileChooser();
		chooser.setExtensionFilters(ImageFilter.extensions, ImageFilter.descriptions);
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
			try {
				TileImage tileImage = new TileImage(chooser.getSelectedFile().getPath());
				data.addTileImage(tileImage);
				selectedItem = tileImage;
				data.fireMapDataChanged();
			}
			catch (Exception ex) {
				JOptionPane.showMessageDialog(this, "This file is not an image that can be loaded.");
			}
		}
	}

	/**
	 * Takes the selected image out of the map, together with its tiles.
	 */
	public void removeItem() {
		data.removeTileImage(getSelectedTileImage());
		data.fireMapDataChanged();
	}

	public boolean isEditable() {
		return false;
	}

	public TileImage getSelectedTileImage() {
		return (TileImage)selectedItem;
	}
}
