// Stand-in for the IDE's JSF page code tools (com.ibm.etools.jsf.pagecode, host program): one code-behind language.
package com.ibm.etools.jsf.pagecode.api;

public interface ICBLanguageFactory {
	ILocationGenerator getLocationGenerator();
}
