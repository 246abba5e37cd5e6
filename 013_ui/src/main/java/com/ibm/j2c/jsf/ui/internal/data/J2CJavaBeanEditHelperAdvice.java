/*
 * Adds a step before a J2C JavaBean element is created on a JSP. The step is a command that opens
 * the J2C JSF wizard for that page and reports OK or cancelled depending on how the dialog closed.
 * For any other element type or container, no extra command is contributed.
 */
package com.ibm.j2c.jsf.ui.internal.data;

import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.j2c.jsf.ui.wizards.J2CJSFWizard;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;

public class J2CJavaBeanEditHelperAdvice extends AbstractEditHelperAdvice {

    /**
     * Element type id this advice reacts to; requests for other element types pass through
     * untouched.
     */
    private static String ID = "webmodel.data.javabean.j2cjavabean"; //$NON-NLS-1$

    protected ICommand getBeforeCreateCommand(final CreateElementRequest request) {
        AbstractJ2CModelCommand command = null;
        EObject object = request.getContainer();
        // Both checks must hold; otherwise command stays null, which adds no before-step.
        if (ID.equals(request.getElementType().getId()) && object instanceof JSP) {
            final JSP jsp = (JSP) object;
            command = new AbstractJ2CModelCommand(request.getLabel()) {
                protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {

                    CommandResult result = null;

                    IWizard wizard = new J2CJSFWizard(true, jsp);
                    WizardDialog dialog = getWizardDialog(wizard, info);

                    // Only Window.OK counts as success; any other return code, such as closing the
                    // dialog, yields a cancelled result.
                    result = (dialog.open() == Window.OK ? CommandResult.newOKCommandResult() : CommandResult
                            .newCancelledCommandResult());

                    return result;
                }
            };
            command.initCanExecute(jsp);
        }
        return command;
    }
}
