package com.ibm.adapter.framework.internal.build;

import com.ibm.adapter.framework.BaseException;
import com.ibm.propertygroup.IPropertyGroup;

/**
 * One operation of a service being built: its definition (name, messages) and its binding.
 */
public interface IOperation {

	public String getName();

	public String getDisplayName();

	public IPropertyGroup createDefinitionPropertyGroup() throws BaseException;

	public void applyDefinitionPropertyGroup(IPropertyGroup definitionProperties) throws BaseException;

	public IPropertyGroup createBindingPropertyGroup() throws BaseException;

	public void applyBindingPropertyGroup(IPropertyGroup bindingProperties) throws BaseException;
}
