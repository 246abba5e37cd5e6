/*
 * Fills a dialog with the sample chosen in an earlier cheat sheet step. createDialogArea reads the
 * "pattern" value from the cheat sheet manager and, for each known sample name, writes a
 * description and uses an add* helper to put label and text rows showing where that sample's COBOL
 * source lies. Locations come from getFullPath, which resolves paths inside the content bundle.
 * setCSM has to be called before the dialog opens, because the dialog area is built then; without
 * a manager the dialog shows only the next-step text.
 */
package com.ibm.j2c.cheatsheet.actions;

import java.io.File;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.osgi.service.datalocation.Location;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.cheatsheets.ICheatSheetManager;
import org.osgi.framework.Bundle;

public class CustomizePatternDialog extends Dialog {
  private ICheatSheetManager csmanager;
  private Text firstText;
  private Text secondText;
  /**
   * Holds the program-id shown in the first text row; it stays empty unless one of the two CICS
   * samples is picked.
   */
  private String pname = "";
  /**
   * Reassigned with the localized location label each time addSingletonStuff or addFactoryStuff
   * runs.
   */
  public String sampleloc;
  private String cobollocation;
  
  public CustomizePatternDialog (Shell parentShell) {
    super(parentShell);
  }
 
  protected Control createDialogArea (Composite parent) {
    Composite composite = (Composite)super.createDialogArea(parent);
    GridLayout g = new GridLayout();
    g.numColumns = 1;
    composite.setLayout(g);
    
    Composite descComposite = new Composite(composite, SWT.NONE);
    GridLayout dg = new GridLayout();
    dg.numColumns = 1;
    descComposite.setLayout(dg);
    
    // Two columns so each label sits left of its text field; every helper adds widgets in
    // label/text pairs to keep the rows aligned.
    Composite bComposite = new Composite(composite, SWT.NONE);
    GridLayout bg = new GridLayout(2, false);
    bComposite.setLayout(bg);
   
    Location location = Platform.getInstallLocation();
    File file = new File(location.getURL().getFile());
    new Path(file.getPath());
     
    // Get resource strings
    String functionName = CheatSheetActionsPlugin.getResourceString("%J2CFunctionName");
    String sampletext = CheatSheetActionsPlugin.getResourceString("%J2CSampleText");
    String samplesetting = CheatSheetActionsPlugin.getResourceString("%J2CSampleSetting");
    String nextstep = CheatSheetActionsPlugin.getResourceString("%J2CNextStep");
    Label descLabel = new Label(descComposite, SWT.NONE);
    String data = null;
    if (csmanager != null) {
      data = csmanager.getData("pattern");
    }
    // A non-null value means a manager was set. A value matching none of the branches keeps the
    // samplesetting + data text and adds no rows.
    if (data != null) {
	      descLabel.setText(samplesetting + data);
	    
	      // These names must equal, exactly and with case, the constants the selection dialogs
	      // store under "pattern".
	      if (data.equals("TADERC25.cbl")) {
	        descLabel.setText("The program-id of " + data + " is TADERC25. " + functionName);
	        pname = "TADERC25";
	        try {
	        	// The getFullPath arguments are evaluated before addSingletonStuff runs, so if
	        	// either lookup throws, the catch prints the trace and no rows are added, but the
	        	// dialog still opens with its description.
	        	addSingletonStuff(bComposite, pname, getFullPath("Samples/CICS/taderc25/taderc25.cbl"),getFullPath("Samples/CICS/taderc25/TestECIMPO.java"));
	        } catch (Exception e) {
	        	e.printStackTrace();
	        }
	      } else if (data.equals("TADERC99.cbl")) {
	        descLabel.setText("The program-id of " + data + " is TADERC99. " + functionName);
	        pname = "TADERC99";
	        try {
	        	addSingletonStuff(bComposite, pname, getFullPath("Samples/CICS/taderc99/taderc99.cbl"),getFullPath("Samples/CICS/taderc99/TestCustomer.java"));
	        } catch (Exception e) { 
	        	e.printStackTrace();
	        }
	      } else if (data.equals("No Thanks, I am using my own COBOL program")) {
	    	  String nosampleloc = CheatSheetActionsPlugin.getResourceString("%J2CNoSample");
	    	   descLabel.setText(nosampleloc);
	         // The own-program choice has no sample file, so it needs no path lookup and no try
	         // block.
	         addVisitorStuff(bComposite);
	      } else if (data.equals("PhoneBook")) {
	        descLabel.setText(sampletext + data);
	        try {
	        	addFactoryStuff(bComposite,  getFullPath("Samples/IMS/PhoneBook/Ex01.cbl"),getFullPath("Samples/IMS/PhoneBook/TestPhoneBook.java"));
	        } catch (Exception e) {
	        	e.printStackTrace();
	        }
	      } else if (data.equals("MultiSegment")) {
	        descLabel.setText(sampletext + data);
	        try {
	        	addFactoryStuff(bComposite, getFullPath("Samples/IMS/MultiSegmentOutput/MSOut.cbl"),getFullPath("Samples/IMS/MultiSegmentOutput/TestMultiSeg.java"));
	        } catch (Exception e) {
	        	e.printStackTrace();
	        }
	      } else if (data.equals("IOArray")) {
	        descLabel.setText(sampletext + data);
	        try {
	        	addFactoryStuff(bComposite,getFullPath("Samples/IMS/InOutArray/InEqualsOut.cbl"),getFullPath("Samples/IMS/InOutArray/TestInOutProxy.java"));
	        } catch (Exception e) {
	        	e.printStackTrace();
	        }
	      } 
    } else {
      descLabel.setText(nextstep);
    }  
    return composite;  
  }
   
  //add a layout with the program-id and the cobol sample location
  private void addSingletonStuff(Composite c, String pid, String cfile, String tfile) {
    // Builds two rows: the program-id, for example TADERC25, then the COBOL file location.
    sampleloc = CheatSheetActionsPlugin.getResourceString("%J2CSampleLoc");
    Label label = new Label(c, SWT.NONE);
    label.setText("COBOL program-id :");
    firstText = new Text(c, SWT.BORDER);
    firstText.setText(pid);
    label = new Label(c, SWT.NONE);
    label.setText(sampleloc);
    secondText = new Text(c, SWT.BORDER);
    secondText.setText(cfile);
  }
  
  //add a layout with the cobol sample location
  public void addFactoryStuff(Composite c, String cfile, String tfile) {
	// One row only, the COBOL file location; the IMS samples get no program-id row.
	sampleloc = CheatSheetActionsPlugin.getResourceString("%J2CSampleLoc");
    Label label = new Label(c, SWT.NONE);
    label.setText(sampleloc);
    firstText = new Text(c, SWT.BORDER);
    firstText.setText(cfile);
  }
  
  public void addVisitorStuff(Composite c) {
  	String nosampleloc = CheatSheetActionsPlugin.getResourceString("%J2CNoSample");
      Label label = new Label(c, SWT.NONE);
      label.setText(nosampleloc);
      // The hidden text fills the second column so this row holds a label/text pair like the other
      // branches.
      firstText = new Text(c, SWT.BORDER);
      firstText.setVisible(false);
    }  
  
  /**
   * Stores nothing in the manager, unlike the selection dialogs; it only closes the dialog.
   */
  protected void okPressed() {
    super.okPressed();
  }
  
  // Set the cheat sheet manager
  public void setCSM(ICheatSheetManager csm) {
    csmanager = csm;
  }
  
public String getFullPath(String fileName) throws Exception{
      // The content bundle is found by its symbolic name; FileLocator.resolve turns the
      // bundle-relative entry URL into a platform URL, and getFile returns its path part, so
      // "Samples/IMS/PhoneBook/Ex01.cbl" becomes a path under that bundle's location.
      Bundle bundle = Platform.getBundle("com.ibm.j2c.cheatsheet.content");
      String fullpath = FileLocator.resolve(bundle.getEntry(fileName)).getFile();
      System.out.println("this is pull path:  "+fullpath);
      return fullpath;
}
}
