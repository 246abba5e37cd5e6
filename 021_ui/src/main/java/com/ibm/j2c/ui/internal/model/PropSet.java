package com.ibm.j2c.ui.internal.model;

	/**
	 * One named, typed property value with a flag that marks it as required.
	 */
	public class PropSet {
		private String pValue = "";
		private String pName = "";
		private String pType = "";
		private boolean pRequired = false;
	    
		/**
		 * The empty-string field defaults are always overwritten here, so a null passed in stays
		 * null and the getters return it.
		 */
		public PropSet(String name, String type, String value, boolean req) 
	    {
	    	pName = name;
	        pType = type;
	        pValue = value;
	        pRequired = req;
	    }// end of constructor

	    public String getPName()
	    {
	      return this.pName;
	    }// end of getPName()

	    public void setPName(String name)
	    {
	      this.pName = name;
	    }// end of setPName() method

	    public String getPType()
	    {
	      return this.pType;
	    }// end of getPType()

	    public void setPType(String type)
	    {
	      this.pType = type;
	    }//end of setPType()

	    public String getPValue()
	    {
	      return this.pValue;
	    }// end of getPValue()

	    public void setPValue(String value)
	    {
	      this.pValue = value;
	    }// end of setPValue()
	    
	    public void setPRequired(boolean req)
	    {
	    	pRequired = req;
	    }
	    
	    public boolean getPRequired()
	    {
	    	return this.pRequired;
	    }

	}//end of PropSet class
