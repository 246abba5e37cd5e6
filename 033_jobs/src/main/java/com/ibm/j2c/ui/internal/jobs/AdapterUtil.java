/*
 * Builds and compares connector model objects for a resource adapter module, and restarts that
 * module on a running server. getDeploymentDescriptor turns hashtables of descriptor values into
 * an adapter model that carries the module's archive path and classpath. createJ2CConnFactory and
 * sameProps both pass a property list through populateJ2EEPropSet: the first builds a new
 * connection factory, and the second compares the result with an existing property set.
 * sameAdapters and getMcfRarObject read descriptor fields back out, and restartModule caches a
 * reflected class in the only static field.
 */
package com.ibm.j2c.ui.internal.jobs;

import com.ibm.ejs.models.base.resources.ConnectionPool;
import com.ibm.ejs.models.base.resources.J2EEResourceProperty;
import com.ibm.ejs.models.base.resources.J2EEResourcePropertySet;
import com.ibm.ejs.models.base.resources.ResourcesFactory;
import com.ibm.ejs.models.base.resources.impl.ResourcesFactoryImpl;
import com.ibm.ejs.models.base.resources.j2c.J2CConnectionFactory;
import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.ejs.models.base.resources.j2c.impl.J2cFactoryImpl;
import com.ibm.etools.j2ee.xml.rar.readers.RarFileResourceFactory;
import com.ibm.etools.jca.Connector;
import com.ibm.etools.jca.JcaFactory;
import com.ibm.etools.jca.License;
import com.ibm.etools.jca.ResourceAdapter;
import com.ibm.etools.jca.TransactionSupportKind;
import com.ibm.etools.jca.impl.JcaFactoryImpl;
import com.ibm.etools.websphere.tools.v51.internal.editor.j2c.J2CEditorUtil;
import com.ibm.j2c.ui.internal.model.MCF_RAR_Indentifier;
import com.ibm.j2c.ui.internal.model.PropSet;
import com.ibm.j2c.ui.internal.utilities.DeploymentUtils;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.ServerDelegate;

public class AdapterUtil {

	/**
	 * Set by restartModule on its first call with a non-null server and module, then reused by
	 * later calls.
	 */
	static Class serverDelegateClass;

	/**
	 * hashT supplies the connector strings under fixed keys and must be non-null, since it is read
	 * without a check. licHash and raHash are skipped when null. The module supplies the name,
	 * archive path and classpath. A null module throws before anything is built, and exceptions
	 * from the model or path helpers reach the caller unchanged.
	 */
	public static J2CResourceAdapter getDeploymentDescriptor(IModule module,
			Hashtable hashT, Hashtable licHash, Hashtable raHash)
			throws Exception {
		if (module == null)
			throw new Exception("No connector module found"); //$NON-NLS-1$

		try {
			Thread thread = null;
			RarFileResourceFactory resFactory = new RarFileResourceFactory();
			ClassLoader oldClassLoader = null;
			J2CResourceAdapter adapter = null;
			try {
				// The context class loader is switched to the loader that defined the RAR resource
				// factory while the model is built. The finally block puts the old loader back,
				// but only when the thread had a non-null loader.
				thread = Thread.currentThread();
				if (thread != null) {
					oldClassLoader = thread.getContextClassLoader();
					thread.setContextClassLoader(resFactory.getClass()
							.getClassLoader());
				}
				J2cFactoryImpl factory2 = new J2cFactoryImpl();
				adapter = factory2.createJ2CResourceAdapter();

				JcaFactory jcaFactory = new JcaFactoryImpl();
				Connector newConnector = jcaFactory.createConnector();

				newConnector.setDescription((String) hashT.get("sDesc")); //$NON-NLS-1$
				newConnector.setDisplayName((String) hashT.get("sDiplName")); //$NON-NLS-1$
				newConnector.setEisType((String) hashT.get("sEisType")); //$NON-NLS-1$
				newConnector.setLargeIcon((String) hashT.get("sLargeIcon")); //$NON-NLS-1$
				newConnector.setSmallIcon((String) hashT.get("sSmalIcon")); //$NON-NLS-1$
				newConnector.setSpecVersion((String) hashT.get("sSpecVer")); //$NON-NLS-1$
				newConnector.setVendorName((String) hashT.get("sVendorName")); //$NON-NLS-1$
				newConnector.setVersion((String) hashT.get("sVer")); //$NON-NLS-1$

				if (licHash != null) {
					License lic = jcaFactory.createLicense();
					lic.setDescription((String)licHash.get("Description")); //$NON-NLS-1$
					// This is a direct cast, so "isRequired" must map to a Boolean or be absent,
					// which gives null.
					lic.setRequired((Boolean)licHash.get("isRequired")); //$NON-NLS-1$
					newConnector.setLicense(lic);
				}

				if (raHash != null) {
					ResourceAdapter ra = jcaFactory.createResourceAdapter();
					ra.setConnectionFactoryImplClass((String) raHash.get("ConnecConnectionFactoryImplClass")); //$NON-NLS-1$
					ra.setConnectionFactoryInterface((String) raHash.get("ConnectionFactoryInterface")); //$NON-NLS-1$
					ra.setConnectionImplClass((String) raHash.get("ConnectionImplClass")); //$NON-NLS-1$
					ra.setConnectionInterface((String) raHash.get("ConnectionInterface")); //$NON-NLS-1$
					ra.setManagedConnectionFactoryClass((String) raHash.get("ManagedConnectionFactoryClass")); //$NON-NLS-1$
					// This is a direct cast as well, so "isReauthenticationSupport" must map to a
					// Boolean or be absent.
					ra.setReauthenticationSupport((Boolean) raHash.get("isReauthenticationSupport")); //$NON-NLS-1$
					TransactionSupportKind sup = null;
					TransactionSupportKind tempTSK;
					// The string is matched against the names of the TransactionSupportKind
					// literals, and the loop stops at the first match. A null or unmatched name
					// leaves sup null, so the transaction support is set to null.
					String tranSupKindName = ((String) raHash.get("TransactionSupport")); //$NON-NLS-1$
					Iterator iterTSK = null;
					if (tranSupKindName != null) {
						iterTSK = TransactionSupportKind.VALUES.iterator();
						while (iterTSK.hasNext() && sup == null) {
							tempTSK = (TransactionSupportKind) iterTSK.next();
							if (tempTSK.getName().equals(tranSupKindName))
								sup = tempTSK;
						}
					}// end if current String is null


					ra.setTransactionSupport(sup);
					newConnector.setResourceAdapter(ra);
				}

				adapter.setDeploymentDescriptor(newConnector);

				String location = J2CEditorUtil.getRARArchivePath(module);
				adapter.setArchivePath(location);
				adapter.setName(module.getName());
				List classpath = J2CEditorUtil.getRARClassPath(module);
				// A path is added only if it is not already present, so a path that repeats in the
				// module's classpath list appears once.
				Iterator i = classpath.iterator();
				while(i.hasNext()){
					
					String path = (String) i.next();
					if (!adapter.getClasspath().contains(path))
					adapter.getClasspath().add(path);
					
				}
			} catch (Exception e) {
				throw e;
			} finally {
				// The restore runs even when building failed. Errors from restoring are swallowed,
				// so they cannot replace the exception already being thrown.
				if (thread != null && oldClassLoader != null) {
					try {
						thread.setContextClassLoader(oldClassLoader);
					} catch (Exception e) {
						// Do nothing
					}
				}
			}
			if (adapter == null)
				throw new Exception("Adapter was null!"); //$NON-NLS-1$
			return adapter;
		} catch (Exception e) {
			throw e;
		}
	}


	/**
	 * The factory name is the part of jndiName after its last backslash. For example, "eis\\MyCF"
	 * gives "MyCF", while "eis\\" leaves an empty string that becomes "J2CConnectionFactory". The
	 * check is indexOf > 0, so a backslash only at position 0 is kept. jndiName must be non-null.
	 */
	public static J2CConnectionFactory createJ2CConnFactory(String jndiName, List connProps, Hashtable validPropNames) {

		J2cFactoryImpl factory2 = new J2cFactoryImpl();
		J2CConnectionFactory fact = factory2.createJ2CConnectionFactory();
		fact.setJndiName(jndiName);
		

		String name = jndiName;
		// check to see if the name has the '\'
		if(name.indexOf('\\')>0){
			name = name.substring(name.lastIndexOf("\\")+1); //$NON-NLS-1$
		}

		if (name.length()==0) {
			name = "J2CConnectionFactory"; //$NON-NLS-1$
		}
		
		fact.setName(name);
		
		
		ResourcesFactory resFactory = new ResourcesFactoryImpl();
		J2EEResourcePropertySet set = resFactory.createJ2EEResourcePropertySet();
		

		// Create connection pool with default values
		ConnectionPool cp = resFactory.createConnectionPool();
		// These are fixed defaults: a timeout of 1000, at most 100 connections and at least 1.
		cp.setConnectionTimeout(1000);
		cp.setMaxConnections(100);
		cp.setMinConnections(1);
		
		
		Iterator propIter = connProps.iterator();
		// The helper adds to the set it is given and returns that same set.
		set = populateJ2EEPropSet(propIter, set, validPropNames);
		fact.setConnectionPool(cp);
		fact.setPropertySet(set);
		return fact;
	}
	
	/**
	 * DeploymentUtils.getProps turns the iterator's items into PropSet entries using
	 * validPropNames. Each entry becomes a property that keeps its name, value and type and is
	 * always marked not required. The properties are appended to the given set, and that same set
	 * is returned.
	 */
	private static J2EEResourcePropertySet populateJ2EEPropSet(Iterator propIter, J2EEResourcePropertySet set, Hashtable validPropNames){
		
		J2EEResourcePropertySet result = set;
		ResourcesFactory resFactory = new ResourcesFactoryImpl();
		Vector vec = DeploymentUtils.getProps(propIter, new Vector(),validPropNames);
		
		for (int t = 0; t < vec.size(); t++) {
			PropSet pS = (PropSet) vec.get(t);
			String pName = pS.getPName();
			String sType = pS.getPType();
			String pValue = pS.getPValue();
			boolean pReq = false;

			J2EEResourceProperty prop = resFactory.createJ2EEResourceProperty();
			prop.setName(pName);
			prop.setValue(pValue);
			prop.setRequired(pReq);
			prop.setType(sType);
			result.getResourceProperties().add(prop);
		}		
		
		return result;
		
	}

	/**
	 * Builds a fresh property set from connProps and returns true only if both sets have the same
	 * size and every new property name exists in the old set with an equal value. Order does not
	 * matter. For example, old {a=1, b=2} against new {b=2, a=1} is true, but against new {a=1,
	 * b=3} it is false at b.
	 */
	public static boolean sameProps(J2EEResourcePropertySet set, List connProps, Hashtable validPropNames) {

		boolean res = true;
		ResourcesFactory resFactory = new ResourcesFactoryImpl();
		J2EEResourcePropertySet newPropSet = resFactory.createJ2EEResourcePropertySet();

		newPropSet = populateJ2EEPropSet(connProps.iterator(), newPropSet, validPropNames);
		
		// Comparing sizes first rejects an added or removed property before the nested scan runs.
		if(newPropSet.getResourceProperties().size()!=set.getResourceProperties().size()){
			return false;
		}
		
		for (int i=0;i<newPropSet.getResourceProperties().size();i++){
			J2EEResourceProperty newProp = (J2EEResourceProperty) newPropSet.getResourceProperties().get(i);
			boolean propertyFound = false;
			for(int j=0;j<set.getResourceProperties().size();j++){
				J2EEResourceProperty oldProp = (J2EEResourceProperty) set.getResourceProperties().get(j); 
				// Every old property with this name is checked, so a mismatch with any one of them
				// returns false.
				if(newProp.getName().equals(oldProp.getName())){
					propertyFound = true;
					if(!newProp.getValue().equals(oldProp.getValue())){
						return false;
					}
				}
			}
			if(!propertyFound){
				return false;
			}
		}
		
		
		return res;
	}

	/**
	 * Returns true only when both adapters and their descriptors exist and the EIS type, vendor
	 * name and version are each non-null and equal. A field that is null on both sides still
	 * counts as a difference.
	 */
	public static boolean sameAdapters(J2CResourceAdapter adapt1,
			J2CResourceAdapter adapt2) {

		boolean sameEis = false, sameVendor = false, sameVersion = false;
		String sParam1 = null, sParam2 = null;
		if (adapt1 != null && adapt2 != null
				&& adapt1.getDeploymentDescriptor() != null
				&& adapt2.getDeploymentDescriptor() != null) {
			sParam1 = adapt1.getDeploymentDescriptor().getEisType();
			sParam2 = adapt2.getDeploymentDescriptor().getEisType();

			if (sParam1 != null && sParam2 != null && sParam1.equals(sParam2))
				sameEis = true;

			sParam1 = adapt1.getDeploymentDescriptor().getVendorName();
			sParam2 = adapt2.getDeploymentDescriptor().getVendorName();

			if (sParam1 != null && sParam2 != null && sParam1.equals(sParam2))
				sameVendor = true;

			sParam1 = adapt1.getDeploymentDescriptor().getVersion();
			sParam2 = adapt2.getDeploymentDescriptor().getVersion();

			if (sParam1 != null && sParam2 != null && sParam1.equals(sParam2))
				sameVersion = true;

			if (sameEis && sameVendor && sameVersion)
				return true;
			else
				return false;

		}

		return false;

	}

	/**
	 * Both adapt1 and its deployment descriptor must be non-null. The identifier is built from
	 * className and the descriptor's display name, version and vendor name.
	 */
	public static MCF_RAR_Indentifier getMcfRarObject(J2CResourceAdapter adapt1, String className) {

		MCF_RAR_Indentifier toReturn;
		String localEisType = adapt1.getDeploymentDescriptor().getDisplayName();
		String localVersion = adapt1.getDeploymentDescriptor().getVersion();
		String localVendorName = adapt1.getDeploymentDescriptor().getVendorName();
		toReturn = new MCF_RAR_Indentifier(className, localVendorName, localVersion, localEisType);
		return toReturn;

	}

	/**
	 * Restarts the module if the server is started and the module
	 * can be controlled by the server.
	 */
	public static void restartModule(final IServer server, IModule module) {

		if (server != null && module != null) {

			// The class is looked up by name only when no cached value exists. A
			// ClassNotFoundException is rethrown as a NoClassDefFoundError.
			Class c = serverDelegateClass;
			if (c == null) {
				try {
					c = Class.forName("org.eclipse.wst.server.core.model.ServerDelegate"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				serverDelegateClass = c;
			}

			ServerDelegate adapter = (ServerDelegate) server.getAdapter(c);

			int state = server.getServerState();

			// Any server state other than started leaves the module untouched.
			if (state == IServer.STATE_STARTED) {

				final IModule[] mods = new IModule[] { module };

				// The module is restarted only when the server reports that it can control the
				// module. The call passes a null progress monitor.
				IStatus canStop = server.canControlModule(mods, null);
				if (canStop.isOK()) {
					// The listener ignores the status it receives, so the caller never learns
					// whether the restart succeeded.
					IServer.IOperationListener opList = new IServer.IOperationListener() {
						public void done(IStatus result) {
							// Do nothing
						}
					};
					server.restartModule(mods, opList);
				}
			}
		}
	}
	
}
