/*
 * Stand-in for SwingWT's swingwtx.swing.JCheckBoxMenuItem: a SwingWT JMenuItem that holds its
 * check as the JDK's JCheckBoxMenuItem does.
 */
package swingwtx.swing;

import javax.swing.JToggleButton;

public class JCheckBoxMenuItem extends JMenuItem {

	public JCheckBoxMenuItem(String text) {
		super(text);
		setModel(new JToggleButton.ToggleButtonModel());
	}

	/**
	 * Drawn by the look and feel's check box menu item, which shows the check of the model.
	 */
	public String getUIClassID() {
		return "CheckBoxMenuItemUI";
	}
}
