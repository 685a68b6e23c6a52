package slap.panels;

import swingwt.awt.BorderLayout;
import swingwt.awt.event.ActionEvent;
import swingwt.awt.event.ActionListener;

import swingwtx.swing.JButton;
import swingwtx.swing.JPanel;

/**
 * Holds one of the side panels above its Add, Edit and Remove buttons. The buttons follow the
 * list and go on to a new row where the panel is too narrow for them.
 */
public class ListPanel extends JPanel implements ActionListener {

	private ItemListPanel itemListPanel;
	private JButton addButton;
	private JButton editButton = null;
	private JButton removeButton;

	public ListPanel(ItemListPanel itemListPanel) {
		this.itemListPanel = itemListPanel;

		JPanel buttonPanel = new JPanel();
		addButton = createButton("Add", buttonPanel);
		if (itemListPanel.isEditable()) {
			editButton = createButton("Edit", buttonPanel);
		}
		removeButton = createButton("Remove", buttonPanel);

		setLayout(new BorderLayout());
		add(itemListPanel, BorderLayout.NORTH);
		add(buttonPanel, BorderLayout.CENTER);
	}

	private JButton createButton(String caption, JPanel buttonPanel) {
		JButton button = new JButton();
		button.setText(caption);
		button.addActionListener(this);
		buttonPanel.add(button);
		return button;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == addButton) {
			itemListPanel.addItem();
		}
		else if (e.getSource() == editButton) {
			itemListPanel.editItem();
		}
		else if (e.getSource() == removeButton) {
			itemListPanel.removeItem();
		}
	}
}
