/*
 * Defines the expert option AlignmentRule. It has three localized valid values, defaults to the
 * natural rule, and takes a value saved in the C preferences under cKey when one exists. Errors
 * raised while it is set up are kept in envStatus instead of thrown. Both listener methods are
 * empty, so the option reacts to no other option and refuses no change.
 */
package com.ibm.adapter.c.spi.properties;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.PropertyVetoException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * How the C compiler aligns structure fields. The pack level applies only to the packed rule.
 */
public class CAlignmentRuleProperty extends CBaseSingleValuedProperty {

	public CAlignmentRuleProperty() throws CoreException {
		super("AlignmentRule", //$NON-NLS-1$
				Messages.getString("ALIGNMENT_RULE_DISPLAY_NAME"), //$NON-NLS-1$
				Messages.getString("ALIGNMENT_RULE_DESCRIPTION")); //$NON-NLS-1$
		try {
			cKey = "com.ibm.etools.c.C_ALIGNMENT_RULE"; //$NON-NLS-1$
			setExpert(true);
			setValidValues(new String[] { Messages.getString("ALIGNMENT_RULE_NATURAL_VALUE"), //$NON-NLS-1$
					Messages.getString("ALIGNMENT_RULE_FULL_VALUE"), //$NON-NLS-1$
					Messages.getString("ALIGNMENT_RULE_PACKED_VALUE") }); //$NON-NLS-1$
			setDefaultValue(Messages.getString("ALIGNMENT_RULE_NATURAL_VALUE")); //$NON-NLS-1$
			// Must come after cKey is assigned, because setValue() reads the preference stored
			// under cKey.
			setValue();
			addVetoablePropertyChangeListener(this);
		} catch (CoreException ce) {
			// The property is still constructed, and the failure is recorded here.
			envStatus = new Status(IStatus.ERROR, this.getClass().getName(), 4, ce.getMessage(), ce);
		}
	}

	public void propertyChange(PropertyChangeEvent evt) {
	}

	public void doVetoableChange(PropertyChangeEvent evt) throws PropertyVetoException {
	}
}
