/*
 * Keeps a static, ordered list of operation descriptions filled by buildElementMethod, and turns
 * it into j2c:method elements under a given parent when generate runs. For each entry it writes
 * the name and, where present, the input with its argument bindings, the output and the
 * interaction spec properties. It also reports connectionSpec exposures back to
 * GenerateInterfaceScript's exposed list.
 */
package com.ibm.j2c.ui.internal.datastore;

import com.ibm.j2c.lang.ui.internal.datastore.AntFile;
import com.ibm.j2c.ui.core.CoreConstants;
import com.ibm.j2c.ui.core.internal.datastore.ExposedElement;
import com.ibm.j2c.ui.core.internal.datastore.GenerateNestedDynamicProp;
import com.ibm.j2c.ui.core.internal.datastore.methodElement;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class GenerateMethodElement {

	/**
	 * clear replaces this list rather than emptying it, so any code holding the old reference
	 * keeps the old entries.
	 */
	public static ArrayList methods = new ArrayList();

	public static void clear() {
		methods = new ArrayList();
	}

	public static Document generate(Document doc, Element elm) {

		CoreConstants.dump("method=" + methods.size());
		for (int i = 0; i < methods.size(); i++) {

			methodElement melm = (methodElement) methods.get(i);

			Element methodNode = doc.createElement("j2c:method");

			Element nameNode = doc.createElement("j2c:methodName");
			nameNode.setAttribute("value", melm.method_);
			CoreConstants.dump(melm.method_);

			methodNode.appendChild(nameNode);

			if (melm.input_ != null) {
				CoreConstants.dump(melm.input_);
				Element inputNode = doc.createElement("j2c:methodInput");
				inputNode.setAttribute("value", melm.input_);
				// Argument bindings are written only under a non-null input. Exposures on a method
				// without input produce no binding, though they are still passed to the
				// interaction spec generation below.
				ArrayList alist = melm.getExposed();
				if(alist!=null && !alist.isEmpty())
				{
					for(int k=0;k<alist.size();k++)
					{
						ExposedElement expelm = (ExposedElement)alist.get(k);
						if(expelm!=null)
						{
							// Each connectionSpec exposure is also recorded in
							// GenerateInterfaceScript, so running generate twice records the same
							// name twice.
							if(expelm.getEspec().equals("connectionSpec"))
							{
								GenerateInterfaceScript.buildExposedList(expelm.getEPropname());
							}
							Element expNode = doc.createElement("j2c:argumentBinding");
							expNode.setAttribute("property",expelm.getEPropname());
							expNode.setAttribute("propertyType",expelm.getEspec());
							expNode.setAttribute("type",expelm.getEtype());
							expNode.setAttribute("name",expelm.getEname());
							inputNode.appendChild(expNode);
						}
					}
				}
				methodNode.appendChild(inputNode);
			}

			if (melm.output_ != null) {
				CoreConstants.dump(melm.output_);
				Element outputNode = doc.createElement("j2c:methodOutput");
				outputNode.setAttribute("value", melm.output_);
				methodNode.appendChild(outputNode);
			}
			
			if(melm.interactionSpec_!=null)
			{
				//here we generate the dynamic property nodes
				ArrayList alist = melm.getExposed();
				Element interactionNode = doc.createElement("j2c:interactionSpec");
				interactionNode.setAttribute("class",melm.isName_);
				// When the method has exposures, the exclude-exposed variant receives the exposure
				// list; otherwise the full property group is generated. Both paths use
				// AntFile.outputDefault_.
				if(alist!=null && !alist.isEmpty()){
			         doc = GenerateNestedDynamicProp.generatePropertyGroupsExcludeExposed(AntFile.outputDefault_,doc,interactionNode,melm.interactionSpec_,alist);
		        } else {
		            doc = GenerateNestedDynamicProp.generatePropertyGroups(AntFile.outputDefault_,doc,interactionNode,melm.interactionSpec_);
		        }
				methodNode.appendChild(interactionNode);
			}
			elm.appendChild(methodNode);

		}

		return doc;

	}

	public static void buildElementMethod(String op, String in, String out,String isName,IPropertyGroup prop,ExposedElement[] elist) {
		CoreConstants.dump("methods size=" + methods.size());
		methodElement me = new methodElement();
		me.method_ = op;
		me.input_ = in;
		me.output_ = out;
		me.isName_ = isName;
		me.interactionSpec_ = prop;
		// A null exposure array leaves the element's default exposure list unchanged; generate
		// copes with that by checking for null and empty.
		if(elist!=null)
		{
			me.SetExposed(elist);
		}
		methods.add(me);
	}

}
