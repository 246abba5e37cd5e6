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
 * Radio-button dialog that asks which adapter type to use. On OK the choice is stored under
 * "adapter" in the cheat sheet manager, so later cheat sheet items can read it.
 */
public class AdapterSelectionDialog extends Dialog {

  // The Buttons to check for adapter type
  Button cicsButton;
  /**
   * Stays null until a radio button is clicked, and okPressed stores whatever it holds, null
   * included.
   */
  Button noneButton;
  Button imsButton;

  // String to keep selection information
  String selected;

  // Hard coded values for direct comparison in callbacks
  private static final String cics = "CICS";
  /**
   * Each constant is both the button's label text and the value stored, so changing one changes
   * what later readers of "adapter" get.
   */
  private static final String ims = "IMS";
  /**
   * This English value is always what gets stored for the third choice. The localized noneText
   * only changes what the label shows.
   */
  private static final String none = "None of the above";

  // External variable for internationalization
  private String noneText = none;

  // Instance variable to set data in the cheat sheet manager
  private ICheatSheetManager csmanager;

  // Basic constructor
  public AdapterSelectionDialog(Shell parentShell) {
    super(parentShell);
  }

  // Sets dialog window title
  protected void configureShell(Shell newShell) {
    super.configureShell(newShell);
    // Resource keys start with "%" and are looked up through the plugin descriptor.
    String selecteis = CheatSheetActionsPlugin.getResourceString("%J2CSelectEIS");
    newShell.setText(selecteis);
  }

  //Sets The Layout of the dialog
  protected Control createDialogArea (Composite parent) {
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
    // Two columns, so each radio button sits on one row with its describing label.
    bComposite.setLayout(bg);

    // Description Label to contain directions
    Label dl = new Label(descComposite, SWT.NONE);
    String eisselect = CheatSheetActionsPlugin.getResourceString("%J2CSelect");
    dl.setText(eisselect);

    // Add first button for CICS exploit option
    cicsButton = new Button(bComposite, SWT.RADIO);
    // Add a selection listener, clicking the button sets the selected variable
    cicsButton.addSelectionListener(new SelectionListener() {
      // Only widgetSelected records a choice; default selection does nothing.
      public void widgetDefaultSelected(SelectionEvent e) {}
      public void widgetSelected(SelectionEvent e) {
        selected = cics;
      }
    });
    // Add a label to describe the button
    Label cicsLabel = new Label(bComposite, SWT.NONE);
    cicsLabel.setText(cics);

    // Add second button for IMS exploit option
    imsButton = new Button(bComposite, SWT.RADIO);
    // Add a selection listener, clicking the button sets the selected variable
    imsButton.addSelectionListener(new SelectionListener() {
      public void widgetDefaultSelected(SelectionEvent e) {}
      public void widgetSelected(SelectionEvent e) {
        selected = ims;
      }
    });
    // Add a label to describe the button
    Label imsLabel = new Label(bComposite, SWT.NONE);
    imsLabel.setText(ims);

    // Retrieve the language specific none text
    noneText = CheatSheetActionsPlugin.getResourceString("%J2CNoneofAbove");
 
    // Add a third button
    noneButton = new Button(bComposite, SWT.RADIO);
    // Add a selection listener, clicking the button sets the selected variable
    noneButton.addSelectionListener(new SelectionListener() {
      public void widgetDefaultSelected(SelectionEvent e) {}
      public void widgetSelected(SelectionEvent e) {
        selected = none;
      }
    });
    // Add a label to describe the button
    Label noneLabel = new Label(bComposite, SWT.NONE);
    // Shows the localized text, while the listener above still stores the English constant.
    noneLabel.setText(noneText);
        
    // return the composite so that the dialog may draw it
    return composite;
  }
    
  // Method that is executed when the ok button is pressed    
  protected void okPressed() {
    // Set the data so that it may be used in the other cheat sheet items
    csmanager.setData("adapter", selected);
    // The choice is written to the manager before the dialog closes. csmanager is used without a
    // null check, so setCSM must have been called first.
    super.okPressed();
  }
  // Set the cheat sheet manager
  public void setCSM(ICheatSheetManager csm) {
    // Must be called before the user can press OK.
    csmanager = csm;
  }
}
