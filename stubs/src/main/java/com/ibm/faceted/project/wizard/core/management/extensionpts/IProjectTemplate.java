// Stand-in for the IDE's faceted project wizard framework (host program, com.ibm.faceted.project.wizard): a project
// template of the faceted project wizard.
package com.ibm.faceted.project.wizard.core.management.extensionpts;

public interface IProjectTemplate {
}
