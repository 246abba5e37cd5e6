package com.ibm.j2c.migration.wsadie.internal.model;

/**
 * Java wrapper class for model transformation elements of the form MigrationMethodObject.
 *
 *
 */
public class MigrationMethodObject extends MigrationBaseObject {

  //instance variables
  private String name_;
  private MigrationIOObject input_;
  private MigrationIOObject output_;
  private MigrationPropertyGroupObject is_;
  private MigrationPropertyGroupObject cs_;

  /**
   * Constructor
   */
  public MigrationMethodObject() {
    super();
  }

  /**
   * Set the name.
   * @param newValue String
   */
  public void setName( String newValue ) {
    name_ = newValue;
  }

  /**
   * Get the name.
   * @return String
   */
  public String getName() {
    return name_;
  }

  /**
   * Set the input object.
   * @param newValue MigrationIOObject
   */
  public void setInput( MigrationIOObject newValue ) {
    input_ = newValue;
  }

  /**
   * Get the input object.
   * @return MigrationIOObject
   */
  public MigrationIOObject getInput() {
    return input_;
  }

  /**
   * Set the output object.
   * @param newValue MigrationIOObject
   */
  public void setOutput( MigrationIOObject newValue ) {
    output_ = newValue;
  }

  /**
   * Get the output object.
   * @return MigrationIOObject
   */
  public MigrationIOObject getOutput() {
    return output_;
  }

  /**
   * Set the interaction specs object.
   * @param newValue MigrationPropertyGroupObject
   */
  public void setInteractionSpec( MigrationPropertyGroupObject newValue ) {
    is_ = newValue;
  }

  /**
   * Get the interaction specs object.
   * @return MigrationPropertyGroupObject
   */
  public MigrationPropertyGroupObject getInteractionSpec() {
    return is_;
  }

  /**
   * Set the connection specs object.
   * @param newValue MigrationPropertyGroupObject
   */
  public void setConnectionSpec( MigrationPropertyGroupObject newValue ) {
    cs_ = newValue;
  }

  /**
   * Get the connection specs object.
   * @return MigrationPropertyGroupObject
   */
  public MigrationPropertyGroupObject getConnectionSpec() {
    return cs_;
  }

  /* (non-Javadoc)
   * @see com.ibm.j2c.migration.wsadie.internal.model.MigrationBaseObject#getDisplayString(boolean)
   */
  public String getDisplayString( boolean isLabel ) {
    return name_;
  }

  /* (non-Javadoc)
   * @see com.ibm.j2c.migration.wsadie.internal.model.MigrationBaseObject#getChildren()
   */
  public Object[] getChildren() {
    // Always four slots in the fixed order input, output, interaction spec, connection spec; unset
    // ones stay null.
    Object[] objs = new Object[4];
    objs[0] = input_;
    objs[1] = output_;
    objs[2] = is_;
    objs[3] = cs_;
    return objs;
  }

}
