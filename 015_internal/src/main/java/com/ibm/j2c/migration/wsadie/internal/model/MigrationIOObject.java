package com.ibm.j2c.migration.wsadie.internal.model;

import com.ibm.j2c.migration.wsadie.internal.messages.J2CMigrationMessages;

/**
 * Java wrapper class for model transformation elements of the form MigrationXXXXObject.
 *
 *
 */
public class MigrationIOObject extends MigrationBaseObject {

  //instance variables
  private MigrationDataTypeObject[] dataTypes_;
  private int type_;

  /**
   * Default constructor
   */
  public MigrationIOObject() {
    super();
    // -1 means not yet set, and any value other than 0 is shown as output.
    type_ = -1;
  }

  /* (non-Javadoc)
   * @see com.ibm.j2c.migration.wsadie.internal.model.MigrationBaseObject#getDisplayString(boolean)
   */
  public String getDisplayString( boolean isLabel ) {
    // Only 0 gives the input label, so the default -1 displays as output.
    if(type_==0){
      return J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_INPUT;
    } else {
        return J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_OUTPUT;
    } 
  }

  /**
   * Set data types
   * @param newValue MigrationDataTypeObject[]
   */
  public void setDataTypes( MigrationDataTypeObject[] newValue ) {
    dataTypes_ = newValue;
  }

  /**
   * Get data types
   * @return MigrationDataTypeObject[]
   */
  public MigrationDataTypeObject[] getDataTypes() {
    return dataTypes_;
  }

  /**
   * Set the type value - 0=input, otherwise output
   * @param newValue int
   */
  public void setType( int newValue ) {
    type_ = newValue;
  }

  /**
   * Get the type value - 0=input, otherwise output
   * @return int
   */
  public int getType() {
    return type_;
  }

  /* (non-Javadoc)
   * @see com.ibm.j2c.migration.wsadie.internal.model.MigrationBaseObject#getChildren()
   */
  public Object[] getChildren() {
    // Returns the stored array itself, which is null until data types are set.
    return getDataTypes();
  }

}
