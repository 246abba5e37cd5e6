/*
 * Writes a writer's property groups into the script by delegating to the nested property
 * generator, and records the current project name from GenerateInterfaceScript as a side effect.
 */
package com.ibm.j2c.ui.internal.datastore;

import com.ibm.j2c.lang.ui.internal.datastore.AntFile;
import com.ibm.j2c.ui.core.CoreConstants;
import com.ibm.j2c.ui.core.internal.datastore.GenerateDynamicProp;
import com.ibm.j2c.ui.core.internal.datastore.GenerateNestedDynamicProp;
import com.ibm.propertygroup.IPropertyGroup;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * GenerateWriterProperty
 */

public class GenerateWriterProperty extends GenerateDynamicProp {

	/**
	 * project name
	 */
	protected static String ProjectName = "JordanToProvide"; //$NON-NLS-1$;

	/**
	 * Generate WriterProperty
	 * 
	 * @param doc
	 * @param parent
	 * @param properties
	 * @return doc
	 */
	public static Document generate(Document doc, Element parent,
			IPropertyGroup properties) {
		CoreConstants.dump("GenerateWriteProperty:generateScript:GenerateWriterProperty"); //$NON-NLS-1$;

		// Null properties return the document unchanged and leave ProjectName as it was.
		if (properties == null)
			return doc; 
		dump("GenerateWriteProperty:generateScript"); //$NON-NLS-1$;

		ProjectName = GenerateInterfaceScript.getProjectName();
		
		//Generate property group 
		return GenerateNestedDynamicProp.generatePropertyGroups(AntFile.outputDefault_, doc, parent, properties);
		
	}

	/**
	 * Project
	 * 
	 * @return ProjectName
	 */
	public static String getProject() {
		// This holds the initial value until generate has run once with non-null properties.
		return ProjectName;
	}
}
