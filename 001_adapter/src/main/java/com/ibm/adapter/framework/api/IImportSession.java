package com.ibm.adapter.framework.api;

import java.io.Serializable;

/**
 * This represents the user's import information for the current session.
 * As an example, an implementation can help describe a cobol program and the 
 * relation of a cobol program to artifacts that represent data or problems. Any of these are only for cobol. A session hold onto all of these kinds of
 * artifacts and their inter relationships. Unlike compound properties, the IImportSession does not need to be completely defined 
 * during the initialization phase of an import sequence.
 * 
 */
public interface IImportSession  extends Serializable {
	
	/**
	 * Values are looked up by name. The session that ImportEnvironment creates when none is given
	 * answers null from all three methods, so callers must treat null as "no value".
	 */
	public Object getProperty(String name);	
	public Object addProperty(String name);	
	public Object removeProperty(String name);	
}
