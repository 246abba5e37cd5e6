package com.ibm.j2c.ui.internal.properties;

import com.ibm.j2c.ui.core.internal.rar.RARInfo;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.IVetoableChangeListener;
import com.ibm.propertygroup.spi.PropertyVetoException;
import com.ibm.propertygroup.spi.common.FileProperty;
import com.ibm.propertygroup.ui.plugin.PropertyUIMessageBundle;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * A convenience class for encapsulating the properties of a connector file
 * import into the workspace.
 */

public class ConnectorImportPropertyGroup extends BasePropertyGroup implements
	IVetoableChangeListener, IPropertyChangeListener {

	public static String CONNECTOR_IMPORT_PG_NAME = "com.ibm.j2c.ui.internal.properties.ConnectorImportPropertyGroup"; //$NON-NLS-1$

	public static String CONNECTOR_FILE_PROPERTY_NAME = "CONNECTOR_FILE"; //$NON-NLS-1$

	public static String CONNECTOR_PROJECT_NAME_PROPERTY_NAME = "PROJECT_NAME"; //$NON-NLS-1$

	FileProperty connectorFileProperty_ = null;

	BaseSingleValuedProperty connectorProjectNameProperty_ = null;

	TargetServerProperty targetServerProperty_ = null;

	/**
	 * Creates the property group using the display names and descriptions
	 * from J2CUIMessages.
	 */
	public ConnectorImportPropertyGroup() throws CoreException {
		super(CONNECTOR_IMPORT_PG_NAME,
				J2CUIMessages.CONNECTOR_IMPORT_PG_DISPLAY_NAME,
				J2CUIMessages.CONNECTOR_IMPORT_PG_DESCRIPTION);
		connectorFileProperty_ = new FileProperty(
				CONNECTOR_FILE_PROPERTY_NAME,
				J2CUIMessages.CONNECTOR_FILE_PROPERTY_DISPLAY_NAME,
				J2CUIMessages.CONNECTOR_FILE_PROPERTY_DESCRIPTION, this,
				new String[]{"rar"}, true); //$NON-NLS-1$
		connectorFileProperty_.setRequired(true);
		// The group listens twice: the vetoable listener checks the RAR before it is accepted, and
		// the plain listener then derives the project name.
		connectorFileProperty_.addVetoablePropertyChangeListener(this);
		connectorFileProperty_.addPropertyChangeListener(this);

		connectorProjectNameProperty_ = new BaseSingleValuedProperty(
				CONNECTOR_PROJECT_NAME_PROPERTY_NAME,
				J2CUIMessages.CONNECTOR_PROJECT_NAME_PROPERTY_DISPLAY_NAME,
				J2CUIMessages.CONNECTOR_PROJECT_NAME_PROPERTY_DESCRIPTION,
				String.class, this);
		connectorProjectNameProperty_.setRequired(true);
		connectorProjectNameProperty_.addVetoablePropertyChangeListener(this);
		connectorProjectNameProperty_.addPropertyChangeListener(this);

		targetServerProperty_ = new TargetServerProperty(this);
		targetServerProperty_.addPropertyChangeListener(this);

	}

	/**
	 * Creates the property group using the display names and descriptions
	 * from the given message bundle.
	 *
	 * @param msgBundle
	 *            the message bundle
	 */
	public ConnectorImportPropertyGroup(PropertyUIMessageBundle msgBundle)
			throws CoreException {
		super(CONNECTOR_IMPORT_PG_NAME,
				msgBundle.getMessage("CONNECTOR_IMPORT_PG_DISPLAY_NAME"), //$NON-NLS-1$
				msgBundle.getMessage("CONNECTOR_IMPORT_PG_DESCRIPTION")); //$NON-NLS-1$
		connectorFileProperty_ = new FileProperty(
				CONNECTOR_FILE_PROPERTY_NAME,
				msgBundle.getMessage("CONNECTOR_FILE_PROPERTY_DISPLAY_NAME"), //$NON-NLS-1$
				msgBundle.getMessage("CONNECTOR_FILE_PROPERTY_DESCRIPTION"), //$NON-NLS-1$
				this, new String[]{"rar"}, true); //$NON-NLS-1$
		connectorFileProperty_.setRequired(true);
		connectorFileProperty_.addVetoablePropertyChangeListener(this);
		connectorFileProperty_.addPropertyChangeListener(this);

		connectorProjectNameProperty_ = new BaseSingleValuedProperty(
				CONNECTOR_PROJECT_NAME_PROPERTY_NAME,
				msgBundle
						.getMessage("CONNECTOR_PROJECT_NAME_PROPERTY_DISPLAY_NAME"), //$NON-NLS-1$
				msgBundle
						.getMessage("CONNECTOR_PROJECT_NAME_PROPERTY_DESCRIPTION"), //$NON-NLS-1$
				String.class, this);
		connectorProjectNameProperty_.setRequired(true);
		connectorProjectNameProperty_.addVetoablePropertyChangeListener(this);
		connectorProjectNameProperty_.addPropertyChangeListener(this);

		targetServerProperty_ = new TargetServerProperty(this, msgBundle);
		targetServerProperty_.addPropertyChangeListener(this);
	}

	/**
	 * Clones this group and registers the clone as listener on its own
	 * properties.
	 *
	 * @return Object.
	 */

	@Override
	public Object clone() throws CloneNotSupportedException {

		// The clone's fields are re-pointed to the properties held by the cloned group. The source
		// checks in vetoableChange and propertyChange compare by identity, so leaving them on the
		// originals would make the clone ignore its own events.
		ConnectorImportPropertyGroup group = (ConnectorImportPropertyGroup) super
				.clone();
		FileProperty connectorFileProperty = (FileProperty) group
				.getProperty(CONNECTOR_FILE_PROPERTY_NAME);
		BaseSingleValuedProperty connectorProjectNameProperty = (BaseSingleValuedProperty) group
				.getProperty(CONNECTOR_PROJECT_NAME_PROPERTY_NAME);

		// This relies on the target server property being registered in the group under the name
		// "TARGET_SERVER".
		TargetServerProperty targetServerProperty = (TargetServerProperty) group
				.getProperty("TARGET_SERVER"); //$NON-NLS-1$

		group.connectorFileProperty_ = connectorFileProperty;
		group.connectorProjectNameProperty_ = connectorProjectNameProperty;
		group.targetServerProperty_ = targetServerProperty;
		// The clone registers itself as a listener on its own properties so that veto checks and
		// name derivation apply to it.
		connectorFileProperty.addPropertyChangeListener(group);
		connectorFileProperty.addVetoablePropertyChangeListener(group);
		connectorProjectNameProperty.addVetoablePropertyChangeListener(group);
		connectorProjectNameProperty.addPropertyChangeListener(group);

		targetServerProperty.addPropertyChangeListener(group);

		return group;
	}

	@Override
	public void vetoableChange(PropertyChangeEvent evt)
			throws PropertyVetoException {
		// Only change events of type 0 are checked here; events of any other type pass with no
		// veto.
		if (evt.getPropertyChangeType() == 0) {
			if (evt.getSource() == connectorProjectNameProperty_) {
				String projectName = (String) evt.getNewValue();

				if (projectName != null) {
					String errorMsg = checkConnectorProjectName(projectName);
					if (errorMsg != null)
						throw new PropertyVetoException(errorMsg, evt);
				}
			} else if (evt.getSource() == connectorFileProperty_) {
				URI fileURI = (URI) evt.getNewValue();
				
				if (fileURI == null)
					return;
				RARInfo info = new RARInfo(fileURI.toFileString());
				

				try {
					// Only a RAR declaring spec version 1.6 narrows the target servers. Other
					// versions leave the server list and the current selection unchanged.
					if ("1.6".equals(info.getConnector().getSpecVersion())) { //$NON-NLS-1$
						IProjectFacet connectorFacet = ProjectFacetsManager
								.getProjectFacet("jst.connector"); //$NON-NLS-1$
	
						IProjectFacetVersion facetVersion = null;
	
						Set<IProjectFacetVersion> vers = connectorFacet
								.getVersions();
	
						for (IProjectFacetVersion aVer : vers) {
							if ("1.6".equals(aVer.getVersionString())) { //$NON-NLS-1$
								facetVersion = aVer;
								break;
							}
						}
	
						// If the connector facet has no "1.6" version registered, nothing is
						// restricted and the file change is accepted.
						if (facetVersion != null) {
	
							// restrict the target servers to runtimes supporting the 1.6 connector facet
							Object[] runtimes = targetServerProperty_
									.getPropertyType().getValidValues();
							ArrayList<IRuntime> newValues = new ArrayList<IRuntime>();
							for (int j = 0; j < runtimes.length; j++) {
								if (((IRuntime) runtimes[j])
										.supports(facetVersion)) {
									newValues.add((IRuntime) runtimes[j]);
								}
							}
	
							IRuntime[] newValidValues = newValues
									.toArray(new IRuntime[newValues.size()]);
							// The first supporting runtime becomes the selected server. If no
							// runtime supports the facet version, the file change is vetoed and
							// the server list keeps its previous values.
							if (newValidValues.length > 0) {
								try {
									targetServerProperty_
											.setValidValues(newValidValues);
									targetServerProperty_
											.setValue(newValidValues[0]);
								} catch (CoreException e) {
									// ignored
								}
							} else {
								throw new PropertyVetoException(
										J2CUIMessages.ERROR_NO_SUPPORTED_RUNTIME,
										evt);					
							}
						}
					}
				} finally {
					// Runs on every path, including a veto thrown above, so the RARInfo is always
					// released.
					info.dispose();
				}
			}
		}
	}

	/**
	 * Validates the connector project name.
	 */
	protected String checkConnectorProjectName(String projectName) {
		// A name already used by a workspace project is rejected before the file system is
		// checked.
		if (!isProjectNameValid(projectName)) {
			return J2CUIMessages.ERROR_PROJECT_NAME_ALREADY_EXISTS;
		}

		// Check the file system.
		String projectLoc = getDefaultLocation(projectName);
		// This catches a directory that holds a .project file but is not a workspace project.
		if (isProjectOnFileSystem(projectName)) {
			J2CUIMessageBundle messageBundle = new J2CUIMessageBundle(
					J2CUIMessages.class);
			Object[] parms = new Object[2];
			parms[0] = projectName;
			parms[1] = projectLoc;
			String message = messageBundle.getMessage(
					J2CUIMessages.ERROR_PROJECT_ALREADY_EXISTS_ONFILESYS,
					parms);
			return message;
		}

		return null;
	}

	
	/**
	 * Return the path in the workspace root directory, using the project name
	 * if given.
	 * 
	 * @param projectName
	 * @return java.lang.String
	 */
	private String getDefaultLocation(String projectName) {
		// The result is the workspace root location plus the project name. For example, root "/ws"
		// and name "Foo" give "/ws/Foo" in OS form. If the root has no location, an empty string
		// is returned.
		IPath path = ResourcesPlugin.getWorkspace().getRoot().getLocation();
		if (projectName != null) {
			path = path.append(projectName);
		}
	
		if (path != null) {
			return path.toOSString();
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * Checks to see if the project name already exists on the file system. If
	 * the specified project name is the same as a directory name that already
	 * exists BUT the directory does not contain a .project file, the project
	 * name is NOT considered to exist.
	 * 
	 * @return java.lang.boolean
	 */
	public boolean isProjectOnFileSystem(String projectName) {
		// Null or empty names never count as existing on disk.
		if (projectName == null || projectName.equals(""))
			return false;

		// Create directory name.
		String projectLoc = getDefaultLocation(projectName);
		if (projectLoc == null)
			return false;

		// Check to see if the directory exists.
		File file = new File(projectLoc);
		// A directory without a .project file does not count as an existing project.
		if (file.exists() && file.isDirectory()) {
			// Directory does exist. But still need to check if it contains a
			// .project file.
			File dotProject = new File(file, ".project"); //$NON-NLS-1$
			if (dotProject.exists()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns whether the name of the new project is not already in use.
	 */
	public boolean isProjectNameValid(String projectName) {
		// A null name is reported as not valid.
		if (projectName != null) {
			IProject project = ResourcesPlugin.getWorkspace().getRoot()
					.getProject(projectName);
			if (!project.exists())
				return true;
		}
		return false;
	}

	/**
	 * Returns the connectorFileProperty.
	 * 
	 * @return BaseSingleValuedProperty
	 */
	public BaseSingleValuedProperty getConnectorFileProperty() {
		return connectorFileProperty_;
	}

	/**
	 * Returns the connectorProjectNameProperty.
	 * 
	 * @return BaseSingleValuedProperty
	 */
	public BaseSingleValuedProperty getConnectorProjectNameProperty() {
		return connectorProjectNameProperty_;
	}

	public TargetServerProperty getTargetServerProperty() {
		return targetServerProperty_;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyChangeType() == 0) {
			// source is the connector file property
			if (evt.getSource() == connectorFileProperty_) {
				URI fileURI = (URI) evt.getNewValue();
				// The project name comes from the last path segment without its extension. For
				// example, ".../adapters/MyAdapter.rar" gives "MyAdapter".
				if (fileURI == null)
					return;
				fileURI = fileURI.trimFileExtension();

				// derive a project name from the file name that is not yet in use
				String projectName = fileURI.lastSegment();
				String baseProjectName = projectName;
				int i = 1;
				// Numeric suffixes are appended until a name is free both in the workspace and on
				// disk. If "MyAdapter" and "MyAdapter1" are taken, the result is "MyAdapter2".
				// Suffixes are added to the base name, not stacked.
				while ((!isProjectNameValid(projectName)) || isProjectOnFileSystem(projectName)) {
					projectName = baseProjectName + Integer.toString(i);
					i++;
				}
				 
				try {
					connectorProjectNameProperty_
							.setValueAsString(projectName);
				} catch (CoreException e) {
					// if we had a problem we'll just leave the property group
					// in its initial state since we couldn't set a text string
					return;
				}
			} else if (evt.getSource() == targetServerProperty_) {
				// A target server change re-checks the current project name. This path only marks
				// the name invalid; it never marks it valid.
				String projectName = connectorProjectNameProperty_
						.getValueAsString();
				if (projectName != null) {
					String errMsg = checkConnectorProjectName(projectName);					
					
					if (errMsg != null) {
						connectorProjectNameProperty_.setValid(false, errMsg);
					}
				}
			} else if (evt.getSource() == connectorProjectNameProperty_) {
				// Any accepted project name change clears an earlier invalid mark. Bad names have
				// already been vetoed in vetoableChange, and null names skip that check.
				connectorProjectNameProperty_.setValid(true, null);
			}
		}
	}
	
	
}
