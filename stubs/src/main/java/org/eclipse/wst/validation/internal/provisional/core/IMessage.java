// Stand-in for WTP's org.eclipse.wst.validation IMessage (validation framework, host program).
package org.eclipse.wst.validation.internal.provisional.core;

import java.util.Locale;

public interface IMessage {
	int HIGH_SEVERITY = 1;
	int NORMAL_SEVERITY = 2;
	int LOW_SEVERITY = 4;

	int getSeverity();

	String getBundleName();

	String getId();

	Object getTargetObject();

	String getText(Locale locale, ClassLoader classLoader);
}
