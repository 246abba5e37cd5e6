package com.ibm.j2c.migration.wsadie.internal.model;

/**
 * Java wrapper class for model transformation root elements of the form MigrationRootObject.
 *
 *
 */
public class MigrationRootObject extends MigrationBaseObject {

  //instance variables
  private String name_;

  /**
   * Default constructor
   */
  public MigrationRootObject() {
    super();
  }

  /**
   * Set name.
   * @param newValue String
   */
  public void setName( String newValue ) {
    name_ = newValue;
  }

  /**
   * Get name.
   * @return String
   */
  public String getName() {
    return name_;
  }

  /* (non-Javadoc)
   * @see com.ibm.j2c.migration.wsadie.internal.model.MigrationBaseObject#getDisplayString(boolean)
   */
  public String getDisplayString( boolean isLabel ) {
    // May be null when no name was set.
    return name_;
  }

}
