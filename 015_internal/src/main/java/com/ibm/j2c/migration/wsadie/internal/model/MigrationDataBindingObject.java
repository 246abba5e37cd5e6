package com.ibm.j2c.migration.wsadie.internal.model;

/**
 * Holds the information for the Data Bindings portion of a migration.
 *
 */
public class MigrationDataBindingObject extends MigrationRootObject {
	
	private MigrationGeneratedBeansObject generatedDBBeans_;
	
	/**
	 * MigrationDataBindingObject constructor.
	 */
	public MigrationDataBindingObject(){
		super();
	}
	
	/**
	 * Sets the generated data binding object.
	 * 
	 * @param newValue
	 * 		the data binding object
	 * 
	 */
	public void setGeneratedDataBindingBean(MigrationGeneratedBeansObject newValue){
		generatedDBBeans_ = newValue;
	}
	
	/**
	 * Gets the generated data binding object.
	 * 
	 * @return MigrationGeneratedBeansObject
	 * 		the data binding object
	 * 
	 */
	public MigrationGeneratedBeansObject getGeneratedDataBindingBeans(){
		return generatedDBBeans_;
	}
	
	/**
	 * Returns an array of the generated data bindings.
	 * 
	 * @return Object[]{generatedDBbeans_}
	 * 		the list of data bindings
	 */
	public Object[] getChildren(){
		// A single-slot array that may hold null; status and UI traversal skip the null entry.
		return new Object[] {generatedDBBeans_};
	}
}
