package com.ibm.j2c.migration.wsadie.internal.model;

import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;

import org.eclipse.core.resources.IProject;

/**
 * Java interface transform model element wrapper for a MigrationJavaInterface model element
 *
 *
 */
public class MigrationJavaInterfaceObject extends MigrationBaseObject {

  //instance variables
  private String name_;
  private String project_;
  private String package_;

  /**
   * Constructor
   */
  public MigrationJavaInterfaceObject() {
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

  /**
   * Set project name
   * @param newValue String
   */
  public void setProjectName( String newValue ) {
    project_ = newValue;
  }

  /**
   * Get project name
   * @return String
   */
  public String getProjectName() {
    return project_;
  }

  /**
   * Set package
   * @param newValue String
   */
  public void setPackage(String newValue) {
    package_ = newValue;
  }

  /**
   * Get package
   * @return String
   */
  public String getPackage() {
    return package_;
  }

  /* (non-Javadoc)
   * @see com.ibm.j2c.migration.wsadie.internal.model.MigrationBaseObject#getDisplayString(boolean)
   */
  public String getDisplayString( boolean isLabel ) {
    // May be null when no name was set.
    return name_;
  }

  /**
   * Get the project
   * @return IProject
   */
  public IProject getProject() {
    // Resolves the stored name to a workspace project handle; the project need not exist.
    if ( project_ != null ) {
      return ResourceUtils.getWorkspace().getRoot().getProject( project_ );
    }
    // Null only when no project name was stored.
    return null;
  }
}
