// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.extension.description): one parameter of a function. The
// style says where it goes: 0 input and output, 1 input, 2 output (the return value).
package com.ibm.adapter.emd.extension.description;

public interface ParameterDescription {
	int STYLE_INOUT = 0;
	int STYLE_IN = 1;
	int STYLE_OUT = 2;

	int getStyle();
}
