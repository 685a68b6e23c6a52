package slap.panels;

import java.util.ArrayList;

import slap.data.EntityType;
import slap.data.MapData;
import slap.dialogs.EntityTypeOptionsDialog;

import swingwt.awt.Image;

import swingwtx.swing.ImageIcon;
import swingwtx.swing.JToggleButton;

/**
 * Lists the map's entity types with their names and icons. The one selected is what the Add
 * Entities tool places.
 */
public class EntityTypePanel extends ItemListPanel {

	public EntityTypePanel(MapData data) {
		super(data);
	}

	protected ArrayList getItems() {
		ArrayList items = new ArrayList();
		for (int i = 0; i < data.getNumEntityTypes(); i++) {
			items.add(data.getEntityType(i));
		}
		return items;
	}

	/**
	 * An icon file that is no picture leaves the row without an icon.
	 */
	protected JToggleButton addRow(Object item) {
		EntityType entityType = (EntityType)item;
		JToggleButton button = new JToggleButton(entityType.getTypeName());
		if (entityType.getImage().getWidgetImage() != null) {
			button.setIcon(new ImageIcon(entityType.getImage().getWidgetIcon().getScaledInstance(32, 32, Image.SCALE_SMOOTH)));
		}
		add(button);
		return button;
	}

	public void addItem() {
		EntityTypeOptionsDialog dialog = new EntityTypeOptionsDialog(getFrame(), null);
		dialog.setVisible(true);
		if (dialog.getEntityType() != null) {
			data.addEntityType(dialog.getEntityType());
			selectedItem = dialog.getEntityType();
			data.fireMapDataChanged();
		}
	}

	/**
	 * The dialog changes the selected type in place, so its row is built again afterwards.
	 */
	public void editItem() {
		if (selectedItem != null) {
			EntityTypeOptionsDialog dialog = new EntityTypeOptionsDialog(getFrame(), getSelectedEntityType());
			dialog.setVisible(true);
			rebuild();
			data.fireMapDataChanged();
		}
	}

	public void removeItem() {
		data.removeEntityType(getSelectedEntityType());
		data.fireMapDataChanged();
	}

	public EntityType getSelectedEntityType() {
		return (EntityType)selectedItem;
	}
}
