package com.ibm.j2c.migration.wsadie.internal.command;

import com.ibm.j2c.migration.wsadie.internal.messages.J2CMigrationMessages;
import com.ibm.j2c.migration.wsadie.internal.utils.J2CMigrationUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Represents the J2C migration configuration properties.
 */
public class J2CCommandProperties {
	/**
	 * Keys are matched with startsWith against each line, so a key that is a prefix of another key
	 * must be tested after the longer one.
	 */
	public static final String IN_REPORT = "REPORT"; //$NON-NLS-1$
	public static final String IN_WSDL = "WSDL"; //$NON-NLS-1$
	public static final String IN_CMDBEAN = "COMMANDBEAN"; //$NON-NLS-1$
	public static final String IN_OUTPUTPROJECT = "OUTPUTPROJECT"; //$NON-NLS-1$
	public static final String IN_OUTPUTPROJECTTYPE = "OUTPUTPROJECTTYPE"; //$NON-NLS-1$
	public static final String IN_DATABINDINGONLY = "DATABINDINGONLY"; //$NON-NLS-1$
	public static final String IN_DEBUG = "DEBUG"; //$NON-NLS-1$
	public static final String IN_IMSRAR = "IMSRAR"; //$NON-NLS-1$
	public static final String IN_CICSRAR = "CICSRAR"; //$NON-NLS-1$
	public static final String IN_RUNTIME = "RUNTIME"; //$NON-NLS-1$
    public static final String IN_IMSVER ="IMSVERSION";
    public static final String IN_CICSVER ="CICSVERSION";
    public static final String IN_SUFFIX ="SUFFIX";

    // Private Members -----------------------------------------------

	/**
	 * The name (and relative path location) of a file 
	 * containing property settings.
	 */
	private String inputFileName_ = null;
	
	/**
	 *  run  webservice migration through ims/cics
	 */
	private boolean databindingOnly_ = false;

	/**
	 *  run the rar cmd beanmigration or not
	 */
	private boolean cmdbean_ = false;
    /**
     * Kept as "Proxy" unless a SUFFIX line is read.
     */
    private String suffix_ = "Proxy";
    
	private String wsdlSource_ = null;
	private String report_ = null;
	private String outputProject_ = null;
	private String outputProjectType_ = null;
	private String cicsrar_ = null;
    private String cicsversion_ = null;
    private String imsrar_ = null;
    private String imsversion_ = null;
	private String runtime_ = null;
	private boolean debug_ = false;
	/**
	 * Stays 2 until a COMMANDBEAN or DATABINDINGONLY line is read; whichever of those two comes
	 * last in the file decides between 1 and 0.
	 */
	int type = 2;
	ResourceBundle thisfile = null; //properties file
	String PLUGIN_ID = "com.ibm.j2c.migration"; //$NON-NLS-1$;	
	//----------------------------------------------------------------
	
	static J2CCommandProperties instance = null; 
	/**
	 * Creates an instance only when none exists. The constructor also registers itself, so the
	 * most recently constructed object is the one returned here.
	 */
	public static J2CCommandProperties getInstance(){
		if(instance == null)
			instance = new J2CCommandProperties();
		return instance;
	}
	
	public J2CCommandProperties(){
		instance = this;
	}

	/**
	 * @return Returns the cicsrar_.
	 */
	public String getCicsrar_() {
		return cicsrar_;
	}

	/**
	 * @param cicsrar_
	 *            The cicsrar_ to set.
	 */
	public void setCicsrar_(String cicsrar_) {
		this.cicsrar_ = cicsrar_;
	}

	/**
	 * @return Returns the runtime_.
	 */
	public String getRuntime_() {
		return runtime_;
	}

	/**
	 * @param runtime_
	 *            The runtime_ to set.
	 */
	public void setRuntime_(String runtime_) {
		this.runtime_ = runtime_;
	}

	/**
	 * @return Returns the imsrar_.
	 */
	public String getImsrar_() {
		return imsrar_;
	}

	/**
	 * @param imsrar_
	 *            The imsrar_ to set.
	 */
	public void setImsrar_(String imsrar_) {
		this.imsrar_ = imsrar_;
	}

	//------------------------------------------------------------------------
	// J2C process method
	//------------------------------------------------------------------------
	/*
	 * 
	 * The property file is read and the properties are defined and saved
	 * for reference.
	 * Reading stops at the first empty line.
	 * 
	 */
	public IStatus process(String fileName) {
		
		// Starts as OK; any failing check below replaces it. Fields are not cleared first, so
		// values from an earlier call stay unless the new file sets them again.
		IStatus statusResult = new Status(IStatus.OK,PLUGIN_ID,
				IStatus.OK,J2CMigrationMessages.MIGRATION_CMD_STATUS_SUCCESS,
                null);

		// With no file name, neither the file nor the runtime checks run.
		if( (fileName == null) || (fileName.length() == 0) ){
			statusResult = new Status(IStatus.ERROR,PLUGIN_ID,IStatus.ERROR,
                    J2CMigrationMessages.MIGRATION_CMD_INPUTFILEERROR,null);
		} else {
			File file = new File(fileName);
			inputFileName_ = fileName;
			//Open property file
			try {
				FileReader reader = new FileReader(file);
				BufferedReader fileInput = new BufferedReader(reader);
				
				String line = fileInput.readLine();	
				
				while(line != null){
					//an empty line ends the reading
					if (line.length() > 0) {
						//Process line by parm and value
						if (line.charAt(0) != '#'){//ignore comments
							//Set for Web Services
							if( line.startsWith(IN_WSDL) ) {
								// The value is everything after the first '='. "WSDL=a=b" gives
								// "a=b". Without '=', indexOf gives -1, so the whole line is kept.
								wsdlSource_ = line.substring(line.indexOf('=')+1);
							} else if( line.startsWith(IN_CMDBEAN)) {
								// Only the end of the line is tested, so "COMMANDBEAN=true" sets
								// type 1 and any other value sets type 0.
								if(line.endsWith("true")){
									type = 1;
									cmdbean_ = true;
								}
								else {
									type = 0;	
									cmdbean_ = false;
								}
							} else if( line.startsWith(IN_DATABINDINGONLY)){
								// This is the opposite mapping from COMMANDBEAN: true gives type
								// 0, anything else gives type 1.
								if(line.endsWith("true")){
									databindingOnly_ = true;
									type = 0;
								}
								else {
									type = 1;	
									databindingOnly_ = false;
								}								
							} else if( line.startsWith(IN_REPORT)) {
								report_ = line.substring(line.indexOf('=')+1);
							}else if( line.startsWith(IN_OUTPUTPROJECTTYPE)) {
								outputProjectType_ = line.substring(line.indexOf('=')+1);
							}else if( line.startsWith(IN_OUTPUTPROJECT)) {
								outputProject_ = line.substring(line.indexOf('=')+1);
							}else if( line.startsWith(IN_IMSRAR)) {
								imsrar_ = line.substring(line.indexOf('=')+1);
                                System.out.println(imsrar_);
							}else if( line.startsWith(IN_CICSRAR)) {
								cicsrar_ = line.substring(line.indexOf('=')+1);									
							}else if( line.startsWith(IN_IMSVER) ){
                                imsversion_ = line.substring(line.indexOf('=')+1);
                                   
                            }else if( line.startsWith(IN_CICSVER)){
                                cicsversion_ = line.substring(line.indexOf('=')+1);
                            }else if( line.startsWith(IN_RUNTIME)) {
								runtime_ = line.substring(line.indexOf('=')+1);
							}else if( line.startsWith(IN_DEBUG)) {
								// The key alone turns debug on; "DEBUG=false" turns it off.
								debug_ = !line.substring(IN_DEBUG.length()).replace(" ", "").equalsIgnoreCase("=false");
							} else if( line.startsWith(IN_SUFFIX)) {
								suffix_ = line.substring(line.indexOf('=')+1);
							}

							
						} //end of comment test
						line = fileInput.readLine();
					} else {
						// reset line to null to exit while loop
						line = null;
						reader.close();
					}

				} //end while (not the last line of file)
				reader.close();
			} 
		    
			//File did not open error
			catch (FileNotFoundException e)
			{
				System.out.println("File Not Found:"+fileName); //$NON-NLS-1$
				statusResult = new Status(IStatus.ERROR,PLUGIN_ID,IStatus.ERROR,
                        J2CMigrationMessages.MIGRATION_CMD_INPUTFILEERROR,
                        null);
				return statusResult;
			}
			
		     
			// File IO Error
			catch (IOException e)
			{
				System.out.println("IO Exception");
				statusResult = new Status(IStatus.ERROR,PLUGIN_ID,IStatus.ERROR,
                        J2CMigrationMessages.MIGRATION_CMD_INPUTFILEERROR,null);
			}
			//check runtime
			if(runtime_ == null){
				System.out.println("missing runtime");
				statusResult = new Status(IStatus.ERROR,PLUGIN_ID,IStatus.ERROR,
                        J2CMigrationMessages.ERROR_NO_TARGETRUNTIME,null);								
			}
			if(!J2CMigrationUtils.isSupportedRuntime(runtime_)) {
					System.out.println("unsupported runtime");
					statusResult = new Status(IStatus.ERROR,PLUGIN_ID,IStatus.ERROR,
                            J2CMigrationMessages.MIGRATION_RUNTIME_ERROR,
                            null);								
			}
		}
		return statusResult;
	} //end process routine
	
	//Query methods for getting property values
	public String getInputFileName(){
		return inputFileName_;
	}
	
	public String getWSDLSource(){
		return wsdlSource_;		
	}
		
	public String getOutputProject(){
		return outputProject_;		
	}
	
	public String getOutputProjectType(){
		return outputProjectType_;		
	}
	
	public boolean isCmdBean(){
		return cmdbean_;		
	}
	
	public boolean isDataBindingOnly(){
		return databindingOnly_;		
	}
	    
	public String getReport(){
		return report_;
	}

	public boolean isDebug(){
		return debug_;
	}

    /**
     * @return Returns the cicsversion_.
     */
    public String getCicsversion_() {
        return cicsversion_;
    }//getCicsversion_
    
    /**
     * @param cicsversion_ The cicsversion_ to set.
     */
    public void setCicsversion_(String cicsversion_) {
        this.cicsversion_ = cicsversion_;
    }//setCicsversion_
    
    /**
     * @return Returns the imsversion_.
     */
    public String getImsversion_() {
        return imsversion_;
    }//getImsversion_
    
    /**
     * @param imsversion_ The imsversion_ to set.
     */
    public void setImsversion_(String imsversion_) {
        this.imsversion_ = imsversion_;
    }//setImsversion_
  
    public void setSuffix_(String suffix)
    {
    	this.suffix_ = suffix;
    }
    public String getSuffix_()
    {
    	return this.suffix_;
    }
} //end J2CCommandProperties class
