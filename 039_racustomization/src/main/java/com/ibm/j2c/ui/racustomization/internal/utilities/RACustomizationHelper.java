/*
 * Shared helper for resource adapter customization, reached through instance(). It finds a
 * connector among the connector projects by display name, vendor and version, comparing versions
 * numerically from their digits only. It caches one MetadataEdit that is re-pointed at whichever
 * descriptor is passed in. It also builds property groups for a descriptor's managed connection
 * factory, interaction spec and connection spec classes. All callers of instance() share the same
 * cached MetadataEdit.
 */
package com.ibm.j2c.ui.racustomization.internal.utilities;

import com.ibm.adapter.emd.extension.discovery.spi.MetadataEdit;
import com.ibm.adapter.emd.extension.discovery.spi.ServiceDiscoveryFactory;
import com.ibm.adapter.emd.extension.properties.JavaBeanPropertyGroup;
import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.adapter.j2ca.Connector;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.internal.ResourceAdapterRegistry;
import com.ibm.adapter.j2ca.spi.util.ConnectorProjectHelper;

import commonj.connector.metadata.MetadataException;
import commonj.connector.metadata.discovery.properties.PropertyGroup;

import java.math.BigInteger;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jst.j2ee.jca.ConnectionDefinition;
import org.eclipse.jst.j2ee.jca.OutboundResourceAdapter;

public class RACustomizationHelper {
	
	/**
	 * Lazily created single instance handed out by instance().
	 */
	private static RACustomizationHelper Helper_ = null;
	
	
    /**
     * Singleton access
     * 
     * @return RACustomizationHelper instance
     */
    public static RACustomizationHelper instance() {
        // The first call creates the object; every later call returns that same one.
        if (Helper_ == null) {
            Helper_ = new RACustomizationHelper();
        }
        return Helper_;
    }
    
    /**
     * Gets a resource adapter connector from a connector project matching the
     * given display name, vendor and version
     * @param dName display name
     * @param vendor vendor name
     * @param version version
     * @return connector, or null if none matches
     */
    public Connector getConnector(String dName, String vendor, String version){
    	Connector connector = null;
    	
    	IProject[] projs = ConnectorProjectHelper.getAllConnectorProjects();
    	for(int i=0; i<projs.length; i++){
    		IResourceAdapterDescriptor irad = 
    			ResourceAdapterRegistry.getRegistry().getResourceAdapterForProject(projs[i]);
    		
    		if(irad != null){
    			// connector is reassigned for each project that has a descriptor but is returned
    			// only on a full match; if the loop ends without one, null is returned.
    			connector = irad.getConnector();
    			//check display name
    			boolean sameResourceAdapter = dName.equals(connector.getDisplayName()) && 
    				vendor.equals(connector.getVendorName());
    			
    			// Versions are compared only after display name and vendor match. Only digits
    			// count, so "1.5" and "15" both parse to 15 and are equal, while "1.50" gives 150
    			// and is not.
    			if(sameResourceAdapter){
    				BigInteger connectorVersion = parseVersion(connector.getVersion());
    				BigInteger versionNumber = parseVersion(version);
    				if(versionNumber.compareTo(connectorVersion) == 0){
    					return connector;
    				}
    			}
    		}
    	}
    	return null;
    }
    
    // keeps only the digits of the version string and reads them as one number
    public BigInteger parseVersion(String version){
    	// Non-digits are dropped, so "1.5.0" becomes 150. The unused tail of the array holds zero
    	// characters, which trim removes. A version with no digits leaves an empty string, which
    	// BigInteger rejects with NumberFormatException.
    	StringCharacterIterator iterator = new StringCharacterIterator(version);
    	char[] parsedVersion = new char[version.length()];
    	char ch = iterator.first();
    	int count = 0;
    	while (ch != CharacterIterator.DONE) {
    		if(Character.isDigit(ch)){
    			parsedVersion[count++] = ch;
    		}
    		ch = iterator.next();
    	}
    	return new BigInteger(new String(parsedVersion).trim());
    }
    
    /**
     * Cached edit reused across calls to getMetadataEdit.
     */
    private MetadataEdit metadataEdit_;
    
    public MetadataEdit getMetadataEdit(IResourceAdapterDescriptor irad){
    	// The first call creates the edit for irad. Later calls reuse it and swap its descriptor
    	// only when a different non-null one is passed, so a null irad keeps the current
    	// descriptor.
    	if(metadataEdit_ == null){
    		metadataEdit_ = ServiceDiscoveryFactory.getFactory().
			createMetadataEdit(irad);
    	}else if(irad != null && !irad.equals(metadataEdit_.getResourceAdapterDescriptor())){
    		metadataEdit_.setResourceAdapterDescriptor(irad);
    	}
    	
    	return metadataEdit_;
    }
    
    /**
     * Method to return Managed Connection Factory Properties described by this
     * resource adapter.
     * 
     * @return <i>PropertyGroup</i> object
     */
    public PropertyGroup getMCFProperties(IResourceAdapterDescriptor irad, String className)
                                                                   throws MetadataException,
                                                                   CoreException {
            Connector connector = irad.getConnector();

            // The spec version picks where config properties come from. For 1.0 they come from the
            // resource adapter itself. For 1.5 and 1.6 they come from the outbound connection
            // definition whose managed connection factory class equals className.
            if ( "1.0".equals( irad.getSpecVersion() ) )
              return EMDUtil.createPropertyGroupFromConfigElements(className, connector.getJca15Connector().getResourceAdapter()
                  .getConfigProperties(), irad.getClassLoader());

            else if ( "1.5".equals( irad.getSpecVersion() ) ) {
              OutboundResourceAdapter outboundAdapter = connector.getJca15Connector().getResourceAdapter()
                  .getOutboundResourceAdapter();
              if ( null != outboundAdapter ) {
                List connectionDefinitions = outboundAdapter.getConnectionDefinitions();
                if ( null != connectionDefinitions ) {
                  for ( Iterator iter = connectionDefinitions.iterator(); iter.hasNext(); ) {
                    ConnectionDefinition def = (ConnectionDefinition)iter.next();
                    // The first matching definition wins; later ones with the same class are never
                    // read.
                    if ( def.getManagedConnectionFactoryClass().equals(className) ) { return EMDUtil
                        .createPropertyGroupFromConfigElements(className, def.getConfigProperties(), irad.getClassLoader()); }
                  }
                }
              }
            } else if ( "1.6".equals( irad.getSpecVersion() ) ) {
              // 1.6 descriptors use the javaee model types and the Jca16 conversion in EMDUtil.
              org.eclipse.jst.javaee.jca.OutboundResourceAdapter outboundAdapter = connector.getJca16Connector()
                  .getResourceadapter().getOutboundResourceadapter();
              if ( null != outboundAdapter ) {
                List<org.eclipse.jst.javaee.jca.ConnectionDefinition> connectionDefinitions = outboundAdapter.getConnectionDefinition();
                if ( null != connectionDefinitions ) {
                  for ( Iterator<org.eclipse.jst.javaee.jca.ConnectionDefinition> iter = connectionDefinitions.iterator(); iter.hasNext(); ) {
                    org.eclipse.jst.javaee.jca.ConnectionDefinition def = iter.next();
                    if ( def.getManagedconnectionfactoryClass().equals(className) ) { return EMDUtil
                        .createPropertyGroupFromJca16ConfigElements(className, def.getConfigProperty(), irad.getClassLoader()); }
                  }
                }
              }

            }
          
            // Reached for an unrecognised spec version, when there is no outbound adapter or no
            // definition list, or when no definition matches className.
            return null;
        }

        /**
         * Method to return Interaction Specification Properties described by this
         * resource adapter.
         *
         * @return <i>PropertyGroup</i> object
         */
        public PropertyGroup getInteractionSpecProperties(IResourceAdapterDescriptor irad, String className)
                                                                                  throws MetadataException,
                                                                                  CoreException {
            // The class is loaded through the descriptor and its bean properties are wrapped as a
            // JavaBeanPropertyGroup.
            Class cls = irad.getInteractionSpecClass( className );
            return new JavaBeanPropertyGroup( cls, className );
        }

        /**
         * Method to return Connection Specification Properties described by this
         * resource adapter.
         *
         * @return <i>PropertyGroup</i> object
         */
        public PropertyGroup getConnectionSpecProperties(IResourceAdapterDescriptor irad, String className)
                                                                                throws MetadataException,
                                                                                CoreException {
            // Same approach as the interaction spec, using the descriptor's connection spec class.
            Class cls = irad.getConnectionSpecClass( className );
            return new JavaBeanPropertyGroup( cls, className );
        }
	
}
