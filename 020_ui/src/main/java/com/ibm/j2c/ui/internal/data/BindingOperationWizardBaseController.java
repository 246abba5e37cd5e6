package com.ibm.j2c.ui.internal.data;

import com.ibm.adapter.framework.BaseException;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.BindingOperationInfo;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ui.utilities.PropertyUIWidget;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Controller behind the add/edit method wizard (BindingOperationWizard) and its name page: it
 * owns the property group the page draws, the summary tree of the method's input and output, the
 * validation state and the build model the wizard finishes with.
 */
public abstract class BindingOperationWizardBaseController {

	/**
	 * The property UI widgets generated for the controller's property group, as registered by the
	 * name page.
	 */
	protected ArrayList<PropertyUIWidget> uiWidgets_;

	/**
	 * Binds the controller to its wizard and reads the operation being added or edited.
	 */
	public abstract void initController(IWizard wizard, J2CUIMessageBundle newBundle) throws CoreException;

	/** @return the property group the name page draws */
	public abstract IPropertyGroup getPropertyGroup();

	/** @return the definition property group applied to the operation on finish */
	public abstract IPropertyGroup getDefinitionPropertyGroup();

	/** Attaches the viewer that shows the method's summary. */
	public abstract void setSummaryViewer(TreeViewer viewer);

	/** @return true when the page shows the summary tree */
	public abstract boolean showSummaryView();

	public abstract BindingOperationInfo getOperationInfo();

	public abstract String getOperationName();

	public abstract boolean useInputForOutput();

	/**
	 * Registers the widgets generated for the property group.
	 */
	public void initUIWidgets(ArrayList<PropertyUIWidget> widgets) {
		uiWidgets_ = widgets;
	}

	/** @return the state of the method being defined (OK, or a warning or error) */
	public abstract IStatus getStatus();

	/** @return the plug-in whose dialog settings keep the page's values */
	public abstract AbstractUIPlugin getDataPersistPlugin();

	/** Creates or updates the operation from the page's values. */
	public abstract void setupBuildOperationModel() throws BaseException;

	public abstract void dispose();
}
