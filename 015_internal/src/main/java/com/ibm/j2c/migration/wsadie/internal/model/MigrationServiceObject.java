package com.ibm.j2c.migration.wsadie.internal.model;

/**
 * Java wrapper class for services model elements.
 *
 *
 */
public class MigrationServiceObject extends MigrationRootObject {

  //instance variables
  private MigrationConnectionObject connection_;
  private MigrationGeneratedArtifactsObject generatedArtifacts_;

  /**
   * Constructor
   */
  public MigrationServiceObject() {
    super();
  }

  /**
   * Set connection object.
   * @param newValue MigrationConnectionObject
   */
  public void setConnection( MigrationConnectionObject newValue ) {
    connection_ = newValue;
  }

  /**
   * Get connection object.
   * @return MigrationConnectionObject
   */
  public MigrationConnectionObject getConnection() {
    return connection_;
  }

  /**
   * Set generated artifacts object.
   * @param newValue MigrationGeneratedArtifactsObject
   */
  public void setGeneratedArtifacts( MigrationGeneratedArtifactsObject newValue ) {
    generatedArtifacts_ = newValue;
  }

  /**
   * Get generated artifacts object.
   * @return MigrationGeneratedArtifactsObject
   */
  public MigrationGeneratedArtifactsObject getGeneratedArtifacts() {
    return generatedArtifacts_;
  }

  /* (non-Javadoc)
   * @see com.ibm.j2c.migration.wsadie.internal.model.MigrationBaseObject#getChildren()
   */
  public Object[] getChildren() {
    // Always two slots, connection first and generated artifacts second; either may be null.
    Object[] objs = null;
    objs = new Object[2];
    objs[0] = connection_;
    objs[1] = generatedArtifacts_;
    return objs;
  }

}
