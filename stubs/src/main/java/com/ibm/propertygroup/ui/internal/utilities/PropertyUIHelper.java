// Stand-in for the property-group framework (com.ibm.propertygroup): a small working replacement.
package com.ibm.propertygroup.ui.internal.utilities;

import com.ibm.propertygroup.IMultiValuedProperty;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.ITreeProperty;
import com.ibm.propertygroup.ui.internal.wizards.PropertyUIWizardBasePage;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.osgi.util.TextProcessor;

/** Helpers of the property UI. */
public class PropertyUIHelper {
	private static final PropertyUIHelper instance_ = new PropertyUIHelper();

	public static PropertyUIHelper instance() {
		return instance_;
	}

	/** A path or name made safe for display in bidirectional locales. */
	public String getDisplayString(String s) {
		return s == null ? null : TextProcessor.process(s);
	}

	/** File dialog filters ("*.ext") for file extensions. */
	public String[] getFileExtensions(String[] extensions) {
		if (extensions == null)
			return new String[] { "*.*" }; //$NON-NLS-1$
		String[] f = new String[extensions.length];
		for (int i = 0; i < extensions.length; i++) {
			String e = extensions[i] == null ? "*" : extensions[i]; //$NON-NLS-1$
			f[i] = e.startsWith("*") ? e : e.startsWith(".") ? "*" + e : "*." + e; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		return f;
	}

	/**
	 * Adds to count the number of drawable properties in the group and its nested groups that are expert (when
	 * expert is true) or not expert (when false).
	 */
	public int getNumberOfProperties(IPropertyGroup group, boolean expert, int count) {
		if (group == null)
			return count;
		IPropertyDescriptor[] pds = group.getProperties();
		for (int i = 0; pds != null && i < pds.length; i++) {
			IPropertyDescriptor pd = pds[i];
			if (pd instanceof IPropertyGroup)
				count = getNumberOfProperties((IPropertyGroup) pd, expert, count);
			else if ((pd instanceof ISingleValuedProperty || pd instanceof IMultiValuedProperty || pd instanceof ITreeProperty)
					&& pd.isExpert() == expert)
				count++;
		}
		return count;
	}

	/** Releases the property UI a wizard page holds (its widgets stop listening to their properties). */
	public void cleanScrollableAreaFromWizardPage(IWizardPage page) {
		if (page instanceof PropertyUIWizardBasePage)
			((PropertyUIWizardBasePage) page).cleanScrollableArea();
	}
}
