/*
 * Stand-in for SwingWT's swingwtx.swing.event.MenuListener: a JDK MenuListener that hands each JDK
 * event on as a SwingWT one.
 */
package swingwtx.swing.event;

public interface MenuListener extends javax.swing.event.MenuListener {

	void menuSelected(MenuEvent e);

	void menuDeselected(MenuEvent e);

	void menuCanceled(MenuEvent e);

	default void menuSelected(javax.swing.event.MenuEvent e) {
		menuSelected(new MenuEvent(e.getSource()));
	}

	default void menuDeselected(javax.swing.event.MenuEvent e) {
		menuDeselected(new MenuEvent(e.getSource()));
	}

	default void menuCanceled(javax.swing.event.MenuEvent e) {
		menuCanceled(new MenuEvent(e.getSource()));
	}
}
