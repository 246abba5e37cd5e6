/*
 * Writes writer property groups as nested DOM elements and records the project name from
 * GenerateCreateProject at that moment.
 */
package com.ibm.j2c.lang.ui.internal.datastore;

import com.ibm.j2c.ui.core.CoreConstants;
import com.ibm.j2c.ui.core.internal.datastore.GenerateDynamicProp;
import com.ibm.j2c.ui.core.internal.datastore.GenerateNestedDynamicProp;
import com.ibm.propertygroup.IPropertyGroup;

public class GenerateWriterProperty extends GenerateDynamicProp{
   
    /**
     * Keeps its initial value until generate runs with a non-null group; getProject returns
     * whatever was recorded last.
     */
    protected static String ProjectName = "JordanToProvide";
	static public org.w3c.dom.Document generate(org.w3c.dom.Document doc, org.w3c.dom.Element parent, IPropertyGroup properties) {
		CoreConstants.dump("GenerateWriteProperty:generateScript:GenerateWriterProperty");
		// A null group returns doc without refreshing the project name.
		if (properties == null)
			return doc;
		dump("GenerateWriteProperty:generateScript");
		ProjectName = GenerateCreateProject.getProjectName();
		return GenerateNestedDynamicProp.generatePropertyGroups(AntFile.outputDefault_, doc, parent, properties);
	}
	
	static public String getProject() {
		return ProjectName;
	}
		
}
