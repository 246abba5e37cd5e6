package com.ibm.j2c.lang.ui.internal.datastore;

import com.ibm.j2c.ui.core.internal.utilities.CreateProjectUtils;

/**
 * Remembers the project created during a wizard: its name, type and runtime.
 * The information should be output by the generate method.
 */
public class GenerateCreateProject{
	/**
	 * Static state: one project is remembered at a time, and each generate call replaces all three
	 * fields, even the "Java" default.
	 */
	public static String projectName_ ;
	public static String projectType_ = "Java";
	public static String projectRuntime_;
	/**
	 * Generate a createProject, based on project name, type, and runtime parameters
	 */
	public static void generate(String projectname, String projecttype, String projectruntime) {
		// Values are stored as given, null included.
		projectName_=projectname;
		projectType_=projecttype;
		projectRuntime_=projectruntime;
	}
	
	/**
	 * Get project name for create project
	 * @return String --- projectName
	 */
	public static String getProjectName(){
		return projectName_;
	}
	
	/**
	 * Get project type
	 * @return String --- projectType
	 */
	public static String getProjectType(){
		return projectType_;
	}
	
	/**
	 * Get project runtime
	 * @return String --- projectRuntime
	 */
	public static String getProjectRuntime(){
		return projectRuntime_;
	}
	
	/**
	 * Get EAR project name 
	 * @return String --- getEARProjectName
	 */
	public static String getEARProjectName(){
		return CreateProjectUtils.getEARProjectName(projectName_);
	}
	
	/**
	 * Get whether project add to EAR
	 * @return String --- getProjectAddToEAR
	 */
	public static String getProjectAddToEAR(){
		return CreateProjectUtils.getProjectAddToEAR(projectName_);
	}
	
	/**
	 * Get project source folder
	 * @return String --- the source folder, or an empty string if no project is set
	 */
	public static String getProjectSourceFolder(){
			// Only this getter guards a null name; it returns an empty string until generate sets
			// one.
			if(projectName_!= null)
				return CreateProjectUtils.getSourceFolder(projectName_);
			else
				return "";
			
	}
}
