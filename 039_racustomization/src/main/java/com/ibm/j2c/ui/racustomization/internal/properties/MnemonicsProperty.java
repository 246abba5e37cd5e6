package com.ibm.j2c.ui.racustomization.internal.properties;

import com.ibm.adapter.emd.extension.properties.PropertyGroupImpl;
import com.ibm.adapter.emd.extension.properties.SingleValuedPropertyImpl;

import commonj.connector.metadata.MetadataException;

import java.util.ArrayList;

/** 
 * This class used by properties that needs to implement the IMnemonicsProperty interface
 */ 
public class MnemonicsProperty extends SingleValuedPropertyImpl implements IMnemonicsProperty {
	/**
	 * Both lists are null until set and are kept by reference, so the caller's later changes show
	 * through the getters.
	 */
	private ArrayList mnemonics_;
	private ArrayList values_;
	/**
	 * Null until assignID is called. createMnemonicsProperty sets it.
	 */
	private String id_ = null;
	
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
	public MnemonicsProperty(String name, String dName, String desc, Class type, PropertyGroupImpl parent) 
												throws MetadataException{
		super(name, type);
	
		setDisplayName(dName);
		setDescription(desc);
		
		// With a null parent the property is created but belongs to no group. Display name and
		// description are set first, so they are in place when the parent receives it.
		if (parent != null)
			parent.addProperty(this);
	}
	
	/**
	 * Sets the mnemonics for the valid values
	 * 
	 * @param newList A ArrayList containing the mnemonics for the valid values
	 */
	public void setMnemonics(ArrayList newList) {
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
