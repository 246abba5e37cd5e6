package com.ibm.j2c.migration.wsadie.internal.model;

import com.ibm.j2c.migration.wsadie.internal.messages.J2CMigrationMessages;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.osgi.util.NLS;

/**
 * Subclass of MigrationRootObject.  Holds the beans for Java representations
 * of the service sections.
 * 
 */
public class MigrationGeneratedArtifactsObject extends MigrationRootObject {

	private MigrationGeneratedJ2CBeansObject generatedJ2CBeans_;
	private MigrationGeneratedBeansObject generatedDBBeans_;
	private MigrationGeneratedBeansObject generatedCMDBeans_;
	
	/**
	 * MigrationGeneratedArtifactsObject constructor.
	 */
	public MigrationGeneratedArtifactsObject(){
		super();
	}
	
	/**
	 * Sets the generated J2C beans found in the migration.
	 * 
	 * @param newValue
	 * 		the generated beans
	 * 
	 */
	public void setGeneratedJ2CBeans(MigrationGeneratedJ2CBeansObject newValue){
		generatedJ2CBeans_ = newValue;
	}
	
	/**
	 * Gets the generated J2C beans found in the migration.
	 * 
	 * @return MigrationGeneratedJ2CBeansObject
	 * 		the generated J2C beans
	 * 
	 */
	public MigrationGeneratedJ2CBeansObject getGeneratedJ2CBeans(){
		return generatedJ2CBeans_;
	}
	
	/**
	 * Sets the generated data binding beans found for this migration.
	 * 
	 * @param newValue
	 * 		the new bean
	 * 
	 */
	public void setGeneratedDataBindingBean(MigrationGeneratedBeansObject newValue){
		generatedDBBeans_ = newValue;
	}
	
	/**
	 * Gets the generated data binding beans found for this migration.
	 * 
	 * @return MigrationGeneratedBeansObject
	 * 		the generated data binding bean
	 * 
	 */
	public MigrationGeneratedBeansObject getGeneratedDataBindingBeans(){
		return generatedDBBeans_;
	}
	
	/**
	 * Sets the generated command beans found for this migration.
	 * 
	 * @param newValue
	 * 		the generated command beans
	 * 
	 */
	public void setGeneratedCommandDBean(MigrationGeneratedBeansObject newValue){
		generatedCMDBeans_ = newValue;
	}
	
	/**
	 * Gets the generated command beans found for this migration.
	 * 
	 * @return MigrationGeneratedBeansObject
	 * 		the generated command beans
	 * 
	 */
	public MigrationGeneratedBeansObject getGeneratedCommandBeans(){
		return generatedCMDBeans_;
	}
	
	/**
	 * Gets the display string for generated JR beans.
	 * 
	 * @return the string of displayable characters
	 */
	public String getDisplayString(boolean post){
		StringBuffer label;
		
		if(post) {
			// The post-migration label reads as already generated; the planning label reads as to
			// be generated.
			label = new StringBuffer(J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_JR_GEN);
		} else {
			label = new StringBuffer(J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_JR_TOBE_GEN);
		}
		String project = getProjectName();
		// The project suffix is appended only for a non-empty project name.
		if(project != null && project.length() > 0) {
			label.append(" (");  //$NON-NLS-1$
			label.append(NLS.bind(J2CMigrationMessages.MIGRATION_WIZARDS_MSG_SAVED_TO_PROJECT, J2CUIHelper.instance().getDisplayString(project)));
			label.append(")"); //$NON-NLS-1$
		}
		return label.toString();
	}	
	
	/**
	 * Gets an array of the J2C Beans, data bindings, and command beans objects.
	 * 
	 * @return an array of the objects
	 */
	public Object[] getChildren(){
		// Fixed order of J2C beans, data bindings, commands; any slot may be null.
		return new Object[] {generatedJ2CBeans_, generatedDBBeans_, generatedCMDBeans_ };
	}

	/**
	 * Gets the name of project which this generated beans object is saved to.
	 * <p>
	 * The project of the generated interface is used if J2C beans are set,
	 * otherwise the project of the data binding beans.
	 * 
	 * @return the generated beans Project in this object
	 */
	public String getProjectName() {
		IProject project = null;
		// When J2C beans are set they decide the result, even if their interface or project is
		// null; the data binding beans are then not consulted. Command beans are never consulted.
		if (generatedJ2CBeans_ != null){
			MigrationJavaInterfaceObject javaInterface = generatedJ2CBeans_.getInterface();
			if (javaInterface != null){
				project = javaInterface.getProject();
			}
		}
		else if (generatedDBBeans_ != null) {
			project = generatedDBBeans_.getProject();
		}
		
		if (project != null) {
			return project.getName();
		}
		return null;
	}
}
