/*
 * Copies the J2CMigration.xsl stylesheet from the migration plugin's location into the folder that
 * holds a summary report. The one-argument copy gets both paths from XMLInsert and passes them to
 * the two-argument copy. That method streams the source into the target line by line and reports
 * bad input or I/O failures as ERROR statuses built with PLUGIN_ID.
 */
package com.ibm.j2c.migration.wsadie.internal.command;

import com.ibm.j2c.migration.wsadie.internal.messages.J2CMigrationMessages;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Handles migration function for the stylesheet.
 */
public class J2CMigrationXSL {

	public static String PLUGIN_ID = "com.ibm.j2c.migration.wsadie"; //$NON-NLS-1$

	public static IStatus copy(String summaryReport){		
        IStatus statusResult = new Status(IStatus.OK,PLUGIN_ID,IStatus.OK,
                J2CMigrationMessages.MIGRATION_CMD_STATUS_SUCCESS,null);
		StringBuffer xslMigrationFile = null;

		// getMigrationPluginPath strips the "file:/" URL prefix. The stylesheet name is then
		// appended with no separator added, so the returned path is used as-is as a folder prefix.
		String xslFile = XMLInsert.getMigrationPluginPath();
		if (xslFile != null) {
			xslMigrationFile = new StringBuffer(xslFile);
			xslMigrationFile.append("J2CMigration.xsl");//$NON-NLS-1$
			String outXSLFile = XMLInsert.getXSLFilePath(summaryReport);

			String orgXSL = xslMigrationFile.toString();

			File file1 = new File(orgXSL);
			File file2 = new File(outXSLFile);
			// File.equals compares the two pathnames, so the copy is skipped only when source and
			// target are spelled the same; otherwise the copy goes ahead.
			if (file1.equals(file2)) {
				XMLInsert.progress("file equals"); //$NON-NLS-1$
				return statusResult;
			} 
			copy(orgXSL,outXSLFile);
			return statusResult;
		}		
		// When the plugin location is unknown, no stylesheet is copied, yet a success status is
		// still returned.
		XMLInsert.progress("cannot locate xsl file to be copied"); //$NON-NLS-1$
		return new Status(IStatus.OK,PLUGIN_ID,IStatus.OK,
                J2CMigrationMessages.MIGRATION_CMD_STATUS_SUCCESS,null);
	}
	
	//------------------------------------------------------------------------
	// Copy file method
	//------------------------------------------------------------------------
	/*
	 *  
	 *  Copies a file from one location to another location.
	 *  Empty lines are skipped.
	 *  
	 *  Returns:
	 *  	the status of the copy
	 * 
	 */
	public static IStatus copy(String fileName, String toFileName) {
		XMLInsert.progress("From:"+fileName+ " To:"+toFileName); //$NON-NLS-1$ //$NON-NLS-2$
		IStatus statusResult = new Status(IStatus.OK,PLUGIN_ID,IStatus.OK,J2CMigrationMessages.MIGRATION_CMD_STATUS_SUCCESS,null);
		if( (fileName == null) || (fileName.length() == 0) ){
			statusResult = new Status(IStatus.ERROR,PLUGIN_ID,IStatus.ERROR,
					J2CMigrationMessages.MIGRATION_CMD_INPUTFILEERROR,null);
		} else {
			//Open XML read file
			File file = new File(fileName);
			// Declared before the try so that the finally block can close the reader on every exit
			// path.
			FileReader reader = null;
			try {
				reader = new FileReader(file);
				BufferedReader fileInput = new BufferedReader(reader);
	
				String line = fileInput.readLine();
	
				FileWriter writer = null;
				// Failures opening or writing the target land in this inner catch, because the
				// FileNotFoundException from FileWriter is an IOException. The outer
				// FileNotFoundException catch therefore covers only a missing source.
				try {
					writer = new FileWriter(toFileName);
					BufferedWriter fileOutput = new BufferedWriter(writer);
	
					while (line != null) {
	
						// Empty lines are dropped, so the lines "a", "", "b" become "a" and "b".
						if (line.length() > 0) {
							fileOutput.write(line);
							fileOutput.newLine();
							// Each line is flushed as soon as it is written, so the earlier output
							// reaches the file even if a later read fails.
							fileOutput.flush();
						}
						line = fileInput.readLine();
	
					} //end while not last line of imported file
					reader.close();
					writer.close();
					// Returning here still runs both finally blocks, and closing a reader or
					// writer that is already closed has no effect.
					return statusResult;
				} catch (IOException e) {
					System.out.println("IO Exception:"+toFileName); //$NON-NLS-1$
					statusResult = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR,
                            J2CMigrationMessages.MIGRATION_CMD_INPUTFILEERROR,
                            null);
				} finally {
					if (writer != null) {
						try { writer.close(); } catch (IOException ignored) { }
					}
				}
			}

			//File did not open error
			catch (FileNotFoundException e) {
				System.out.println("File Not Found:" + fileName); //$NON-NLS-1$
				statusResult = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR,
                        J2CMigrationMessages.MIGRATION_CMD_INPUTFILEERROR,
                        null);
			}

			//File IO Error
			catch (IOException e) {
				System.out.println("IO Exception");  //$NON-NLS-1$
				statusResult = new Status(IStatus.ERROR, PLUGIN_ID, IStatus.ERROR,
                        J2CMigrationMessages.MIGRATION_CMD_INPUTFILEERROR,
                        null);
			}
			finally {
				if (reader != null) {
					try { reader.close(); } catch (IOException ignored) { }
				}
			}
		}		
		return statusResult;
	} //end copy routine
		
	public static void main(String[] args) {

	}//end main
}
