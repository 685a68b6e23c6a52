package slap.panels;

import java.util.ArrayList;

import slap.data.MapData;
import slap.data.MapDataListener;

import swingwt.awt.event.ActionEvent;
import swingwt.awt.event.ActionListener;

import swingwtx.swing.BoxLayout;
import swingwtx.swing.JFrame;
import swingwtx.swing.JPanel;
import swingwtx.swing.JToggleButton;

/**
 * What the three side panels share: a column with a toggle button for each item of the map, one
 * of them selected. The column is built again whenever the map's items change. The Add, Edit and
 * Remove buttons of ListPanel call addItem, editItem and removeItem.
 */
public abstract class ItemListPanel extends JPanel implements ActionListener, MapDataListener {

	/** Map whose items are listed */
	protected MapData data;

	/** Item picked by the user, or null */
	protected Object selectedItem = null;

	/** Items listed, in the order of their buttons */
	protected ArrayList itemList = new ArrayList();

	/** Toggle buttons of the listed items */
	private ArrayList buttonList = new ArrayList();

	public ItemListPanel(MapData data) {
		this.data = data;
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		data.addMapDataListener(this);
	}

	/** Returns the items of the map that this panel lists. */
	protected abstract ArrayList getItems();

	/** Adds the row that shows an item, and returns its toggle button. */
	protected abstract JToggleButton addRow(Object item);

	public abstract void addItem();

	public abstract void removeItem();

	/** Does nothing for items that have nothing to edit; see isEditable. */
	public void editItem() {
	}

	/** Tells ListPanel whether to offer an Edit button. */
	public boolean isEditable() {
		return true;
	}

	/** Returns the item whose button is shown selected. */
	protected Object getSelectedItem() {
		return selectedItem;
	}

	/** Called when the user picks an item. */
	protected void selectItem(Object item) {
		selectedItem = item;
	}

	/**
	 * Lists the map's items again. A selected item that has left the map is no longer selected.
	 */
	public void rebuild() {
		itemList = getItems();
		if (!itemList.contains(selectedItem)) {
			selectedItem = null;
		}
		removeAll();
		buttonList.clear();
		for (int i = 0; i < itemList.size(); i++) {
			JToggleButton button = addRow(itemList.get(i));
			button.setSelected(itemList.get(i) == getSelectedItem());
			button.addActionListener(this);
			buttonList.add(button);
		}
		revalidate();
		repaint();
	}

	public void actionPerformed(ActionEvent e) {
		int index = buttonList.indexOf(e.getSource());
		if (index >= 0) {
			selectItem(itemList.get(index));
			rebuild();
		}
	}

	public void mapDataChanged() {
		if (!getItems().equals(itemList)) {
			rebuild();
		}
	}

	public void layerOrderChanged() {
	}

	/** Returns the editor's main window, which the dialogs are shown over. */
	protected JFrame getFrame() {
		return (JFrame)getTopLevelAncestor();
	}
}
