/*
 * Emits the write-to-workspace elements of the generated command script. generate reads the writer
 * name and writer properties from GenerateInterfaceScript's static state, caches them in this
 * class's static fields, and appends one element with nested property groups under the given root.
 * generateBinding instead builds that element from the resource writer of a binding operation's
 * input or output message. buildbinding only stores the operation vector in a static field.
 */
package com.ibm.j2c.ui.internal.datastore;

import com.ibm.adapter.command.AdapterCommandTags;
import com.ibm.j2c.lang.ui.internal.datastore.AntFile;
import com.ibm.j2c.ui.core.CoreConstants;
import com.ibm.j2c.ui.core.internal.datastore.GenerateNestedDynamicProp;
import com.ibm.j2c.ui.internal.model.BindingOperationInfo;
import com.ibm.propertygroup.IPropertyGroup;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class GenerateWriteToWorkSpace {

	public static Vector bindingopInfo_ = null; // show the binding
	protected static IPropertyGroup writerProp_ = null;
	protected static String writerName_ = "$defaultWriter"; //$NON-NLS-1$;

	/**
	 * getWriter
	 * 
	 * @return writer
	 */
	public static String getWriter() {
		// The name is re-read on every call, so the cache follows the current
		// GenerateInterfaceScript writer; the base annotation writer is swapped for its workspace
		// resource variant, and any other name passes through unchanged.
		writerName_ = GenerateInterfaceScript.writer_;
		if (writerName_
				.equals("{com/ibm/adapter/j2c/codegen/writer}J2CBaseAnnotationWriter")) 
			writerName_ = "{com/ibm/adapter/j2c/codegen/writer}J2CAnnotationWorkspaceResourceWriter"; //$NON-NLS-1$;
		return writerName_;
	}

	/**
	 * buildbinding
	 * 
	 * @param bindingopinfo
	 */
	static void buildbinding(Vector bindingopinfo) {
		bindingopInfo_ = bindingopinfo;
	}

	/**
	 * getWriterProperties
	 * 
	 * @return properties
	 */
	public static IPropertyGroup getWriterProperties() {
		// The cache is refreshed on each call; generate calls this once as a guard and again for
		// the nested properties.
		writerProp_ = GenerateInterfaceScript.operationWriteProperties_;
		return writerProp_;
	}

	/**
	 * Generate Write To WorkSpace
	 * 
	 * @param doc
	 * @param root
	 * @return doc
	 */
	public static Document generate(Document doc,Node root) {
		// Without writer properties or a root node nothing is appended and the document comes back
		// unchanged.
		if (getWriterProperties() == null) {
			return doc; 
			
		} else if (root == null){
			return doc; 
		}

		CoreConstants.dump("writetoworkspace:saveAsDOM"); //debug 
		Element writeToWorkSpace_root_ = doc.createElement(AdapterCommandTags.ANT_WRITE_TO_WORKSPACE);
		writeToWorkSpace_root_.setAttribute("writer", getWriter());

		GenerateWriterProperty.generate(doc,writeToWorkSpace_root_,getWriterProperties());
		
		root.appendChild(writeToWorkSpace_root_);
		return doc;
	}

	/**
	 * Generate Binding
	 * 
	 * @param doc
	 * @param parent
	 * @param op
	 * @param type
	 * @return doc
	 */
	public static Document generateBinding(Document doc,
			Element parent,BindingOperationInfo op, int type) {
		
		//check for input type
		if(type == 1 ) { // input
			// type 1 selects the input message and 2 the output; any other value appends nothing,
			// and so does a message without a resource writer.
			if (op.getInputMessage() == null || op.getInputMessage().getResourceWriter() == null) 
				return doc; 
			CoreConstants.dump("resource writer="
										+ op.getInputMessage().getResourceWriter()
												.getName());
			Element write_node = doc
				.createElement(AdapterCommandTags.ANT_WRITE_TO_WORKSPACE);
			write_node.setAttribute("writer", (op
						.getInputMessage().getResourceWriter().getName()
										.toString()));
			// Nested groups come from the message's own write properties, not the shared writer
			// properties used by generate.
			GenerateNestedDynamicProp.generatePropertyGroups(AntFile.outputDefault_, doc, write_node, op
								.getInputMessage().getWriteProperties());

			parent.appendChild(write_node);
		}

		//for output
		if(type == 2 ) {
			if (op.getOutputMessage() == null || op.getOutputMessage().getResourceWriter() == null) 
				return doc; 
			
						CoreConstants.dump("resource writer="
										+ op.getOutputMessage().getResourceWriter()
										.getName());

						Element write_node = doc
								.createElement(AdapterCommandTags.ANT_WRITE_TO_WORKSPACE);
						write_node.setAttribute("writer", (op
											.getOutputMessage().getResourceWriter().
											getName().toString()));
						GenerateNestedDynamicProp.generatePropertyGroups(AntFile.outputDefault_, doc, write_node, op
										.getOutputMessage().getWriteProperties());

						parent.appendChild(write_node);
		}
		return doc;
	}
}
