package com.ibm.j2c.ui.racustomization.internal.properties;

import java.util.ArrayList;

/** 
 * This interface defines the methods for a property that allows the mnemonics to be 
 * associated with the valid values.
 */ 
public interface IMnemonicsProperty {
	/**
	 * Sets the mnemonics for the valid values
	 * 
	 * @param mnemonics A ArrayList containing the mnemonics for the valid values
	 */
	public void setMnemonics(ArrayList mnemonics);

	/**
	 * Returns the mnemonics for the valid values
	 * 
	 * @return A ArrayList containing the mnemonics for the valid values
	 */
	public ArrayList getMnemonics();
	
	/**
	 * Sets the values use by the mnemonics for the valid values
	 * 
	 * @param values A ArrayList containing the values used for the mnemonics for the valid values
	 */
	public void setPropertyValues(ArrayList values);

	/**
	 * Returns the values used by the mnemonics for the valid values
	 * 
	 * @return A ArrayList containing the values used for the mnemonics for the valid values
	 */
	public ArrayList getPropertyValues();
}
