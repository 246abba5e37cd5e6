// Stand-in for the IBM COBOL importer plug-in's activator (com.ibm.etools.cobol.plugin.CobolPlugin, outside
// code): only its message log.
package com.ibm.etools.cobol.plugin;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The COBOL importer plug-in; {@link #writeMsg(int, String)} writes to its log.
 */
public class CobolPlugin {

	private static final CobolPlugin plugin = new CobolPlugin();

	private final Logger logger = Logger.getLogger("com.ibm.etools.cobol");

	public static CobolPlugin getPlugin() {
		return plugin;
	}

	/**
	 * Writes a message to the log. The level runs from 1 (most severe) to 7 (trace): 1-2 are errors, 3-4
	 * warnings, 5 information, 6-7 debugging detail.
	 */
	public void writeMsg(int level, String message) {
		Level l = level <= 2 ? Level.SEVERE : level <= 4 ? Level.WARNING : level == 5 ? Level.INFO : Level.FINE;
		logger.log(l, message);
	}
}
