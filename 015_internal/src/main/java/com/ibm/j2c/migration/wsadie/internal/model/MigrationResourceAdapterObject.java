package com.ibm.j2c.migration.wsadie.internal.model;

import com.ibm.adapter.j2ca.Connector;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;

/**
 * Java wrapper class for model transformation elements of the form MigrationResourceAdapterObject.
 *
 *
 */
public class MigrationResourceAdapterObject extends MigrationBaseObject {

  //instance variables
  private IResourceAdapterDescriptor ra_;

  /**
   * Constructor
   */
  public MigrationResourceAdapterObject() {
    super();
  }

  /**
   * Set the resource adapter descriptor.
   * @param newValue IResourceAdapterDescriptor
   */
  public void setResourceAdapter( IResourceAdapterDescriptor newValue ) {
    ra_ = newValue;
  }

  /**
   * Get the resource adapter descriptor.
   * @return IResourceAdapterDescriptor
   */
  public IResourceAdapterDescriptor getResourceAdapter() {
    return ra_;
  }

  /* (non-Javadoc)
   * @see com.ibm.j2c.migration.wsadie.internal.model.MigrationBaseObject#getDisplayString(boolean)
   */
  public String getDisplayString( boolean isLabel ) {
    // Empty text rather than null when no descriptor is set.
    if ( ra_ == null ) {
      return "";
    }
    // The connector must be non-null once a descriptor is set.
    Connector connector = ra_.getConnector();
    // Builds "name (version : vendor)", for example "Adapter (1.5 : Vendor)".
    StringBuffer str = new StringBuffer( connector.getDisplayName() );
    str.append( " (" );
    str.append( connector.getVersion() );
    str.append( " : " );
    str.append( connector.getVendorName() );
    str.append( ")" );
    return str.toString();
  }

}
