package slap.panels;

import swingwt.awt.BorderLayout;
import swingwt.awt.event.ActionEvent;
import swingwt.awt.event.ActionListener;

import swingwtx.swing.BoxLayout;
import swingwtx.swing.JButton;
import swingwtx.swing.JPanel;
import swingwtx.swing.JScrollPane;

/**
 * Holds one of the side panels above its Add, Edit and Remove buttons. The list scrolls with its
 * rows at the top; the buttons stand in a column below it and stay in view.
 */
public class ListPanel extends JPanel implements ActionListener {

	private ItemListPanel itemListPanel;
	private JButton addButton;
	private JButton editButton = null;
	private JButton removeButton;

	public ListPanel(ItemListPanel itemListPanel) {
		this.itemListPanel = itemListPanel;

		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
		addButton = createButton("Add", buttonPanel);
		if (itemListPanel.isEditable()) {
			editButton = createButton("Edit", buttonPanel);
		}
		removeButton = createButton("Remove", buttonPanel);

		JPanel listPanel = new JPanel();
		listPanel.setLayout(new BorderLayout());
		listPanel.add(itemListPanel, BorderLayout.NORTH);

		setLayout(new BorderLayout());
		add(new JScrollPane(listPanel), BorderLayout.CENTER);
		add(buttonPanel, BorderLayout.SOUTH);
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
