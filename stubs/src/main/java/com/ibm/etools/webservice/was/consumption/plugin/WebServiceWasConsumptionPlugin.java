// Stand-in for the IDE's WebSphere web service emitter plug-in (host program, com.ibm.etools.webservice.was
// .consumption.plugin): holds the emitters' shared code generation context.
package com.ibm.etools.webservice.was.consumption.plugin;

import com.ibm.etools.webservice.was.consumption.context.CodeGenerationContext;

public class WebServiceWasConsumptionPlugin {

	private static final WebServiceWasConsumptionPlugin INSTANCE = new WebServiceWasConsumptionPlugin();

	private final CodeGenerationContext codeGenerationContext = new CodeGenerationContext();

	public static WebServiceWasConsumptionPlugin getInstance() {
		return INSTANCE;
	}

	public CodeGenerationContext getCodeGenerationContext() {
		return codeGenerationContext;
	}
}
