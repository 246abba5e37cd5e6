// Stand-in for the application server tools' JMX connection (host program, com.ibm.ws.ast.st.jmx.core): the
// admin connection to a running server stand-in.
package com.ibm.ws.ast.st.jmx.core;

import com.ibm.websphere.management.configservice.ConfigServiceProxy;

public interface IWebSphereJMXConnection {

	ConfigServiceProxy getConfigServiceProxy();
}
