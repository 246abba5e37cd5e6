// Stand-in for WTP's org.eclipse.wst.validation IValidator (validation framework, host program).
package org.eclipse.wst.validation.internal.provisional.core;

public interface IValidator {
	void validate(IValidationContext helper, IReporter reporter);

	void cleanup(IReporter reporter);
}
