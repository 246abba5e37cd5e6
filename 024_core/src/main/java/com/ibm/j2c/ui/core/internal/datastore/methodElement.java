/*
 * Plain holder for one method's settings: the method name, input and output strings, an
 * interaction spec property group and its name, and a list of ExposedElement entries.
 */
package com.ibm.j2c.ui.core.internal.datastore;

import com.ibm.propertygroup.IPropertyGroup;

import java.util.ArrayList;

public class methodElement {
	public String method_;
	public String input_;
	public String output_;
	public String isName_;
	public IPropertyGroup interactionSpec_;
	public ArrayList exposed_;
	public methodElement()
	{
		exposed_ = new ArrayList();
	}
	public void setMethod(String method)
	{
		method_ = method;
	}
	public void setInput(String input)
	{
		input_ = input;
	}
	public void setOutput(String output)
	{
		output_ = output;
	}

	public String getMethod()
	{
		return method_;
	}
	public String getInput()
	{
		return input_;
	}
	public String getOutput()
	{
		return output_;
	}
	public String getISpecName()
	{
		return isName_;
	}
	/**
	 * The cast throws if something other than an ExposedElement was added through the raw list
	 * that getExposed() returns. get throws for an index that is out of range.
	 */
	public ExposedElement getExposed(int i){
		return (ExposedElement)exposed_.get(i);
	}

	/**
	 * Appends to the existing list rather than replacing it, so two calls keep both batches; a
	 * null array is ignored.
	 */
	public void SetExposed(ExposedElement[] exposed){		
		if(exposed != null){
			for(int i=0; i<exposed.length;i++)
				{
					exposed_.add(exposed[i]);
				}
		}else
		 return;		
	} 
	public ArrayList getExposed(){
		return exposed_;
	}

}
