/*
 * Shows a Yes/No question dialog, with Yes as the default, that also offers one radio button per
 * selection string and records which one is chosen. The constructor sizes the button array, and
 * createCustomArea fills it and selects the first entry. Listeners then keep selectedIndex_ in
 * step with the user's clicks, so getSelectedIndex can be read after the dialog closes.
 */
package com.ibm.j2c.ui.core.internal.dialogs;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class MessageSelectionDialog extends MessageDialog
{
	protected String[] selections_;
	/**
	 * Position in selections_ of the chosen radio button; stays 0 when selections is null or
	 * empty.
	 */
	protected int selectedIndex_;
	protected Button[] radioButtons_;

	public MessageSelectionDialog(Shell parentShell, String title,
			String message, String[] selections) 
	{
		super(parentShell, title, null, message, MessageDialog.QUESTION,
				new String[] { IDialogConstants.YES_LABEL,
						IDialogConstants.NO_LABEL }, 0);
		selections_ = selections;
		if(selections != null)
		{
			radioButtons_ = new Button[selections.length];
			
		}
	}

	protected Control createCustomArea(Composite parent)
	{
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout());
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		composite.setFont(parent.getFont());

		if(selections_ != null)
		{
			for(int i = 0; i<selections_.length; i++)
			{
				radioButtons_[i] = new Button(composite, SWT.RADIO);
				radioButtons_[i].setText(selections_[i]);
				radioButtons_[i].setFont(composite.getFont());
				final int index = i;
				radioButtons_[i].addSelectionListener(new SelectionAdapter()
				{
					public void widgetSelected(SelectionEvent evt)
					{
						selectedIndex_ = index;					
					}
				});
				
				if(i==0)
				{
					radioButtons_[i].setSelection(true);
					selectedIndex_ = index;
				}
			}
		}
		return composite;
	}
	
	/**
	 * Must run after createCustomArea, because the array entries are null until then. An index at
	 * or past the end is ignored. A negative index passes the check, clears every button and is
	 * stored as given.
	 */
	public void setDefaultIndex(int index)
	{
		if(radioButtons_ != null && index < radioButtons_.length)
		{
			for(int i = 0; i < radioButtons_.length; i++)
			{
				radioButtons_[i].setSelection(i == index);
			}
			selectedIndex_ = index;
		}
	}
	
	public int getSelectedIndex()
	{
		return selectedIndex_;
	}
}
