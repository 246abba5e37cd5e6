package com.ibm.adapter.plugin;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

import com.ibm.adapter.internal.ImportRegistry;

/**
 * The main plug-in class called upon during the life-cycle of the
 * plug-in.
 */
public class ImportFrameworkPlugin extends Plugin {

    /** The Eclipse plug-in ID. */
    public static final String PLUGIN_ID = "com.ibm.adapter.framework"; //$NON-NLS-1$
   
    /** The singleton plug-in instance. */
    private static ImportFrameworkPlugin plugin;

    /**
     * @return The singleton plug-in instance.
     */
    public static ImportFrameworkPlugin getDefault() {
		return plugin;
	}

    /**
	 * The constructor.
	 */
	public ImportFrameworkPlugin() {
		super();
		// getDefault returns null until this runs. AbstractLogFacility reads it in its static
		// initializers, so that class must not load before the plug-in is constructed.
		plugin = this;
	}

    /**
     * This method is called when the plug-in is started. It loads the import
     * registry on a separate thread. (@inheritDoc)
     * @param context Bundle context.
     * @exception Exception Thrown by start method.
     */
    public void start(
            final BundleContext context) throws Exception {
        super.start(context);

        // Loading the registry on its own thread lets start return without waiting for it.
        new Thread() {
            public void run() {
                setName("Import Registry Start-up"); //$NON-NLS-1$
                @SuppressWarnings("unused")
				//  Called to load and populate the registry
				final ImportRegistry registry = ImportRegistry.getRegistry();
            }
        }.start();
    }

	/**
	 * This method is called when the plug-in is stopped. (@inheritDoc)
     * @param context Bundle context.
     * @exception Exception Thrown by stop method.
     */
    public void stop(
            final BundleContext context) throws Exception {
        super.stop(context);

        // Called after super.stop. This closes the trace file and renames it so the next start
        // begins a new one.
        LogFacility.closeLogFiles();
    }

}
