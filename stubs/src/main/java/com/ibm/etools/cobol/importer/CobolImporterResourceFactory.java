// Stand-in for the IBM COBOL importer (com.ibm.etools.cobol.importer, outside code): the EMF resource factory
// that the importer registers for the COBOL source and copybook file extensions.
package com.ibm.etools.cobol.importer;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceFactoryImpl;

/**
 * Creates {@link CobolImporterResource}s. Registered for the file extensions in {@link #EXTENSIONS}, by the
 * extension point org.eclipse.emf.ecore.extension_parser or by {@link #register()}.
 */
public class CobolImporterResourceFactory extends ResourceFactoryImpl {

	public static final String[] EXTENSIONS = { "cbl", "cob", "cpy", "ccp" };

	public Resource createResource(URI uri) {
		return new CobolImporterResource(uri);
	}

	/** Registers a factory for the COBOL file extensions in the global EMF registry. */
	public static void register() {
		CobolImporterResourceFactory factory = new CobolImporterResourceFactory();
		for (int i = 0; i < EXTENSIONS.length; i++) {
			Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put(EXTENSIONS[i], factory);
		}
	}
}
