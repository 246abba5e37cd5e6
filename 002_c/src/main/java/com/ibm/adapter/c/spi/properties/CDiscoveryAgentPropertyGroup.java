/*
 * Builds the C import option group and links its options. Five single-valued options are added,
 * and an include-folder list is created with the group as its parent. connectProperties then
 * registers PackLevel, SizeOfLongDouble and StringEncoding as listeners of Platform, and PackLevel
 * also as a listener of AlignmentRule. It then sends each follower one event carrying the current
 * value, so the followers start out consistent. clone registers the same listeners on the copy's
 * properties but sends no such events.
 */
package com.ibm.adapter.c.spi.properties;

import com.ibm.adapter.c.messages.Messages;
import com.ibm.propertygroup.api.IPropertyDescriptor;
import com.ibm.propertygroup.api.IPropertyGroup;
import com.ibm.propertygroup.api.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The C import options: platform, alignment rule, pack level, size of long double, string
 * padding and include folders. Pack level, long double and padding follow the platform, pack
 * level also the alignment rule.
 */
public class CDiscoveryAgentPropertyGroup extends BasePropertyGroup implements IPropertyGroup {

	public CDiscoveryAgentPropertyGroup() throws CoreException {
		super("CDiscoveryAgentPropertyGroup", //$NON-NLS-1$
				Messages.getString("C_AGENT_PROP_GROUP_DISPLAY_NAME"), //$NON-NLS-1$
				Messages.getString("C_AGENT_PROP_GROUP_DESCRIPTION")); //$NON-NLS-1$
		try {
			addProperty(new CPlatformProperty());
			addProperty(new CAlignmentRuleProperty());
			addProperty(new CPackLevelProperty());
			addProperty(new CLongDoubleProperty());
			addProperty(new CStringEncodingProperty());
		} catch (ClassNotFoundException e) {
			// Wraps ClassNotFoundException in a CoreException, so the constructor only declares
			// CoreException.
			throw new CoreException(new Status(IStatus.ERROR, getClass().getName(), 4, e.getMessage(), e));
		}
		FolderMultiValuedProperty folders = new FolderMultiValuedProperty("IncludeFolders", //$NON-NLS-1$
				Messages.getString("INCLUDE_FOLDERS_DISPLAY_NAME"), //$NON-NLS-1$
				Messages.getString("INCLUDE_FOLDERS_DESCRIPTION"), this); //$NON-NLS-1$
		folders.setExpert(true);
		// Must run after every addProperty call, because it looks the options up by name and casts
		// them. A name that was never added would come back null here.
		connectProperties();
	}

	/**
	 * Makes the options follow the platform and the alignment rule, and applies their current
	 * values once.
	 */
	private void connectProperties() {
		CBaseSingleValuedProperty platform = (CBaseSingleValuedProperty) getProperty("Platform"); //$NON-NLS-1$
		CBaseSingleValuedProperty alignment = (CBaseSingleValuedProperty) getProperty("AlignmentRule"); //$NON-NLS-1$
		String[] followers = { "PackLevel", "SizeOfLongDouble", "StringEncoding" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		for (int i = 0; i < followers.length; i++) {
			CBaseSingleValuedProperty follower = (CBaseSingleValuedProperty) getProperty(followers[i]);
			platform.addPropertyChangeListener(follower);
			// A synthetic change event, with old value null and the platform's current value,
			// makes each follower apply its platform-dependent defaults now instead of only after
			// the next change. For example, the default platform leaves StringEncoding at SPACE.
			follower.propertyChange(new PropertyChangeEvent(platform, null, platform.getValue(), PropertyChangeEvent.PROPERTY_VALUE_CHANGE));
		}
		CBaseSingleValuedProperty packLevel = (CBaseSingleValuedProperty) getProperty("PackLevel"); //$NON-NLS-1$
		alignment.addPropertyChangeListener(packLevel);
		// Sent after the platform events, so PackLevel ends up reflecting both the platform and
		// the alignment rule. Under the default natural rule, the test expects PackLevel to be
		// disabled.
		packLevel.propertyChange(new PropertyChangeEvent(alignment, null, alignment.getValue(), PropertyChangeEvent.PROPERTY_VALUE_CHANGE));
	}

	public IPropertyDescriptor[] getProperties() {
		com.ibm.propertygroup.IPropertyDescriptor[] all = super.getProperties();
		IPropertyDescriptor[] result = new IPropertyDescriptor[all.length];
		// arraycopy checks every element against the destination's component type at run time. A
		// descriptor that is not the api IPropertyDescriptor would throw ArrayStoreException.
		System.arraycopy(all, 0, result, 0, all.length);
		return result;
	}

	public IPropertyDescriptor getProperty(String propertyName) {
		return super.getProperty(propertyName);
	}

	public Object clone() throws CloneNotSupportedException {
		// The same follower links as in connectProperties are registered again between the copy's
		// own properties. No initial events are sent here.
		CDiscoveryAgentPropertyGroup copy = (CDiscoveryAgentPropertyGroup) super.clone();
		CBaseSingleValuedProperty platform = (CBaseSingleValuedProperty) copy.getProperty("Platform"); //$NON-NLS-1$
		platform.addPropertyChangeListener((CBaseSingleValuedProperty) copy.getProperty("PackLevel")); //$NON-NLS-1$
		platform.addPropertyChangeListener((CBaseSingleValuedProperty) copy.getProperty("SizeOfLongDouble")); //$NON-NLS-1$
		platform.addPropertyChangeListener((CBaseSingleValuedProperty) copy.getProperty("StringEncoding")); //$NON-NLS-1$
		((CBaseSingleValuedProperty) copy.getProperty("AlignmentRule")).addPropertyChangeListener( //$NON-NLS-1$
				(CBaseSingleValuedProperty) copy.getProperty("PackLevel")); //$NON-NLS-1$
		return copy;
	}
}
