package com.ibm.j2c.migration.wsadie.internal.model;

import com.ibm.j2c.migration.wsadie.internal.messages.J2CMigrationMessages;

/**
 * Handles the connection between a Resource Adapter, JNDI, and MCF for migration.
 *
 */
public class MigrationConnectionObject extends MigrationBaseObject {

	private MigrationResourceAdapterObject ra_;
	private MigrationJNDIObject jndi_;
	private MigrationPropertyGroupObject mcf_;
	
	/**
	 * MigrationConnectionObject constructor.
	 */
	public MigrationConnectionObject(){
		super();
	}
	
	/**
	 * Sets the resource adapter object.
	 * 
	 * @param newValue
	 * 		the resource adapter
	 * 
	 */
	public void setResourceAdapter(MigrationResourceAdapterObject newValue){
		ra_ = newValue;
	}
	
	/**
	 * Gets the resource adapter object.
	 * 
	 * @return MigrationResourceAdapterObject
	 * 		the resource adapter
	 * 
	 */
	public MigrationResourceAdapterObject getResourceAdapter(){
		return ra_;
	}
	
	/**
	 * Sets the JNDI object.
	 * 
	 * @param newValue
	 * 		the JNDI
	 * 
	 */
	public void setJNDI(MigrationJNDIObject newValue){
		jndi_ = newValue;
	}
	
	/**
	 * Gets the JNDI object.
	 * 
	 * @return MigrationJNDIObject
	 * 		the JNDI
	 * 
	 */
	public MigrationJNDIObject getJNDI(){
		return jndi_;
	}
	
	/**
	 * Sets the MCF object.
	 * 
	 * @param newValue
	 * 		the MCF
	 * 
	 */
	public void setMCF(MigrationPropertyGroupObject newValue){
		mcf_ = newValue;
	}
	
	/**
	 * Gets the MCF object.
	 * 
	 * @return MigrationPropertyGroupObject 
	 * 		the MCF
	 * 
	 */
	public MigrationPropertyGroupObject getMCF(){
		return mcf_;
	}
	
	/**
	 * Gets the connection label.
	 * 
	 * @param post
	 * 		true if this is during post migration, false if during planning
	 * 
	 * @return the connection label
	 */
	public String getDisplayString(boolean post){
		// Uses the same label for planning and post-migration.
		return J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_CONNECTION;
	}	
	
	/**
	 * Gets the migration objects for the JNDI, RA, and MCF sections.
	 * The resource adapter may be null.
	 * 
	 * @return an array of the objects
	 */
	public Object[] getChildren(){
		// Always three slots, in the order resource adapter, JNDI, MCF. Any slot may be null, and
		// status traversal skips null slots.
		return new Object[] { ra_, jndi_, mcf_};
	}

}
