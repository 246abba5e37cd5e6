package com.ibm.j2c.cheatsheet.actions;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.cheatsheets.ICheatSheetManager;

/**
 * Radio-button dialog for choosing an IMS sample or your own program. On OK the choice is stored
 * under "pattern", which both customize dialogs compare against.
 */
public class IMSSampleSelectionDialog extends Dialog {
  // The Buttons to choose the IMS sample
  Button phoneBookButton;
  /**
   * Stays null until a button is clicked, and okPressed stores it as it is.
   */
  Button ownButton;
  Button multiSegButton;
  Button ioArrayButton;
  // String to keep selection information
  String selected;
  // Hard coded values for direct comparison in callbacks
  private static final String phonebook = "PhoneBook";
  private static final String multiseg = "MultiSegment";
  private static final String ioarray = "IOArray";
  /**
   * Must equal, character for character, the string the customize dialogs test for the own-program
   * case.
   */
  private static final String none = "No Thanks, I am using my own COBOL program";
  // External variable for internationalization
  private String noneText = none;
  // Instance variable to set data in the cheat sheet manager
  private ICheatSheetManager csmanager;

  // Basic constructor
  public IMSSampleSelectionDialog(Shell parentShell) {
    super(parentShell);
  }
 
  //Sets dialog window title 
  protected void configureShell(Shell newShell) {
    super.configureShell(newShell);
    // The same key also supplies the direction label in createDialogArea.
    String cblsample = CheatSheetActionsPlugin.getResourceString("%J2CCobolSelect");
    newShell.setText(cblsample);
  }

    //Sets The Layout of the dialog
  protected Control createDialogArea(Composite parent) {
    
    // Base composite
    Composite composite = (Composite)super.createDialogArea(parent);
    
    // Base layout
    GridLayout g = new GridLayout();
    g.numColumns = 1;
    composite.setLayout(g);
  
    // Composite for description label
    Composite descComposite = new Composite(composite, SWT.NONE);
    // Layout for the description composite
    GridLayout dg = new GridLayout();
    dg.numColumns = 1;
    descComposite.setLayout(dg);
  
    // Composite for the buttons
    Composite bComposite = new Composite(composite, SWT.NONE);
    // Layout for the button composite
    GridLayout bg = new GridLayout(2, false);
    // Two columns: each radio button shares a row with its label.
    bComposite.setLayout(bg);
  
    // Description Label to contain directions
    Label dl = new Label(descComposite, SWT.NONE);
    String cobolselect = CheatSheetActionsPlugin.getResourceString("%J2CCobolSelect");
    dl.setText(cobolselect);
    
    // Add first button for the PhoneBook sample
    phoneBookButton = new Button(bComposite, SWT.RADIO);
    // Add a selection listener, clicking the button sets the selected variable
    phoneBookButton.addSelectionListener(new SelectionListener() {
      public void widgetDefaultSelected(SelectionEvent e) {}
      public void widgetSelected(SelectionEvent e) {
        selected = phonebook;
      }
    });
    // Add a label to describe the button
    Label phoneBookLabel = new Label(bComposite, SWT.NONE);
    phoneBookLabel.setText(phonebook);
    
    // Add second button for the MultiSegment sample
    multiSegButton = new Button(bComposite, SWT.RADIO);
    // Add a selection listener, clicking the button sets the selected variable
    multiSegButton.addSelectionListener(new SelectionListener() {
      public void widgetDefaultSelected(SelectionEvent e) {}
      public void widgetSelected(SelectionEvent e) {
        selected = multiseg;
      }
    });
    // Add a label to describe the button
    Label multiSegLabel = new Label(bComposite, SWT.NONE);
    multiSegLabel.setText(multiseg);
 
    // Add a third button
    ioArrayButton = new Button(bComposite, SWT.RADIO);
    // Add a selection listener, clicking the button sets the selected variable
    ioArrayButton.addSelectionListener(new SelectionListener() {
      public void widgetDefaultSelected(SelectionEvent e) {}
      public void widgetSelected(SelectionEvent e) {
        selected = ioarray;
      }
    });
    // Add a label to describe the button
    Label ioArrayLabel = new Label(bComposite, SWT.NONE);
    ioArrayLabel.setText(ioarray);
    
    // Retrieve the language specific none text
     noneText = CheatSheetActionsPlugin.getResourceString("%J2CUseOwn");
     
    // Add a fourth button
    ownButton = new Button(bComposite, SWT.RADIO);
    // Add a selection listener, clicking the button sets the selected variable
    ownButton.addSelectionListener(new SelectionListener() {
      public void widgetDefaultSelected(SelectionEvent e) {}
      public void widgetSelected(SelectionEvent e) {
        // Always stores the English constant, even though the label shows the localized J2CUseOwn
        // text.
        selected = none;
      }
    });
    // Add a label to describe the button
    Label ownLabel = new Label(bComposite, SWT.NONE);
    ownLabel.setText(noneText);
    
    // return the composite so that the dialog may draw it
    return composite;
  }
  
  // Method that is executed when the ok button is pressed
  protected void okPressed() {
    // Set the data so that it may be used in the other cheat sheet items
    csmanager.setData("pattern", selected);
    // setCSM must have been called, because csmanager is used without a null check.
    super.okPressed();
  }
  // Set the cheat sheet manager
  public void setCSM(ICheatSheetManager csm) {
    // Call before the dialog is opened.
    csmanager = csm;
  }
}
