package com.ibm.adapter.framework.api.query;

import com.ibm.adapter.framework.api.ImportException;
import com.ibm.propertygroup.api.IPropertyGroup;

/**
 * This interface defines the selections of the result nodes
 * 
 *
 */
public interface IResultNodeSelection {

	/**
	 * Add the given resultNode to the selection
	 * 
	 * @param resultNode result node to add to <code>IResultNodeSelection</code>
	 * 
	 * @throws ImportException if unable to add the given <code>IResultNode</code> selection
	 */
	public void add(IResultNode resultNode) throws ImportException;

	/**
	 * Applies a property group to the selection as a whole. Throws ImportException if the
	 * properties cannot be applied.
	 */
	public void applySelectionProperties(IPropertyGroup resultNodeImportProperties) throws ImportException;

	/**
	 * Determines if the selection can have the given resultNode added to it
	 * 
	 * @return PropertyGourp containing validation message. 
	 * <UL>
	 * <LI>ERROR message if the node can not be added, otherwise null</LI>
	 * <LI>WARNING message if node can be added, but may not become part of active selection (if unique resolution results returns NULL and 
	 * NO ERROR message)</LI>
	 * <LI>INFO message to accompany the above</LI>
	 * <LI>Note: It is important that the INFO message be set whenever an exisitng resource is found in the <code>IResultNodeSelection</code>, so
	 * that the user can make an informed decision</LI>
	 * </UL>
	 * @throws IllegalArgumentException if NULL value is passed
	 */
	public IPropertyGroup canAdd(IResultNode resultNode) throws IllegalArgumentException;

	/**
	 * Creates the property group that holds settings for the selection as a whole. It can be
	 * filled in and then passed to applySelectionProperties.
	 */
	public IPropertyGroup createSelectionProperties();

	/**
	 * Gets the selections contained in this object
	 * 
	 * @return <code>IResultNode</code> array of objects representing the object held within this <code>IResultNodeSelection</code>
	 */
	public IResultNode[] getSelection();

	/**
	 * Removes the given resultNode from the selection
	 * 
	 * @param resultNode <code>IResultNode</code> to remove from <code>IResultNodeSelection</code>
	 */
	public void remove(IResultNode resultNode);
}
