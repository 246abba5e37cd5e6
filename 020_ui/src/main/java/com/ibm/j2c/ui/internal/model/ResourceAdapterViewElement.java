package com.ibm.j2c.ui.internal.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a name and a list of contents for showing
 * resource adapter information in a view
 */

public class ResourceAdapterViewElement

{

	private String Name_;
	private List Contents_;
	

	/**
	 * Constructor with empty contents	
	 */
	public ResourceAdapterViewElement( String name)
	{
		// Starts with a new mutable list, so items can be added through getContents.
		this(name, new ArrayList());
	}
	
	/**
	 * Constructor	
	 */
	public ResourceAdapterViewElement( String Name, List contents)
	{
		super();
		
		Name_ = Name;
		Contents_ = contents;

	}


	/**
	 * Gets the name.
	 * @return Returns a String
	 */
	public String getName()
	{
		return Name_;
	}

	/**
	* Sets the name.
	* @param newName The name to set
	*/
	public void setName(String newName)
	{
		Name_ = newName;
	}

	/**
	 * Gets the contents.
	 * @return Returns a List
	 */
	public List getContents()
	{
		// Returns the held list itself, not a copy, so changes show up in this element.
		return Contents_;
	}

	/**
	* Sets the Contents_
	* @param newValue The Contents_ to set
	*/
	public void setContents(List newValue)
	{
		Contents_ = newValue;
	}

}
