/*
 * Stand-in for SwingWT's swingwtx.swing.JMenuItem: the JDK's JMenuItem. As in SWT, an '&' in the
 * caption marks the mnemonic and is not shown.
 */
package swingwtx.swing;

public class JMenuItem extends javax.swing.JMenuItem {

	public JMenuItem(String text) {
		super(text.replace("&", ""));
		int index = text.indexOf('&');
		if (index >= 0) {
			setMnemonic(text.charAt(index + 1));
			setDisplayedMnemonicIndex(index);
		}
	}
}
