/*
 * Holds one method's output data name, input argument type names and status as a mutable bean with
 * no checks.
 */
package com.ibm.j2c.migration.wsadie.internal.model;

import java.util.Vector;

import org.eclipse.core.runtime.IStatus;

public class J2CMethod {
	String output;
	/**
	 * Starts empty so addInputArgType works at once; setInputArgumentTypes replaces this Vector
	 * outright.
	 */
	Vector inputArgumentTypes = new Vector();
	IStatus status;
	
	
	public String getOutputDataName()
	{
		return output;
	}
	public void setOutputDataName(String name)
	{
		this.output = name;
	}
	
	public IStatus getStatus() {
		return status;
	}
	
	public void setStatus(IStatus status) {
		this.status = status;
	}
	
	/**
	 * Returns the stored Vector itself, so callers' changes alter this object.
	 */
	public Vector getInputArgumentTypes() {
		return inputArgumentTypes;
	}
	
	public void setInputArgumentTypes(Vector v)
	{
		this.inputArgumentTypes = v;
	}
	
	public void addInputArgType(String argType)
	{
		inputArgumentTypes.add(argType);
	}

}
