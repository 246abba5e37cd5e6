package com.ibm.j2c.ui.internal.datastore;

import com.ibm.j2c.lang.ui.internal.datastore.AntFile;
import com.ibm.j2c.ui.core.CoreConstants;
import com.ibm.j2c.ui.core.internal.datastore.GenerateNestedDynamicProp;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds the j2c:buildService element from static state held in GenerateInterfaceScript and
 * appends it under elm.
 */
public class GenerateCreateInterface {
	public static Document generate(Document doc, Element elm) {
		// Create the <j2c:buildService> Tag

		CoreConstants.dump("<createInterface");
		Element createintnode = doc.createElement("j2c:buildService");
		createintnode.setAttribute("package", GenerateInterfaceScript.packageName_);
		createintnode.setAttribute("class", GenerateInterfaceScript.interfaceName_);
		
		// Create the method elements for the service
		doc = GenerateMethodElement.generate(doc, createintnode);
		
		CoreConstants.dump("<mfcProperties --connetionspec");
		// Create the <j2c:managedConnectionFactory> Tag
		Element mcfnode = doc.createElement("j2c:managedConnectionFactory");
		// The class and target attributes are written only when non-null and non-empty, so an
		// empty value omits them.
		if (GenerateInterfaceScript.mfcClass_ != null && GenerateInterfaceScript.mfcClass_.length() > 0){
			mcfnode.setAttribute("class",GenerateInterfaceScript.mfcClass_);
		}
		if(GenerateInterfaceScript.getJNDIName() !=null && GenerateInterfaceScript.getJNDIName().length() > 0){
			mcfnode.setAttribute("target",GenerateInterfaceScript.getJNDIName());
		}

		// Create the ManagedConnectionFactory tag contents
		if ((GenerateInterfaceScript.mfcClass_ != null)&&(GenerateInterfaceScript.mfcClass_.length() > 0))
		{
			// The exclusion pass runs only for a non-empty exposed list. Property contents are
			// written only when an MCF class is set.
			if( GenerateInterfaceScript.exposedList_!= null && GenerateInterfaceScript.exposedList_.isEmpty() != true  )
		    {
				// sets the MCF contents with values excluding exposed properties
				doc = GenerateNestedDynamicProp.generatePropertyGroupsExcludeExposed(AntFile.outputDefault_,doc, mcfnode, GenerateInterfaceScript.connectionSpecProperties_, GenerateInterfaceScript.exposedList_ );
		    }
		   // This runs only when the exclusion pass above did not run.
		   else
		   doc = GenerateNestedDynamicProp.generatePropertyGroups(AntFile.outputDefault_,doc, mcfnode, GenerateInterfaceScript.connectionSpecProperties_);
		}
		
		//Add the ManagedConnectionFactory tag to the buildService tag node
		createintnode.appendChild(mcfnode);

		
		
		// Create the <j2c:connectionSpec> Tag
		// This tag is Optional
		String csName = GenerateInterfaceScript.getConnectionSpecClassName();
		// The connectionSpec element is omitted entirely when no class name is available.
		if(csName != null) {
			Element csNode = doc.createElement("j2c:connectionSpec");
			csNode.setAttribute("class", csName);
			createintnode.appendChild(csNode);
		}
		CoreConstants.dump("resourceAdapter");
		// Create the J2C resource adapter tag
		Element RAnode = doc.createElement("j2c:resourceAdapter");
		// This Ant property reference is resolved when the script runs, not here.
		RAnode.setAttribute("project", "${ra.project" + GenerateNestedDynamicProp.getVariable() + "}");
		createintnode.appendChild(RAnode);
		
		
		//attach the buildService tag as a child to the given parent node
		elm.appendChild(createintnode);
		
		// The nested generators may replace doc, so callers must use the returned document.
		return doc;
	}	
}
