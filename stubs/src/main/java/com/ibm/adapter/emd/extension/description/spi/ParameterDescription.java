// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.extension.description.spi): the common part of parameters.
package com.ibm.adapter.emd.extension.description.spi;

public abstract class ParameterDescription implements com.ibm.adapter.emd.extension.description.ParameterDescription {
	private int style = STYLE_IN;

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}
}
