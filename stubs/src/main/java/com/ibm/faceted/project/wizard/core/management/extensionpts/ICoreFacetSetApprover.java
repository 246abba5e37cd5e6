// Stand-in for the IDE's faceted project wizard framework (host program, com.ibm.faceted.project.wizard): decides
// which core facet sets (programming models) a wizard offers for a template.
package com.ibm.faceted.project.wizard.core.management.extensionpts;

public interface ICoreFacetSetApprover {

	boolean approveCoreFacetSetForTemplate(IProjectTemplate projectTemplate, ICoreFacetSet programmingModel);
}
