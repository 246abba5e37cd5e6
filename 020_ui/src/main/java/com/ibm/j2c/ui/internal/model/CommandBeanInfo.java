package com.ibm.j2c.ui.internal.model;

/**
 * One method of a J2C bean that becomes a command bean: the method, the command bean class made
 * for it and the bean's input and output types.
 */
public class CommandBeanInfo {

	protected String methodName_;
	protected String className_;
	protected String inputTypeName_;
	protected String outputTypeName_;

	public CommandBeanInfo() {
	}

	public String getMethodName() {
		return methodName_;
	}

	public void setMethodName(String methodName) {
		methodName_ = methodName;
	}

	public String getClassName() {
		return className_;
	}

	public void setClassName(String className) {
		className_ = className;
	}

	public String getInputTypeName() {
		return inputTypeName_;
	}

	public void setInputTypeName(String inputTypeName) {
		inputTypeName_ = inputTypeName;
	}

	public String getOutputTypeName() {
		return outputTypeName_;
	}

	public void setOutputTypeName(String outputTypeName) {
		outputTypeName_ = outputTypeName;
	}
}
