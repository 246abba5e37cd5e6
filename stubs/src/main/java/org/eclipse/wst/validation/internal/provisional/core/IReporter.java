// Stand-in for WTP's org.eclipse.wst.validation IReporter (validation framework, host program).
package org.eclipse.wst.validation.internal.provisional.core;

public interface IReporter {
	void addMessage(IValidator origin, IMessage message);
}
