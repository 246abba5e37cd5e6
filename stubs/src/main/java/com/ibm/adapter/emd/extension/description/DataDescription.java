// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.extension.description): a data description that is a parameter.
package com.ibm.adapter.emd.extension.description;

public interface DataDescription extends ParameterDescription, commonj.connector.metadata.description.DataDescription {
}
