package com.ibm.j2c.migration.wsadie.internal.model;

import com.ibm.j2c.migration.wsadie.internal.messages.J2CMigrationMessages;

/**
 * Java wrapper class for model transformation elements of the form MigrationXXXXObject.
 *
 *
 */
public class MigrationJNDIObject extends MigrationBaseObject {

  //instance variables
  private String name_;

  /**
   * Constructor
   */
  public MigrationJNDIObject() {
    super();
  }

  /**
   * Set name
   * @param newValue String
   */
  public void setName( String newValue ) {
    name_ = newValue;
  }

  /**
   * Get name
   * @return String
   */
  public String getName() {
    return name_;
  }

  /* (non-Javadoc)
   * @see com.ibm.j2c.migration.wsadie.internal.model.MigrationBaseObject#getDisplayString(boolean)
   */
  public String getDisplayString( boolean isLabel ) {
    // A null name still goes through append and shows as the text "null" after the label.
    StringBuffer str = new StringBuffer( J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_JNDI_NAME );
    str.append( " " );
    str.append( name_ );
    return str.toString();
  }
}
