/*
 * Stand-in for SwingWT's swingwtx.swing.JFileChooser: the JDK's JFileChooser, with SWT's
 * extension patterns and the folder last chosen.
 */
package swingwtx.swing;

import java.awt.Component;
import java.io.File;

import javax.swing.filechooser.FileNameExtensionFilter;

public class JFileChooser extends javax.swing.JFileChooser {

	private static boolean useLastDirectory = false;

	private static File lastDirectory = null;

	/** Asks SwingWT for the platform's own dialog; this stand-in has the Swing one alone */
	public boolean useNative = false;

	public JFileChooser() {
		super(useLastDirectory ? lastDirectory : null);
	}

	/**
	 * Makes each new chooser open in the folder that the last one chose a file in.
	 */
	public static void setUseLastDirectory(boolean useLastDirectory) {
		JFileChooser.useLastDirectory = useLastDirectory;
	}

	/**
	 * Adds one filter for each SWT pattern, such as "*.spl" or "*.png;*.gif", under its
	 * description. The first one is in force when the chooser opens.
	 */
	public void setExtensionFilters(String[] extensions, String[] descriptions) {
		for (int i = 0; i < extensions.length; i++) {
			String[] patterns = extensions[i].split(";");
			for (int q = 0; q < patterns.length; q++) {
				patterns[q] = patterns[q].substring(patterns[q].lastIndexOf('.') + 1);
			}
			FileNameExtensionFilter filter = new FileNameExtensionFilter(descriptions[i], patterns);
			addChoosableFileFilter(filter);
			if (i == 0) {
				setFileFilter(filter);
			}
		}
	}

	public int showDialog(Component parent, String approveButtonText) {
		int result = super.showDialog(parent, approveButtonText);
		if (result == APPROVE_OPTION) {
			lastDirectory = getCurrentDirectory();
		}
		return result;
	}
}
