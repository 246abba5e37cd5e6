package com.ibm.j2c.ui.racustomization.internal.properties;

import com.ibm.adapter.emd.extension.properties.JavaBeanPropertyGroup;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.util.ArrayList;

/** 
 * This class implements the methods needed for a JavaBeanPropertyDescriptor 
 * that allows the mnemonics be associated with the valid values
 */ 
public class JavaBeanMnemonicsPropertyDescriptor extends JavaBeanPropertyGroup.JavaBeanPropertyDescriptor implements IMnemonicsProperty {
	/**
	 * Both lists are null until set. They are stored and returned as the caller's own list, not a
	 * copy.
	 */
	private ArrayList mnemonics_;
	private ArrayList values_;
	/**
	 * Stays null until assignID is called. RACustomizationPropertyGroup assigns it in
	 * createJavaBeanMnemonicsPropertyDescriptor.
	 */
	protected String id_ = null;

	/**
	 * The constructor for the class
	 * 
	 * @param name The name of the property
	 * @param dName The display name of the property
	 * @param desc The description of the property
	 * @param type The type of the property
	 * @param parent The parent group of the property
	 * @throws MetadataException
	 */
	public JavaBeanMnemonicsPropertyDescriptor(String name, String dName, String desc, Class type, PropertyGroup parent) 
												throws MetadataException{
		super(name, dName, desc, type, parent);	
	}
	
	/**
	 * Sets the mnemonics for the valid values
	 * 
	 * @param newList A ArrayList containing the mnemonics for the valid values
	 */
	public void setMnemonics(ArrayList newList) {
		// Later changes to newList show through getMnemonics.
		mnemonics_ = newList;
	}

	/**
	 * Returns the mnemonics for the valid values
	 * 
	 * @return A ArrayList containing the mnemonics for the valid values
	 */
	public ArrayList getMnemonics() {
		return mnemonics_;
	}
	
	/**
	 * Sets the values use by the mnemonics for the valid values
	 * 
	 * @param newValues A ArrayList containing the values used for the mnemonics for the valid values
	 */
	public void setPropertyValues(ArrayList newValues) {
		// Later changes to newValues show through getPropertyValues.
		values_ = newValues;
	}

	/**
	 * Returns the values used by the mnemonics for the valid values
	 * 
	 * @return A ArrayList containing the values used for the mnemonics for the valid values
	 */
	public ArrayList getPropertyValues() {
		return values_;
	}
	
	/**
	 * Assigns an id to the property
	 */	
	public void assignID(String id_) {
		this.id_ = id_;
	}
	
	/**
	 * Returns the id for the property
	 * @return id_ The id for the property
	 */	
	public String getID() {
		return id_;
	}
}
