// Stand-in for the application server's admin client (host program,
// com.ibm.websphere.management.configservice.ConfigService): reads and changes the server's configuration.
package com.ibm.websphere.management.configservice;

import javax.management.AttributeList;
import javax.management.ObjectName;
import javax.management.QueryExp;

import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;

/**
 * Declares only six of the admin client's configuration operations; the real ConfigService also
 * has others, such as deleting configuration data and discarding a session.
 */
public interface ConfigService {

	ObjectName[] queryConfigObjects(Session session, ObjectName scope, ObjectName pattern, QueryExp query)
			throws ConfigServiceException, ConnectorException;

	Object getAttribute(Session session, ObjectName object, String name) throws ConfigServiceException, ConnectorException;

	AttributeList getAttributes(Session session, ObjectName object, String[] names, boolean all)
			throws ConfigServiceException, ConnectorException;

	void setAttributes(Session session, ObjectName object, AttributeList attributes)
			throws ConfigServiceException, ConnectorException;

	ObjectName createConfigData(Session session, ObjectName parent, String attributeName, String type,
			AttributeList attributes) throws ConfigServiceException, ConnectorException;

	void save(Session session, boolean overwriteOnConflict) throws ConfigServiceException, ConnectorException;
}
