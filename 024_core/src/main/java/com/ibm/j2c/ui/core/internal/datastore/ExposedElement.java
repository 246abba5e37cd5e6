/*
 * ExposedElement holds four strings, a property name, a spec, a name and a type. All four are
 * given to the constructor, and each can later be read or replaced through its own getter and
 * setter pair.
 */
package com.ibm.j2c.ui.core.internal.datastore;

public class ExposedElement 
{
		

   
    private String Epropname;
    private String Espec;
    private String Ename;
    private String Etype;

    public ExposedElement(String ep, String spec, String name, String type)
    { 
    	Epropname = ep;
        Espec = spec;
        Ename = name;
        Etype = type;
    }
    public void setEPropname(String in)
    {
    	Epropname = in;
    }
    public void setEspec(String in)
    {
    	Espec = in;
    }
    public void setEname(String in)
    {
    	Ename = in;
    }
    public void setEtype(String in)
    {
    	Etype = in;
    }
    public String getEPropname()
    {
	 return Epropname;	
	}
    public String getEspec()
    {
	 return Espec;
	}
    public String getEname()
    {
	 return Ename;
	}
    public String getEtype()
    {
	 return Etype;
	}
    
}
