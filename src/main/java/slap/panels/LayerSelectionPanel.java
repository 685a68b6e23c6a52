package slap.panels;

import java.util.ArrayList;

import slap.data.Layer;
import slap.data.MapData;
import slap.dialogs.LayerOptionsDialog;

import swingwt.awt.BorderLayout;
import swingwt.awt.event.ActionEvent;

import swingwtx.swing.JCheckBox;
import swingwtx.swing.JPanel;
import swingwtx.swing.JToggleButton;

/**
 * Lists the map's layers by name, each with a box that shows or hides it. The layer selected is
 * the map's current layer.
 */
public class LayerSelectionPanel extends ItemListPanel {

	/** Visibility boxes of the listed layers */
	private ArrayList visibleBoxList = new ArrayList();

	public LayerSelectionPanel(MapData data) {
		super(data);
		rebuild();
	}

	protected ArrayList getItems() {
		ArrayList items = new ArrayList();
		for (int i = 0; i < data.getNumLayers(); i++) {
			items.add(data.getLayer(i));
		}
		return items;
	}

	protected JToggleButton addRow(Object item) {
		Layer layer = (Layer)item;
		JCheckBox visibleBox = new JCheckBox("Visible");
		visibleBox.setSelected(layer.isVisible());
		visibleBox.addActionListener(this);
		visibleBoxList.add(visibleBox);
		JToggleButton button = new JToggleButton(layer.getName());

		JPanel row = new JPanel();
		row.setLayout(new BorderLayout());
		row.add(visibleBox, BorderLayout.WEST);
		row.add(button, BorderLayout.CENTER);
		add(row);
		return button;
	}

	public void rebuild() {
		visibleBoxList.clear();
		super.rebuild();
	}

	protected Object getSelectedItem() {
		return data.getCurrentLayer();
	}

	protected void selectItem(Object item) {
		data.setCurrentLayer((Layer)item);
		data.fireLayerOrderChanged();
	}

	public void actionPerformed(ActionEvent e) {
		int index = visibleBoxList.indexOf(e.getSource());
		if (index >= 0) {
			((Layer)itemList.get(index)).setVisible(((JCheckBox)e.getSource()).isSelected());
			data.fireLayerOrderChanged();
		}
		else {
			super.actionPerformed(e);
		}
	}

	public void addItem() {
		data.addLayer(new Layer(data));
		data.fireLayerOrderChanged();
	}

	/**
	 * Edits the current layer's name, depth and scroll ratios.
	 */
	public void editItem() {
		LayerOptionsDialog dialog = new LayerOptionsDialog(getFrame(), data.getCurrentLayer());
		dialog.setVisible(true);
		data.fireLayerOrderChanged();
		rebuild();
	}

	/**
	 * Takes the current layer out of the map and makes the one listed before it current. The
	 * last layer is kept, so the map always has a current layer.
	 */
	public void removeItem() {
		if (data.getNumLayers() > 1) {
			int index = itemList.indexOf(data.getCurrentLayer());
			data.removeLayer(data.getCurrentLayer());
			data.setCurrentLayer(data.getLayer(Math.max(index - 1, 0)));
			data.fireLayerOrderChanged();
		}
	}
}
