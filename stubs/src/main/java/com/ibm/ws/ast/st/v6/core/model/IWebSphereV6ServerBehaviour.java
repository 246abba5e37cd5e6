// Stand-in for the WebSphere v6 server tools (host program, com.ibm.ws.ast.st.v6.core.model): the behaviour of
// a v6 server, giving its admin configuration service. No adapter factory provides one for the server
// stand-ins, so IServer.loadAdapter answers null for this type.
package com.ibm.ws.ast.st.v6.core.model;

import com.ibm.websphere.management.configservice.ConfigService;

public interface IWebSphereV6ServerBehaviour {

	ConfigService getJmxConfigService();
}
