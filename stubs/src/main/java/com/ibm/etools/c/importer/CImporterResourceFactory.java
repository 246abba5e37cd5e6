// Stand-in for the IBM C importer (com.ibm.etools.c.importer, outside code): the EMF resource factory that the
// importer registers for the c, h and ccs file extensions.
package com.ibm.etools.c.importer;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

/**
 * Creates {@link CImporterResource}s. Registered for the file extensions in {@link #EXTENSIONS}, by the
 * extension point org.eclipse.emf.ecore.extension_parser or by {@link #register()}.
 */
public class CImporterResourceFactory extends ResourceFactoryImpl {

	public static final String[] EXTENSIONS = { "c", "h", "ccs" };

	public Resource createResource(URI uri) {
		return new CImporterResource(uri);
	}

	/** Registers a factory for the C file extensions in the global EMF registry. */
	public static void register() {
		CImporterResourceFactory factory = new CImporterResourceFactory();
		for (int i = 0; i < EXTENSIONS.length; i++) {
			Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(EXTENSIONS[i], factory);
		}
	}
}
