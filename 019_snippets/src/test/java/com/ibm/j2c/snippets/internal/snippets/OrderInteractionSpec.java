package com.ibm.j2c.snippets.internal.snippets;

import javax.resource.cci.InteractionSpec;

/** The interaction spec of the resource adapter that BindingOperationSnippetTest imports (shipped in its RAR). */
public class OrderInteractionSpec implements InteractionSpec {
	private static final long serialVersionUID = 1L;
	private String functionName;

	public String getFunctionName() {
		return functionName;
	}

	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}
}
