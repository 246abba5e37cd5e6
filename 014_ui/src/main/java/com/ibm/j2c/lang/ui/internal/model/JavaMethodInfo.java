package com.ibm.j2c.lang.ui.internal.model;

/**
 * Bean object to be used by Java language importer. One object per discovered method.
 *
 */
public class JavaMethodInfo 
{

	/**
	 * Every field stays null until its setter is called, since the constructor sets nothing.
	 */
	private String MethodName_;
	
	private IOMessageInfo InputMessage_;
	
	/**
	 * This holds a single IOMessageInfo, the same as InputMessage_.
	 */
	private IOMessageInfo OutputMessages_;
	
	/**
	 * Java Bean for the Method holds its name and Input/Output Messages.
	 *
	 */
	public JavaMethodInfo()
	{
		
	}

	/**
	 * @return Returns The name of the Method. This name is the leaf portion and does
	 * not contain the method parameters names and types
	 */
	public String getMethodName() 
	{
		return MethodName_;
	}

	/**
	 * @param newValue The name of the Method. This name is the leaf portion and does
	 * not contain the method parameters names and types
	 */
	public void setMethodName(String newValue) 
	{
		MethodName_ = newValue;
	}

	/**
	 * @return Returns the InputMessage_.
	 */
	public IOMessageInfo getInputMessage() 
	{
		return InputMessage_;
	}

	/**
	 * @param newValue The InputMessage_ to set.
	 */
	public void setInputMessage(IOMessageInfo newValue) 
	{
		InputMessage_ = newValue;
	}

	/**
	 * @return Returns the OutputMessages_.
	 */
	public IOMessageInfo getOutputMessage() 
	{
		return OutputMessages_;
	}

	/**
	 * @param newValue The OutputMessages_ to set.
	 */
	public void setOutputMessage(IOMessageInfo newValue) 
	{
		OutputMessages_ = newValue;
	}



}
