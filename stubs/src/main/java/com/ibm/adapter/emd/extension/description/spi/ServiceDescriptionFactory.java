// Stand-in for the EMD description/edit library (com.ibm.adapter.emd.extension.description.spi): creates descriptions.
package com.ibm.adapter.emd.extension.description.spi;

public class ServiceDescriptionFactory {
	private static final ServiceDescriptionFactory factory = new ServiceDescriptionFactory();

	public static ServiceDescriptionFactory getFactory() {
		return factory;
	}

	public J2CServiceDescription createJ2CServiceDescription() {
		return new J2CServiceDescription();
	}

	public OutboundServiceDescription createOutboundServiceDescription() {
		return new OutboundServiceDescription();
	}

	public InboundServiceDescription createInboundServiceDescription() {
		return new InboundServiceDescription();
	}

	public OutboundFunctionDescription createOutboundFunctionDescription() {
		return new OutboundFunctionDescription();
	}

	public InboundFunctionDescription createInboundFunctionDescription() {
		return new InboundFunctionDescription();
	}

	public DataDescription createDataDescription() {
		return new DataDescription();
	}

	public DataFile createDataFile() {
		return new DataFile();
	}

	public J2CParameterDescription createJ2CParameterDescription() {
		return new J2CParameterDescription();
	}
}
