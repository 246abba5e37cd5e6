package com.ibm.j2c.migration.wsadie.internal.model;

/**
 *  Class to store the project information
 */
public class ProjectCreationInfo {

  // instance variables
  private String projectName_;
  private IProjectCreator creator_;

  /**
   * returns the project name 
   * @return String
   */
  public String getProjectName() {
	return projectName_;
  }

  /**
   * Set the project name
   * @param newValue String
   * @return void
   */  
  public void setProjectName(String newValue) {
	  projectName_ = newValue;	
  }

  /**
   * Get the Project Creator
   * @return IProjectCreator
   */  
  public IProjectCreator getProjectCreator() {
	return creator_;
  }

 /**
   * Set the Project Creator.
   * @param newValue IProjectCreator
   */
  public void setProjectCreator(IProjectCreator newValue) {
	  creator_ = newValue ;
  }
  
}
