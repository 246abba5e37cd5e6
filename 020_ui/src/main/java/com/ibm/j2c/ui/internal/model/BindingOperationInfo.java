package com.ibm.j2c.ui.internal.model;

import com.ibm.adapter.emd.extension.description.J2CParameterDescription;
import com.ibm.adapter.framework.IResultNode;
import com.ibm.adapter.framework.internal.build.IOperation;
import com.ibm.j2c.lang.ui.internal.model.IOMessageInfo;
import com.ibm.j2c.lang.ui.internal.model.IOMessageSubInfo;

import java.util.ArrayList;

import javax.xml.namespace.QName;

public class BindingOperationInfo {
	static final String ARG_PARAMETER = "arg";
	private IOperation operation_;
	private IOMessageInfo inputMessage_;
	private IOMessageInfo outputMessages_;
	private boolean inputAsOutput_ = false;
	private int status_ = 0;
	private OperationErrorInfo errorInfo_;
	/**
	 * A new instance starts clean, not existing, with status 0.
	 */
	private boolean clean = true; 
	private boolean exists_ = false;

	public BindingOperationInfo() {
	}

	public IOperation getOperation() {
		return operation_;
	}

	public void setOperation(IOperation info) {
		operation_ = info;
	}

	public IOMessageInfo getInputMessage() {
		return inputMessage_;
	}

	public void setInputMessage(IOMessageInfo info) {
		inputMessage_ = info;
	}

	public IOMessageInfo getOutputMessage() {
		return outputMessages_;
	}

	public void setOutputMessage(IOMessageInfo info) {
		outputMessages_ = info;
	}

	public boolean useInputForOutput() {
		return inputAsOutput_;
	}

	public void useInputForOutput(boolean b) {
		inputAsOutput_ = b;
	}

	public String getOperationDisplayName() {

		if (operation_ == null) {
			return ""; //$NON-NLS-1$
		}

		return operation_.getDisplayName();
	}

	/**
	 * Returns the operation name followed by its input parameters in
	 * parentheses and its output after " : ", or an empty string when no
	 * operation is set.
	 * 
	 * @return the operation label
	 */
	public String getOperationLabel() {

		if (operation_ == null) {
			return ""; //$NON-NLS-1$
		}

		String operationName = operation_.getName();

		return getOperationLabel(operationName);
	}

	/**
	 * Example: name "send" with inputs (String "id", int unnamed) and output "Reply" with (String
	 * "result") gives "send (java.lang.String id, int arg) : (Reply, java.lang.String result)". No
	 * output gives "send () : void".
	 */
	public String getOperationLabel(String operatinoName) {

		StringBuffer ret = new StringBuffer(operatinoName);

		ret.append(
			" (")//$NON-NLS-1$
		;// open paren
		if (inputMessage_ != null) {
			ArrayList parameters = inputMessage_.getSubMessageInfo();

			// gather input information
			if ( !(parameters == null || parameters.isEmpty()) ) {
				// first one is the busines object.
				int index = 0;
				
				for (int i=0; i < parameters.size(); ++i) {
					Object para = parameters.get(i);
					if (!(para instanceof IOMessageSubInfo)) {
						// A QName entry adds the input message name and ends the parameter list.
						// Other entries that are not IOMessageSubInfo are skipped.
						if (para instanceof QName) {
							// objects without data members.
							ret.append(inputMessage_.getName());
							break;
						}
						continue;
					}
					IOMessageSubInfo info = (IOMessageSubInfo)para;
					
					Object data = info.getData();
					if (data instanceof J2CParameterDescription) {
						// this is real J2C Info.
						if (i != 0) {
							ret.append(
								", " //$NON-NLS-1$
							);
						}
						// add type
						// PropertyType is a Class
						J2CParameterDescription j2cPara = (J2CParameterDescription) data;
						String dataType = j2cPara.getPropertyType().getName();
						// add name
						String name = j2cPara.getParameterName();
						if (name == null || name.length() < 1) {
							// index counts only generated names, so unnamed parameters become arg,
							// arg1, arg2 in turn, whatever their position.
							name = getDefaultParameterName(index++);
						}
						// add the parameter information to the list of parameters
						ret.append(dataType)
							.append(
								" " //$NON-NLS-1$
							).append(name);
					}
					else if (data instanceof IResultNode) {
						// this is an XSD data object.
						if (i == 0) {
							// add the busoness object type and an artifical name
							ret.append(info.getName()).append(
								" " //$NON-NLS-1$
							).append(getDefaultParameterName(index++));
						}
					}
					else {
						// just use the display name as a substitute for the X type?
						if (i != 0) {
							ret.append(
								", " //$NON-NLS-1$
							);
						}
						ret.append(info.getName()).append(
							" " //$NON-NLS-1$
						).append(getDefaultParameterName(index++));
					}
				}
			}
		}
		ret.append(")")//$NON-NLS-1$
		;// close paren

		StringBuffer output = new StringBuffer();

		if (outputMessages_ != null ) {
			if (outputMessages_.getName() != null) {
				output.append(outputMessages_.getName());
			}
			ArrayList subList = outputMessages_.getSubMessageInfo();

			if (subList != null && !subList.isEmpty()) {
				boolean containsExposedParameters = false;
				for (int i = 0; i < subList.size(); ++i) {
					// gather output information
					Object info = subList.get(i);
					if (!(info instanceof IOMessageSubInfo)) {
						// ignore these.
						continue;
					}
					IOMessageSubInfo subInfo = (IOMessageSubInfo) info;
					Object data = subInfo.getData();
					if (data instanceof J2CParameterDescription) {
						// this is real J2C Info.
						if (!containsExposedParameters) {
							containsExposedParameters = true;
						}
						// The output message name, if any, comes first, so a parameter after it is
						// preceded by ", ".
						if (output.length() > 0) {
							output.append(
								", " //$NON-NLS-1$
							);
						}

						// add type
						// PropertyType is a Class
						J2CParameterDescription j2cPara = (J2CParameterDescription) data;
						output.append(j2cPara.getPropertyType().getName());
						String name = j2cPara.getParameterName();
						// Output parameters get no generated name when unnamed; only the type is
						// shown.
						if (name != null && name.length() > 0) {
							// parameter have had names
							output.append(
								" " //$NON-NLS-1$
							).append(name);
						}
					}
					else {
						// XSD we currently do not display the parameter info for these types.
						continue;
					}
					
				}
				// Parentheses wrap the whole output text, message name included, and only when a
				// J2C parameter was added.
				if (containsExposedParameters) {
					output.insert(0, '(');
					output.append(')');
				}
			}
		}
		if (output.length() < 1) {
			output.append("void");//$NON-NLS-1$
		}
		ret.append(" : ").append(output);//$NON-NLS-1$

		return ret.toString();
	}

	/**
	 * Returns "arg" for index 0, otherwise "arg" followed by the index.
	 * 
	 * @param index
	 */
	protected String getDefaultParameterName(int index) {
		// Example: 0 gives "arg", 2 gives "arg2". No name ends in 0.
		if (index == 0) {
			return ARG_PARAMETER;
		}
		StringBuffer str = new StringBuffer(ARG_PARAMETER);
		str.append(index);
		return str.toString();
	}

	/**
	 * @return Returns the status_.
	 */
	public int getStatus() {
		return status_;
	}
	/**
	 * @param status The status_ to set.
	 */
	public void setStatus(int status) {
		status_ = status;
	}

	/**
	 * @return Returns the errorInfo_.
	 */
	public OperationErrorInfo getErrorInfo() {
		return errorInfo_;
	}
	/**
	 * @param info The errorInfo_ to set.
	 */
	public void setErrorInfo(OperationErrorInfo info) {
		errorInfo_ = info;
	}
	
	public boolean exists() {
		return exists_;
	}
	
	public void exists(boolean exists) {
		exists_ = exists;
	}
	
	public void setClean(boolean cl) {
		clean = cl;
	}
	
	public boolean isClean() {
		return clean;
	}

	/**
	 * The operation is shared. Messages and error info are copied through their own getCopy.
	 */
	public BindingOperationInfo getCopy() {
		BindingOperationInfo newInfo = new BindingOperationInfo();
		newInfo.operation_ = operation_;
		newInfo.inputMessage_ = (inputMessage_ == null) ? null : inputMessage_.getCopy();
		newInfo.outputMessages_ = (outputMessages_ == null) ? null : outputMessages_.getCopy();
		newInfo.inputAsOutput_ = inputAsOutput_;
		newInfo.status_ = status_;
		newInfo.errorInfo_ = (errorInfo_ == null) ? null : errorInfo_.getCopy();
		newInfo.clean = clean;
		newInfo.exists_ = exists_;		
		
		return newInfo;
	}
	
	/**
	 * Takes the other instance's message and error objects by reference, so later edits through
	 * either instance affect both. info must not be null.
	 */
	public void restoreFrom(BindingOperationInfo info) {
		operation_ = info.operation_;
		inputMessage_ = info.inputMessage_;
		outputMessages_ = info.outputMessages_;
		inputAsOutput_ = info.inputAsOutput_;
		status_ = info.status_;
		errorInfo_ = info.errorInfo_;
		clean = info.clean;
		exists_ = info.exists_;
	}


}
