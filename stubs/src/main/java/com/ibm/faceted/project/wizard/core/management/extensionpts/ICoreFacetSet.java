// Stand-in for the IDE's faceted project wizard framework (host program, com.ibm.faceted.project.wizard): a core
// facet set (programming model) that a project template offers.
package com.ibm.faceted.project.wizard.core.management.extensionpts;

public interface ICoreFacetSet {

	String getId();
}
