/*
 * Stand-in for SwingWT's swingwt.awt.event.ActionListener: a JDK ActionListener that hands each
 * JDK event on as a SwingWT one.
 */
package swingwt.awt.event;

public interface ActionListener extends java.awt.event.ActionListener {

	void actionPerformed(ActionEvent e);

	default void actionPerformed(java.awt.event.ActionEvent e) {
		actionPerformed(new ActionEvent(e));
	}
}
