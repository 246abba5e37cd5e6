package com.ibm.j2c.ui.internal.data;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.discovery.spi.MetadataEdit;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;

import commonj.connector.metadata.description.OutboundFunctionDescription;
import commonj.connector.metadata.description.ServiceDescription;

import java.util.ArrayList;
import java.util.HashMap;

import javax.resource.cci.ConnectionSpec;
import javax.resource.cci.InteractionSpec;

/**
 * What the IMS MFS "expose parameters" flow shares between the discovery query page, the expose
 * wizard and the J2C bean wizard: the import result, the resource adapter and service being
 * described, the methods, the connection and interaction specs whose properties can be exposed,
 * and the exposed input and output parameters (J2CParameterDescription lists), kept per method
 * name. The lists set for one method (setInputListfromExposed(opName, list)) are the entries of
 * the per-method maps the bean wizard reads (getInputListfromExposedForMethods()).
 */
public class J2CMFSContext {

	private IImportResult Result_;
	private IResourceAdapterDescriptor ResourceAdapterDescriptor_;
	private MetadataEdit MetadataEdit_;
	private ServiceDescription ServiceDescription_;
	private J2CServiceDescription Definition_;
	private ArrayList<OutboundFunctionDescription> Methods_;
	private ConnectionSpec cspec_;
	private InteractionSpec ispec_;

	/** The exposed parameters when no method is named. */
	private ArrayList inputListfromExposed_;
	private ArrayList outputListfromExposed_;
	/** The exposed parameters by method name. */
	private HashMap inputListfromExposedForMethods_ = new HashMap();
	private HashMap outputListfromExposedForMethods_ = new HashMap();

	public IImportResult getResult_() {
		return Result_;
	}

	public void setResult_(IImportResult result) {
		Result_ = result;
	}

	public IResourceAdapterDescriptor getResourceAdapterDescriptor_() {
		return ResourceAdapterDescriptor_;
	}

	public void setResourceAdapterDescriptor_(IResourceAdapterDescriptor descriptor) {
		ResourceAdapterDescriptor_ = descriptor;
	}

	public MetadataEdit getMetadataEdit_() {
		return MetadataEdit_;
	}

	public void setMetadataEdit_(MetadataEdit metadataEdit) {
		MetadataEdit_ = metadataEdit;
	}

	public ServiceDescription getServiceDescription_() {
		return ServiceDescription_;
	}

	public void setServiceDescription_(ServiceDescription serviceDescription) {
		ServiceDescription_ = serviceDescription;
	}

	public J2CServiceDescription getDefinition_() {
		return Definition_;
	}

	public void setDefinition_(J2CServiceDescription definition) {
		Definition_ = definition;
	}

	public ArrayList<OutboundFunctionDescription> getMethods_() {
		return Methods_;
	}

	public void setMethods_(ArrayList<OutboundFunctionDescription> methods) {
		Methods_ = methods;
	}

	public ConnectionSpec getCspec() {
		return cspec_;
	}

	public void setCspec(ConnectionSpec cspec) {
		cspec_ = cspec;
	}

	public InteractionSpec getIspec() {
		return ispec_;
	}

	public void setIspec(InteractionSpec ispec) {
		ispec_ = ispec;
	}

	public ArrayList getInputListfromExposed() {
		return inputListfromExposed_;
	}

	public void setInputListfromExposed(ArrayList list) {
		inputListfromExposed_ = list;
	}

	public ArrayList getOutputListfromExposed() {
		return outputListfromExposed_;
	}

	public void setOutputListfromExposed(ArrayList list) {
		outputListfromExposed_ = list;
	}

	/** The exposed input parameters of the method; an empty list when none were exposed. */
	public ArrayList getInputListfromExposed(String opName) {
		return listOf(inputListfromExposedForMethods_, opName);
	}

	/** Sets the exposed input parameters of the method, in the per-method map. */
	public void setInputListfromExposed(String opName, ArrayList list) {
		if (inputListfromExposedForMethods_ == null)
			inputListfromExposedForMethods_ = new HashMap();
		inputListfromExposedForMethods_.put(opName, list);
	}

	/** The exposed output parameters of the method; an empty list when none were exposed. */
	public ArrayList getOutputListfromExposed(String opName) {
		return listOf(outputListfromExposedForMethods_, opName);
	}

	/** Sets the exposed output parameters of the method, in the per-method map. */
	public void setOutputListfromExposed(String opName, ArrayList list) {
		if (outputListfromExposedForMethods_ == null)
			outputListfromExposedForMethods_ = new HashMap();
		outputListfromExposedForMethods_.put(opName, list);
	}

	public HashMap getInputListfromExposedForMethods() {
		return inputListfromExposedForMethods_;
	}

	public void setInputListfromExposedForMethods(HashMap map) {
		inputListfromExposedForMethods_ = map;
	}

	public HashMap getOutputListfromExposedForMethods() {
		return outputListfromExposedForMethods_;
	}

	public void setOutputListfromExposedForMethods(HashMap map) {
		outputListfromExposedForMethods_ = map;
	}

	/** Prints the context (methods and exposed parameters by method) to standard output, for tracing. */
	public void dump() {
		System.out.println("J2CMFSContext: methods=" + (Methods_ == null ? 0 : Methods_.size()) //$NON-NLS-1$
				+ " exposed inputs=" + inputListfromExposedForMethods_ //$NON-NLS-1$
				+ " exposed outputs=" + outputListfromExposedForMethods_); //$NON-NLS-1$
	}

	private static ArrayList listOf(HashMap map, String opName) {
		Object list = map != null ? map.get(opName) : null;
		return list instanceof ArrayList ? (ArrayList) list : new ArrayList();
	}
}
