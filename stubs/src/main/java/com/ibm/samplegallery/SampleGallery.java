// Stand-in for the IDE's Samples Gallery (host program, com.ibm.samplegallery): the samples that plug-ins contribute
// to the extension point com.ibm.samplegallery.samples (stand-in bundle stubs/bundles/com.ibm.samplegallery):
// <sample id="..." name="..." action="GalleryWizardAction subclass (optional)" archive="the sample's project interchange
// file, a path in the contributing plug-in" operation="WTPOperation run after the import (optional)"/>. A sample without
// an action is imported with the project interchange import wizard, which opens on the sample's file.
package com.ibm.samplegallery;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.wizard.IWizard;
import org.osgi.framework.Bundle;

import com.ibm.etools.project.interchange.generic.CustomProjectInterchangeImportWizard;
import com.ibm.wtp.common.operation.WTPOperation;

public final class SampleGallery {

	public static final String EXTENSION_POINT = "com.ibm.samplegallery.samples";

	private SampleGallery() {
	}

	public static List<Sample> getSamples() {
		List<Sample> samples = new ArrayList<Sample>();
		for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT))
			if ("sample".equals(e.getName()))
				samples.add(new Sample(e));
		return samples;
	}

	/** The sample of that id, or null. */
	public static Sample getSample(String id) {
		for (Sample s : getSamples())
			if (s.getId().equals(id))
				return s;
		return null;
	}

	public static final class Sample {
		private final IConfigurationElement element;

		Sample(IConfigurationElement element) {
			this.element = element;
		}

		public String getId() {
			return element.getAttribute("id");
		}

		public String getName() {
			return element.getAttribute("name");
		}

		/** The sample's import action. */
		public GalleryWizardAction createAction() throws CoreException {
			if (element.getAttribute("action") != null)
				return (GalleryWizardAction) element.createExecutableExtension("action");
			final String id = getId();
			return new GalleryWizardAction() {
				public IWizard getWizard() {
					return CustomProjectInterchangeImportWizard.createInstance(null, id);
				}
			};
		}

		/** The sample's project interchange file on disk (from its contributing plug-in), or null. */
		public File getArchive() {
			String path = element.getAttribute("archive");
			Bundle bundle = Platform.getBundle(element.getContributor().getName());
			URL entry = path == null || bundle == null ? null : bundle.getEntry(path);
			try {
				return entry == null ? null : new File(FileLocator.toFileURL(entry).getPath());
			} catch (IOException e) {
				return null;
			}
		}

		/** The operation to run once the sample's projects are imported, or null. */
		public WTPOperation createOperation() throws CoreException {
			return element.getAttribute("operation") == null ? null : (WTPOperation) element.createExecutableExtension("operation");
		}

		public String toString() {
			return getName();
		}
	}
}
