/*
 * Connects Eclipse server tooling with WebSphere resource adapter configuration. Lookups by JNDI
 * name fan out over every server known to ServerCore through ServerRAROperations, and the results
 * feed registry lookups that pick a resource adapter descriptor, using the project runtime when
 * several servers answer. Stand-alone deployment either runs at once for a found server or, when
 * no server id is given, is deferred to a ServerCreationListener that calls deployRARStandAlone
 * back with the new server's id. The config helpers each open their own Session, read one named
 * attribute of a config object, rewrite it in the attribute list, then set and save.
 */
package com.ibm.j2c.rar.operations.jmx.internal.utils;

import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.IResourceAdapterRegistry;
import com.ibm.adapter.j2ca.RegistryFactory;
import com.ibm.adapter.j2ca.spi.util.WASRuntimeUtil;
import com.ibm.icu.lang.UCharacter;
import com.ibm.icu.text.UTF16;
import com.ibm.j2c.rar.operations.jmx.internal.Activator;
import com.ibm.j2c.rar.operations.jmx.internal.ServerRAROperations;
import com.ibm.j2c.rar.operations.jmx.internal.messages.J2CJmxMessages;
import com.ibm.j2c.rar.operations.jmx.internal.model.PropSet;
import com.ibm.j2c.rar.operations.jmx.internal.model.RarPublish;
import com.ibm.j2c.ui.core.data.MCF_RAR_Indentifier;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigServiceProxy;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.ObjectName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;

public class JmxUtils {

	public final static int JNDINAMES_LOOKUP_AS_MODE = 5;
	public final static int RESOURCE_SEARCH_MODE = 3;
	public final static int MCF_CLASSNAME_LOOKUP_MODE = 4;
	public final static int JNDINAMES_LOOKUP_MCF_MODE = 2;
	public final static int RAR_DEPLOY_MODE_MCF = 1;
	public final static int RAR_DEPLOY_MODE_AS = 6;

	/**
	 * Returns null when no server knows the JNDI name, when the registry has no adapter for the
	 * identified type, version and vendor, or when a lookup throws. With exactly one hit, the
	 * first registry descriptor is taken. With several hits, the project's primary runtime
	 * decides: if servers A and B both report the name and only B's runtime type id equals the
	 * project runtime's, B's descriptor is returned. A project without facets or a primary runtime
	 * yields null in that case.
	 */
	public static IResourceAdapterDescriptor getProperResourceAdapterDescriptorFromServer(String lookupName, IProject project, Object monitor){
		IResourceAdapterDescriptor aresD = null;
		MCF_RAR_Indentifier[] mcfAr = JmxUtils.getMCFRars(monitor, lookupName);
		IResourceAdapterRegistry raRegistry = RegistryFactory.getFactory().getAPIResourceAdapterRegistry();

		if(mcfAr.length > 0) {
			if(mcfAr.length == 1) {
				MCF_RAR_Indentifier mcfRI = null;
				mcfRI = mcfAr[0];

				try {
					IResourceAdapterDescriptor[] ras = raRegistry.getResourceAdapters(mcfRI.getRarType(),
							 															mcfRI.getRarVersion(), mcfRI.getRarVendor());
					if(ras.length > 0){
						aresD = ras[0];
					}
				} catch (Exception e) {
				}
			} else {
				// If we have more than one RARs for the same JNDINAME - will pick up according to runtime
				IFacetedProject fProj = null;
				try {
					fProj = ProjectFacetsManager.create(project);
				} catch (Exception e) {
				}
				if(fProj != null){
					IRuntime runT = fProj.getPrimaryRuntime();
					org.eclipse.wst.server.core.IRuntime rT = runT == null ? null : FacetUtil.getRuntime(runT);

					for (int eq = 0; eq < mcfAr.length; eq++) {
						// getServer() works here because getMCFRars set it on each identifier. The
						// first server whose runtime type matches and that has a registry entry
						// wins.
						String targetRT = mcfAr[eq].getServer().getRuntime().getRuntimeType().getId();

						if(rT != null && targetRT.equals(rT.getRuntimeType().getId())){
							try {

								IResourceAdapterDescriptor[] ras = raRegistry.getResourceAdapters(mcfAr[eq].getRarType(),
										 															mcfAr[eq].getRarVersion(), mcfAr[eq].getRarVendor());
								if(ras.length > 0){
									aresD = ras[0];
									return aresD;
								}
							} catch (Exception e) {
								// NOOP
							}
						}
					}

				}

			}
		}

		return aresD;
	}

	/**
	 * Creates a new ServerRAROperations for each server queried. Any exception is printed and
	 * reported as null, the same as not found.
	 */
	public static MCF_RAR_Indentifier getMCFRar(Object containerObject, String jndiName, IServer server ) {

		try {
			ServerRAROperations ops = new ServerRAROperations();
			return ops.getMcfRarInfo(containerObject, jndiName, server);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return null;
	}

	/**
	 * Asks every server registered with ServerCore, in ServerCore's order. Servers that return
	 * null are left out, so the array is empty when none matches; the capacity of 3 is only a
	 * sizing hint.
	 */
	public static MCF_RAR_Indentifier[] getMCFRars(Object containerObject, String jndiName ) {

		IServer[] servers = ServerCore.getServers();

		ArrayList lst = new ArrayList(3);

		for (int i = 0; i < servers.length; i++) {
			IServer server = servers[i];
			MCF_RAR_Indentifier rI = JmxUtils.getMCFRar(containerObject, jndiName, server);
			if(rI != null){
				// Records the owning server on the identifier so
				// getProperResourceAdapterDescriptorFromServer can compare runtimes later.
				rI.setServer(server);
				lst.add(rI);
			}
		}

		MCF_RAR_Indentifier[] mcfRars = new MCF_RAR_Indentifier[lst.size()];
		return (MCF_RAR_Indentifier[]) lst.toArray(mcfRars);
	}

	/**
	 * Appends one PropSet for each EMDUtil.BeanProperty in the iterator to vec, or to a new Vector
	 * when vec is null, and returns that vector. The iterator must yield only BeanProperty objects
	 * or the cast fails; validPropNames must not be null, and only its keys are consulted.
	 */
	public static Vector getProps(Iterator propIter, Vector vec, Hashtable validPropNames){

		Vector res = vec;
		if(res == null){
			res = new  Vector();
		}

		while (propIter.hasNext()) {
			EMDUtil.BeanProperty pDesc = (EMDUtil.BeanProperty) propIter
					.next();

			String pName = pDesc.getPropertyName();

			// When the name is not a key, the form with the case of its first letter flipped is
			// tried. For example, a returned "userName" becomes "UserName" if only that is a key;
			// if neither is a key, the original name is kept.
			if(validPropNames.get(pName) == null){
				//Returned property does not have a matching key in the table of valid property names
				String reverseName = JmxUtils.reverseCasing(pName);
				if(validPropNames.get(reverseName) != null){
					pName = reverseName;
				}
			}
			Object oValue = pDesc.getPropertyValue();
			// A null property value stays null rather than becoming an empty string. Required is
			// always false here, and the type is whatever getName() returns for the property type.
			String pValue = null;
			if(oValue != null){
				pValue = oValue.toString();
			}
			boolean pReq = false;
			String sType = pDesc.getPropertyType().getName();
			PropSet pSet = new PropSet(pName, sType, pValue, pReq );
			res.add(pSet);
		}

		return res;
	}

	// Switches the casing of the first character of String
	private static String reverseCasing(String str) {
		// ICU reads the first code point, so its case is changed by Unicode rules rather than
		// ASCII only; the text after index 1 is appended as is.
		int firstChar = UTF16.charAt(str, 0);

		if (UCharacter.isLowerCase(firstChar)) {
			firstChar = UCharacter.toUpperCase(firstChar);
		}
		else {
			firstChar = UCharacter.toLowerCase(firstChar);
		}
		return new StringBuilder(UCharacter.toString(firstChar)).append(
				str.substring(1)).toString();
	}



	/**
	 * Copies the adapter identity into a fresh ServerRAROperations before delegating, so the check
	 * is made against that eis type, vendor, version and display name. Any exception is printed
	 * and reported as false, which cannot be told apart from a resource that does not exist.
	 */
	public static boolean resourceExists(IWizardContainer container, String jndiName, IServer server,
			                                             IProject connectorProject, List connectionProperties, String eisType, String vendorName, String version, String displayName){

		boolean res = false;

		ServerRAROperations ops = new ServerRAROperations();

		try {
			ops.setEisType(eisType);
			ops.setVendorName(vendorName);
			ops.setConnectorVersion(version);
			ops.setDisplayName(displayName);

			return ops.resourceExists(container, jndiName, server, connectorProject, connectionProperties);

		} catch (Exception e) {
			res = false;
			e.printStackTrace();
		}

		return res;
	}


	/**
	 * The purpose of this method is to be a simple interface for deployment of stand-alone RAR scenarios
	 *
	 * @param deployableProj Not used
	 * @param earMod IModule that represents the enterprise application to deploy
	 * @param sServerId String id of the server that we wish to use for a deployment; if null, deployment waits for a server to be added
	 * @param connectorProject The connector project to deploy
	 * @param connectionProperties The list of connection properties
	 * @param createJNDIAlias Boolean indicator if a JNDI alias is required
	 * @param JNDIName The JNDI name of the resource being specified
	 * @param resRef
	 * @param shell
	 */
	public static void deployRARStandAlone (IProject deployableProj, IModule earMod, String sServerId, IProject connectorProject, List connectionProperties,
			                                                                 boolean createJNDIAlias, String JNDIName, String resRef, Shell shell, String eisType, String vendorName,
			                                           	                                 String version, String displayName){
		// Hooks on a listener for when a server is ready

		if(sServerId == null){
			// With no server id the call is deferred: the listener stores the arguments and calls
			// this method again with the id of the next server added. deployableProj is not
			// carried over, and the callback passes null for it.
			ServerCreationListener listener = new ServerCreationListener(earMod, connectorProject, connectionProperties,
					                                                                                                createJNDIAlias, JNDIName, resRef, shell, eisType, vendorName, version, displayName);
			ServerCore.addServerLifecycleListener(listener);
			return;
		}

		// The deployment runs only when the id resolves to a server whose name is not empty. An
		// unknown id or an empty name both fall through to the warning dialog.
		IServer server = ServerCore.findServer(sServerId);

		if(server != null ){


		if(!server.getName().equals("")){ //$NON-NLS-1$

			// The identity setters run before deployRARStandAlone so that the deployment uses
			// these values.
			ServerRAROperations ops = new ServerRAROperations();
			ops.setEisType(eisType);
			ops.setVendorName(vendorName);
			ops.setConnectorVersion(version);
			ops.setDisplayName(displayName);

			ops.deployRARStandAlone(earMod, sServerId, connectorProject, connectionProperties, createJNDIAlias, JNDIName, shell);
			return;
		}

		}

		//Otherwise - warn the user
		MessageDialog.openWarning(shell, J2CJmxMessages.WARNING_WIZARDS_TITLE_RAR_DEPLOYMENT, J2CJmxMessages.WARNING_WIZARDS_TEXT_RAR_DEPLOYMENT);
	}


	/**
	 * Does nothing unless both arguments are non-null, the server is in STATE_STARTED and it
	 * reports that it can control the module. The result passed to the operation listener is
	 * discarded; only exceptions thrown by the calls themselves are printed.
	 */
	public static void restartModuleOnServer(IServer server, IModule module, IProgressMonitor monitor ){
		if(server != null && module != null){
			int state = server.getServerState();
			if(state == IServer.STATE_STARTED){
				try {
					IModule[] arrMod = new IModule[] {module};
					if(server.canControlModule(arrMod, monitor).isOK() ) {
						server.restartModule(arrMod, new IServer.IOperationListener() {
							public void done(IStatus result) {
								// Do nothing
							}
						});
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}

	/**
	 * Checks each configuration element of the RARServerDeploymentInfo extension point and acts on
	 * those whose serverVersion attribute names the runtime's WebSphere version (7.0, 8.0, 8.5 or
	 * 9.0); any other runtime publishes nothing. For each match, it instantiates the
	 * deploymentClassName class as a RarPublish, exports the connector project to the plugin state
	 * location as fileName.rar and passes that path to publishRar. For example, a 9.0 runtime with
	 * fileName "myAdapter" publishes <state>/myAdapter.rar once for each element that declares
	 * "9.0".
	 */
	public static void publishRAR(IServer server, IProgressMonitor localMonitor,
			String sName, String sVendorName, String sVersion, IProject connectorProject, String fileName) {
		IExtensionRegistry pluginRegistry = Platform.getExtensionRegistry();
		IExtensionPoint extensionPoint = pluginRegistry.getExtensionPoint("com.ibm.j2c.rar.operations.jmx.RARServerDeploymentInfo"); //$NON-NLS-1$
		IExtension[] extensions = extensionPoint.getExtensions();
		org.eclipse.wst.server.core.IRuntime runtime = server.getRuntime();
		for(int extIndex = 0; extIndex < extensions.length; extIndex++){
			IExtension currentEx = extensions[extIndex];
			IConfigurationElement[] configEls =  currentEx.getConfigurationElements();
			for(int elIndex = 0; elIndex < configEls.length; elIndex++){
				IConfigurationElement currentConEl = configEls[elIndex];
				String servVer = currentConEl.getAttribute("serverVersion");
				if((WASRuntimeUtil.isWASv70Runtime(runtime) && servVer.equals("7.0")) //$NON-NLS-1$
								|| (WASRuntimeUtil.isWASv80Runtime(runtime) && servVer.equals("8.0") ) //$NON-NLS-1$
								|| (WASRuntimeUtil.isWASv85Runtime(runtime) && servVer.equals("8.5") ) //$NON-NLS-1$
								|| (WASRuntimeUtil.isWASv90Runtime(runtime) && servVer.equals("9.0") ) ){ //$NON-NLS-1$
					try {
						// A failure to load or cast the contributed class is printed, and the loop
						// moves on to the next element.
						RarPublish ops = (RarPublish) currentConEl.createExecutableExtension("deploymentClassName"); //$NON-NLS-1$
						String sPath = Activator.getDefault().getStateLocation().toString()+"/" + fileName+  ".rar";  //$NON-NLS-1$//$NON-NLS-2$

						// An export failure is only printed, and publishRar is not run for this
						// element. exportRarFile prints its own failures without throwing and
						// removes the old file first, so only a newly written file is published.
						try {
							ResourceUtils.exportRarFile(connectorProject, sPath, localMonitor);
							if (new java.io.File(sPath).exists())
								ops.publishRar(sPath, server, localMonitor);
						} catch(Exception exc) {
							exc.printStackTrace();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

	}

	/**
	 * Adds vals to the config object's classpath list without duplicates; addPathEntries does the
	 * merge.
	 */
	public static void addClassPathEntries(ConfigServiceProxy configService, ObjectName ra, ArrayList<String> vals) {
		String[] attributeNames = {"classpath"}; //$NON-NLS-1$
		addPathEntries(configService, ra, attributeNames, vals);
	}

	public static ArrayList getClassPathEntries(ConfigServiceProxy configService, ObjectName ra) {
		String[] attributeNames = {"classpath"}; //$NON-NLS-1$
		return getPathEntries(configService, ra, attributeNames);
	}

	public static ArrayList getNativePathEntries(ConfigServiceProxy configService, ObjectName ra) {
		String[] attributeNames = {"nativepath"}; //$NON-NLS-1$
		return getPathEntries(configService, ra, attributeNames);
	}

	/**
	 * Same merge as addClassPathEntries, applied to the nativepath attribute.
	 */
	public static void addNativePathEntries(ConfigServiceProxy configService, ObjectName ra, ArrayList<String> vals) {
		String[] attributeNames = {"nativepath"}; //$NON-NLS-1$
		addPathEntries(configService, ra, attributeNames, vals);
	}

	/**
	 * Sets the isolatedClassLoader attribute of the config object to true and saves the
	 * configuration.
	 */
	public static void markAsSeparateClassLoader(ConfigServiceProxy configService, ObjectName ra) {
		String[] attributeNames = {"isolatedClassLoader"}; //$NON-NLS-1$
		ArrayList<String> vals = new ArrayList<String>();
		vals.add("true"); //$NON-NLS-1$
		modifyAttribute(configService, ra, attributeNames, vals);
	}

	/**
	 * Replaces the first named attribute with Boolean true at the front of the list, then sets and
	 * saves. If the object has no such attribute, the list is written back unchanged; nothing is
	 * written when getAttributes returns null. Exceptions are printed, not thrown.
	 */
	private static void modifyAttribute(ConfigServiceProxy configService, ObjectName ra, String[] attributeNames, ArrayList<String> vals) {
		try {
			Session session = new Session();
			AttributeList attributes = configService.getAttributes(session, ra, attributeNames, false);

			if (attributes != null) {
				Attribute oldAttr = null;
				for (int i=0; i < attributes.size(); i++) {
					Attribute att = (Attribute) attributes.get(i);
					if (att.getName().equals(attributeNames[0])) oldAttr = att;
				}

				if (oldAttr != null) {
					attributes.remove(oldAttr);
					Attribute newAttr = new Attribute(attributeNames[0], new Boolean(true));
					attributes.add(0, newAttr);
				}

				// Set attributes and save
				configService.setAttributes(session, ra, attributes);
				configService.save(session, true);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Merges vals into the existing list value: existing entries keep their order, and new ones
	 * are appended once. For example, [a.jar, b.jar] plus [b.jar, c.jar] gives [a.jar, b.jar,
	 * c.jar]. A value that is not an ArrayList makes the cast throw; that is caught and printed,
	 * and nothing is saved.
	 */
	private static void addPathEntries(ConfigServiceProxy configService, ObjectName ra, String[] attributeNames, ArrayList<String> vals) {
		try {
			Session session = new Session();
			AttributeList attributes = configService.getAttributes(session, ra, attributeNames, false);

			if (attributes != null) {
				Attribute oldAttr = null;
				for (int i=0; i < attributes.size(); i++) {
					Attribute att = (Attribute) attributes.get(i);
					if (att.getName().equals(attributeNames[0])) oldAttr = att;
				}

				if (oldAttr != null) {
					ArrayList newVal = (ArrayList) oldAttr.getValue();
					for (int k=0; k < vals.size(); k++) {
						String sTemp = vals.get(k);
						if (!newVal.contains(sTemp))
							newVal.add(sTemp);
					}
					// Removing the old entry before inserting the merged one at index 0 keeps the
					// attribute in the list only once.
					attributes.remove(oldAttr);
					Attribute newAttr = new Attribute(attributeNames[0], newVal);
					attributes.add(0, newAttr);
				}

				// Set attributes and save
				configService.setAttributes(session, ra, attributes);
				configService.save(session, true);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the first named attribute's list value. It returns an empty list when the object
	 * lacks the attribute, when getAttributes returns null or when any call throws, so callers
	 * cannot tell these cases apart.
	 */
	private static ArrayList getPathEntries(ConfigServiceProxy configService, ObjectName ra, String[] attributeNames) {
		ArrayList res = new ArrayList();
		try {
			Session session = new Session();
			AttributeList attributes = configService.getAttributes(session, ra, attributeNames, false);
			if (attributes != null) {
				Attribute oldAttr = null;
				for (int i=0; i < attributes.size(); i++) {
					Attribute att = (Attribute) attributes.get(i);
					if (att.getName().equals(attributeNames[0])) oldAttr = att;
				}

				if (oldAttr != null) {
					res = (ArrayList) oldAttr.getValue();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * True when both are null and false when exactly one is. Otherwise it is true when list1
	 * contains every element of list2, ignoring order and repeat counts; for example, [a, b, c]
	 * and [b, a] give true.
	 */
	public static boolean areArrayListsEqual(ArrayList list1, ArrayList list2) {
		if ((list1 == null) && (list2 == null)) return true;
		if ((list1 != null) && (list2 == null)) return false;
		if ((list1 == null) && (list2 != null)) return false;
		if (!list1.containsAll(list2)) return false;
		return true;
	}

}
