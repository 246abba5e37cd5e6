// Stand-in for the EIS import service (com.ibm.adapter.eis.wsif, an outside plug-in): the query result node of
// an EIS port type, whose children are its operations.
package com.ibm.adapter.eis.wsif.query;

import com.ibm.adapter.framework.spi.query.BaseResultNode;

public class EisQueryResultPortTypeNode extends BaseResultNode {
}
