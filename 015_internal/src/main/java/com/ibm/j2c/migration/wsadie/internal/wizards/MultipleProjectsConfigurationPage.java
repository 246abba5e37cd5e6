/*
 * Builds one row per service transformer for a folder migration: a label with the WSDL file's last
 * path segment, an editable project name seeded from the transformer's default, and a read-only
 * type combo. displayResults rebuilds the rows and only has an effect after createControl has made
 * the composite. Every edit re-runs validatePage, which sets the page messages and completion.
 * getNextPage writes each row's name and type back into the transformer at the same index,
 * transforms each one, and hands over to FolderServicesSelectionPage for the page that follows.
 * The widget lists and transformers_ stay matched by index.
 */
package com.ibm.j2c.migration.wsadie.internal.wizards;

import com.ibm.j2c.migration.wsadie.MigrationPlugin;
import com.ibm.j2c.migration.wsadie.internal.messages.J2CMigrationMessages;
import com.ibm.j2c.migration.wsadie.internal.utils.WSDLtoJ2CBeanTransformer;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Folder migration into several projects: one row per service with the target project's name and type
 * (Java, Web or EJB), filled from the service's default project. Next transforms each service into its
 * project.
 */
public class MultipleProjectsConfigurationPage extends WizardPage {

	/** The project types the project creators are registered under. */
	private static final String[] TYPES = { "Java", "Web", "EJB" };
	/**
	 * Kept in the same order as TYPES: the combo items are added in this order, so a combo's
	 * selection index can be used directly as an index into TYPES.
	 */
	private static final String[] LABEL_KEYS = { "MIGRATION_WIZARDS_LABEL_JAVA_PROJ", "MIGRATION_WIZARDS_LABEL_WEB_PROJ",
			"MIGRATION_WIZARDS_LABEL_EJB_PROJ" };

	/**
	 * Null until createControl runs. Its three-column grid gives each service one row of file
	 * label, name field and type combo.
	 */
	private Composite rows_;
	/**
	 * Replaced by displayResults even when the control does not exist yet. getNextPage compares
	 * its size with names_ to see whether the rows match it.
	 */
	private Vector transformers_ = new Vector();
	/**
	 * Entry i of names_ and types_ belongs to transformer i. Both lists are cleared and refilled
	 * together on every displayResults call.
	 */
	private final ArrayList<Text> names_ = new ArrayList<Text>();
	private final ArrayList<Combo> types_ = new ArrayList<Combo>();

	public MultipleProjectsConfigurationPage(String pageName) {
		super(pageName);
		// Stays incomplete until displayResults has built the rows and validated them.
		setPageComplete(false);
	}

	public void createControl(Composite parent) {
		rows_ = new Composite(parent, SWT.NONE);
		rows_.setLayout(new GridLayout(3, false));
		setControl(rows_);
	}

	/**
	 * One row per service to migrate.
	 */
	public void displayResults(Vector transformers) {
		// Stored before the null check. If rows_ is still null, names_ stays empty, so getNextPage
		// falls back to the default next page unless the vector is empty as well.
		transformers_ = transformers;
		if (rows_ == null) {
			return;
		}
		// Old rows are disposed and the lists cleared so that repeated calls replace the rows
		// instead of adding to them, and so that indexes stay aligned with the new widgets.
		for (Control c : rows_.getChildren()) {
			c.dispose();
		}
		names_.clear();
		types_.clear();
		// The empty label fills the first column of the header row above the file names.
		new Label(rows_, SWT.NONE);
		new Label(rows_, SWT.NONE).setText(J2CMigrationMessages.MIGRATION_WIZARDS_MULT_PROJ_PROJECT_NAME);
		new Label(rows_, SWT.NONE).setText(J2CMigrationMessages.MIGRATION_WIZARDS_MULT_PROJ_PROJECT_TYPE);
		// A single listener is shared by every field and combo, so any edit revalidates all rows.
		ModifyListener validator = new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				setPageComplete(validatePage());
			}
		};
		for (int i = 0; i < transformers.size(); i++) {
			WSDLtoJ2CBeanTransformer tr = (WSDLtoJ2CBeanTransformer) transformers.get(i);
			new Label(rows_, SWT.NONE).setText(new Path(tr.getWsdlURI()).lastSegment());
			Text name = new Text(rows_, SWT.BORDER);
			name.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false));
			// A null default becomes an empty field, which validatePage then reports as an error.
			name.setText(tr.getDefaultProjectName() != null ? tr.getDefaultProjectName() : "");
			name.addModifyListener(validator);
			Combo type = new Combo(rows_, SWT.READ_ONLY);
			for (String key : LABEL_KEYS) {
				type.add(MigrationPlugin.getResourceString(key));
			}
			// indexOf returns -1 for an unknown or null type, and Math.max turns that into 0, the
			// Java entry. For example, "web" gives 1, while null matches nothing and falls back to
			// 0.
			type.select(Math.max(0, indexOf(tr.getDefaultProjectType())));
			type.addModifyListener(validator);
			names_.add(name);
			types_.add(type);
		}
		// Lays out the newly created children so they become visible.
		rows_.layout(true);
		setPageComplete(validatePage());
	}

	/**
	 * Every project needs a name; an existing project must be of the chosen type (it is reused, with a
	 * warning).
	 */
	protected boolean validatePage() {
		// Messages are cleared first so that only the problems found in this pass are shown.
		setErrorMessage(null);
		setMessage(null);
		for (int i = 0; i < names_.size(); i++) {
			// The name is trimmed, so a name of only blanks counts as empty; getNextPage stores
			// the same trimmed text.
			String name = names_.get(i).getText().trim();
			if (name.length() == 0) {
				setErrorMessage(J2CMigrationMessages.ERROR_PROJECT_NAME_CANNOT_BE_EMPTY);
				return false;
			}
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(name);
			if (project.exists()) {
				// A project's type is decided by checking Web first, then EJB. Any other existing
				// project counts as Java.
				String type = ResourceUtils.isDynamicWebProject(project) ? TYPES[1] : ResourceUtils.isEJBProject(project) ? TYPES[2] : TYPES[0];
				if (!TYPES[types_.get(i).getSelectionIndex()].equals(type)) {
					setErrorMessage(NLS.bind(J2CMigrationMessages.ERROR_PROJECT_WITH_DIFFERENT_TYPE_ALREADY_EXISTS_IN_WS,
							J2CUIHelper.instance().getDisplayString(name)));
					return false;
				}
				// An existing project of the matching type is only a warning. The loop continues,
				// and a later empty or mismatched row still fails the page.
				setMessage(NLS.bind(J2CMigrationMessages.WARNING_PROJECT_ALREADY_EXISTS_IN_WS,
						J2CUIHelper.instance().getDisplayString(name)), WARNING);
			}
		}
		return true;
	}

	public IWizardPage getNextPage() {
		MigrationWizard wiz = (MigrationWizard) getWizard();
		// Falls back when there is no wizard or when the rows do not match the transformers, for
		// example when displayResults ran before the control existed.
		if (wiz == null || names_.size() != transformers_.size()) {
			return super.getNextPage();
		}
		for (int i = 0; i < transformers_.size(); i++) {
			WSDLtoJ2CBeanTransformer tr = (WSDLtoJ2CBeanTransformer) transformers_.get(i);
			// Each row's name and type are written into its transformer before transformWSDL is
			// called on that transformer.
			tr.setDefaultProjectName(names_.get(i).getText().trim());
			tr.setDefaultProjectType(TYPES[types_.get(i).getSelectionIndex()]);
			tr.transformWSDL();
		}
		return FolderServicesSelectionPage.nextAfterTransformation(wiz);
	}

	/** The index of a project type, given as type or as its label; -1 if unknown. */
	private static int indexOf(String type) {
		// Accepts either the type name in any case ("ejb" gives 2) or the exact localized label
		// text.
		for (int i = 0; i < TYPES.length; i++) {
			if (TYPES[i].equalsIgnoreCase(type) || MigrationPlugin.getResourceString(LABEL_KEYS[i]).equals(type)) {
				return i;
			}
		}
		return -1;
	}
}
