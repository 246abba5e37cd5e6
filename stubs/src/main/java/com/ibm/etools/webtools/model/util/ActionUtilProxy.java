// Stand-in for the IDE's web tools (com.ibm.etools.webtools, host program): the page designer's active edit domain,
// reached without a dependency on the page designer.
package com.ibm.etools.webtools.model.util;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

public class ActionUtilProxy {
	public static HTMLEditDomain getActiveHTMLEditDomain() {
		return ActionUtil.getActiveHTMLEditDomain();
	}
}
