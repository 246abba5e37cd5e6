package com.ibm.j2c.migration.wsadie.internal.model;

import com.ibm.j2c.migration.wsadie.internal.messages.J2CMigrationMessages;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import org.eclipse.core.resources.IProject;
import org.eclipse.osgi.util.NLS;

/**
 * This is a helper class used to get the information for a generated java bean.
 *
 */
public class MigrationGeneratedBeansObject extends MigrationBaseObject {
	
	private ArrayList generatedBeans_;
	/**
	 * Stays -1 until setType is called. getDisplayString maps 1 to J2C beans, 2 to data bindings,
	 * and any other value, including -1, to commands.
	 */
	private int type_ = -1;
	private boolean sort_ = true;
	
	/**
	 * MigrationGeneratedBeansObject constructor.
	 */
	public MigrationGeneratedBeansObject(){
		super();
	}
	
	/**
	 * Sets the type for the new java bean.
	 * 
	 * @param newValue
	 * 		the java bean type
	 * 
	 */
	public void setType(int newValue) {
		type_ = newValue;
	}
	
	/**
	 * Gets the type for the new java bean.
	 * 
	 * @return type_
	 * 		the java bean type
	 * 
	 */
	public int getType() {
		return type_;
	}
	
	/**
	 * True if the beans should be sorted.
	 * 
	 * @param sort
	 * 		true if the beans should be sorted
	 * 
	 */
	public void setSort(boolean sort){
		sort_ = sort;
	}
	
	/**
	 * Sets the information for the generated java bean.
	 * 
	 * @param aBean
	 * 		java bean to add
	 * 
	 */
	public void addBean(MigrationGeneratedJavaBeanObject aBean){
		
		if (generatedBeans_ == null){
			generatedBeans_ = new ArrayList(6);
		}
		
		// Beans equal to one already held are ignored. The type is stamped only when a bean is
		// added, so call setType before addBean; later calls do not retag existing beans.
		int index = generatedBeans_.indexOf(aBean);
		if (index == -1) {	
			aBean.setType(type_);
			generatedBeans_.add(aBean);
		}
		
	}
	
	/**
	 * Gets a string displayed for the generated java bean.
	 * 
	 * @param post
	 * 		true if for post migration, false if during planning
	 * 
	 * @return label
	 * 		the display string
	 */
	public String getDisplayString(boolean post){
		StringBuffer label;
		
		if(type_ == 1) {
			label = new StringBuffer(J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_GENERATED_J2C_BEANS);
		}else if (type_ == 2){
			label = new StringBuffer(J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_GENERATED_J2C_DBS);
		}else {
			label = new StringBuffer(J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_GENERATED_J2C_CMDS);
		}
		// Uses the package of the first bean that has a non-empty one.
		String packageName = getPackageName();
		if(packageName != null && packageName.length() > 0) {
			label.append(" (");  //$NON-NLS-1$
			label.append(NLS.bind(J2CMigrationMessages.MIGRATION_WIZARDS_MSG_SAVED_TO_PACKAGE, J2CUIHelper.instance().getDisplayString(packageName)));
			label.append(")"); //$NON-NLS-1$
		}
		return label.toString();
	}	
	
	/**
	 * Gets an array of the children.
	 * 
	 * @return an array of the java bean objects
	 */
	public Object[] getChildren(){
		Object [] children = null;
		if (generatedBeans_ != null){
			children = generatedBeans_.toArray();
			if (sort_){
				// Sorts the copy returned by toArray, so the insertion order of the stored list is
				// unchanged.
				Arrays.sort(children, new BeanObjectComparator());
			}
		}
		return children;
	}
	
	/**
	 * Gets the project that the java bean object is created in.
	 * 
	 * @return the project
	 */
	public IProject getProject(){
		
		if(generatedBeans_ != null) {
			for(int i = 0; i < generatedBeans_.size(); i++) {
				Object obj = generatedBeans_.get(i);
				
				if(obj instanceof MigrationGeneratedJavaBeanObject) {
					MigrationGeneratedJavaBeanObject mgjbo = (MigrationGeneratedJavaBeanObject)obj;
					
					IProject project = mgjbo.getProject();
					if(project != null) {
						return project;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Gets the name of the project that the java bean object is created in.
	 * 
	 * @return the project name 
	 */
	public String getProjectName(){
		
		if(generatedBeans_ != null) {
			for(int i = 0; i < generatedBeans_.size(); i++) {
				Object obj = generatedBeans_.get(i);
				
				if(obj instanceof MigrationGeneratedJavaBeanObject) {
					MigrationGeneratedJavaBeanObject mgjbo = (MigrationGeneratedJavaBeanObject)obj;
					
					String project = mgjbo.getProjectName();
					if(project != null) {
						return project;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Gets the name of the package of the child object.
	 * 
	 * @return the package name 
	 */
	public String getPackageName(){	
		if(generatedBeans_ != null) {
			for(int i = 0; i < generatedBeans_.size(); i++) {
				Object obj = generatedBeans_.get(i);
				
				if(obj instanceof MigrationGeneratedJavaBeanObject) {
					MigrationGeneratedJavaBeanObject mgjbo = (MigrationGeneratedJavaBeanObject)obj;
					
					String packageName = mgjbo.getPackage();
					if(packageName != null && packageName.length() > 0) {
						return packageName;
					}
				}
			}
		}
		return null;
	}
	
	/**
	 * Sets the new project name of the child object.
	 * 
	 * @param newProjectName
	 * 		the project name 
	 */
	public String setProjectName(String newProjectName){	
		if(generatedBeans_ != null) {
			for(int i = 0; i < generatedBeans_.size(); i++) {
				Object obj = generatedBeans_.get(i);
				
				// Only interface beans take the new name. The method always returns null.
				if(obj instanceof MigrationJavaInterfaceObject) {
					MigrationJavaInterfaceObject interfaceObj = (MigrationJavaInterfaceObject)obj;
					interfaceObj.setProjectName(newProjectName);
				}
			}
		}
		return null;
	}
	
	/**
	 * Compares the generated java beans based on their names.
	 *
	 */
	private class BeanObjectComparator implements Comparator {
		/**
		 * Every element is cast to MigrationGeneratedJavaBeanObject, which addBean guarantees.
		 */
		public int compare(Object o1, Object o2){
			String name1 = ((MigrationGeneratedJavaBeanObject)o1).getName();
			String name2 = ((MigrationGeneratedJavaBeanObject)o2).getName();
			//Objects with null names are sorted to the head.
			if (name1 == null){
				if (name2 == null){
					return 0;
				}
				else {
					return -1;
				}
			}
			else if (name2 == null){
				return 1;
			}
			return name1.compareTo(name2);
		}
	}
}
