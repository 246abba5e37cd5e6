// Stand-in for the EIS import service (com.ibm.adapter.eis.wsif, an outside plug-in): the query result node of
// an EIS port type, whose children are its operations.
package com.ibm.adapter.eis.wsif.query;

import com.ibm.adapter.framework.api.query.IResultNode;

public abstract class EisQueryResultPortTypeNode implements IResultNode {
}
