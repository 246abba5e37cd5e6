// Stand-in for the IDE's web page templates (com.ibm.etools.webpage.template, host program): one template a new
// web page can be made from.
package com.ibm.etools.webpage.template.selection.core;

public interface ITemplateDescriptor {
	/** The template's id, e.g. com.ibm.etools.webtools.webpage.BasicJSPTemplate. */
	String getID();
}
