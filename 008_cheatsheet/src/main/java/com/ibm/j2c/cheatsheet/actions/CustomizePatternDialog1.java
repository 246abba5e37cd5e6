/*
 * Shows where the test program for the chosen sample lies and records that path for later cheat
 * sheet steps. createDialogArea reads "pattern" from the cheat sheet manager, builds an absolute
 * path by joining the install location, the content folder name and sample-specific folders,
 * stores it under "testProgram" and hands it to an add* helper that adds a label and text row in a
 * two-column grid. setCSM must run before the dialog opens; with no manager or no pattern the
 * dialog shows only the next-step text and stores nothing.
 */
package com.ibm.j2c.cheatsheet.actions;

import java.io.File;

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

public class CustomizePatternDialog1 extends Dialog {
  private ICheatSheetManager csmanager;
  private Text textField;
  /**
   * Holds the program-id for the two CICS samples; it stays empty for the others.
   */
  private String pname = "";
  private String cobollocation;
  
  public CustomizePatternDialog1 (Shell parentShell) {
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
    
    Composite bComposite = new Composite(composite, SWT.NONE);
    GridLayout bg = new GridLayout(2, false);
    bComposite.setLayout(bg);
   
     // The file part of the install location URL becomes the root that every test path below is
     // built on.
     Location location = Platform.getInstallLocation();
     File file = new File(location.getURL().getFile());
     Path eclipsePath = new Path(file.getPath());

    // Retrieve external text resolutions
    String sampletestloc = CheatSheetActionsPlugin.getResourceString("%J2CSampleTestLoc");
    String samplesetting = CheatSheetActionsPlugin.getResourceString("%J2CSampleSetting");
    String nextstep = CheatSheetActionsPlugin.getResourceString("%J2CNextStep");

    Label descLabel = new Label(descComposite, SWT.NONE);
    //build the test case location from the install dir and a relative path
    String tname;
    String data = null;
    // "pattern" is the value a sample selection dialog stores on OK; without a manager it stays
    // null and the else branch runs.
    if (csmanager != null) {
      data = csmanager.getData("pattern");
    }
    // Data can only be non-null after csmanager returned it, so the setData calls in these
    // branches always have a manager.
    if (data != null) {
      descLabel.setText(samplesetting + data);
      if (data.equals("TADERC25.cbl")) {
        descLabel.setText(sampletestloc + data + "\n");
        // The install part keeps its case. For example, install "/opt/Eclipse" gives
        // "/opt/Eclipse/com.ibm.j2c.cheatsheet.content/Samples/CICS/taderc25/TestECIMPO.java".
        tname = eclipsePath.toString() + File.separator + "com.ibm.j2c.cheatsheet.content" 
        + File.separator + "Samples" + File.separator + "CICS" + File.separator + "taderc25" + File.separator + "TestECIMPO.java";
        // Later cheat sheet items can read this key; the own-program branch and an unmatched
        // pattern write no "testProgram" value.
        csmanager.setData("testProgram", tname);
        
        pname = "TADERC25";
        addSingletonStuff(bComposite, pname, cobollocation, tname);
      } else if (data.equals("TADERC99.cbl")) {
        descLabel.setText(sampletestloc + data + "\n");
        // Same layout as the taderc25 path, with the taderc99 folder and TestCustomer.java.
        tname = eclipsePath.toString() + File.separator + "com.ibm.j2c.cheatsheet.content" 
        + File.separator + "Samples" + File.separator + "CICS" + File.separator + "taderc99" + File.separator + "TestCustomer.java";
        csmanager.setData("testProgram", tname);
        
        pname = "TADERC99";
        addSingletonStuff(bComposite, pname, cobollocation, tname);
      } else if (data.equals("No Thanks, I am using my own COBOL program")) {
    	String nosample = CheatSheetActionsPlugin.getResourceString("%J2CNoSample");
        descLabel.setText(nosample);
        // There is no test path for the user's own program, so only a label and a hidden field are
        // added.
        addVisitorStuff(bComposite);
      } else if (data.equals("PhoneBook")) {
        descLabel.setText(sampletestloc + data + "\n");
        // IMS samples sit under Samples/IMS, so install "/opt/Eclipse" gives
        // "/opt/Eclipse/com.ibm.j2c.cheatsheet.content/Samples/IMS/PhoneBook/TestPhoneBook.java".
        tname = eclipsePath.toString() + File.separator + "com.ibm.j2c.cheatsheet.content" 
        + File.separator + "Samples" + File.separator + "IMS" + File.separator + "PhoneBook" + File.separator + "TestPhoneBook.java";
        csmanager.setData("testProgram", tname);
        
        addFactoryStuff(bComposite, cobollocation, tname);
      } else if (data.equals("MultiSegment")) {
        descLabel.setText(sampletestloc + data + "\n");
        tname = eclipsePath.toString() + File.separator + "com.ibm.j2c.cheatsheet.content" 
        + File.separator + "Samples" + File.separator + "IMS" + File.separator + "MultiSegmentOutput" + File.separator + "TestMultiSeg.java";
        csmanager.setData("testProgram", tname);
        
        addFactoryStuff(bComposite, cobollocation, tname);
      } else if (data.equals("IOArray")) {
        descLabel.setText(sampletestloc + data + "\n");
        tname = eclipsePath.toString() + File.separator + "com.ibm.j2c.cheatsheet.content" 
        + File.separator + "Samples" + File.separator + "IMS" + File.separator + "InOutArray" + File.separator + "TestInOutProxy.java";
        csmanager.setData("testProgram", tname);
        
        addFactoryStuff(bComposite, cobollocation, tname);
      } 
    } else {
      descLabel.setText(nextstep);
    }
    return composite;  
  }
  
  // layout to show the sample test case location
  private void addSingletonStuff(Composite c, String pid, String cfile, String tfile) {
     // Puts the test program path tfile into one label/text row, the same row addFactoryStuff
     // builds.
     Label label = new Label(c, SWT.NONE);
     String sampletest = CheatSheetActionsPlugin.getResourceString("%J2CSampleTestLoc");
     label.setText(sampletest);
     textField = new Text(c, SWT.BORDER);
     textField.setText(tfile);  
  }
  
  //add layout to show the IMS sample test case location
  public void addFactoryStuff(Composite c, String cfile, String tfile) {
     Label label = new Label(c, SWT.NONE);
     String sampletest = CheatSheetActionsPlugin.getResourceString("%J2CSampleTestLoc");
     label.setText(sampletest);
     textField = new Text(c, SWT.BORDER);
     textField.setText(tfile);
  }
  
  public void addVisitorStuff(Composite c) {
     Label label = new Label(c, SWT.NONE);
     String nosample = CheatSheetActionsPlugin.getResourceString("%J2CNoSample");
     label.setText(nosample);
     // The hidden text keeps the label/text pairing so the two-column grid row stays complete.
     textField = new Text(c, SWT.BORDER);
     textField.setVisible(false);
    }  
  
  /**
   * Closes without writing to the manager; "testProgram" was already stored while the dialog area
   * was built, so cancelling the dialog does not undo it.
   */
  protected void okPressed() {
    super.okPressed();
  }
  
  // Set the cheat sheet manager
  public void setCSM(ICheatSheetManager csm) {
    csmanager = csm;
  }
}
