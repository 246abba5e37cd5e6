/*
 * Shows an application-modal, resizable error dialog built on MessageDialog, with an error icon,
 * the heading message and an indented "Reason" text, plus an optional button that toggles a
 * scrollable details box. openError chooses the labels and default button, moves over-long reasons
 * into the details text, and sets reason_ and detailMessage_ before open builds the controls.
 * buttonPressed sends the detail button to toggleDetailsArea, which creates or disposes the text
 * box and resizes the shell by the change in content height. Every other button closes the dialog.
 */
package com.ibm.j2c.ui.core.internal.dialogs;

import com.ibm.j2c.ui.core.internal.messages.J2CUICoreMessages;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Error dialog with an optional details area.
 */
public class J2CUIErrorDialog extends MessageDialog {

	protected static final String[] LABELS_OK = { IDialogConstants.OK_LABEL };
	protected static final String[] LABELS_OK_DETAILS = { IDialogConstants.OK_LABEL,
			IDialogConstants.SHOW_DETAILS_LABEL };
	private Throwable detail_;
	/**
	 * Stays -1 unless setDetailButton is called, so no button index matches it and every press
	 * closes the dialog.
	 */
	private int detailButtonID_ = -1;
	private Text text_;
	private String detailMessage_;
	private String reason_;
	/**
	 * Index into the labels array; open gives this button focus and makes it the shell's default
	 * button.
	 */
	private int defaultButtonIndex_=0;
	/**
	 * Height of the details box, counted in text lines.
	 */
	private static final int TEXT_LINE_COUNT = 15;

	public J2CUIErrorDialog(Shell shell, String title, String message, Throwable detail, String[] labels,
			int defaultIndex) {
		super(shell, title, null, // accept the default window icon
				message, MessageDialog.ERROR, labels, defaultIndex);
		defaultButtonIndex_=defaultIndex;
		detail_ = detail;
		// We want to change the dialog style from the default
		setShellStyle(getShellStyle() | SWT.APPLICATION_MODAL|SWT.RESIZE);
		
		
	}

	public int open() {
		// Create the layout and controls first
		create();
		Button defButton=getButton(defaultButtonIndex_);
		defButton.setFocus();
		defButton.getShell().setDefaultButton(defButton);
		return super.open();
	}

	public void setDetailButton(int index) {
		detailButtonID_ = index;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
	 */
	protected void buttonPressed(int buttonId) {
		// MessageDialog uses each label's index as its button id, so index 1 is the Show Details
		// button.
		if (buttonId == detailButtonID_) {
			toggleDetailsArea();
		} else {
			// openError compares this code with Window.OK (0), which is the first label, OK.
			setReturnCode(buttonId);
			close();
		}
	}

	/**
	 * Shows or hides the details area and resizes the shell to match.
	 */
	private void toggleDetailsArea() {
		Point windowSize = getShell().getSize();
		// Both sizes are measured so that only the height difference is added to the current
		// window size, keeping any user resize. Example: shell 500x200, content 150 high before
		// and 400 after, new shell 500x450.
		Point oldSize = getContents().computeSize(SWT.DEFAULT, SWT.DEFAULT);

		// A non-null text_ means the details are currently shown.
		if (text_ != null) {
			text_.dispose();
			text_ = null;
			getButton(detailButtonID_).setText(IDialogConstants.SHOW_DETAILS_LABEL);
		} else {
			createDropDownText((Composite) getContents());
			getButton(detailButtonID_).setText(IDialogConstants.HIDE_DETAILS_LABEL);
		}

		Point newSize = getContents().computeSize(SWT.DEFAULT, SWT.DEFAULT);
		getShell().setSize(new Point(windowSize.x, windowSize.y + (newSize.y - oldSize.y)));
	}

	/**
	 * Creates the details text box.
	 * @param parent The composite to add the text box to
	 */
	protected void createDropDownText(Composite parent) {
		// create the text box for the details
		text_ = new Text(parent, SWT.BORDER | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		// A stored detail message, the full over-long reason, takes priority over a stack trace.
		if(detailMessage_!=null) text_.setText(detailMessage_);
		else {		
		try {
		    ByteArrayOutputStream baos = new ByteArrayOutputStream();		    
		    PrintStream ps = new PrintStream(baos);
		    detail_.printStackTrace(ps);
		    // SWT wrapper exceptions can hold a nested throwable, whose trace is appended after a
		    // separator line.
		    if ( detail_ instanceof SWTError){
		      if ( ((SWTError)detail_).throwable != null) {
		        ps.println("\n*** Stack trace of contained exception ***"); //$NON-NLS-1$
		        ((SWTError)detail_).throwable.printStackTrace(ps);
		      }
		    }
		    else if ( detail_ instanceof SWTException ){
		      if ( ((SWTException)detail_).throwable != null) {
		        ps.println("\n*** Stack trace of contained exception ***"); //$NON-NLS-1$
		        ((SWTException)detail_).throwable.printStackTrace(ps);
		      }
		    }	    
		    // Flushing pushes any buffered PrintStream output into baos before toString reads it.
		    ps.flush();
		    baos.flush();		    
		    text_.setText(baos.toString());
		} catch (IOException e) {
		}
		}
		GridData data = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH
				| GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		// With a line height of 16 pixels the box asks for 240 pixels.
		data.heightHint = text_.getLineHeight() * TEXT_LINE_COUNT;
		text_.setLayoutData(data);
	}

	/**
	 * Returns true only when the dialog closes with the OK button, index 0.
	 */
	public static boolean openError(Shell parent, String title, String message, String reason, Throwable detail) {
		String detailMsg = null;
		String msg = reason;
		String[] labels;
		if (detail == null) {
			// The reason must be non-null here. Example: a 300-character reason with no throwable
			// gives OK and Show Details buttons, the label shows the first 268 characters plus "
			// ...", and the details box shows all 300.
			if (reason.length() > 268) {
				// this is too long to fit on a message dialog so show the drop
				// down detail box
				labels = LABELS_OK_DETAILS;
				detailMsg = reason;
				StringBuffer msgBuffer = new StringBuffer(reason);
				msgBuffer.setLength(268);
				msgBuffer.append(" ...");
				msg = msgBuffer.toString();
			} else {
				labels = LABELS_OK;
			}
		} else {
			// With a throwable the details box shows its stack trace; detailMsg stays null.
			labels = LABELS_OK_DETAILS;
		}
		J2CUIErrorDialog dialog;
		if (detail == null && detailMsg==null) {
			dialog = new J2CUIErrorDialog(parent, title, message, detail,labels,0);
		} else {
			// Whenever a details button exists, it is also the default button.
			dialog = new J2CUIErrorDialog(parent, title, message, detail,labels,1);
			dialog.setDetailButton(1);
		}
		// Both fields must be set before open, because create runs createDialogArea, which reads
		// reason_.
		dialog.reason_ = msg;
		dialog.detailMessage_ = detailMsg;
		if (dialog.open() == Window.OK)
			return true;
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		// create composite
		// create image
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		layout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		layout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		layout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_FILL
				| GridData.GRAB_VERTICAL));
		composite.setFont(parent.getFont());
		((GridLayout) composite.getLayout()).numColumns = 2;

		Image image = parent.getDisplay().getSystemImage(SWT.ICON_ERROR);
		if (image != null) {
			Label label = new Label(composite, SWT.NULL);

			image.setBackground(label.getBackground());
			label.setImage(image);
			GridData data = new GridData(GridData.HORIZONTAL_ALIGN_CENTER | GridData.VERTICAL_ALIGN_BEGINNING);
			// In the two-column grid, spanning three rows places the icon beside the message, the
			// Reason heading and the reason text.
			data.verticalSpan = 3;
			label.setLayoutData(data);
		}

		if (message != null) {
			Label label = new Label(composite, SWT.WRAP);
			label.setText(message);
			GridData data = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL
					| GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
			// The width hint gives the wrapping label a fixed width at which it breaks lines.
			data.widthHint = convertHorizontalDLUsToPixels(IDialogConstants.MINIMUM_MESSAGE_AREA_WIDTH);
			label.setLayoutData(data);
			label.setFont(parent.getFont());
		}

		if (reason_ != null) {
			Label label;
			label = new Label(composite, SWT.NULL);
			// The heading comes from the localized message class, which NLS fills in.
			label.setText(J2CUICoreMessages.J2CUICORE_WIZARDS_LABEL_REASON);
			
			GridData gd=new GridData(GridData.FILL_HORIZONTAL);
			label.setLayoutData(gd);
			
			label = new Label(composite, SWT.WRAP);
			
			label.setText(reason_);
			GridData data = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL
					| GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_CENTER);
			
			// Indent to correspond with the Reason label
			data.horizontalIndent = 20;
			// Same wrap width as the message label, so both texts break at the same width.
			data.widthHint = convertHorizontalDLUsToPixels(IDialogConstants.MINIMUM_MESSAGE_AREA_WIDTH);
			label.setLayoutData(data);			
			label.setFont(parent.getFont());
		}

		return composite;
	}

}
