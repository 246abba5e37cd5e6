// Stand-in for WTP's connector (RAR) import wizard (host program, org.eclipse.jst.j2ee.jca.ui): one page asks
// for the .rar file and the connector project name; finishing runs the import data model's operation.
package org.eclipse.jst.j2ee.jca.ui.internal.wizard;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.jst.j2ee.internal.jca.operations.ConnectorComponentImportDataModelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IImportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

public class ConnectorComponentImportWizard extends Wizard implements IImportWizard {
	private final IDataModel model = DataModelFactory.createDataModel(new ConnectorComponentImportDataModelProvider());

	public ConnectorComponentImportWizard() {
		setWindowTitle("Connector Import"); //$NON-NLS-1$
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}

	public IDataModel getDataModel() {
		return model;
	}

	public void addPages() {
		addPage(new WizardPage("connectorImport", "Connector Import", null) { //$NON-NLS-1$ //$NON-NLS-2$
			public void createControl(Composite parent) {
				Composite c = new Composite(parent, SWT.NONE);
				c.setLayout(new GridLayout(2, false));
				field(c, "Connector file:", ConnectorComponentImportDataModelProvider.FILE_NAME); //$NON-NLS-1$
				field(c, "Connector project:", ConnectorComponentImportDataModelProvider.PROJECT_NAME); //$NON-NLS-1$
				setControl(c);
			}

			private void field(Composite c, String label, final String property) {
				new Label(c, SWT.NONE).setText(label);
				final Text t = new Text(c, SWT.BORDER);
				t.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				Object v = model.getProperty(property);
				if (v != null)
					t.setText(v.toString());
				t.addModifyListener(e -> model.setProperty(property, t.getText().trim()));
			}
		});
	}

	public boolean performFinish() {
		try {
			// This stub runs the import on the UI thread with no progress monitor. It turns any
			// failure into a bare false, so the wizard stays open with no message. WTP's data
			// model wizards run the operation through the wizard container and report the error.
			return model.getDefaultOperation().execute(null, null).isOK();
		} catch (ExecutionException e) {
			return false;
		}
	}
}
