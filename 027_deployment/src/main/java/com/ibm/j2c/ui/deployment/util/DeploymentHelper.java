/*
 * Supplies the J2C deployment wizard with its pages and carries out the deployment steps when the
 * wizard finishes. A lazily created shared instance also holds the utility object contributed
 * through an extension point. The page getters cache the bean, dynamic and RAR deployment pages in
 * fields, and beforePerformFinish and performDeployment later read those fields.
 * beforePerformFinish records the chosen deployment method and resource reference name.
 * performDeployment then runs the selected deployment method and either adds the connector project
 * to an EAR or deploys the RAR stand-alone through JMX. Other helpers wire projects into modules
 * and classpaths, read ra.xml descriptors and build a project selection dialog.
 */
package com.ibm.j2c.ui.deployment.util;

import com.ibm.j2c.rar.operations.ear.EnhancedEARUtils;
import com.ibm.j2c.rar.operations.jmx.internal.utils.JmxUtils;
import com.ibm.j2c.ui.core.data.IWasCommonUtils;
import com.ibm.j2c.ui.core.data.MCF_RAR_Indentifier;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.deployment.Plugin;
import com.ibm.j2c.ui.deployment.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.deployment.messages.J2CUIMessages;
import com.ibm.j2c.ui.deployment.model.AbstractDeploymentMethod;
import com.ibm.j2c.ui.deployment.model.IDeploymentPropertyGroup;
import com.ibm.j2c.ui.deployment.wizards.DynamicDeploymentPage;
import com.ibm.j2c.ui.deployment.wizards.J2CDeploymentWizard;
import com.ibm.j2c.ui.deployment.wizards.J2CWizard_BeanDeploymentPage;
import com.ibm.j2c.ui.deployment.wizards.J2CWizard_RAR_DeploymentPage;
import com.ibm.j2c.ui.deployment.wizards.RASelectionPage;
import com.ibm.j2c.ui.internal.model.IDynamicDeploymentExtension;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_BindingDetailsPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_CategoryPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_ConnectionPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_WorkspaceResourceWriterPage;
import com.ibm.j2c.ui.wizards.J2CWizard;
import com.ibm.propertygroup.ui.internal.messages.PropertyUIMessages;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.JavaElementSorter;
import org.eclipse.jdt.ui.StandardJavaElementContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementTreeSelectionDialog;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.ServerUtil;

/**
 * The same object is shared through instance(), but the public constructors also allow separate
 * instances, and each instance keeps its own cached pages and deployment state.
 */
public class DeploymentHelper extends IDynamicDeploymentExtension {

	protected J2CWizard_BeanDeploymentPage BeanDeploymentPage_;

	protected DynamicDeploymentPage DynamicDeploymentPage_;

	protected J2CWizard_RAR_DeploymentPage RAR_DeploymentPage_;

	protected J2CDeploymentWizard deploywizard_;

	protected RASelectionPage raSelectionPage_;

	/**
	 * Shared instance created on the first instance() call; utilClass is filled at the same
	 * moment.
	 */
	private static DeploymentHelper helper;
	
	/**
	 * Project kind last passed to getSourceFolderSelectionDialog. The dialog's filter reads this
	 * field each time it runs, so a later call also changes what earlier dialogs accept.
	 */
	private String projectType = "";

	/**
	 * Null when no contributed class could be created during the first instance() call.
	 */
	private static IWasCommonUtils utilClass = null;

	/**
	 * When true, handleRARDeployment passes an empty managed connection factory property list to
	 * the stand-alone deployment.
	 */
	protected boolean isDiscoveryBasedEIS;

	/**
	 * Read from the RAR deployment page in beforePerformFinish. The value "EAR" makes
	 * performDeployment and handleRARDeployment add the connector project to an EAR instead of
	 * deploying it stand-alone.
	 */
	protected String deployMethod;

	// the resourceRef name
	protected String sResourceRefName = null;

	public DeploymentHelper(String name) {
		super(name);
	}

	public DeploymentHelper() {
		super("");
	}

	/**
	 * Creates the shared helper on first use and looks up the contributed utility class at that
	 * moment. Later calls return the same object and never retry the lookup, so a failed lookup
	 * leaves getUtilClass returning null.
	 */
	public static DeploymentHelper instance() {
		if (helper == null) {
			helper = new DeploymentHelper(
					"com.ibm.j2c.ui.deployment.util.DeploymentHelper");
			utilClass = initWasCommonUtils();
		}
		return helper;
	}

	/**
	 * @return the utilClass
	 */
	public static IWasCommonUtils getUtilClass() {
		return utilClass;
	}

	/**
	 * Method for creating and getting the reference to the deployment wizard
	 * to be launched, and initializing its parameters.
	 * 
	 * @param sPath -
	 *            the path
	 * @param shell -
	 *            the shell
	 * @return the IWizard object
	 */
	@Override
	public J2CDeploymentWizard getDeploymentWizard(IPath sPath, Shell shell) {
		// A new wizard is built on every call and replaces the one held in deploywizard_.
		deploywizard_ = new J2CDeploymentWizard();
		deploywizard_.path = sPath;
		deploywizard_.setWindowTitle(J2CUIMessages.WIZARD_DEPLOY_TITLE);
		deploywizard_.setDefaultPageImageDescriptor(Plugin
				.getImageDescriptor("icons/J2C_wiz.gif"));
		return deploywizard_;
	}

	/**
	 * Method for creating the RAR Selection Wizard page for choosing from the
	 * RAR contained in the Module container.
	 * 
	 * @param messageBundle
	 * @return the RAR selection page used in the wizard
	 */
	public RASelectionPage getRARSelectionPage(J2CUIMessageBundle messageBundle) {
		// Not cached: each call creates a fresh page and overwrites raSelectionPage_.
		raSelectionPage_ = new RASelectionPage(
				"com.ibm.j2c.ui.deployment.wizards.RASelectionPage",
				messageBundle);
		return raSelectionPage_;
	}

	/**
	 * Method for creating the Deployment options Wizard Page for selecting the
	 * deployment methods to the selected container.
	 * 
	 * @return the deployment options Wizard page used in the wizard
	 */
	@Override
	public J2CWizard_BeanDeploymentPage getBeanDeploymentPage() {
		// Created once. Later calls return the same page, through which beforePerformFinish and
		// performDeployment reach the current deployment selection.
		if (BeanDeploymentPage_ == null) {
			BeanDeploymentPage_ = new J2CWizard_BeanDeploymentPage(
					"com.ibm.j2c.ui.deployment.wizards.J2CWizard_BeanDeploymentPage",
                    true,
					false);
			BeanDeploymentPage_
					.setTitle(messageBundle_
							.getMessage("J2C_UI_WIZARDS_TITLE_DEPLOYMENT_INFO"));
			BeanDeploymentPage_
					.setDescription(messageBundle_
							.getMessage("J2C_UI_WIZARDS_DEPLOYMENT_METHOD"));
			BeanDeploymentPage_.setImageDescriptor(Plugin
					.getImageDescriptor("icons/JSPdeployment_wiz.gif"));
		}
		return BeanDeploymentPage_;
	}

	/**
	 * Method for creating the Dynamic Deployment page.
	 *  
	 */
	@Override
	public DynamicDeploymentPage getDynamicDeploymentPage() {

		// Kept so that beforePerformFinish and performDeployment can read its property group.
		if (DynamicDeploymentPage_ == null) {
			DynamicDeploymentPage_ = new DynamicDeploymentPage(
					"com.ibm.j2c.ui.dynamic.DeploymentPage");
		}

		return DynamicDeploymentPage_;
	}

	/**
	 * Method for creating the RAR Deployment page.
	 * 
	 * @return the RAR deployment page used in the wizard
	 */
	@Override
	public J2CWizard_RAR_DeploymentPage getRARDeploymentPage() {
		// Created once with its title and description. beforePerformFinish and performDeployment
		// later read its deployment method, server id and EAR module.
		if (RAR_DeploymentPage_ == null) {
			RAR_DeploymentPage_ = new J2CWizard_RAR_DeploymentPage(
					"com.ibm.j2c.ui.deployment.wizards.J2CWizard_RAR_DeploymentPage");
			RAR_DeploymentPage_
					.setTitle(messageBundle_
							.getMessage("J2C_UI_WIZARDS_TITLE_RAR_DEPLOYMENT_INFO"));
			RAR_DeploymentPage_.setDescription(messageBundle_
					.getMessage("J2C_UI_WIZARDS_RAR_DEPLOYMENT_METHOD"));
		}
		return RAR_DeploymentPage_;
	}

	/**
	 * Prepares the current deployment selection before the wizard finishes. A null wizard, or a
	 * current page other than the dynamic or RAR deployment page, leaves everything untouched. The
	 * result is always true, so this step never blocks finishing.
	 */
	public boolean beforePerformFinish(J2CWizard wizard) {
		if (wizard == null) {
			return true;
		}
		J2CWizard_WorkspaceResourceWriterPage wrwPage = wizard
				.getWorkspaceResourceWriterPage();
		J2CUIInfo j2cuiinfo = wizard.getJ2CUIInfo_();
		J2CWizard_BindingDetailsPage bindingDetailsPage = wizard
				.getBindingDetailsPage();
		// Any exception here, for example when the RAR page was never created, is ignored and
		// deployMethod keeps its previous value.
		try {
			String sDepMeth = RAR_DeploymentPage_.getDeploymentMethod();
			if (sDepMeth != null)
				deployMethod = sDepMeth;
		} catch (Exception e) {
		}
		String strName1 = wizard.getContainer().getCurrentPage()
				.getName();
		boolean skipResourceCheck = false;

		// Binding operations are pushed to the selection before performBeforeFinish so that it
		// already sees them.
		if (strName1.equals("com.ibm.j2c.ui.dynamic.DeploymentPage")
				|| strName1
						.equals("com.ibm.j2c.ui.deployment.wizards.J2CWizard_RAR_DeploymentPage")) {
			((AbstractDeploymentMethod) BeanDeploymentPage_
					.getCurrentDeploymentSelection())
					.setBindingOperations(bindingDetailsPage
							.getBindingOperations());
			BeanDeploymentPage_.getCurrentDeploymentSelection()
					.performBeforeFinish(j2cuiinfo);
		} else {
			return true;
		}

		IWizardPage curPage = wizard.getContainer().getCurrentPage();
		// update the resourceref name entered on the deployment page

		IDeploymentPropertyGroup cdpg = (IDeploymentPropertyGroup) (DynamicDeploymentPage_)
				.getPropertyGroup();
		// The writer page's project is switched to the deployable component's project only when
		// that project is an EJB project.
		IVirtualComponent ivcTemp = cdpg.getDeployableComponent();
		if (ivcTemp != null) {
			IProject tempPr = ivcTemp.getProject();
			if (tempPr != null) {
				if (ResourceUtils.isEJBProject(tempPr))
					wrwPage.setProjectName(tempPr.getName());
			}
		}

		// The resource reference name entered on the page later becomes the interface's JNDI
		// lookup name through initResourceRefs.
		if (cdpg != null) {
			sResourceRefName = cdpg
					.getResourceRefName();
		}

		boolean comesFromRarDeplPage = strName1
				.equals("com.ibm.j2c.ui.deployment.wizards.J2CWizard_RAR_DeploymentPage")
				&& !deployMethod.equals("EAR");
		if ((curPage instanceof DynamicDeploymentPage || comesFromRarDeplPage)
				&& sResourceRefName != null && sResourceRefName.length() > 0) {
			String sServerId = null;

			if (strName1
					.equals("com.ibm.j2c.ui.deployment.wizards.J2CWizard_RAR_DeploymentPage")) {
				sServerId = RAR_DeploymentPage_.getServerId();
			} else {
				sServerId = cdpg
						.getTargetServerId();
			}
			if (sServerId == null) {
				sServerId = DeploymentUtils
						.findServerForRarDeploy(cdpg
								.getDeployableComponent());
			}
		}

		if (!skipResourceCheck) {
			initResourceRefs(sResourceRefName, j2cuiinfo);

		}
		return true;
	}

	// Sets the JNDI lookup name of the generated interface to the resourceRef name
	private void initResourceRefs(String sResourceRefName,
			J2CUIInfo J2CUIInfo_) {
		// Without a generated interface there is nothing to set. A null or empty name also leaves
		// the existing lookup name unchanged.
		if (J2CUIInfo_.JavaInterface_ == null)
			return;

		if (sResourceRefName != null && sResourceRefName.length() > 0)
			J2CUIInfo_.JavaInterface_
					.setJNDILookupName(sResourceRefName);
	}

	// Returns the first utilClass contributed to the WasCommonUtils extension point
	// that can be created
	public static IWasCommonUtils initWasCommonUtils() {
		IExtensionRegistry pluginRegistry = Platform.getExtensionRegistry();

		IExtensionPoint extensionPoint = pluginRegistry
				.getExtensionPoint("com.ibm.j2c.ui.deployment.WasCommonUtils");

		IExtension[] extensions = extensionPoint.getExtensions();

		IWasCommonUtils util;
		// Extensions and their configuration elements are tried in registry order. A class that
		// fails to be created or cast is printed and the next element is tried; null comes back
		// only when every attempt fails.
		for (int i = 0; i < extensions.length; i++) {
			IExtension currentEx = extensions[i];
			IConfigurationElement[] configEls = currentEx
					.getConfigurationElements();
			for (int j = 0; j<configEls.length; j++) {
				IConfigurationElement currentConEl = configEls[j];
				try {
					util = (IWasCommonUtils) currentConEl
							.createExecutableExtension("utilClass");
					return util;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	public void deployRARinEAR(IModule earMod, IProject connectorProject) {

		// Adding connector project classpath to EAR classpath
		IProject EARproj = earMod.getProject();
		// When the EAR module has no project, moduleEAR stays null and no connector classpath is
		// added to the EAR library.
		IVirtualComponent moduleEAR = null;
		if (EARproj != null)
			moduleEAR = ComponentCore.createComponent(EARproj);
		if (moduleEAR != null)
			EnhancedEARUtils.addClasspathToLibrary(connectorProject,
					moduleEAR);
		// Also registers the connector project as a utility module of the EAR component, using its
		// project name for both the project and the module name.
		DeploymentUtils.addUtilityProjectToModule(connectorProject
				.getName(), connectorProject.getName(), moduleEAR);

	}

	/**
	 * Wires the original project and each external type project into the web and EAR modules.
	 * Plain Java projects become utility modules of the web component. Other projects, EJB or
	 * connector, are added to the EAR and put on the web project's classpath instead.
	 */
	public void updateDeploymentInfo(IProject origProj, String moduleName,
			IVirtualComponent webProj, IVirtualComponent earMod,
			@SuppressWarnings("rawtypes")
            Hashtable externalProjNames, boolean addToEAR, boolean forWSCreation) {
		boolean isJavaProject = ResourceUtils.isTrueJavaProject(origProj);
		String javaProjName = "";
		if (isJavaProject) {
			// JavaProject
			javaProjName = origProj.getName();
			DeploymentUtils.addUtilityProjectToModule(javaProjName, javaProjName,
					webProj);
		} else {

			// EJB or Connector Project

			ResourceUtils.updateClassPath(origProj.getName(), webProj.getProject());
			DeploymentUtils.addUtilityProjectToModule(origProj.getName(),
					origProj.getName(), earMod);
		}

		String typeProjectName;
		IProject dataProj;
		// Keys are project names and the values are not read. The web project and the original
		// Java project are skipped because they were handled above.
		Enumeration<?> keys = externalProjNames.keys();
		while (keys.hasMoreElements()) {
			typeProjectName = (String) keys.nextElement();

			// skip the Java project name as well as the module/web
			// project name
			if (typeProjectName.equals(webProj.getName())
					|| typeProjectName.equals(javaProjName)) {
				continue;
			}
			dataProj = ResourceUtils.getWorkspaceRoot().getProject(
					typeProjectName);
			if (ResourceUtils.isTrueJavaProject(dataProj)) {
				// JavaProject

				DeploymentUtils.addUtilityProjectToModule(typeProjectName,
						typeProjectName, webProj);
			} else {
				// EJB or Connector Project

				DeploymentUtils.addUtilityProjectToModule(typeProjectName,
						typeProjectName, earMod);
				ResourceUtils
						.updateClassPath(typeProjectName, webProj.getProject());

				// javaProjName is non-empty only when origProj is a plain Java project, and only
				// then does that project also get the external project on its classpath.
				if (!javaProjName.equals(""))
					ResourceUtils.updateClassPath(typeProjectName, origProj);

			}
		}
		// With addToEAR set, the web component itself also becomes a utility module of the EAR.
		if (addToEAR) {
			DeploymentUtils.addUtilityProjectToModule(webProj.getName(), webProj
					.getName(), earMod);
		}
	}

	// Returns the text between the first tag1 and the following tag2, or null
	private String parseTagValue(String content, String tag1, String tag2) {
		// The end tag must follow at least one character. For "<a>x</a>" with tags "<a>" and
		// "</a>", indx1 is 0, the remainder is "x</a>", indx2 is 1 and "x" is returned. For
		// "<a></a>", indx2 is 0 and null comes back. A missing start or end tag also yields null.
		String res = null;
		int indx1 = content.indexOf(tag1);
		if (indx1 != -1) {
			String temp1 = content.substring(indx1 + tag1.length());
			int indx2 = temp1.indexOf(tag2);
			if (indx2 > 0) {
				res = temp1.substring(0, indx2);
			}
		}
		return res;
	}

	/**
	 * Reads META-INF/ra.xml under the root folder of each project referenced on the given
	 * project's Java classpath and returns the managed connection factory class found there. When
	 * several projects have the file, the last one read wins, and a file without that tag makes
	 * the result null. With no project entries, or no ra.xml, the result is null.
	 */
	public String getMCFClassName(IProject project) {
		String res = null;

		IProject depProj;
		String sPath, projectName;

		// Collect the projects on the classpath of the project passed in as
		// parameter and read the ra.xml of each of them.
		// Create hashtable holding RAR_ identifiers for each project found.

		IClasspathEntry[] classPathEntries = ResourceUtils
				.getJavaClasspath(project);
		Vector<IProject> dependentProjects = new Vector<IProject>();

		for (int i = 0; classPathEntries.length > i; i++) {
			if (classPathEntries[i].getEntryKind() == IClasspathEntry.CPE_PROJECT) {
				// Only the last path segment is used as the project name. An entry path
				// "/ConnProj" gives lastIndexOf 0 and the name "ConnProj".
				sPath = classPathEntries[i].getPath().toString();
				int indx = sPath.lastIndexOf("/");
				projectName = sPath;
				if (indx != -1)
					projectName = projectName.substring(indx + 1);
				depProj = ResourceUtils.getWorkspace().getRoot().getProject(
						projectName);

				if (depProj.exists() && ResourceUtils.isJCAProject(depProj)) {

				}
				dependentProjects.add(depProj);

			}

		}
		if (!dependentProjects.isEmpty()) {
			Hashtable<String, MCF_RAR_Indentifier> rarInfos = new Hashtable<String, MCF_RAR_Indentifier>();

			for (int k = 0; k < dependentProjects.size(); k++) {
				// Any exception while locating, reading or parsing a descriptor is printed, and
				// the loop moves on to the next project.
				try {
					FileInputStream fis;
					IVirtualComponent comp;
					IPath compPath;
					IPath raXMLpath;
					File f;
					IProject proj = dependentProjects.get(k);
					comp = ComponentCore.createComponent(proj);
					compPath = comp.getRootFolder().getUnderlyingFolder()
							.getLocation();
					raXMLpath = compPath.append("/META-INF/ra.xml");
					f = raXMLpath.toFile();

					if (f.exists()) {
						fis = new FileInputStream(f);
						// The file is read into one array sized from its length before the tags
						// are searched.
						int buffersize = (int) f.length();
						byte contents[] = new byte[buffersize];
						fis.read(contents, 0, buffersize);
						fis.close();
						fis = null;

						// When <resourceadapter-version> is absent, the text of the first
						// <version> element is used instead.
						String version = parseTagValue(new String(contents),
								"<resourceadapter-version>",
								"</resourceadapter-version>");
						if (version == null)
							version = parseTagValue(new String(contents),
									"<version>", "</version>");

						String vendorName = parseTagValue(new String(contents),
								"<vendor-name>", "</vendor-name>");
						String displayName = parseTagValue(
								new String(contents), "<display-name>",
								"</display-name>");
						String className = parseTagValue(new String(contents),
								"<managedconnectionfactory-class>",
								"</managedconnectionfactory-class>");
						parseTagValue(new String(contents),
								"<eis-type>", "</eis-type>");
						MCF_RAR_Indentifier rarInf = new MCF_RAR_Indentifier(
								className, vendorName, version, displayName);
						// Identifiers are keyed by project name, so each project contributes at
						// most one entry.
						rarInfos.put(proj.getName(), rarInf);
						res = className;
					}
				} catch (Exception e) {
					e.printStackTrace();
					continue;
				}
			}
		} else
			return res;
		return res;
	}

	/**
	 * A null component yields null. Otherwise the result is the server module that ServerUtil
	 * finds for the component's project.
	 */
	public IModule componentToModule(IVirtualComponent iComp) {
		IProject pr;
		IModule mod = null;

		if (iComp != null) {
			pr = iComp.getProject();
			mod = ServerUtil.getModule(pr);
		}
		return mod;
	}

	// Creates a dialog for selecting a project of the given kind; for
	// enterprise applications only EAR projects of the workspace are listed
	public ElementTreeSelectionDialog getSourceFolderSelectionDialog(
			Shell shell, IResource rootResource,
			String projectKind) {

		// Stored in the field so that the anonymous filter below can read it.
		projectType = projectKind;
		ElementTreeSelectionDialog dialog;
		StandardJavaElementContentProvider javaContentProvider = new StandardJavaElementContentProvider();
		ITreeContentProvider contentProvider = (ITreeContentProvider) javaContentProvider;

		// For enterprise applications the Java content provider is replaced by one that lists only
		// the EAR projects directly under the workspace root.
		if (projectType.equals(ResourceUtils.ENTERPRISE_APPLICATION)) {

			ITreeContentProvider earProjectProvider = new ITreeContentProvider() {

				public Object[] getChildren(Object parentElement) {
					if (parentElement instanceof IWorkspaceRoot) {
						ArrayList<IProject> al = new ArrayList<IProject>(5);
						IProject[] projs = ((IWorkspaceRoot) parentElement)
								.getProjects();
						for (int i = 0; i < projs.length; i++) {
							boolean isProjectOfKind = ResourceUtils.isEARProject(projs[i]);
							if (isProjectOfKind) {
								al.add(projs[i]);
							}
						}
						return al.toArray();
					}
					// Elements other than the workspace root have no children, so EAR projects
					// appear as leaves.
					return null;
				}

				public Object getParent(Object element) {
					return null;
				}

				public boolean hasChildren(Object element) {
					Object[] obs = getChildren(element);
					// The condition reduces to obs being non-null and non-empty.
					if ((obs != null) && (!(obs != null) || (obs.length != 0)))
						return true;
					return false;
				}

				public Object[] getElements(Object inputElement) {
					return getChildren(inputElement);
				}

				public void dispose() {

				}

				public void inputChanged(Viewer viewer, Object oldInput,
						Object newInput) {

				}
			};

			contentProvider = earProjectProvider;
		}

		ILabelProvider labelProvider = new JavaElementLabelProvider(
				JavaElementLabelProvider.SHOW_DEFAULT);
		dialog = new ElementTreeSelectionDialog(shell, labelProvider,
				contentProvider);
		dialog.setSorter(new JavaElementSorter());

		dialog.setTitle(PropertyUIMessages.PROPERTY_UI_WIZARDS_TITLE_FSELECTION);
		dialog
				.setMessage(PropertyUIMessages.PROPERTY_UI_WIZARDS_LABEL_SFOLDER);
		// Only existing projects of the requested kind pass, whether or not they are Java
		// projects. Every other element, including anything inside a project, is hidden, so only
		// projects can be picked.
		dialog.addFilter(new ViewerFilter() {
			public boolean select(Viewer viewer, Object parent, Object element) {
				if (element instanceof IJavaProject) {
					IJavaProject jproject = (IJavaProject) element;
					if (!jproject.exists()
							|| !ResourceUtils.isProjectOfKind(jproject
									.getProject(), projectType))
						return false;
				} else if (element instanceof IProject) {
					IProject proj = (IProject) element;
					if (!proj.exists() || !ResourceUtils
							.isProjectOfKind(proj, projectType))
						return false;
				} else
					return false;
				return true;
			}

		});

		// The input matches the content provider: the plain workspace root for the EAR provider,
		// otherwise the Java model of the workspace root, or of rootResource when one is given.
		if (projectType
				.equals(ResourceUtils.ENTERPRISE_APPLICATION))
			dialog.setInput(ResourceUtils.getWorkspace().getRoot());
		else {

			if (rootResource == null)
				dialog.setInput(JavaCore.create(ResourceUtils.getWorkspace()
						.getRoot()));
			else
				dialog.setInput(JavaCore.create(rootResource));
		}

		return dialog;
	}

	/**
	 * Runs the selected deployment method and then the RAR deployment, but only when finishing
	 * from the dynamic or RAR deployment page. The result is always true.
	 */
	public boolean performDeployment(final IProgressMonitor monitor,
			J2CWizard wizard) {
		int idx = 0;

		J2CUIInfo j2cuiinfo = wizard.getJ2CUIInfo_();

		String strName = wizard.getContainer().getCurrentPage()
				.getName();
		IProject pr = null;
		if (strName.equals("com.ibm.j2c.ui.dynamic.DeploymentPage")
				|| strName
						.equals("com.ibm.j2c.ui.deployment.wizards.J2CWizard_RAR_DeploymentPage")) {

			IDeploymentPropertyGroup cdpg = (IDeploymentPropertyGroup) DynamicDeploymentPage_
					.getPropertyGroup();

			// For the EAR method the target is the EAR module chosen on the RAR page. The
			// deployable project is added to it as a utility module unless that EAR, matched by
			// name, is already among the EARs associated with the project.
			if (strName
					.equals("com.ibm.j2c.ui.deployment.wizards.J2CWizard_RAR_DeploymentPage")
					&& (deployMethod != null && deployMethod.equals("EAR"))) {
				if (RAR_DeploymentPage_.currentEarModule != null) {
					pr = RAR_DeploymentPage_.currentEarModule.getProject();
					Vector associatedEARs = DeploymentUtils
							.hasEARSforJ2EEProj(cdpg
									.getDeployableComponent().getProject());
					IVirtualComponent earComp = null;
					boolean deployableAttached = false;
					if (associatedEARs != null && !associatedEARs.isEmpty()) {
						for (idx = 0; idx < associatedEARs.size(); idx++) {
							earComp = (IVirtualComponent) associatedEARs
									.get(idx);
							if (earComp.getName().equals(
									RAR_DeploymentPage_.currentEarModule
											.getProject().getName())) {
								deployableAttached = true;
								break;
							}
						}
					}
					if (!deployableAttached)
						DeploymentUtils
								.addUtilityProjectToModule((cdpg
										.getDeployableComponent().getProject()
										.getName()), (cdpg
										.getDeployableComponent().getName()),
										RAR_DeploymentPage_.currentEarModule);
				}
			} else {
				// Otherwise the target starts as the deployable project and becomes the first
				// associated EAR's project when there is one. For example, a project contained in
				// two EARs uses the first EAR returned.
				if (cdpg
						.getDeployableComponent() != null)
					pr = cdpg
							.getDeployableComponent().getProject();
				Vector associatedEARs = DeploymentUtils
						.hasEARSforJ2EEProj(pr);
				IVirtualComponent earComp = null;
				if (associatedEARs != null && !associatedEARs.isEmpty()) {
					earComp = (IVirtualComponent) associatedEARs.get(0);
					IProject earProject = earComp.getProject();
					pr = earProject;
				}
			}
			(((AbstractDeploymentMethod) BeanDeploymentPage_
					.getCurrentDeploymentSelection())).setMethodNames(wizard
					.getMethodNames());
			((AbstractDeploymentMethod) BeanDeploymentPage_
					.getCurrentDeploymentSelection()).setMonitor(monitor);
			((AbstractDeploymentMethod) BeanDeploymentPage_
					.getCurrentDeploymentSelection())
					.performOnFinish(j2cuiinfo);
			
			// The selected method's performOnFinish has already run above with the method names
			// and progress monitor, so the RAR deployment below happens after it. The server id
			// comes from the RAR page when finishing there, otherwise from the property group.
			// When neither supplies one, a server found for the deployable component is used.
			String sServerId = null;

			if (strName
					.equals("com.ibm.j2c.ui.deployment.wizards.J2CWizard_RAR_DeploymentPage")) {
				sServerId = RAR_DeploymentPage_.getServerId();
			} else {

				sServerId = cdpg
						.getTargetServerId();
			}
			
			if (sServerId == null) {
				sServerId = DeploymentUtils
						.findServerForRarDeploy(cdpg
								.getDeployableComponent());
			}
			IModule currentEarModule = null;
			// Without a target project no RAR deployment is attempted.
			if (pr != null) {

				// The module of pr is passed on as the EAR module. In the non-EAR path this can be
				// the deployable project's own module.
				currentEarModule = ServerUtil.getModule(pr);

				handleRARDeployment(wizard, pr, currentEarModule, sServerId);
			}

		}

		return true;
	}

	/**
	 * Adds the RAR to the EAR for the EAR deployment method, otherwise
	 * deploys the RAR stand-alone.
	 */
	private void handleRARDeployment(J2CWizard wizard, IProject deployableProj, IModule earMod,
			String sServerId) {

		J2CWizard_CategoryPage j2cCategoryPage = wizard
				.getJ2CCategoryPage();
		J2CWizard_ConnectionPage connectionPage = wizard
				.getConnectionPage();

		J2CUIInfo j2cuiinfo = wizard.getJ2CUIInfo_();

		// The EAR route needs both the EAR method and a module. With a null module the RAR is
		// deployed stand-alone even for the EAR method.
		if ((deployMethod != null) && (deployMethod.equals("EAR")) && earMod != null) {
			deployRARinEAR(earMod, j2cCategoryPage
					.getConnectorProject());
			return;
		}

		// deploy the RAR
		List mcfProps = new Vector();
		// For a discovery-based EIS the property list stays empty. Otherwise the properties of the
		// connection page's current property group are handed to the stand-alone deployment.
		if (!isDiscoveryBasedEIS)
			mcfProps = Arrays.asList(connectionPage
					.getCurrentPropertyGroup().getProperties());

		// The JNDI lookup name is null when no Java interface was generated. The connector's EIS
		// type, vendor, version and display name come from the resource adapter selected on the
		// category page.
		JmxUtils.deployRARStandAlone(deployableProj, earMod,
				sServerId, j2cCategoryPage.getConnectorProject(),
				mcfProps, false, j2cuiinfo.JavaInterface_ == null ? null
						: j2cuiinfo.JavaInterface_.getJNDILookupName(), sResourceRefName,
				getShell(),
				j2cCategoryPage.getSelectedResourceAdapter().getConnector()
						.getEisType(),
				j2cCategoryPage.getSelectedResourceAdapter().getConnector()
						.getVendorName(),
				j2cCategoryPage.getSelectedResourceAdapter().getConnector()
						.getVersion(),
				j2cCategoryPage.getSelectedResourceAdapter().getConnector()
						.getDisplayName());
	}

	public IWizardPage getPageNextToResourceWriterPage(
			J2CWizard_WorkspaceResourceWriterPage page) {
		// Before the bean deployment page is returned, it receives the writer page's project, and
		// displayPage is called so that its contents reflect that project.
		IWizardPage selectionPage = getBeanDeploymentPage();
		((J2CWizard_BeanDeploymentPage) selectionPage).genProj = page
				.getProject();
		((J2CWizard_BeanDeploymentPage) selectionPage).displayPage();
		return selectionPage;
	}

	public IWizardPage getPageNextToBindingDetailsPage(
			com.ibm.j2c.ui.internal.wizards.J2CWizard_BindingDetailsPage page,
			J2CWizard j2cwizard) {
		// Works like getPageNextToResourceWriterPage, but the project is taken from the wizard's
		// writer page rather than from the page argument.
		IWizardPage selectionPage = getBeanDeploymentPage();
		((J2CWizard_BeanDeploymentPage) selectionPage).genProj = j2cwizard
				.getWorkspaceResourceWriterPage().getProject();
		((J2CWizard_BeanDeploymentPage) selectionPage).displayPage();
		return selectionPage;
	}

	/**
	 * Delegates to DeploymentUtils while holding this helper's monitor.
	 */
	synchronized public Vector getDeploymentMethodsIds(String wizardId) {
		return DeploymentUtils.getDeploymentMethodsIds(wizardId);
	}
}
