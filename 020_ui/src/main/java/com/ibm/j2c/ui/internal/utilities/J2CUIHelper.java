/*
 * Supplies shared helpers for the J2C wizards through a lazily created singleton. Its central path
 * reads resource adapter descriptions and context help ids from the
 * com.ibm.j2c.ui.J2CResourceAdapterInfo extension point. It then picks the entry that matches a
 * RAR's display name, vendor and version, falling back to the nearest version by a numeric
 * distance that diffVersionNo computes with getVersionString and parseVersion. Other methods drive
 * code generation through the writer info held in a J2CUIInfo, open a workspace type picker,
 * recursively enable SWT controls, look up resource writers and project runtimes, and classify a
 * build agent as inbound or outbound.
 */
package com.ibm.j2c.ui.internal.utilities;

import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.internal.build.IBuildAgent;
import com.ibm.adapter.framework.internal.build.IServiceBuilder;
import com.ibm.adapter.framework.registry.IRegistry;
import com.ibm.adapter.framework.registry.RegistryFactory;
import com.ibm.adapter.framework.util.QNameHelper;
import com.ibm.adapter.j2c.codegen.writer.J2CCodegenConstants;
import com.ibm.icu.util.StringTokenizer;
import com.ibm.j2c.ui.core.internal.utilities.J2CImplTypeSearchScope;
import com.ibm.j2c.ui.core.internal.utilities.J2CUICoreHelper;
import com.ibm.j2c.ui.core.internal.utilities.J2CUIPropertyUtil;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.internal.datastore.GenerateResourceAdapter;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.j2c.ui.internal.model.J2CRAExtensionPointInfo;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.propertygroup.IPropertyGroup;

import commonj.connector.metadata.MetadataConfigurationType;

import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.ArrayList;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * This class provide RA extension point parse method and Annotation handler method.
 */
public class J2CUIHelper extends J2CUICoreHelper {

	/**
	 * The singleton instance.
	 */
	private static J2CUIHelper uiHelper_ = null;
	public final String IBM_WS_PLATFORM_WORKSPACE_PREFIX = "platform:/resource";
	public final String IBM_WS_PLATFORM_FILESYSTEM_PREFIX = "file:";
	
	public final IPath[] UNCLASSIFIED_PATH = {new Path("UNCLASSIFIED")};
	public final IPath[] RAD_PATH = {new Path("RAD")};
	
	/**
	 * Creates the shared instance on the first call and returns that same object afterwards;
	 * checkServerRuntime reaches the instance methods through it.
	 */
	public static J2CUIHelper instance() {
		if (uiHelper_ == null) {
			uiHelper_ = new J2CUIHelper();
		}
		return uiHelper_;
	}
	
	/**
	 * Find out best matched RA extension point information from RA extension points info  
	 * @param dName		resource adapter name from RAR file's ra.xml
	 * @param vendor	resource adapter vendor from RAR file's ra.xml 
	 * @param version	resource adapter version from RAR file's ra.xml
	 * @return J2CRAExtensionPointInfo	resource adapter extension point information  
	 */
	public J2CRAExtensionPointInfo getRAExtensionPointInfo(String dName, String vendor, String version) {
		//get RA extension point infomation list
		ArrayList<J2CRAExtensionPointInfo> j2cRAEPInfoList = null;
		// The local always starts as null, so the list is rebuilt from the extension registry on
		// every call and nothing is kept between calls.
		if (j2cRAEPInfoList == null) {
			j2cRAEPInfoList = initRAExtensionPointInfoList();
		}
		
		//find out best matched information
		J2CRAExtensionPointInfo closestInfo = null;
		// closestDiff holds the absolute distance of closestInfo, and -1 only marks that no
		// candidate has been seen yet; the method returns null when no entry matches both display
		// name and vendor.
		int closestDiff = -1;
		for (int i=0; i<j2cRAEPInfoList.size();i++) {
			J2CRAExtensionPointInfo info=j2cRAEPInfoList.get(i);
			// Display name and vendor must both match. They are used as the receivers of equals,
			// so a null dName or vendor throws NullPointerException, as does a null version once a
			// candidate is found.
			boolean sameResourceAdapter = dName.equals(info.getDisplayName()) && vendor.equals(info.getVendor());
			if (sameResourceAdapter) {
				if (version.equals(info.getVersion())) {
					//if resource adapter display name, vendor and version are 
					//all matched, return the information immediately
					return info;
				} else {
					//if only resource adapter display name 
					//and vendor are matched, find the closest information
					if (closestInfo == null) {
						closestInfo = info;
						// diffVersionNo clamps its result to no lower than -Integer.MAX_VALUE, so
						// negating it here cannot overflow.
						closestDiff = diffVersionNo(info.getVersion(), version);
						if (closestDiff < 0)
							closestDiff = -closestDiff;
					} else {
						int diff = diffVersionNo(info.getVersion(), version);
						if (diff < 0)
							diff = -diff;
						// Strict less-than keeps the earlier entry on a tie. For example, asking
						// for 1.3 with 1.2 listed before 1.4 gives a distance of 1 to both, so 1.2
						// is returned.
						if (diff < closestDiff) {
							closestDiff = diff;
							closestInfo = info; 
						}
					}
				}
			}
		}
		
		//return the closest information
		return closestInfo;
	}

	/**
	 * Parse com.ibm.j2c.ui.J2CResourceAdapterInfo extension point and store in RA extension point 
	 * information list
	 * @return ArrayList	resource adapter extension point information list
	 */
	public ArrayList<J2CRAExtensionPointInfo> initRAExtensionPointInfoList() { 	
		ArrayList<J2CRAExtensionPointInfo> j2cRAEPInfoList = new ArrayList<J2CRAExtensionPointInfo>(6);
		
		//Store the java interface context help ui class and context id
		ArrayList<String> j2cSpecEPList = new ArrayList<String>();
		// Paired by index: j2cSpecEPList holds either an attribute name from a top-level
		// InfoPopContextHelp element or a spec class from a nested one, and j2cContextHelpList
		// holds the context id at the same index, so the two lists must always grow together.
		ArrayList<String> j2cContextHelpList = new ArrayList<String>();

		//Retrieve the extension point
		IConfigurationElement[] raExtensionPoints = Platform.getExtensionRegistry().getConfigurationElementsFor("com.ibm.j2c.ui.J2CResourceAdapterInfo");
		// First pass covers only top-level InfoPopContextHelp elements. Each of the seven known
		// attributes that is non-empty adds a pair keyed by the attribute name itself.
		for (int i=0; i<raExtensionPoints.length; i++) 
		{
			if(raExtensionPoints[i].getName().equals("InfoPopContextHelp"))
			{
				String help = raExtensionPoints[i].getAttribute("interactionspeccontext");
				if (help!=null && help.length() > 0) {
					j2cSpecEPList.add("interactionspeccontext");
					j2cContextHelpList.add(help);
				}
				
				help = raExtensionPoints[i].getAttribute("connectionspeccontext");
				if (help!=null && help.length() > 0) {
					j2cSpecEPList.add("connectionspeccontext");
					j2cContextHelpList.add(help);
				}
				
				help = raExtensionPoints[i].getAttribute("mfccontext");
				if (help!=null && help.length() > 0) {
					j2cSpecEPList.add("mfccontext");
					j2cContextHelpList.add(help);
				}
				
				help = raExtensionPoints[i].getAttribute("DAInitializationContextId");
				if (help!=null && help.length() > 0) {
					j2cSpecEPList.add("DAInitializationContextId");
					j2cContextHelpList.add(help);
				}
				
				help = raExtensionPoints[i].getAttribute("DASearchQueryContextId");
				if (help!=null && help.length() > 0) {
					j2cSpecEPList.add("DASearchQueryContextId");
					j2cContextHelpList.add(help);
				}
				
				help = raExtensionPoints[i].getAttribute("DAImportParamContextId");
				if (help!=null && help.length() > 0) {
					j2cSpecEPList.add("DAImportParamContextId");
					j2cContextHelpList.add(help);
				}
				
				help = raExtensionPoints[i].getAttribute("ConfigParamContextId");
				if (help!=null && help.length() > 0) {
					j2cSpecEPList.add("ConfigParamContextId");
					j2cContextHelpList.add(help);
				}
			}
		}
		
		// This pass runs after the first, so every adapter receives all top-level help pairs
		// whatever the order of the elements.
		for (int i=0; i<raExtensionPoints.length; i++) {
			if(raExtensionPoints[i].getName().equals("ResourceAdapter")) {
				String dName = raExtensionPoints[i].getAttribute("displayName");
				String vendor = raExtensionPoints[i].getAttribute("vendor");
				String icon = raExtensionPoints[i].getAttribute("icon");
				String timage = raExtensionPoints[i].getAttribute("topologyImage");
				String version = raExtensionPoints[i].getAttribute("version");
				
				//If one of the mandatory values is missing, try next extension point
				if (dName == null || vendor == null || version == null) continue;
				// Empty strings count as missing, so an adapter with a blank display name, vendor
				// or version is skipped and its nested help is not collected.
				if (dName.length() < 1 || vendor.length() < 1 || version.length() < 1)
					continue;
				
				// Nested help pairs go into the same shared lists, not a per-adapter copy, so each
				// adapter created later also receives the pairs from nested elements of earlier
				// ResourceAdapter elements.
				IConfigurationElement[] helpExtensionPoints = raExtensionPoints[i].getChildren("InfoPopContextHelp");
				for(int m=0; m < helpExtensionPoints.length; m++) {
					String specclass = helpExtensionPoints[m].getAttribute("class");
					String context = helpExtensionPoints[m].getAttribute("context");
					if (specclass!=null && specclass.length() > 0 && context!=null && context.length() > 0) {
						j2cSpecEPList.add(specclass);
						j2cContextHelpList.add(context);
					}
				}
				
				//Build the J2C RA extension point information
				//Check if there is a J2CRAExtensionPointInfo already
				//for the extracted RA values
				J2CRAExtensionPointInfo info = null;
				J2CRAExtensionPointInfo tmpInfo = null;
				// An adapter is identified by display name, vendor and version together. A later
				// duplicate finds the first entry here and adds nothing, although its nested help
				// was already appended above.
				for(int j=0; j<j2cRAEPInfoList.size(); j++) {
					tmpInfo = j2cRAEPInfoList.get(j);
					if (dName.equals(tmpInfo.getDisplayName()) && vendor.equals(tmpInfo.getVendor()) && version.equals(tmpInfo.getVersion())) {
						info = tmpInfo;
						break;
					}
				}
				//One extension point information for one resource adapter
				//First resource adapter extension point information is used by default
				if (info == null) {
					info = new J2CRAExtensionPointInfo();
					j2cRAEPInfoList.add(info);
					info.setDisplayName(dName);
					info.setVendor(vendor);
					info.setIconPath(icon);
					info.setTopologyImagePath(timage);
					info.setVersion(version);
					// Copies every pair gathered so far into the new entry, in list order.
					for(int k=0;k<j2cSpecEPList.size();k++){
						info.setContextHelp(j2cSpecEPList.get(k),j2cContextHelpList.get(k));
					}
				}
			}
		}

		//return the full J2C RA extension information list 
		return j2cRAEPInfoList;
	}
	
	/**
	 * Find out the difference between two resource adapter's version
	 * @param version1		resource adapter's version 
	 * @param version2		resource adapter's version 
	 * @return int the version difference from version1 to version 2
	 * version1 is bigger, will return a positive value
	 * version1 is smaller, will return a negative value
	 */
	public int diffVersionNo(String version1, String version2){
		// Identical strings return 0 before any parsing. Otherwise both versions are split on dots
		// and only the segments from the first differing one onward are kept. Each position is
		// padded to the same width in both versions, the segments are joined into two digit
		// strings, and those are subtracted as integers.
		if (version1.equals(version2)) return 0;
		ArrayList[] elements = new ArrayList[]{new ArrayList(4), new ArrayList(4)};
		
		StringTokenizer st = new StringTokenizer(version1, ".");
	    while(st.hasMoreTokens()){
	      elements[0].add(st.nextToken());
	    }
	    st = new StringTokenizer(version2, ".");
	    while(st.hasMoreTokens()){
	      elements[1].add(st.nextToken());
	    } 
	    
	    int size = Math.min(elements[0].size(), elements[1].size());
	    int index = 0;
	    //Check if the strings of the two version number are equal
	    for(int i = 0; i < size; i++){
	      index = i;
	      // If every shared segment matches, index stays at the last shared position, so that
	      // segment, which is equal on both sides, is still part of the numbers built below.
	      if (!elements[0].get(i).equals(elements[1].get(i)))
	    	  break;
	    }

	    // The shorter list receives zero segments as wide as the longer list's segments; for
	    // example, 1.3 compared with 1.2.10 gains a third segment 00.
	    size = Math.max(elements[0].size(),elements[1].size());
	    int idxSmall = 0, idxBig = 0;
	    if(elements[1].size() == size){
	      idxSmall = 0;
	      idxBig = 1;
	    }else{
	      idxSmall = 1;
	      idxBig = 0;
	    } 
	    for(int i = elements[idxSmall].size(); i < size; i++){
	      StringBuffer newStr = new StringBuffer();
	      for(int j = 0; j < ((String)elements[idxBig].get(i)).length(); j++){
	        newStr.append(0);
	      }
	      elements[idxSmall].add(newStr.toString());
	    } 
	    
	    StringBuffer ver1 = new StringBuffer();
	    StringBuffer ver2 = new StringBuffer();
	    // Example: 1.2.10 against 1.3 first differs at index 1. Position 1 compares 2 with 3 at
	    // width 1, and position 2 compares 10 with 00 at width 2. This gives 210 and 300, so the
	    // result is -90.
	    for(int i = index; i < size; i++){
	    	ver1.append(getVersionString(elements[0], i, ((String)elements[1].get(i)).length()));
	    	ver2.append(getVersionString(elements[1], i, ((String)elements[0].get(i)).length()));
	    }
	    BigInteger diff = parseVersion(ver1.toString()).subtract(parseVersion(ver2.toString()));
	    // The difference is clamped to the range -Integer.MAX_VALUE to Integer.MAX_VALUE before
	    // narrowing, so long digit strings cannot wrap around when converted to int.
	    return diff.max(BigInteger.valueOf(-Integer.MAX_VALUE)).min(BigInteger.valueOf(Integer.MAX_VALUE)).intValue(); 
	}
	
	/**
	 * Returns the segment at index right-padded with zeros to length characters, or length zeros
	 * when the list has no segment there. A segment already at least that long is returned
	 * unchanged; for example, 5 with length 2 gives 50.
	 */
	private String getVersionString(ArrayList elements, int index, int length){
	    StringBuffer newStr = new StringBuffer();
	    if(index >= elements.size()){	      
	      for(int j = 0; j < length; j++){
	        newStr.append(0);
	      }
	    }else{
	      newStr = new StringBuffer((String)elements.get(index));
	      int size = newStr.length();
	      for(int j = 0; j < length - size; j++){
	        newStr.append(0);
	      }
	    }
	    return newStr.toString();
	  }
	
	/**
	 * Keeps only the digit characters. Unused slots of digits stay as the null character, which
	 * trim removes from the end. A string with no digits leaves an empty string, for which the
	 * BigInteger constructor throws NumberFormatException.
	 */
	public BigInteger parseVersion(String version) {
		StringCharacterIterator iterator = new StringCharacterIterator(version);
		char[] digits = new char[version.length()];
		char c;
		int i = 0;
		for (c = iterator.first(); c != CharacterIterator.DONE; c = iterator.next()) {
			if (Character.isDigit(c))
				digits[i++] = c;
		}
		return new BigInteger(new String(digits).trim());
	}

	/**
	 * Finishes the builder's build process with the UI environment before any writing. It writes
	 * only when the writer info, its publishing set and its write properties are all present. It
	 * returns true on every normal path and lets exceptions from either step propagate.
	 */
	public boolean codeGeneration(J2CUIInfo uiInfo, IServiceBuilder serviceBuilder) throws Exception
	{
		if(serviceBuilder!=null)
			serviceBuilder.completeBuildProcess(uiInfo.Environment_);
		
		if((uiInfo.writerInfo_ != null) && (uiInfo.writerInfo_.getPublishingSet() != null) && (uiInfo.writerInfo_.getWriteProperties() != null))
		{
			// The annotation builder check on the first Java class path name runs before
			// performWrite emits the resources.
			checkAnnotationBuilder(uiInfo.writerInfo_.getWriteProperties());
				uiInfo.writerInfo_.getResourceWriter().performWrite(uiInfo.Environment_, uiInfo.writerInfo_.getPublishingSet());
		}
		return true;
	}

	/**
	 * Same write step as the two-argument form, without any build completion.
	 */
	public boolean codeGeneration(J2CUIInfo uiInfo) throws Exception
	{	
		if((uiInfo.writerInfo_ != null) && (uiInfo.writerInfo_.getPublishingSet() != null) && (uiInfo.writerInfo_.getWriteProperties() != null))
		{
			checkAnnotationBuilder(uiInfo.writerInfo_.getWriteProperties());
				uiInfo.writerInfo_.getResourceWriter().performWrite(uiInfo.Environment_, uiInfo.writerInfo_.getPublishingSet());
		}
		return true;
	}

	public void checkAnnotationBuilder(IPropertyGroup writeProperties)
	{
		// Only the first name returned is checked; a null array, a null first entry or an empty
		// name skips the check.
		String[] names = J2CUIPropertyUtil.getJavaClassPathNames(writeProperties);
		if(names!=null && names[0]!=null && names[0].length()>0)
			ResourceUtils.checkAnnotationBuilder(names[0]);
	}

	/**
	 * A null composite is ignored. Nested composites are handled by recursion, which also sets
	 * their own enabled state, so the whole tree gets the same flag.
	 */
	public void enableComposite(Composite comp, boolean enable) {
		if(comp == null){ return;}
		Control[] controls = comp.getChildren();
		comp.setEnabled(enable);
		for(int i = 0; i < controls.length; i++){
			if(!(controls[i] instanceof Composite)){
				controls[i].setEnabled(enable);
			}else{
				enableComposite((Composite)controls[i], enable);
			}
		}
	}

	public IType browseJ2CJavaBeanFromWorkspace(Shell shell)
	{
		// Searches every project in the workspace root.
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		return browseJ2CJavaBeanFromWorkspace(shell, root.getProjects());
	}
	
	public IType browseJ2CJavaBeanFromWorkspace(Shell shell, IResource[] resources)
	{
		
		ArrayList searchTypes = new ArrayList();
		IType type = null;
		// Each resource is adapted to a Java element, and only Java projects qualify. A project
		// with a non-empty J2EE project type is kept only if it is a true Java, dynamic web or EJB
		// project; any other project is kept if ResourceUtils reports it as a Java project.
		for(int i=0; i< resources.length; i++)
		{
			IJavaElement javaElement = JavaCore.create(resources[i]);
			
			 
			if(javaElement != null) {
				if (javaElement instanceof IJavaProject){
					IJavaProject project = (IJavaProject) javaElement;
					IProject projct = ((IJavaProject) javaElement).getProject();
					if(ResourceUtils.getJ2EEProjectType(projct).length() != 0)
					{
						if(  ResourceUtils.isTrueJavaProject(project.getProject()) ||
							 ResourceUtils.isDynamicWebProject(project.getProject()) ||
							 ResourceUtils.isEJBProject(project.getProject()) )
							searchTypes.add(project);
						
					}
					else if (ResourceUtils.isJavaProject(projct))
						searchTypes.add(project);
				}
				if(type != null && searchTypes.indexOf(type) == -1)
					searchTypes.add(type);
			}
		}
		
		J2CImplTypeSearchScope scope;
		try {
			// The scope combines the filtered projects with the original resources. The type
			// dialog is created with multiple selection off, so the first result is the chosen
			// type.
			scope = new J2CImplTypeSearchScope(searchTypes, resources);
			SelectionDialog selDialog = JavaUI.createTypeDialog(shell, 
					new ProgressMonitorDialog(shell), 
					scope, 
					256, 
					false);
			selDialog.setTitle(J2CUIMessages.J2C_JNDIWIZARD_BEANSELECTION_FINDJ2CBEAN);
			// Cancel or close returns null, as does a JavaModelException, whose stack trace is
			// printed.
			if (selDialog.open() != Window.OK) {
				return null;
			}
			return (IType)selDialog.getResult()[0];
		} catch (JavaModelException e) {
			e.printStackTrace();
		} 
		
		return null;
	}
	
	@Deprecated
	public QName getJ2CJavaBeanResourceWriterQName()
	{
		return J2CCodegenConstants.J2C_OUTBOUND_ADAPTER_RESOURCE_WRITER_QNAME;
	}
	
	/**
	 * Any exception from the registry lookup is swallowed and reported as null, so callers must
	 * check the result.
	 */
	public IResourceWriter getResourceWriter(QName name){
		try{
			IRegistry registry = RegistryFactory.getFactory().getRegistry();
			return registry.getResourceWriter(name);
		}catch(Exception e){
			return null;
		}
	}
	
	public QName convertStringToQName(String fullName)
	{
		if(fullName!=null)
		{
			// Splits at the last dot: a.b.Bean gives package a.b and simple name Bean, while Bean
			// with no dot gives an empty package. Null input returns null.
			int indx = fullName.lastIndexOf('.');
			
			String packName = "";
			if(indx >=0) // not a default package
				packName = fullName.substring(0,indx);

			
			String simpleName = fullName;
			if(indx >=0) // not a default package
				simpleName = fullName.substring(indx+1, fullName.length());

			
			
			return QNameHelper.createQName(packName, simpleName);
			
		}
		
		return null;
	}
	
	public String encodeURLString(String urlStr) throws Exception{
		
		// Form-encodes the string as UTF-8, so a space becomes + and reserved characters become
		// percent escapes; decodeURLString reverses this.
		return URLEncoder.encode(urlStr,"UTF-8");
	}
	
	public String decodeURLString(String urlStr) throws Exception{
		return URLDecoder.decode(urlStr,"UTF-8");
	}
	
	public Set<IRuntime> getProjectTargetedRuntimes(IProject project){
		// Returns null instead of throwing when the faceted project cannot be created or queried,
		// so callers treat null and an empty set alike as no usable runtime.
		try {
			return ProjectFacetsManager.create(project).getTargetedRuntimes();
		} catch (Exception e) {
			return null;
		}
	}
	
	public static boolean checkServerRuntime(IProject project, String rarFile)
	{
			
		// Records the project name and, if given, the RAR file in GenerateResourceAdapter before
		// looking at runtimes, so those values are set even when false is returned. Returns true
		// only when the project targets at least one runtime, and then stores the localized name
		// of the first runtime the set's iterator yields.
		if(project != null)
		{
			GenerateResourceAdapter.setRAProject(project.getName());
			if(rarFile != null)
			{
				GenerateResourceAdapter.setRAfile(rarFile);
			}
			Set<IRuntime> runtimes = J2CUIHelper.instance().getProjectTargetedRuntimes(project);
			
			if (runtimes != null && !runtimes.isEmpty() && runtimes.iterator().next() !=null)
			{
				GenerateResourceAdapter.setRAruntime(runtimes.iterator().next().getLocalizedName());
				return true;
			}
		}
		return false;
		
	}
	
	public ArrayList<ArrayList> getJ2CWritePropertyInfo(IPropertyGroup propertyGroup)
	{
		// For the outbound Java bean and inbound message-driven EJB writer groups, properties come
		// from the nested save-location group when it exists. Every other group, or a missing
		// nested group, is read from the given group itself.
		String name = propertyGroup.getName();
		if("J2C Java Bean Writer Properties".equals(name) ||
		   "J2C MessageDriven EJB Writer Properties".equals(name))
		{
			//Indicates the scenario of Outbound J2C Bean OR
			//Inbound J2C Java EE. For these, we get the subpropertygroup and
			//fetch the relevant information from there.
			IPropertyGroup pg = (IPropertyGroup) propertyGroup.getProperty("SAVE_LOCATION_PG_NAME"); 
			if(pg!=null)
				return J2CUIPropertyUtil.getProperties(pg);
		}
		return J2CUIPropertyUtil.getProperties(propertyGroup);
	}

	/**
	 * This utility method returns whether or not the current adapter
	 * is an outbound or not.
	 * @param agent the build agent.
	 * @return true if outbound, false otherwise.
	 */
	public boolean isOutboundScenario(IBuildAgent agent)
	{
		// Any configuration equal to the inbound service type makes the scenario inbound. A null
		// array, an empty one or one holding only other values counts as outbound.
		String configurations[] = agent.getConfiguration(); 
		if (configurations != null)
		{
			for (int i = 0 ; i < configurations.length ; i++)
			{
				if (MetadataConfigurationType.INBOUND_SERVICE.toString().equals(configurations[i]))
					return false;
			}
			return true;
	 	}
		return true;
	}	
}
