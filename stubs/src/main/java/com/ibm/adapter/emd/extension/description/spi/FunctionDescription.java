// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.extension.description.spi): a function with its parameters in
// method order. The input data is the first data parameter of style 0 or 1, the output the first of style 0 or 2.
package com.ibm.adapter.emd.extension.description.spi;

import java.util.ArrayList;
import java.util.List;

public abstract class FunctionDescription implements com.ibm.adapter.emd.extension.description.FunctionDescription {
	private String name;
	private String comment;
	protected List<com.ibm.adapter.emd.extension.description.ParameterDescription> parameters = new ArrayList<com.ibm.adapter.emd.extension.description.ParameterDescription>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public com.ibm.adapter.emd.extension.description.ParameterDescription[] getParameterDescriptions() {
		return parameters.toArray(new com.ibm.adapter.emd.extension.description.ParameterDescription[parameters.size()]);
	}

	public void addParameterDescription(com.ibm.adapter.emd.extension.description.ParameterDescription parameter) {
		parameters.add(parameter);
	}

	public void removeParameterDescription(com.ibm.adapter.emd.extension.description.ParameterDescription parameter) {
		parameters.remove(parameter);
	}

	public commonj.connector.metadata.description.DataDescription getInputDataDescription() {
		return findData(com.ibm.adapter.emd.extension.description.ParameterDescription.STYLE_IN);
	}

	public commonj.connector.metadata.description.DataDescription getOutputDataDescription() {
		return findData(com.ibm.adapter.emd.extension.description.ParameterDescription.STYLE_OUT);
	}

	private commonj.connector.metadata.description.DataDescription findData(int style) {
		for (com.ibm.adapter.emd.extension.description.ParameterDescription p : parameters) {
			if (p instanceof commonj.connector.metadata.description.DataDescription
					&& (p.getStyle() == style || p.getStyle() == com.ibm.adapter.emd.extension.description.ParameterDescription.STYLE_INOUT))
				return (commonj.connector.metadata.description.DataDescription) p;
		}
		return null;
	}
}
