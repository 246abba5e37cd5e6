package com.ibm.adapter.plugin;

import org.eclipse.core.runtime.Platform;

/**
 * Utility class for logging messages to the Eclipse and Common Base Event logs.
 */
public final class LogFacility extends AbstractLogFacility {

    //
    // The static variables for common attributes used for logging...
    //

    /** Global flag indicating whether we should record method trace statements. */
    public static final boolean trace = Boolean.valueOf(
        Platform.getDebugOption(ImportFrameworkPlugin.PLUGIN_ID + LogFacility.TRACE)).booleanValue();

    /** The OSGI option to read to see if the eclipse trace logging flag is set to true or not. */
    public static final String TRACE = "/debug/trace"; //$NON-NLS-1$

}
