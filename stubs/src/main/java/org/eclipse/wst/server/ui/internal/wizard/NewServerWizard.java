// Stand-in for WTP server tools' New Server wizard (host program, org.eclipse.wst.server.ui.internal.wizard). It
// defines an application server stand-in of the chosen version (org.eclipse.wst.server.core.internal.Server, kept by
// ResourceManager), which the RAR deployment and JNDI lookup pages then list.
package org.eclipse.wst.server.ui.internal.wizard;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.server.core.IRuntime;
import org.eclipse.wst.server.core.IRuntimeType;
import org.eclipse.wst.server.core.internal.ResourceManager;
import org.eclipse.wst.server.core.internal.Server;

public class NewServerWizard extends Wizard {

	/** Server versions the stand-in offers, as the runtime type ids name them. */
	private static final String[] VERSIONS = { "v61", "v70", "v80", "v85" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	private Text name;
	private Combo version;

	public NewServerWizard() {
		setWindowTitle("New Server"); //$NON-NLS-1$
	}

	public void addPages() {
		addPage(new WizardPage("newServer") { //$NON-NLS-1$
			public void createControl(Composite parent) {
				Composite c = new Composite(parent, SWT.NONE);
				c.setLayout(new GridLayout(2, false));
				new Label(c, SWT.NONE).setText("Server version:"); //$NON-NLS-1$
				version = new Combo(c, SWT.READ_ONLY);
				version.setItems(VERSIONS);
				version.select(VERSIONS.length - 1);
				new Label(c, SWT.NONE).setText("Server name:"); //$NON-NLS-1$
				name = new Text(c, SWT.BORDER);
				name.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
				name.setText("Application server stand-in"); //$NON-NLS-1$
				name.addModifyListener(e -> setPageComplete(name.getText().trim().length() > 0));
				setControl(c);
			}
		});
	}

	public boolean performFinish() {
		final String v = version.getText();
		final String serverName = name.getText().trim();
		final IRuntimeType type = () -> "com.ibm.ws.ast.st.runtime." + v; //$NON-NLS-1$
		IRuntime runtime = new IRuntime() {
			public String getName() {
				return serverName;
			}

			public IRuntimeType getRuntimeType() {
				return type;
			}
		};
		ResourceManager.getInstance().addServer(new Server(serverName + " (" + v + ")", serverName, runtime)); //$NON-NLS-1$ //$NON-NLS-2$
		return true;
	}
}
