package slap.filters;

import java.io.File;

import swingwtx.swing.filechooser.FileFilter;

/**
 * Shows folders and map files (*.spl) in a file chooser.
 */
public class SlapFilter extends FileFilter {

	public boolean accept(File file) {
		return file.isDirectory() || file.getName().toLowerCase().endsWith(".spl");
	}

	public String getDescription() {
		return "Splash Map Files";
	}
}
