/*
 * A wizard page where the user chooses, for each EIS type being migrated, an installed resource
 * adapter and a target server runtime. initPage fills raList_ from the RAR infos that
 * RARImportManager reports. With one EIS type it shows a single configuration group; with several
 * it shows a tree holding one configuration node per type. performPageFinish reads those groups
 * back, requires a runtime for each, imports the chosen RAR, and hands the resulting descriptor to
 * every wizard transformer of the same adapter type. getNextPage runs that finish step only while
 * the page is marked modified, then moves to the folder or type-name page.
 */
package com.ibm.j2c.migration.wsadie.internal.wizards;

import com.ibm.adapter.j2ca.Connector;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.j2c.migration.wsadie.MigrationPlugin;
import com.ibm.j2c.migration.wsadie.internal.messages.J2CMigrationMessages;
import com.ibm.j2c.migration.wsadie.internal.utils.RARImportHelper;
import com.ibm.j2c.migration.wsadie.internal.utils.WSDLtoJ2CBeanTransformer;
import com.ibm.j2c.ui.core.internal.rar.RARImportManager;
import com.ibm.j2c.ui.core.internal.rar.RARInfo;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.j2c.ui.internal.properties.TargetServerProperty;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.propertygroup.INodeProperty;
import com.ibm.propertygroup.IPropertyChangeListener;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.spi.BaseNodeProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.BaseTreeProperty;
import com.ibm.propertygroup.spi.IVetoableChangeListener;
import com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetTree;
import com.ibm.propertygroup.ui.utilities.PropertyGroupUIHelper;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizardDynamicPage_PropertyGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.osgi.util.NLS;

@SuppressWarnings("restriction")
public class RASelectionPage extends MessageBundleWizardDynamicPage_PropertyGroup {

    public static String CONFIGURATION_PG_NAME = "J2C_Migration_RA_Configuration_PG";

    public static String SELECTION_PG_NAME = "J2C_Migration_RA_Selection_PG";

    public static String RA_PROPERTY_NAME = "RA_NAME";

    public static String TREE_NODE_ROOT_PROPERTY_NAME = "ROOT_PROPERTY_NAME";

    public static String TREE_PROPERTY_NAME = "TREE_PROPERTY_NAME";

    /**
     * Adapters of the out-of-service type whose version compares equal to or below this value are
     * treated as out of service.
     */
    public static String LOWEST_VERSION = "5.1.0.3";

    /**
     * Matched with startsWith against the EIS type, so any type beginning with this prefix is
     * checked.
     */
    public static String OOS_RESOURCE_ADAPTER = "cics";

    /**
     * Outer key is the EIS type as requested by the caller; inner key is a "display name (vendor :
     * version)" label. Entries persist across initPage calls, so later calls load only the types
     * not seen yet.
     */
    protected Hashtable<String, Hashtable<String, ResourceAdapterInfo>> raList_ = new Hashtable<String, Hashtable<String, ResourceAdapterInfo>>();

    protected ArrayList<String> eisTypes_;

    public RASelectionPage(String name) {
        super(name);
    }

    /**
     * Marking the page modified makes the next getNextPage call run performPageFinish again. With
     * an empty type list no group is built and nothing is displayed. Exceptions from the group
     * constructors are reported in a dialog rather than thrown.
     */
    public void initPage(ArrayList<String> eisTypes) {

        this.isModified(true);
        eisTypes_ = eisTypes;

        buildRAList(eisTypes);

        IPropertyGroup pg = null;
        int size = eisTypes_.size();
        try {
            if (size > 1) {
                pg = new RASelectionPropertyGroup();
            } else if (size == 1) {
                pg = new RAConfigurationPropertyGroup(eisTypes_.get(0));
            }
        } catch (Exception e) {
            PropertyGroupUIHelper.getDefault().showExceptionMessage(MigrationPlugin.getDefault(), e, getShell(),
                    J2CUIMessages.J2C_UI_WIZARDS_ERRTITLE_UI_, e.getMessage());
        }

        
        if (pg != null) {
            displayPage(pg);
            if (size > 1) {
            	// The tree widget is found by the tree property's name; its properties area is
            	// placed below the tree, with a 75/25 split between them.
            	PropertyUIWidgetTree tree = (PropertyUIWidgetTree) uiComposite_.getUIWidget(TREE_PROPERTY_NAME);
            	if(tree != null) {
            		tree.setPropertiesShowingPosition(PropertyUIWidgetTree.PROPERTIES_AREA_SHOWING_POSITION_BOTTOM);
            		tree.setSashFormWeights(new int[]{75,25});
            	}
            }
        }
    }

    /**
     * Requested types already present as keys are skipped, and repeats in the request are dropped.
     * A type that matched no RAR never becomes a key, so it is scanned again on every call.
     */
    protected void buildRAList(ArrayList<String> eisTypes) {

        if(raList_ == null || raList_.isEmpty()) {
            populateRAList(eisTypes);
        } else {
            // Only need to fetch the eis types not loaded yet
            ArrayList<String> newEisTypes = null;
            for (String eisType : eisTypes) {
                if(!raList_.containsKey(eisType)) {
                    if(newEisTypes == null)
                        newEisTypes = new ArrayList<String>(3);
                    if(!newEisTypes.contains(eisType))
                        newEisTypes.add(eisType);
                }
            }
            if(newEisTypes != null) {
                populateRAList(newEisTypes);
            }
        }
    }

    /**
     * Each connector's EIS type is lowercased and tested with startsWith against the requested
     * types, and the first match wins. For example, "CICS ECI" becomes "cics eci", which matches a
     * requested "cics" and is filed under "cics". Because only the connector side is lowercased, a
     * requested type containing uppercase letters never matches. RARs without a connector are
     * skipped.
     */
    protected void populateRAList(ArrayList<String> eisTypes) {
        List rarInfos = RARImportManager.getInstance().getRARInfos();
        for (int i = 0; i < rarInfos.size(); i++) {
            RARInfo rarInfo = (RARInfo) rarInfos.get(i);
            Connector connector = rarInfo.getConnector();
            String eType = null;
            boolean matched = false;
            if (connector != null) {
                eType = connector.getEisType().toLowerCase();
                for (String eisType : eisTypes) {
				    if(eType.startsWith(eisType)) {
				        matched = true;
				        eType = eisType;
				        break;
				    }
				}
            }
            if (matched && eType != null) {
                Hashtable<String, ResourceAdapterInfo> ras = raList_.get(eType);
                if (ras == null) {
                    ras = new Hashtable<String, ResourceAdapterInfo>(6);
                    raList_.put(eType, ras);
                }

                // For example, a connector "Adapter" from vendor "V" at version "1.5" gets the
                // label "Adapter (V : 1.5)".
                StringBuffer buffer = new StringBuffer(connector.getDisplayName());
                buffer.append(" (") //$NON-NLS-1$
                        .append(connector.getVendorName()).append(" : ") //$NON-NLS-1$
                        .append(connector.getVersion()).append(")"); //$NON-NLS-1$

                String name = buffer.toString();
                // When two RARs share the same label, the first one seen is kept and later ones
                // are ignored.
                if (!ras.containsKey(name)) {
                    ras.put(name, new ResourceAdapterInfo(rarInfo.getRARURI(), connector));
                }
            }

            // Runs for every RAR info, whether or not it matched.
            rarInfo.dispose();
        }
    }

    /**
     * Returns true and does nothing when the type list is empty. Any missing runtime or failed
     * import is shown in a dialog and yields false. With several types, nodes are handled in tree
     * order, so transformers already updated for earlier nodes keep their new adapter when a later
     * node fails.
     */
    public boolean performPageFinish() {

        int size = eisTypes_.size();
        RARImportHelper rarHelper = new RARImportHelper(getContainer());
        try {
            if (size == 1) {
                RAConfigurationPropertyGroup gp = (RAConfigurationPropertyGroup) uiComposite_.getPropertyGroup();
                if (gp.targetServerProperty_.getRuntime() == null) {  
                	throw new Exception(J2CMigrationMessages.ERROR_NO_TARGETRUNTIME);
                }
                setRA2WSDLTransformer(rarHelper, eisTypes_.get(0), (RAConfigurationPropertyGroup) uiComposite_
                        .getPropertyGroup());
                return true;

            } else if (size > 1) {
                // get the value set for each EIS Node
                RASelectionPropertyGroup raPG = (RASelectionPropertyGroup) uiComposite_.getPropertyGroup();
                // Each child node is named after its EIS type, and that name is the key used for
                // raList_ and for matching transformers.
                EISTreeProperty eisTree = raPG.getEISTreeProperty();
                INodeProperty[] nodes = eisTree.getRoot().getChildren();
                for (INodeProperty node : nodes) {
                    RAConfigurationPropertyGroup gp = (RAConfigurationPropertyGroup) node
                            .getActiveConfigurationProperties();
                    if (gp.targetServerProperty_.getRuntime() == null) {  
                    	throw new Exception(J2CMigrationMessages.ERROR_NO_TARGETRUNTIME);
                    }                    
                    setRA2WSDLTransformer(rarHelper, node.getName(), (RAConfigurationPropertyGroup) node
                            .getActiveConfigurationProperties());
                }
            }
        } catch (Exception e) {
            PropertyGroupUIHelper.getDefault().showExceptionMessage(MigrationPlugin.getDefault(), e, getShell(),
                    J2CUIMessages.J2C_UI_WIZARDS_ERRTITLE_UI_, e.getMessage());
            return false;
        }

        return true;
    }

    /**
     * Does nothing when no adapter label is selected, when the label is unknown, or when the
     * import returns null. Otherwise the descriptor is set on every wizard transformer whose
     * adapter type equals eisType, so several transformers can share one import.
     */
    protected void setRA2WSDLTransformer(RARImportHelper helper, String eisType,
            RAConfigurationPropertyGroup racPG) throws Exception {

        String raName = racPG.getRAName();
        ResourceAdapterInfo raInfo = null;
        if (raName != null) {
            raInfo = raList_.get(eisType).get(raName);
        }

        if (raInfo != null) {
            Connector connector = raInfo.connector_;
            IResourceAdapterDescriptor ra = helper.importRar(connector.getDisplayName(), connector.getVersion(),
                    connector.getVendorName(), raInfo.raLocation_, racPG.targetServerProperty_.getRuntime());
            if (ra != null) {
                Vector transformers = ((MigrationWizard) getWizard()).transformers;
                for (int i = 0; i < transformers.size(); i++) {
                    WSDLtoJ2CBeanTransformer j2cTrans = (WSDLtoJ2CBeanTransformer) transformers.get(i);
                    if (j2cTrans != null && eisType.equals(j2cTrans.getAdapterType())) {
                        j2cTrans.setResourceAdapter(ra);
                    }
                }
            }
        }
    }

    /**
     * Next is enabled exactly when the page reports itself complete.
     */
    public boolean canFlipToNextPage() {
        return isPageComplete();
    }

    /**
     * Returns this page, so the wizard stays put, when the page is modified and the finish step
     * fails. On success the modified flag is cleared, so later Next presses skip the import until
     * initPage marks the page again. The next page is the folder services page, filled from the
     * migration page's tree model, unless the migration page selected a single file, in which case
     * it is the type-name page.
     */
    public IWizardPage getNextPage() {

        IWizardPage nextPage = this;

        MigrationWizard migWizard = (MigrationWizard) getWizard();
        MigrationWizardPage migPage = migWizard.getMigPage();

        if (isModified()) {
            if (performPageFinish()) {

                // flip to the correct page
                if (!migPage.isFile) {
                    FolderServicesSelectionPage page = migWizard.folderServSelPage;
                    page.displayResults(migPage.treeModel);
                    nextPage = page;
                } else {
                    // flip to type name selection page if no folder selected
                    TypeAndPackageNameSelectionPage page = migWizard.typeNameSelPage;
                    page.displayPage();
                    nextPage = page;
                }

                this.isModified(false);
            }
        } else {
            if (!migPage.isFile) {
                FolderServicesSelectionPage page = migWizard.folderServSelPage;
                page.displayResults(migPage.treeModel);
                nextPage = page;
            } else {
                // flip to type name selection page if no folder selected
                TypeAndPackageNameSelectionPage page = migWizard.typeNameSelPage;
                page.displayPage();
                nextPage = page;
            }
        }

        return nextPage;
    }

    protected boolean isRAOutOfService(String eisType, String raName) {
        boolean isOOS = false;
        if(eisType != null && raName != null && eisType.startsWith(OOS_RESOURCE_ADAPTER)) {
            // Check cics RA for level 5.1.0.3 or earlier are out of service
            ResourceAdapterInfo raInfo = raList_.get(eisType).get(raName);
            if(raInfo != null && raInfo.connector_ != null) {                
                if(compareVersions(raInfo.connector_.getVersion(), LOWEST_VERSION) <= 0) {
                    isOOS = true;
                }
            }
        }
        
        return isOOS;
    }

    private int compareVersions(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String x = i < a.length ? a[i].trim() : "0";
            String y = i < b.length ? b[i].trim() : "0";
            int c;
            try {
                c = Integer.valueOf(x).compareTo(Integer.valueOf(y));
            } catch (NumberFormatException e) {
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
    
    /**
     * Holds one tree property whose hidden root has one child node per EIS type, each child
     * carrying its own RAConfigurationPropertyGroup.
     */
    protected class RASelectionPropertyGroup extends BasePropertyGroup implements IVetoableChangeListener,
            IPropertyChangeListener {

        protected EISTreeProperty eisTreeProperty_ = null;

        public RASelectionPropertyGroup() throws CoreException {

            super(SELECTION_PG_NAME, SELECTION_PG_NAME, SELECTION_PG_NAME);
            BaseNodeProperty root = new BaseNodeProperty(TREE_NODE_ROOT_PROPERTY_NAME, TREE_NODE_ROOT_PROPERTY_NAME, "");
            eisTreeProperty_ = new EISTreeProperty(root);

            this.addProperty(eisTreeProperty_);

            int no = 0;
            for (String eisType : eisTypes_) {
                // The node name is the raw EIS type, which performPageFinish later uses as the
                // lookup key; the display label is the uppercased type.
                BaseNodeProperty node = new BaseNodeProperty(eisType, eisType.toUpperCase(), eisType);
                RAConfigurationPropertyGroup configPG = new RAConfigurationPropertyGroup(eisType);
                node.setConfigurationParameters(configPG);

                // Initialize the child node's configuration parameters
                configPG = (RAConfigurationPropertyGroup) node.createConfigurationProperties();
                node.applyConfigurationProperties(configPG);

                root.addChild(node);

                // Happens only on the first pass, and it selects the root rather than a child.
                if (no == 0) {
                    root.setSelected(true);
                }

                no++;
            }
        }

        /**
         * Points the clone's field at the tree property stored in the cloned group under the tree
         * name, instead of the one referenced by the source group.
         */
        public Object clone() throws CloneNotSupportedException {
            Object o = super.clone();
            EISTreeProperty eisTreeProperty = (EISTreeProperty) ((RASelectionPropertyGroup) o)
                    .getProperty(TREE_PROPERTY_NAME);
            ((RASelectionPropertyGroup) o).eisTreeProperty_ = eisTreeProperty;

            return o;
        }

        public EISTreeProperty getEISTreeProperty() {

            return eisTreeProperty_;
        }
    }

    /**
     * Holds an adapter-name property, limited to the labels found for one EIS type, and a target
     * server property.
     */
    protected class RAConfigurationPropertyGroup extends BasePropertyGroup implements IVetoableChangeListener,
            IPropertyChangeListener {

        BaseSingleValuedProperty raNameProperty_ = null;

        TargetServerProperty targetServerProperty_ = null;

        public RAConfigurationPropertyGroup(String eisType) throws CoreException {

            super(CONFIGURATION_PG_NAME, CONFIGURATION_PG_NAME, CONFIGURATION_PG_NAME);
            raNameProperty_ = new BaseSingleValuedProperty(RA_PROPERTY_NAME,
                    J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_RA, J2CUIMessages.DISC_UI_WIZARD_CATEGORY_PAGE_DESC,
                    String.class, this) {
                // The new value is stored before the check, so choosing an out-of-service adapter
                // keeps the choice but raises a warning-level CoreException that carries the
                // adapter's display string.
                public void setValue(Object newValue) throws CoreException {
                    super.setValue(newValue);
                    if(isRAOutOfService(eisType, (String) newValue)) {
                        IStatus status = new Status(IStatus.WARNING, "com.ibm.j2c.migration.wsadie", 
                                IStatus.WARNING, NLS.bind(J2CMigrationMessages.WARNING_RA_OUT_OF_SERVICE, 
                                J2CUIHelper.instance().getDisplayString(newValue.toString())), null);
                        throw new CoreException(status);
                    }
                }
            };
            // Set the ras for this eis type as the valid values for this property
            Hashtable<String, ResourceAdapterInfo> ras = raList_.containsKey(eisType) ? raList_.get(eisType)
                    : new Hashtable<String, ResourceAdapterInfo>();
            String[] validValues = new String[ras.size()];
            ras.keySet().toArray(validValues);
            // Sort the list names alphabetically
            Arrays.sort(validValues);
            raNameProperty_.setValidValues(validValues);            
            // Setup the default RA as long as it isn't one of the ones that are OOS
            // If the only RA found is OOS then it will be used anyway
            if (validValues.length > 0 && raNameProperty_.getValue() == null) {
                String defaultValue = validValues[0];
                for (int i = 0; i < validValues.length; i++) {
                    if(!isRAOutOfService(eisType, validValues[i])) {
                        defaultValue = validValues[i];
                        break;// after finding the first one break
                    }
                }
                raNameProperty_.setValueAsString(defaultValue);
            }

            targetServerProperty_ = new TargetServerProperty(this);
            Object[] validRuntimes = targetServerProperty_.getPropertyType().getValidValues();

            // When no runtime is available the value stays unset, and performPageFinish then fails
            // with the no-target-runtime error.
            if (validRuntimes != null && validRuntimes.length > 0 && targetServerProperty_.getValue() == null) {
                targetServerProperty_.setValue(validRuntimes[0]);
            }
        }

        /**
         * Rebinds both fields to the clone's own properties, looked up by name, so the clone does
         * not refer to the source group's property objects.
         */
        public Object clone() throws CloneNotSupportedException {
            Object o = super.clone();

            BaseSingleValuedProperty raNameProperty = (BaseSingleValuedProperty) ((RAConfigurationPropertyGroup) o)
                    .getProperty(RA_PROPERTY_NAME);
            TargetServerProperty targetServerProperty = (TargetServerProperty) ((RAConfigurationPropertyGroup) o)
                    .getProperty("TARGET_SERVER");

            ((RAConfigurationPropertyGroup) o).raNameProperty_ = raNameProperty;
            ((RAConfigurationPropertyGroup) o).targetServerProperty_ = targetServerProperty;

            return o;
        }

        public BaseSingleValuedProperty getRANameProperty() {

            return raNameProperty_;
        }
        
        public TargetServerProperty getTargetServerProperty() {
            return targetServerProperty_;
        }

        public String getRAName() {

            return raNameProperty_.getValueAsString();
        }

    }

    /**
     * Hides the root so the EIS type nodes appear at the top level, and turns off tree
     * selectability.
     */
    protected class EISTreeProperty extends BaseTreeProperty {

        public EISTreeProperty(INodeProperty rootProperty) throws CoreException {
            this(TREE_PROPERTY_NAME, TREE_PROPERTY_NAME, "", rootProperty);
        }

        public EISTreeProperty(String propertyName, String displayName, String propertyDescription, INodeProperty root)
                throws CoreException {
            super(propertyName, displayName, propertyDescription, root);
            setShowRoot(false);
            setSelectableTree(false);
        }
    }
    
    /**
     * Pairs a RAR's URI from RARInfo with its connector. The location is passed to the RAR import,
     * and the connector supplies the name, vendor and version used for import and for the
     * out-of-service check.
     */
    protected class ResourceAdapterInfo {
        protected String raLocation_;
        protected Connector connector_;
        
        protected ResourceAdapterInfo(String location, Connector conn) {
           raLocation_ = location;
           connector_ = conn; 
        }
    }
    
}
