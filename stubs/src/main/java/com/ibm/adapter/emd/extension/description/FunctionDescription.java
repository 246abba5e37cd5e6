// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.extension.description): a function description whose
// parameters (data descriptions and exposed bean properties) are listed in method order.
package com.ibm.adapter.emd.extension.description;

public interface FunctionDescription extends commonj.connector.metadata.description.FunctionDescription {
	ParameterDescription[] getParameterDescriptions();
}
