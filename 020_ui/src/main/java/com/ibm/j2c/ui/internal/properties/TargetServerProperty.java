package com.ibm.j2c.ui.internal.properties;

import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.ui.plugin.PropertyUIMessageBundle;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;
import org.eclipse.wst.project.facet.ProductManager;

/**
 * Property holding the target server runtime. Its valid values are the runtimes that support
 * the connector facet.
 */
public class TargetServerProperty extends BaseSingleValuedProperty {
    /** Target server property name. */
    static public final String TARGET_SERVER_PROPERTY_NAME = "TARGET_SERVER"; //$NON-NLS-1$

    /**
     * Constructor.
     */
    public TargetServerProperty() throws CoreException {
        // With a null parent the property belongs to no property group.
        this(null);
    }

    /**
     * Constructor with parent.
     * 
     * @param parent property parent.
     */
    public TargetServerProperty(BasePropertyGroup parent) throws CoreException {
        super(TARGET_SERVER_PROPERTY_NAME, J2CUIMessages.TARGET_SERVER_PROPERTY_DISPLAY_NAME,
                J2CUIMessages.TARGET_SERVER_PROPERTY_DESCRIPTION, IRuntime.class, parent);
        // The type is replaced before loadDefaultValues runs, so the runtimes loaded there are
        // labelled with their localized names by TargetServerPropertyType.
        propertyType = new TargetServerPropertyType(IRuntime.class);
        loadDefaultValues();
    }

    /**
     * Constructor.
     * 
     * @param parent property parent.
     * @param msgBundle The UI message bundle for the display name and description
     */
    public TargetServerProperty(BasePropertyGroup parent, PropertyUIMessageBundle msgBundle) throws CoreException {
        // msgBundle must not be null. The display name and description are looked up by key in it
        // instead of J2CUIMessages.
        super(TARGET_SERVER_PROPERTY_NAME, msgBundle.getMessage("TARGET_SERVER_PROPERTY_DISPLAY_NAME"), msgBundle //$NON-NLS-1$
                .getMessage("TARGET_SERVER_PROPERTY_DESCRIPTION"), IRuntime.class, parent); //$NON-NLS-1$
        propertyType = new TargetServerPropertyType(IRuntime.class);
        loadDefaultValues();
    }

    @Override
    public String getValueAsString() {
        // Stays null while no runtime is selected.
        String result = null;
        if (value != null) {
            IRuntime runtime = (IRuntime) value;
            result = runtime.getLocalizedName();
        }
        return result;
    }

    @Override
    public void setValueAsString(String strValue) throws CoreException {
        @SuppressWarnings("rawtypes")
        Object[] validValues = getPropertyType().getValidValues();
        IRuntime runtime = null;

        // Matches on localized names. If two runtimes share a name, the earlier one in the ordered
        // valid values wins.
        for (int i = 0; i < validValues.length; i++) {
            IRuntime aRuntime = (IRuntime) validValues[i];
            if (aRuntime.getLocalizedName().equals(strValue)) {
                runtime = aRuntime;
                break;
            }
        }
        // A name not among the valid values is looked up in RuntimeManager. The result may be a
        // runtime that does not support the connector facet.
        if (runtime == null) {
            // the value passed is not an item on the list of defined valid values
            // so get the target runtime by name
            try {
                runtime = RuntimeManager.getRuntime(strValue);
            } catch (IllegalArgumentException exc) {
                // RuntimeManager throws IllegalArgumentException when no runtime has that name. It
                // is rethrown as a CoreException under plugin id com.ibm.j2c.ui.
                IStatus status = new Status(IStatus.ERROR, "com.ibm.j2c.ui", IStatus.OK, exc
                        .getLocalizedMessage(), exc); //$NON-NLS-1$
                throw new CoreException(status);
            }
        }
        setValue(runtime);
    }

    /**
     * Return the selected target runtime.
     * 
     * @return the selected target runtime.
     */
    public IRuntime getRuntime() {
        return (IRuntime) getValue();
    }

    /**
     * Loads the valid runtimes and the default value.
     * 
     * @throws CoreException
     */
    public void loadDefaultValues() throws CoreException {
        // Get all the runtime available for this platform...
        Set<IRuntime> aks = RuntimeManager.getRuntimes();
        Set<IRuntime> supports = new HashSet<IRuntime>();
        // Runtimes are kept only if they support this facet.
        IProjectFacet rarFacet = ProjectFacetsManager.getProjectFacet("jst.connector"); //$NON-NLS-1$

        Iterator<IRuntime> iterator = aks.iterator();
        while (iterator.hasNext()) {
            // ...filter the runtime that can be used for J2C components.
            IRuntime rt = iterator.next();
            if (rt.supports(rarFacet)) {
                supports.add(rt);
            }
        }

        // reorder list
        List<IRuntime> list = new ArrayList<IRuntime>();
        // With no supporting runtime, the valid values end up empty and no default value is set.
        if (!supports.isEmpty()) {
            // get the default list of runtime in order
            List<IRuntime> defaultRuntime = ProductManager.getDefaultRuntimes();
            if ((defaultRuntime != null) && !defaultRuntime.isEmpty()) {
                // set the first one as the default
                setDefaultValue(defaultRuntime.get(0));

                // sort the list of supported runtimes based on the default order
                for (final IRuntime rt : defaultRuntime) {
                    // Product default order comes first. For example, defaults [A, B, C] and
                    // supports {C, A, D} give [A, C], and D is added after them.
                    if (supports.contains(rt)) {
                        list.add(rt);
                    }
                }
            }

            // add any that exist in the runtime manager but they aren't in the
            // default list
            for (final IRuntime aRuntime : supports) {
                // Leftover runtimes follow in HashSet iteration order, which is not fixed. The
                // contains check keeps each runtime only once.
                if (!list.contains(aRuntime)) {
                    list.add(aRuntime);
                }
            }
        }

        // runtimes is the ordered list
        IRuntime[] runtimes = new IRuntime[list.size()];
        list.toArray(runtimes);

        // Each call replaces the whole list of valid values.
        setValidValues(runtimes);
    }
}
