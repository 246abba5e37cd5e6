/*
 * Holds the data for the business method dialog in a property group whose package-private
 * constructor creates three hidden, optional properties. They hold a publishing set, a resource
 * writer and a list of parameter descriptions, typed as IPublishingSet, IResourceWriter and
 * J2CParameterDescription. The filePath field is never assigned here, so it stays null.
 */
package com.ibm.j2c.ui.internal.properties;

import com.ibm.adapter.emd.extension.description.J2CParameterDescription;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.propertygroup.spi.BaseMultiValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;

import org.eclipse.core.runtime.CoreException;

/**
 * Summary				: This property group controls data for the business method dialog.
 */
public class BusinessMethodIOModelPropertyGroup extends BasePropertyGroup {

	//Property constants
	public static final String PUBLISHING_SET 			= "PublishingSet"; //$NON-NLS-1$
	/**
	 * Property names that callers should use as the constants, not as retyped strings.
	 */
	public static final String RESOURCE_WRITER 			= "ResourceWriter"; //$NON-NLS-1$
	public static final String PARAMETER_DESCRIPTIONS 	= "ParameterDescriptios"; //$NON-NLS-1$
	
	
	//Properties
	protected BaseSingleValuedProperty filePath;
	
	//Additional properties
	protected BaseSingleValuedProperty publishingSet; 
	/**
	 * Holds one value, while parameterDescriptions below is multi-valued and holds a list.
	 */
	protected BaseSingleValuedProperty resourceWriter;
	
	protected BaseMultiValuedProperty parameterDescriptions;

	/**
	 * Constructor responsible for creating the properties. 
	 * @param groupName
	 * @throws CoreException
	 */
	BusinessMethodIOModelPropertyGroup(String groupName) throws CoreException {
		// The group name comes from the caller, and both the display name and description are
		// null.
		super(groupName, null, null);
		
		//====================================================================
		//Publishing set may be null
		//====================================================================
		publishingSet = new BaseSingleValuedProperty(PUBLISHING_SET, null, null, IPublishingSet.class, this);
		// Not required, so the group accepts no publishing set at all.
		publishingSet.setRequired(false);
		// Hidden from display because it carries an object rather than user input.
		publishingSet.setHidden(true);
		
		//====================================================================
		//Resource writer
		//====================================================================
		resourceWriter =  new BaseSingleValuedProperty(RESOURCE_WRITER, null, null, IResourceWriter.class, this);
		resourceWriter.setRequired(false);
		resourceWriter.setHidden(true);
		
		
		//====================================================================
		//Parameter Descriptions
		//====================================================================
		parameterDescriptions = new BaseMultiValuedProperty(PARAMETER_DESCRIPTIONS, null, null, J2CParameterDescription.class, this);
		// Same optional, hidden setup as the two single-valued properties.
		parameterDescriptions.setRequired(false);
		parameterDescriptions.setHidden(true);
		
	}
}
