/*
 * Appends an Echo element carrying the given text as its Message attribute to the parent,
 * returning the same document.
 */
package com.ibm.j2c.ui.internal.datastore;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class GenerateEchoMessage {
	static Document generate(Document doc, Element parent, String str) {
		Element message_node = doc.createElement("Echo");
		message_node.setAttribute("Message", str);
		parent.appendChild(message_node);
		
		return doc;
	}
}
