// Stand-in for WTP (host program): the data model that adds modules to an enterprise application (no operation in the stand-in host).
package org.eclipse.jst.j2ee.application.internal.operations;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;

public class AddComponentToEnterpriseApplicationDataModelProvider extends AbstractDataModelProvider {
}
