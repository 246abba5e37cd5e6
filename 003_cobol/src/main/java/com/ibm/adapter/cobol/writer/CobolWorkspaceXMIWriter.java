/*
 * Saves an imported COBOL element as an XMI file chosen by the user. initialize must come first:
 * it checks that the import result is of the accepted kind, keeps it, and returns a property group
 * with one required file property limited to the xmi extension. writeToWorkspace then reads the
 * file from the group it is given, saves a copy of the element there, and refreshes the file's
 * workspace folder so the new file shows up. Without a prior initialize the stored result is null
 * and the write fails with the empty-file error.
 */
package com.ibm.adapter.cobol.writer;

import com.ibm.adapter.cobol.CobolDiscoveryAgentPlugin;
import com.ibm.adapter.cobol.CobolMessageResource;
import com.ibm.adapter.framework.api.IImportEnvironment;
import com.ibm.adapter.framework.api.IImportResult;
import com.ibm.adapter.framework.api.IWorkspaceResourceWriter;
import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.framework.common.QnameHelper;
import com.ibm.adapter.framework.spi.BaseWorkspaceResourceWriter;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.eclipse.EclipseURI;
import com.ibm.env.uri.URI;
import com.ibm.env.uri.URIException;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.common.properties.FileProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * Writes the imported COBOL element as an XMI file, named by the write property XMI file.
 */
public class CobolWorkspaceXMIWriter extends BaseWorkspaceResourceWriter {

	/**
	 * Shared by all instances for property names, labels and error texts.
	 */
	private static CobolMessageResource messageResource = CobolMessageResource.Instance();

	/**
	 * Set only by initialize and read by writeToWorkspace; null until initialize succeeds.
	 */
	private IImportResult importResult;

	public CobolWorkspaceXMIWriter() {
		// One namespace from the plug-in resources serves for the writer's own name, the import
		// kind it accepts and the output kind it produces; a missing resource key comes back as
		// the key itself.
		super(QnameHelper.createQName(CobolDiscoveryAgentPlugin.getResourceString("COBOL_KIND_NAMESPACE"), //$NON-NLS-1$
				CobolDiscoveryAgentPlugin.getResourceString("COBOL_XMI_WRITER_QNAME")), //$NON-NLS-1$
				new QName[] { QnameHelper.createQName(CobolDiscoveryAgentPlugin.getResourceString("COBOL_KIND_NAMESPACE"), //$NON-NLS-1$
						CobolDiscoveryAgentPlugin.getResourceString("COBOL_DA_IMPORT_KIND")) }, //$NON-NLS-1$
				QnameHelper.createQName(CobolDiscoveryAgentPlugin.getResourceString("COBOL_KIND_NAMESPACE"), //$NON-NLS-1$
						CobolDiscoveryAgentPlugin.getResourceString("COBOL_XMI_OUTPUT_KIND")), //$NON-NLS-1$
				messageResource.getString(CobolMessageResource.XMI_FILE_PROP_DISPLAY_NAME),
				messageResource.getString(CobolMessageResource.XMI_FILE_PROP_DESC));
	}

	/**
	 * A fresh writer, with no import result kept from this one.
	 */
	public IWorkspaceResourceWriter newInstance() {
		return new CobolWorkspaceXMIWriter();
	}

	/**
	 * Keeps the result and answers the write properties: the XMI file to write.
	 */
	public IPropertyGroup initialize(IImportEnvironment environment, IImportResult subsetImportResult) throws ImportException {
		// Checked before storing, so a rejected result leaves any earlier result in place.
		if (!acceptsImportResult(subsetImportResult)) {
			throw new ImportException(new SimpleStatus(getClass().getName(),
					messageResource.getString(CobolMessageResource.ERROR_CHECKING_ACCEPT_RESULT_KIND), IStatus.ERROR));
		}
		importResult = subsetImportResult;
		try {
			XMIPropertyGroup group = new XMIPropertyGroup();
			FileProperty xmiFile = new FileProperty(messageResource.getString(CobolMessageResource.XMI_FILE_PROP_NAME),
					messageResource.getString(CobolMessageResource.XMI_FILE_PROP_DISPLAY_NAME),
					messageResource.getString(CobolMessageResource.XMI_FILE_PROP_DESC), group, new String[] { "xmi" }); //$NON-NLS-1$
			// The file has no default, so the user must name one.
			xmiFile.setRequired(true);
			// Kept in the inherited field as well as returned to the caller.
			writeProperties = group;
			return group;
		} catch (CoreException e) {
			throw new ImportException(e.getStatus());
		}
	}

	/**
	 * Saves a copy of the imported COBOL element in the XMI file.
	 */
	public URI writeToWorkspace(IPropertyGroup writeProperties, IImportEnvironment environment) throws ImportException {
		// Looked up by the same name the file property was created with in initialize.
		IPropertyDescriptor property = writeProperties == null ? null
				: writeProperties.getProperty(messageResource.getString(CobolMessageResource.XMI_FILE_PROP_NAME));
		URI target = property instanceof FileProperty ? (URI) ((FileProperty) property).getValue() : null;
		// One error covers all three cases: no file chosen, no initialize yet, or import data that
		// is not an EMF object.
		if (target == null || importResult == null || !(importResult.getImportData() instanceof EObject)) {
			throw new ImportException(new SimpleStatus(getClass().getName(),
					messageResource.getString(CobolMessageResource.ERROR_EMPTY_XMI_FILE), IStatus.ERROR));
		}
		try {
			// Turning the URI into a java.io.File may fail with a URIException, mapped to its
			// status below.
			File file = target.asFile();
			Resource xmi = new XMIResourceImpl(org.eclipse.emf.common.util.URI.createFileURI(file.getAbsolutePath()));
			// Adding an EObject to another resource's contents moves it out of its old container,
			// so a copy keeps the import result intact.
			xmi.getContents().add(EcoreUtil.copy((EObject) importResult.getImportData()));
			// Saved with EMF's default options.
			xmi.save(Collections.EMPTY_MAP);
			if (target instanceof EclipseURI) {
				// The file was written through java.io, so the workspace only learns of it after
				// the parent folder is refreshed; findMember returns null when that folder is not
				// a workspace member, and then no refresh is done.
				IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(((EclipseURI) target).getWorkspacePath().removeLastSegments(1));
				if (resource != null) {
					resource.refreshLocal(IResource.DEPTH_ONE, null);
				}
			}
			return target;
		} catch (URIException e) {
			throw new ImportException(e.getStatus());
		} catch (IOException e) {
			// An I/O failure while saving becomes the serialization error, keeping the exception
			// as cause.
			throw new ImportException(new SimpleStatus(getClass().getName(),
					messageResource.getString(CobolMessageResource.ERROR_SERIALIZING_MODEL), IStatus.ERROR, e));
		} catch (CoreException e) {
			throw new ImportException(e.getStatus());
		}
	}

	/**
	 * The write properties, seen through the property-group API the writers use.
	 */
	static class XMIPropertyGroup extends BasePropertyGroup implements IPropertyGroup {

		/**
		 * The group name is a fixed string; the display name and description reuse the file
		 * property's texts.
		 */
		XMIPropertyGroup() throws CoreException {
			super("CobolXMIWriterProperties", //$NON-NLS-1$
					messageResource.getString(CobolMessageResource.XMI_FILE_PROP_DISPLAY_NAME),
					messageResource.getString(CobolMessageResource.XMI_FILE_PROP_DESC));
		}

		public IPropertyDescriptor[] getProperties() {
			com.ibm.propertygroup.IPropertyDescriptor[] all = super.getProperties();
			IPropertyDescriptor[] result = new IPropertyDescriptor[all.length];
			System.arraycopy(all, 0, result, 0, all.length);
			return result;
		}

		public IPropertyDescriptor getProperty(String propertyName) {
			return super.getProperty(propertyName);
		}
	}
}
