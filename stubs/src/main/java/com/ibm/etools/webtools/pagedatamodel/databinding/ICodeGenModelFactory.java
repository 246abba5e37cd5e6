// Stand-in for the IDE's page data view and page data model (com.ibm.etools.webtools.pagedata*, host program): what a data node
// uses to generate code for the page (here: the dialog to pick a bean's method).
package com.ibm.etools.webtools.pagedatamodel.databinding;

public interface ICodeGenModelFactory {
}
