/*
 * A wizard page that asks the user to pick the inbound or outbound direction for a resource
 * adapter. createContents builds one of two layouts. One layout has radio buttons with static
 * images and descriptions. The other has radio buttons, a topology diagram and, for some adapters,
 * an event-monitoring checkbox. initPage must run after createContents because it reads the radio
 * buttons; it picks diagrams by EIS type and adds or removes the checkbox. The two selection
 * handlers keep isOutbound_ and doEventMonitor in step with the widgets, and every image the page
 * creates is tracked so dispose() can free it.
 */
package com.ibm.j2c.ui.internal.wizards;

import com.ibm.adapter.emd.internal.discovery.EMDDiscoveryAgent;
import com.ibm.adapter.framework.IDiscoveryAgent;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.adapter.j2ca.spi.util.WASRuntimeUtil;
import com.ibm.ccl.discovery.ui.wizards.DiscWizard;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.plugin.PropertyUIMessageBundle;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizardPage;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardContainer2;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.server.core.IRuntime;
import org.osgi.framework.Bundle;

public class J2CWizard_InboundOutboundSelectionPage extends MessageBundleWizardPage implements
                                                                               SelectionListener
{
  /**
   * Images created by this page (topology diagrams and section icons); dispose() frees each
   * non-null entry.
   */
  protected ArrayList<Image> allocatedImages_ = new ArrayList<Image>();
  protected Button outboundButton_ = null;
  protected Button inboundButton_ = null;
  /**
   * Set by widgetSelected: true after the outbound radio is chosen, and false after inbound is
   * chosen or initPage runs.
   */
  protected boolean isOutbound_ = false;
  protected IResourceAdapterDescriptor ra_ = null;
  protected Font boldFont_;
  /**
   * Chosen in createContents: true when the wizard supplies no classifications or the
   * classifications equal the helper's RAD path. It selects the topology layout and gates the
   * EIS-type logic in initPage.
   */
  protected boolean isRADPath_ = false;
  protected Label topologyIcon_ = null;
  /**
   * The pair of diagrams currently in use, pointed at one of the ws, ims or wola variants by
   * initPage according to the EIS type; all stay null on the non-RAD layout.
   */
  protected Image outboundTopology_;
  protected Image inboundTopology_;
  protected Image wsInboundTopology_;
  protected Image wsOutboundTopology_;
  protected Image imsInboundTopology_;
  protected Image imsOutboundTopology_;
  protected Image wolaInboundTopology_;
  protected Image eventMonitorTopology_;
  /**
   * Exists only while the selected adapter supports monitoring; initPage disposes it and sets it
   * to null otherwise, so every use checks for null.
   */
  protected Button enableEventMonitor_= null;
  /**
   * doEventMonitor records whether the user asked for event monitoring; enableMonitor records
   * whether the adapter supports it, as recomputed by checkAdapterConfigurationSupportedTypes.
   */
  protected boolean  doEventMonitor= false;
  protected boolean  enableMonitor= false;
  /**
   * Connector project of the current adapter, refreshed from ra_ by initPage and issueWarning.
   */
  IProject connProject = null;
  protected IPropertyUIWidgetFactory factory_;
  
  public boolean isEnableMonitor() {
    return enableMonitor;
  }

  public void setEnableMonitor(boolean b) {
    this.enableMonitor= b;
  }

  public boolean isDoEventMonitor() {
    return doEventMonitor;
  }

  public void setDoEventMonitor(boolean doEventMonitor) {
    this.doEventMonitor = doEventMonitor;
  }
  /**
   * Cleared after the monitor checkbox makes the wizard container resize.
   */
  protected boolean updatePageSize_;


  /**
   * Assumed width in pixels of a wrapped description label, used to estimate how many lines it
   * needs.
   */
  private final double DESCR_LABEL_WIDTH = 200.0;

  /**
   * @param name
   * @param newBundle
   */
  public J2CWizard_InboundOutboundSelectionPage(String name, PropertyUIMessageBundle newBundle)
  {
    super(name, newBundle);
    initPageTitle();
  }


  /**
   * <code>initPageTitle</code>
   */
  protected void initPageTitle()
  {
    setTitle(messageBundle_.getMessage("J2C_UI_WIZARD_IBOB_SELECTION_PAGE_TITLE")); //$NON-NLS-1$
    setDescription(messageBundle_.getMessage("J2C_UI_WIZARD_IBOB_SELECTION_PAGE_DESC")); //$NON-NLS-1$
    setImageDescriptor(
      messageBundle_.getImageDescriptor(
        messageBundle_.getMessage("ICON_J2C_WIZARD_IBOB_SELECTION_PAGE"))); //$NON-NLS-1$
  }
  
/**
 * This method used to check the supported types of chosen
 * resource adapter to enable monitoring.
 */
public void checkAdapterConfigurationSupportedTypes(){
	// Reset first so a previously chosen adapter cannot leave monitoring enabled. It stays false
	// unless this is the RAD layout, the agent is an EMDDiscoveryAgent and it lists either monitor
	// configuration. ra_ must be set beforehand on the RAD path.
	enableMonitor = false;

	if (isRADPath_){
		IDiscoveryAgent da = ra_.getDiscoveryAgent();
		if (da != null && da instanceof EMDDiscoveryAgent){
			String[] configurations = da.getSupportedConfiguration();
			if (configurations != null){
				for (int i = 0; i < configurations.length; i++) {
					// A single matching entry is enough; null entries in the array are skipped.
					if (configurations[i] != null && (configurations[i].toString().equals("WEBSPHERE_BUSINESS_MONITOR") || configurations[i].toString().equals("WEBSPHERE_BUSINESS_EVENTS"))) { //$NON-NLS-1$
						enableMonitor = true;
					}
				}
			} 
		}
	}

	return;
}
  /**
   * Initializes this page.
   * @param ra The selected <code>IResourceAdapterDescriptor</code>
   */
  public void initPage(IResourceAdapterDescriptor ra)
  {
    this.ra_ = ra;
    // Each call resets the page to inbound, matching isOutbound_ = false below.
    this.inboundButton_.setSelection(true);
    this.outboundButton_.setSelection(false);
    if (this.isRADPath_)
    {
      String eisType = this.ra_.getConnector().getEisType(); //$NON-NLS-1$
      connProject = getConnectorProject();
      setMessage(null);
      // IMS adapters get their own diagram pair. WOLA gets its own inbound diagram but shares the
      // websphere outbound one. Every other type uses the websphere pair.
      if (eisType.equals("IMS TM") || eisType.equals("IMS")) //$NON-NLS-1$ //$NON-NLS-2$
      {
          this.inboundTopology_ = this.imsInboundTopology_;
          this.outboundTopology_ = this.imsOutboundTopology_;
      }

      else if (eisType.equals("WOLA")) //$NON-NLS-1$ 
      {
          this.inboundTopology_ = this.wolaInboundTopology_;
          this.outboundTopology_ = this.wsOutboundTopology_;
      }
      else
      {
          this.inboundTopology_ = this.wsInboundTopology_;
          this.outboundTopology_ = this.wsOutboundTopology_;
      }

      // The inbound diagram is shown because inbound was just selected.
      topologyIcon_.setImage(this.inboundTopology_);
          
      checkAdapterConfigurationSupportedTypes();
      
      if (isEnableMonitor()){
       	// The checkbox is reused if it is still alive; it is re-enabled and cleared because a
       	// previous outbound selection may have disabled it. Otherwise it is created beside the
       	// radio buttons.
       	if (enableEventMonitor_ != null && !enableEventMonitor_.isDisposed()){
       		enableEventMonitor_.setEnabled(true);
       		enableEventMonitor_.setSelection(false);
       		setDoEventMonitor(false);
       		topologyIcon_.setImage(this.inboundTopology_);
       	}else{
       		this.createMonitorArea(factory_, outboundButton_.getParent());
        }

       	// The checkbox has just been cleared or newly created unchecked, so in practice the
       	// runtime warning is cleared here; it is shown later by the checkbox listener.
       	if (this.issueWarning()) {
  			if (enableEventMonitor_ != null && enableEventMonitor_.getSelection()) {
  				setMessage(messageBundle_.getMessage("J2C_WBE_WBM_RUNTIME_WARNING"), IMessageProvider.WARNING); //$NON-NLS-1$
  			}
  			else {
  				setMessage(null);
  			}
  		} else {
  			setMessage(null);
  		}
      } else{
      	// The adapter does not support monitoring, so the checkbox is removed and the request flag
      	// cleared.
      	if (enableEventMonitor_ != null){
          enableEventMonitor_.dispose();
          enableEventMonitor_ = null;
          setDoEventMonitor(false);
      	}
      }
      // Re-lays out the parent so that adding or removing the checkbox reflows the other controls.
      outboundButton_.getParent().layout();
    }
  
    this.isOutbound_ = false;
    isModified(true);
    firstOpens(false);

  }
  
  /**
   * @return The selected <code>IResourceAdapterDescriptor</code>
   */
  public IResourceAdapterDescriptor getResourceAdapter()
  {
    return this.ra_;
  }
   
  
  /**
   * Creates the controls of this page.
   */
  public Composite createContents(IPropertyUIWidgetFactory factory, Composite parent)
  {
    factory_ = factory;
    Composite mainComposite = factory.createComposite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    mainComposite.setLayout(layout);
    layout.numColumns = 1;
    GridData data = new GridData(GridData.FILL_BOTH);
    
    mainComposite.setLayoutData(data);
    // Registered as the page control before the children are built.
    setControl(mainComposite);

    // Check the classification
		IPath[] classifications = null;
		IWizard wizard = this.getWizard();
		if (wizard instanceof DiscWizard)
		{
		  
				classifications = ((DiscWizard)wizard).getClassifications();
		}
    // Absent classifications count as the RAD path.
    if (classifications == null)
    {
    	this.isRADPath_ = true;
    }else if(classifications.equals(J2CUIHelper.instance().RAD_PATH)){
        this.isRADPath_ = true;
    } 

    if (this.isRADPath_)
    {
      // The websphere images are also stored as the initial current pair, so the diagram label has
      // an inbound image before initPage runs.
      this.inboundTopology_ = this.wsInboundTopology_ = 
      		getTopologyImage(messageBundle_.getMessage(
               "ICON_J2C_WIZARD_IBOB_SELECTION_PAGE_INBOUND_TOPOLOGY") //$NON-NLS-1$
            );
      this.outboundTopology_ = this.wsOutboundTopology_ =
      		getTopologyImage(messageBundle_.getMessage(
               "ICON_J2C_WIZARD_IBOB_SELECTION_PAGE_OUTBOUND_TOPOLOGY") //$NON-NLS-1$
            );
      eventMonitorTopology_ =
      		getTopologyImage(messageBundle_.getMessage(
               "ICON_WBE_WBM_INBOUND_TOPOLOGY_OBJ") //$NON-NLS-1$
            );           
      this.imsInboundTopology_ =
      		getTopologyImage(messageBundle_.getMessage(
               "ICON_IMS_INBOUND_TOPOLOGY") //$NON-NLS-1$
            );
      this.imsOutboundTopology_ = 
      		getTopologyImage(messageBundle_.getMessage(
               "ICON_IMS_TOPOLOGY") //$NON-NLS-1$
            );
      this.wolaInboundTopology_ = 
      		getTopologyImage(messageBundle_.getMessage(
               "ICON_WOLA_INBOUND_TOPOLOGY") //$NON-NLS-1$
            );            
      // Only this layout creates topologyIcon_; on the other layout it stays null, which is why
      // the listeners null-check it.
      createRADSection(factory, mainComposite);      
    }
    else
    {
      createInboundSection(factory, mainComposite);
      createOutboundSection(factory, mainComposite);
    }
    // Inbound is the default choice, and the page is complete from the start because either
    // direction is valid.
    this.inboundButton_.setSelection(true);
    this.doEventMonitor = false;
    isModified(true);
    firstOpens(false);
    setPageComplete(true);

    return mainComposite;
  }

  /**
   * Returns null when no adapter has been set yet.
   */
  private IProject getConnectorProject() {
	  IProject connProject = null;
	  if (this.ra_ != null) {
	    connProject = this.ra_.getConnectorProject();	    
	  }
	  return connProject;
  }
    
  
  /**
   * Returns true only when the connector project has a faceted project whose primary runtime maps
   * to a server runtime that WASRuntimeUtil reports as v8.0 or later. A missing project, facet or
   * runtime gives false. Any exception is printed and also gives false, so the warning is simply
   * not shown.
   */
  private boolean issueWarning() {
	  connProject = getConnectorProject();
	  IFacetedProject fProject = null;
	  try {
	    if (connProject != null) {
	      fProject = ProjectFacetsManager.create(connProject.getProject());
	    }
	    if (fProject == null) {
	      return false;
	    }
	    IRuntime primaryRuntime = FacetUtil.getRuntime(fProject.getPrimaryRuntime());
	    if (primaryRuntime == null||!WASRuntimeUtil.isWASv80OrLaterRuntime(primaryRuntime)) {
	      return false;
	    } else {
	    	return true;
	    }
	}catch (Exception exc) {
		exc.printStackTrace();
		return false;
	}
  }
  /**
   * Builds the monitoring checkbox, indented 60 pixels under the inbound section.
   */
  private void createMonitorArea(IPropertyUIWidgetFactory factory, Composite main ) {

	  enableEventMonitor_ = factory.createButton(main, messageBundle_.getMessage("J2C_UI_Wizard_MonitorEvent"), SWT.CHECK); //$NON-NLS-1$
	  GridData gd = new GridData();
	  gd.horizontalIndent = 60;
	  enableEventMonitor_.setLayoutData(gd);
	  enableEventMonitor_.setSelection(false);
	  enableEventMonitor_.setToolTipText(messageBundle_.getMessage("J2C_UI_Wizard_MonitorButton_ToolTip"));//$NON-NLS-1$
      // Places the checkbox just before the outbound radio in the parent's child order, so it
      // appears under the inbound description instead of at the end of the grid.
      enableEventMonitor_.moveAbove(outboundButton_);
      enableEventMonitor_.addSelectionListener(new SelectionAdapter(){
          /**
           * Notifies of the selection of the widget.
           */
          public void widgetSelected(SelectionEvent e) {
           	boolean selection = enableEventMonitor_.getSelection();
           	// The page is marked modified only when the checkbox state actually differs from the
           	// stored flag.
           	if (isDoEventMonitor() != selection){
           		isModified(true);
           	}
           	// When checked, the page shows the monitoring diagram, records the request and warns
           	// on a v8.0-or-later runtime. It then asks the container to resize, which assumes it
           	// is an IWizardContainer2.
           	if (selection){
            	if (topologyIcon_ != null) {
        	    	topologyIcon_.setImage(eventMonitorTopology_);            	
            	}
            	setDoEventMonitor(selection);
          		if (issueWarning())
             		setMessage(messageBundle_.getMessage("J2C_WBE_WBM_RUNTIME_WARNING"), IMessageProvider.WARNING); //$NON-NLS-1$
              	((IWizardContainer2)getWizard().getContainer()).updateSize();
              	updatePageSize_ = false;
            }else{
            	// When unchecked, the flag and message are cleared and the plain inbound diagram
            	// is restored.
            	setDoEventMonitor(false);
            	setMessage(null, IMessageProvider.WARNING);
              	if (topologyIcon_ != null)
        	    	topologyIcon_.setImage(inboundTopology_);            	
            }
        	setPageComplete(determinePageCompletion());
          }
          });
           

  }
  
  private boolean determinePageCompletion() {
	return true;
}
/**
 * The message value is split at its first "/" into a bundle id and a path inside that bundle, so
 * "my.plugin/icons/x.gif" gives bundle "my.plugin" and path "icons/x.gif". If there is no slash,
 * indexOf returns -1 and substring throws. That exception, or any failure to find or create the
 * image, is printed and null is returned, which leaves the label without an image.
 */
protected Image getTopologyImage(String topologyIconPath)
  {
    try
    {
      int index = topologyIconPath.indexOf("/"); //$NON-NLS-1$
      String id = topologyIconPath.substring(0, index);
      String path = topologyIconPath.substring(index + 1, topologyIconPath.length());

      Bundle bundle = Platform.getBundle(id);
      URL iconURL = FileLocator.find(bundle, new Path(path), null);
      Image im = ImageDescriptor.createFromURL(iconURL).createImage();
      // Recorded so that dispose() frees it.
      this.allocatedImages_.add(im);
      return im;
    }
    catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }


  /**
   * Creates the inbound part of the wizard page.
   * 
   * @param factory
   * @param parent
   */
  private void createInboundSection(IPropertyUIWidgetFactory factory, Composite parent)
  {
    createInboundButton(factory, parent);
    Label inBoundLabel = 
      factory.createLabel(parent, 
                          messageBundle_.getMessage(
                            "J2C_UI_WIZARD_IBOB_SELECTION_PAGE_INBOUND_DESC"), //$NON-NLS-1$
                          SWT.WRAP);
    GridData data = new GridData(GridData.FILL_HORIZONTAL);

    // Measures the description on one line to size the wrapped label. For example, text 450 pixels
    // wide and 15 pixels high gives 450 / 200 = 2.25 lines, which rounds up to 3, so the height is
    // 45.
    GC gc = new GC(inBoundLabel);
    Point point =
      gc.textExtent(
        messageBundle_.getMessage("J2C_UI_WIZARD_IBOB_SELECTION_PAGE_INBOUND_DESC")); //$NON-NLS-1$
    // The GC holds a platform resource and is released as soon as the measurement is done.
    gc.dispose();
    double numLines = point.x / DESCR_LABEL_WIDTH;
    data.heightHint = point.y * (int) Math.ceil(numLines);
    data.widthHint = (int) DESCR_LABEL_WIDTH;
    data.horizontalIndent = 30;
    inBoundLabel.setLayoutData(data);
    Image inboundImage =
      messageBundle_.getImageDescriptor(
        messageBundle_.getMessage("ICON_J2C_WIZARD_IBOB_SELECTION_PAGE_INBOUND")).createImage(); //$NON-NLS-1$ 
    this.allocatedImages_.add(inboundImage);
    Label label = factory.createLabel(parent, SWT.NONE);
    label.setImage(inboundImage);

    data = new GridData(SWT.CENTER, SWT.CENTER, true, true);

    label.setLayoutData(data);
  }


  /**
   * Creates the outbound part of the wizard page.
   * 
   * @param factory
   * @param parent
   */
  private void createOutboundSection(IPropertyUIWidgetFactory factory, Composite parent)
  {
    createOutboundButton(factory, parent);

    Label outBoundLabel = 
      factory.createLabel(parent,  
        messageBundle_.getMessage(
          "J2C_UI_WIZARD_IBOB_SELECTION_PAGE_OUTBOUND_DESC"), //$NON-NLS-1$
        SWT.WRAP);

    GridData data = new GridData(GridData.FILL_HORIZONTAL);

    // Same height estimate as the inbound description, based on the 200-pixel width.
    GC gc = new GC(outBoundLabel);
    Point point =
      gc.textExtent(
        messageBundle_
          .getMessage("J2C_UI_WIZARD_IBOB_SELECTION_PAGE_OUTBOUND_DESC")); //$NON-NLS-1$
    gc.dispose();
    double numLines = point.x / DESCR_LABEL_WIDTH;
    data.heightHint = point.y * (int) Math.ceil(numLines);
    data.widthHint = (int) DESCR_LABEL_WIDTH;
    data.horizontalIndent = 30;
    outBoundLabel.setLayoutData(data);

    Image outboundImage =
      messageBundle_.getImageDescriptor(
        messageBundle_
          .getMessage("ICON_J2C_WIZARD_IBOB_SELECTION_PAGE_OUTBOUND")) //$NON-NLS-1$ 
        .createImage();
    this.allocatedImages_.add(outboundImage);

    Label label = factory.createLabel(parent, SWT.NONE);
    label.setImage(outboundImage);

    data = new GridData(SWT.CENTER, SWT.CENTER, true, true);

    label.setLayoutData(data);
  }


  /**
   * Creates the inbound button.
   * 
   * @param parent The parent of the button widget.
   */
  protected void createInboundButton(IPropertyUIWidgetFactory factory, Composite parent)
  {
    this.inboundButton_ = 
      factory.createButton(parent, 
                           messageBundle_.getMessage(
                             "J2C_UI_WIZARD_IBOB_SELECTION_PAGE_INBOUND_BUTTON_TEXT"), //$NON-NLS-1$
                           SWT.RADIO);
    
    // Copies the button's font data with the bold style on every entry and makes a new Font, which
    // createOutboundButton then reuses for its button. That order means the inbound button must be
    // created first.
    Font font = this.inboundButton_.getFont();
    FontData fontDatas[] = font.getFontData();
    for (int i = 0; i < fontDatas.length; i++)
    {
      fontDatas[i].setStyle(SWT.BOLD);
    }

    this.boldFont_ = new Font(parent.getDisplay(), fontDatas);
    this.inboundButton_.setFont(this.boldFont_);
    // Disposes whatever font the button carries when the button goes away. Because both buttons
    // share boldFont_, the isDisposed check stops the second button, and dispose(), from freeing
    // it twice.
    this.inboundButton_.addDisposeListener(new DisposeListener()
    {
      public void widgetDisposed(DisposeEvent event)
      {
        Button b = (Button) event.getSource();
        Font font = b.getFont();
        if (font != null && !font.isDisposed())
        {
          font.dispose();
        }
      }
    });

    GridData data = new GridData();
    data.horizontalAlignment = GridData.BEGINNING;
    this.inboundButton_.setLayoutData(data);
    // The page itself handles radio selection through widgetSelected.
    this.inboundButton_.addSelectionListener(this);
  }

  /**
   * Creates the outbound button.
   * 
   * @param parent The parent of the button widget.
   */
  protected void createOutboundButton(IPropertyUIWidgetFactory factory, Composite parent)
  {
    this.outboundButton_ = 
      factory.createButton(parent, 
                           messageBundle_.getMessage(
                             "J2C_UI_WIZARD_IBOB_SELECTION_PAGE_OUTBOUND_BUTTON_TEXT"), //$NON-NLS-1$
                           SWT.RADIO);
    // Shares the bold font made for the inbound button; if that button were not yet created, this
    // would set a null font.
    this.outboundButton_.setFont(this.boldFont_);

    this.outboundButton_.addDisposeListener(new DisposeListener()
    {
      public void widgetDisposed(DisposeEvent event)
      {
        Button b = (Button) event.getSource();
        Font font = b.getFont();
        if (font != null && !font.isDisposed())
        {
          font.dispose();
        }
      }
    });

    GridData data = new GridData();
    data.horizontalAlignment = GridData.BEGINNING;
    this.outboundButton_.setLayoutData(data);
    this.outboundButton_.addSelectionListener(this);
  }
  
  /**
   * Creates the controls on the RAD path.
   * 
   * @param parent
   */
  protected void createRADSection(IPropertyUIWidgetFactory factory, Composite parent)
  {
    createInboundButton(factory, parent);
    // Fix up the horizontal indent on the inbound button.
    GridData data = (GridData) this.inboundButton_.getLayoutData();
    data.horizontalIndent = 30;
    Label inBoundLabel = factory.createLabel(
      parent, 
      messageBundle_.getMessage("J2C_UI_WIZARD_IBOB_SELECTION_PAGE_INBOUND_DESC"), //$NON-NLS-1$
      SWT.WRAP);
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalIndent = 60;
    inBoundLabel.setLayoutData(data);

    //Add empty separator to get some spacing between controls
    Label label = factory.createSeparator(parent, SWT.HORIZONTAL);
    GridData gd = new GridData(GridData.FILL_HORIZONTAL);
    label.setLayoutData(gd);
    label.setVisible(false);

    createOutboundButton(factory, parent);
    data = (GridData) this.outboundButton_.getLayoutData();
    data.horizontalIndent = 30;
    
    Label outBoundLabel = factory.createLabel(
      parent, 
      messageBundle_.getMessage("J2C_UI_WIZARD_IBOB_SELECTION_PAGE_OUTBOUND_DESC"), 
      SWT.WRAP);
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalIndent = 60;
    outBoundLabel.setLayoutData(data);

    // The diagram is added last, so it sits below both radio sections.
    createTopologyIcon(factory, parent);
  }
  /**
   * Creates the <code>Label</code> that displays the topology diagram illustrating the inbound or
   * outbound path of the wizard.
   * @param parent Parent <code>Composite</code> of the topology icon label.
   */
  protected void createTopologyIcon(IPropertyUIWidgetFactory factory, Composite parent)
  {
    topologyIcon_ = factory.createLabel(parent, SWT.NONE);
    // Force a white background.
    topologyIcon_.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
    // It starts on the inbound diagram to match the default radio selection.
    topologyIcon_.setImage(this.inboundTopology_);
    GridData gd = new GridData(SWT.CENTER, SWT.CENTER, true, true);
    // A fixed size hint keeps the layout stable when the label switches between diagrams of
    // different sizes.
    gd.widthHint = 450;
    gd.heightHint = 280;
    topologyIcon_.setLayoutData(gd);
  }
  
  /**
   * Disposes the images and the bold font allocated by this page.
   */
  @Override
  public void dispose()
  {
    // After the superclass cleanup, the page frees its own images and the shared bold font unless
    // a button's dispose listener has already freed it.
    super.dispose();

    Iterator<Image> iter = this.allocatedImages_.iterator();
    while (iter.hasNext())
    {
      Image element = iter.next();
      if (element != null)
      {
        element.dispose();
      }
    }

    if (this.boldFont_ != null && !this.boldFont_.isDisposed())
    {
      this.boldFont_.dispose();
    }
  }


  /**
   * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
   */
  public void widgetDefaultSelected(SelectionEvent evt)
  {
    
  }



  /**
   * Implements this interface method so the page has access to the user's
   * selection.
   */
  public void widgetSelected(SelectionEvent evt)
  {
    // Events from a button being deselected are ignored.
    if (!((Button)evt.widget).getSelection()) return;
    // SWT radio buttons also fire an event for the button losing selection, hence the early return
    // above. Choosing outbound disables and clears the monitoring checkbox, so monitoring is
    // offered only with inbound.
    if (evt.widget == this.outboundButton_)
    {
      this.isOutbound_ = true;
      if (enableEventMonitor_ != null){
      	enableEventMonitor_.setEnabled(false);
      	enableEventMonitor_.setSelection(false);
      }
      if (topologyIcon_ != null)
    	  topologyIcon_.setImage(this.outboundTopology_);
      setDoEventMonitor(false);
      setMessage(null, IMessageProvider.WARNING);
    }
    else if (evt.widget == this.inboundButton_)
    {
      this.isOutbound_ = false;
      if (topologyIcon_ != null)
    	  topologyIcon_.setImage(this.inboundTopology_);
      this.ra_.getConnector().getEisType();
      // A disabled checkbox means outbound was selected before, so it is re-enabled unchecked. An
      // enabled one keeps its state, and the diagram, flag and runtime warning are reapplied from
      // it.
      if (enableEventMonitor_ != null && !enableEventMonitor_.isEnabled()){
        enableEventMonitor_.setEnabled(true);
        enableEventMonitor_.setSelection(false);  
      } else if (enableEventMonitor_ != null && enableEventMonitor_.isEnabled()) {
    	if (enableEventMonitor_.getSelection()) {    	
  		  if (topologyIcon_ != null)
  	    	topologyIcon_.setImage(eventMonitorTopology_);    
  		  setDoEventMonitor(true);
  		  if (issueWarning()) {
   			setMessage(messageBundle_.getMessage("J2C_WBE_WBM_RUNTIME_WARNING"), IMessageProvider.WARNING); //$NON-NLS-1$
    	  }
        } else {
           setDoEventMonitor(false);
        }
      }
    
    }
    else
    {
        // Any other selected widget switches to the monitoring diagram and records a monitoring
        // request, with the same runtime warning.
        if (topologyIcon_ != null)
    	  this.topologyIcon_.setImage(this.eventMonitorTopology_);
      
        setDoEventMonitor(true);  		 
  		if (issueWarning()) {
   			setMessage(messageBundle_.getMessage("J2C_WBE_WBM_RUNTIME_WARNING"), IMessageProvider.WARNING); //$NON-NLS-1$
        }
    }

    // Every handled selection marks the page as modified.
    isModified(true);

  }


  /**
   * Indicates whether this adapter is an outbound adapter.
   * @return whether this adapter is an outbound adapter.
   */
  public boolean isOutbound()
  {
    return this.isOutbound_;
  }
  
  public boolean canFlipToNextPage()
  {
    // Whether the user can go to the next page depends only on page completion, which this page
    // always sets to true.
    return this.isPageComplete();
  }

  /**
   * Gets the help context id.
   * @return the help context id.  Returns null if one cannot be found.
   */
  protected String getPageContainerHelpContextID()
  {
    StringBuffer id = new StringBuffer("PAGE_CONTEXT_"); //$NON-NLS-1$
    id.append("J2CWIZARD_INBOUNDOUTBOUND_SELECTION_PAGE"); //$NON-NLS-1$
    String newId = id.toString();
    String contextId = messageBundle_.getMessage(newId);
    // A null result tells the caller no help context exists. It is returned when the bundle hands
    // back the very same String object as the key; the check compares object identity, not
    // content.
    return newId != contextId ? contextId : null;
  }
}
