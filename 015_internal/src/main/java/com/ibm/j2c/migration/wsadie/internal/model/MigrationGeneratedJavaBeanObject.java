package com.ibm.j2c.migration.wsadie.internal.model;

/**
 * Java bean interface transform model element wrapper for a MigrationGeneratedJavaBean model element
 *
 *
 */
public class MigrationGeneratedJavaBeanObject
  extends MigrationJavaInterfaceObject {

  // instance variables
  private int type_;

  /**
   * Constructor
   */
  public MigrationGeneratedJavaBeanObject() {
    super();
  }

  /**
   * Set the type value
   * @param newValue int
   */
  public void setType( int newValue ) {
    type_ = newValue;
  }

  /**
   * Get the type value
   * @return int
   */
  public int getType() {
    return type_;
  }
}
