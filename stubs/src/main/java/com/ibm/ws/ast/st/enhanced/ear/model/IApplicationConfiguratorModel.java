// Stand-in for the application server tools' enhanced EAR support (host program, com.ibm.ws.ast.st.enhanced.ear):
// the server configuration an EAR carries.
package com.ibm.ws.ast.st.enhanced.ear.model;

public interface IApplicationConfiguratorModel {

	void save();

	boolean isSaveSuccess();
}
