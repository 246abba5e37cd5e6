/*
 * Lets the user pick how a generated bean is deployed (as a JSP, a web service or an EJB), shows a
 * matching topology diagram, and offers an optional switch to turn deployment off plus an advanced
 * "configure RAR" checkbox. createContents only stores the widget factory, and displayPage
 * rebuilds every control on each call, restoring earlier choices from the page's fields. Selection
 * and mouse handlers record the choice in status and baseImageType, set baseImageChanged and
 * redraw icon_. The icon's paint listener, doubleBufferPaint, then loads the matching image into
 * the shared allocatedImages_ cache and draws it. validatePage gates page completion, and
 * getNextPage routes to the page for the chosen kind and records it in the wizard's artifactType.
 */
package com.ibm.j2c.ui.wizards;

import com.ibm.etools.ejb.operations.EJBProjectCreationDataModel;
import com.ibm.etools.webservice.common.ResourceUtils;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;
import com.ibm.j2c.ui.utilities.J2CInfoPopHelper;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.wtp.ejb.servers.EJBDeployable;
import com.ibm.wtp.server.core.model.IModule;

import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class J2CWizard_BeanDeploymentPage extends J2CWizardPage implements
		SelectionListener, MouseListener {

	/**
	 * Label that shows the topology diagram; a paint listener redraws it through doubleBufferPaint
	 * each time it paints.
	 */
	private Label icon_ = null;

	/**
	 * Deployment choice: 0 means not chosen yet, 1 JSP, 2 web service, 3 EJB. The handle*Choice
	 * methods set it, and displayPage reads it to restore the radio selection when the page is
	 * rebuilt.
	 */
	private int status = 0;
	/**
	 * Base horizontal indent in pixels for the deployment-method widgets; the radio/diagram block
	 * uses this value plus 10.
	 */
	private int indent = 30;

	/**
	 * Image cache keyed by type string ("JSP", "WS", "EJB", "DISABLE"). drawDiagram and
	 * doubleBufferPaint both fill it under the same keys, so an image loaded by one is reused by
	 * the other; dispose frees every entry.
	 */
	private Hashtable allocatedImages_ = new Hashtable();

	public Button deployAsJSP;

	public Button deployAsWS;
    public Button deployAsEJB;

	private Label lblEJB;

	private Label lblJSP;

	private Label lblWS;

	/**
	 * Loaded once, on the first paint, and freed in dispose.
	 */
	private Image im_clear;
	/**
	 * Whether the advanced RAR option is shown; the toggle button's listener flips it, and it
	 * survives page rebuilds.
	 */
	private boolean advancedView = false;
	private Button advancedButton;

	private Hashtable moduleEARs = new Hashtable();
	/**
	 * Project the bean is generated into; it must be set before displayPage, which reads its
	 * natures.
	 */
	public IProject genProj;

	/**
	 * Set to genProj only when genProj is a web or EJB project, otherwise null.
	 */
	public IProject currentJ2EEProject = null;
	public boolean isJavaProject = false;
	public boolean isWebProject = false;
	public boolean isEJBProject = false;

	private Label lblCheck;
	private Button enableDeploymentBtn;
	private Text enableDeploymentLbl;
	
	private Label depMethod;
	  /**
	   * Copy of the current base image, recreated on every paint; the previous copy is disposed
	   * first, so only one buffer exists at a time.
	   */
	  private Image fBuffer;
	  /**
	   * Mirrors the configure-RAR checkbox. It is forced to false when the wizard runs the managed
	   * scenario only.
	   */
	  private boolean configureRARdepl = false;
	  /**
	   * Whether deployment is configured at all. The constructor seeds it, and the enable checkbox
	   * or its text toggles it.
	   */
	  private boolean configureDeployment = true;
	  /**
	   * When false, the enable checkbox is never created and enableDeploymentBtn stays null, which
	   * validatePage treats as deployment enabled.
	   */
	  private boolean displayDeploymentOption = true;

	  public Button configureRAR;
	  private IPropertyUIWidgetFactory factory;
	  /**
	   * Set through enableNextButton; when false, canFlipToNextPage refuses to advance whatever
	   * the page's completeness.
	   */
	  private boolean canContinue = true;
	  /**
	   * Handshake with the paint code: handlers set baseImageType and this flag, and
	   * doubleBufferPaint loads the image only while the flag is true, then clears it.
	   */
	  private boolean baseImageChanged = false;
	  private String baseImageType;
	  /**
	   * Image last chosen by doubleBufferPaint; it is kept between paints, so repaints without a
	   * type change reuse it.
	   */
	  private Image base_image = null;
	  private EJBProjectCreationDataModel dm;
	
	/**
	 * Constructor
	 * 
	 * @param p_sPageName
	 */
	public J2CWizard_BeanDeploymentPage(String p_sPageName) {
		super(p_sPageName);

	}

	/**
	 * Lets the caller hide the enable-deployment checkbox and choose whether deployment starts
	 * enabled.
	 */
	public J2CWizard_BeanDeploymentPage(String p_sPageName, boolean displayDeploymentOption, boolean configureDeployment) {
		super(p_sPageName);
		this.configureDeployment = configureDeployment;
		this.displayDeploymentOption = displayDeploymentOption;
	}
	
	/**
	 * Stores the widget factory; the controls are created in displayPage.
	 * 
	 * @param factory
	 *            IPropertyUIWidgetFactory
	 * @return always null
	 */
	public Composite createContents(IPropertyUIWidgetFactory factory,
			Composite parent) {
		// displayPage dereferences this factory, so createContents must run first.
		this.factory = factory;
		return null;
	}

	public Composite displayPage() {

	    // Natures are re-read on every display, so the default choice and validation follow the
	    // project's current state.
	    setProjectNatures(this.genProj);
	    
		if (isWebProject || isEJBProject) {
			currentJ2EEProject = genProj;
		}
		else {
			currentJ2EEProject = null;
		}
	    
		// The page control must be a ScrolledComposite. Earlier content is disposed so that
		// repeated calls do not stack composites.
		ScrolledComposite parent = (ScrolledComposite) this.getControl();
		if (parent.getContent() != null && !parent.getContent().isDisposed())
			parent.getContent().dispose();
		Composite main = factory.createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();

		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		main.setLayout(layout);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		main.setLayoutData(gridData);
		// The enable checkbox and its wrapping read-only text exist only when the deployment
		// option is displayed.
		if( displayDeploymentOption ) {
			Composite checkBoxComposite = factory.createComposite(main,  SWT.WRAP);
			layout = new GridLayout();
			layout.numColumns = 2;
			layout.marginHeight = 0;
			layout.marginWidth = 0;
			checkBoxComposite.setLayout(layout);
			gridData = new GridData(GridData.FILL_HORIZONTAL);
			gridData.horizontalIndent=10;
			checkBoxComposite.setLayoutData(gridData);	
	
			enableDeploymentBtn = factory.createButton(checkBoxComposite,SWT.CHECK);
			enableDeploymentBtn.setToolTipText(J2CUIPlugin
					.getMessage("J2C_UI_DEPLOYMENT_OPTION_ENABLE_DEPLOY_TOOLTIP"));
			enableDeploymentBtn.addSelectionListener(this);
			enableDeploymentLbl = factory.createText(checkBoxComposite, J2CUIPlugin.getMessage("J2C_UI_DEPLOYMENT_OPTION_ENABLE_DEPLOY"), SWT.MULTI | SWT.READ_ONLY | SWT.WRAP);
			enableDeploymentLbl.setToolTipText(J2CUIPlugin
					.getMessage("J2C_UI_DEPLOYMENT_OPTION_ENABLE_DEPLOY_TOOLTIP"));
			enableDeploymentLbl.addMouseListener(this);
		}

		// Empty labels serve only as vertical spacers between sections.
		Label lblEmpty0 = factory.createLabel(main, "", SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		lblEmpty0.setLayoutData(gridData);	

		depMethod = factory.createLabel(main, J2CUIPlugin
				.getMessage("J2C_UI_WIZARDS_DEPLOYMENT_METHOD_LABEL"), SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalIndent = indent;
		depMethod.setLayoutData(gridData);

		Composite comp3 = factory.createComposite(main, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		comp3.setLayout(layout);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalIndent = indent+10;
		comp3.setLayoutData(gridData);

		Composite selectionComp = factory.createComposite(comp3, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;

		selectionComp.setLayout(layout);
		// A fixed 100-pixel height hint keeps the radio column stable when its widgets are hidden.
		GridData gdata = new GridData();
		gdata.heightHint = 100;
		gdata.grabExcessVerticalSpace = true;
		gdata.verticalAlignment = GridData.BEGINNING;

		selectionComp.setLayoutData(gdata);
		deployAsJSP = factory.createButton(selectionComp, SWT.RADIO);
		deployAsJSP.addSelectionListener(this);
	    deployAsJSP.setToolTipText(J2CUIPlugin
				.getMessage("J2C_UI_WIZARDS_DEPLOY_BEAN_ASJSP_TOOLTIP"));


		lblJSP = factory.createLabel(selectionComp, J2CUIPlugin
				.getMessage("J2C_UI_WIZARDS_LABEL_JSP"), SWT.WRAP);
		lblJSP.addMouseListener(this);
	    lblJSP.setToolTipText(J2CUIPlugin
				.getMessage("J2C_UI_WIZARDS_DEPLOY_BEAN_ASJSP_TOOLTIP"));

		deployAsWS = factory.createButton(selectionComp, SWT.RADIO);
		deployAsWS.addSelectionListener(this);
	    deployAsWS.setToolTipText(J2CUIPlugin
				.getMessage("J2C_UI_WIZARDS_DEPLOY_BEAN_ASWS_TOOLTIP"));

		lblWS = factory.createLabel(selectionComp, J2CUIPlugin
				.getMessage("J2C_UI_WIZARDS_LABEL_WEBSERVICE"), SWT.WRAP);
		lblWS.addMouseListener(this);
	    lblWS.setToolTipText(J2CUIPlugin
				.getMessage("J2C_UI_WIZARDS_DEPLOY_BEAN_ASWS_TOOLTIP"));

		deployAsEJB = factory.createButton(selectionComp, SWT.RADIO);
	    deployAsEJB.addSelectionListener(this);
	    deployAsEJB.setToolTipText(J2CUIPlugin
				.getMessage("J2C_UI_WIZARDS_DEPLOY_BEAN_ASEJB_TOOLTIP"));

		lblEJB = factory.createLabel(selectionComp, J2CUIPlugin
				.getMessage("J2C_UI_WIZARDS_LABEL_EJB"), SWT.WRAP);
		lblEJB.addMouseListener(this);
	    lblEJB.setToolTipText(J2CUIPlugin
				.getMessage("J2C_UI_WIZARDS_DEPLOY_BEAN_ASEJB_TOOLTIP"));

		Composite graphComp = factory.createComposite(comp3, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		graphComp.setLayout(layout);
		gdata = new GridData();
		gdata.grabExcessVerticalSpace = false;
		gdata.verticalAlignment = GridData.BEGINNING;
		graphComp.setLayoutData(gdata);
		// Drawing is done entirely by the paint listener below. NO_BACKGROUND stops SWT from
		// clearing the label before each paint.
		icon_ = factory.createLabel(graphComp, factory.getBorderStyle() | SWT.NO_BACKGROUND);
		icon_.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		icon_.addPaintListener(new PaintListener() {
			public void paintControl(PaintEvent e) {
				doubleBufferPaint(e.gc);
			}
		});

		GridData labeld = new GridData();
		labeld.verticalSpan = 1;
		labeld.grabExcessVerticalSpace = false;
		labeld.verticalAlignment = GridData.BEGINNING;

		icon_.setLayoutData(labeld);

		
		Label lblEmpty1 = factory.createLabel(main, "", SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		lblEmpty1.setLayoutData(gridData);	
	    
		// The toggle text and state reflect the current advancedView, so a rebuilt page keeps the
		// expanded or collapsed state.
		if( advancedView ) 
			  advancedButton = factory.createToggleButton(main, J2CUIPlugin
						.getMessage("PROPERTY_UI_WIDGETS_BUTTON_HIDE_ADVANCED"), SWT.NONE); 
		else 
			  advancedButton = factory.createToggleButton(main, J2CUIPlugin
					  .getMessage("PROPERTY_UI_WIDGETS_BUTTON_SHOW_ADVANCED"), SWT.NONE); 
		 
		    GridData bgd = new GridData();
		    bgd.horizontalIndent = indent;

		    advancedButton.setLayoutData(bgd);
		    advancedButton.setSelection(advancedView);
		    
		    Composite comp4 = factory.createComposite(main, SWT.NONE);
		    layout = new GridLayout();
		    layout.numColumns = 2;
		    layout.marginHeight = 0;
		    layout.marginWidth = 0;

		    comp4.setLayout(layout);
		    gridData = new GridData(GridData.FILL_HORIZONTAL);
		    gridData.horizontalIndent = indent;
		    comp4.setLayoutData(gridData);
		    
		    configureRAR = factory.createButton(comp4, SWT.CHECK);
			configureRAR.addSelectionListener(this);
		    configureRAR
					.setToolTipText(J2CUIPlugin
							.getMessage("J2C_UI_DEPLOYMENT_CONFIGURE_RAR_TOOLTIP"));

			lblCheck = factory.createLabel(comp4, J2CUIPlugin
					.getMessage("J2C_UI_DEPLOYMENT_CONFIGURE_RAR"),
					SWT.NONE);
			gridData = new GridData();
			gridData.horizontalAlignment = GridData.BEGINNING;
			lblCheck.setLayoutData(gridData);

			lblCheck.addMouseListener(this);
		    lblCheck
				.setToolTipText(J2CUIPlugin
						.getMessage("J2C_UI_DEPLOYMENT_CONFIGURE_RAR_TOOLTIP"));

		    // In the managed-only scenario, RAR configuration is switched off and all advanced
		    // controls are hidden. enableWidgets later leaves them untouched.
		    if( ((J2CBaseWizard)this.getWizard()).managedScenarioOnly ) {
		    	this.configureRARdepl = false;
				lblCheck.setVisible(false);
				configureRAR.setVisible(false);
				advancedButton.setVisible(false);
						    }
		    configureRAR.setSelection(configureRARdepl);	 			
			
			// Puts the disabled diagram on the label as its image. The paint listener then draws
			// the chosen type's image over it.
			drawDiagram("DISABLE");

		// Default choice on first display: an EJB project gets status 3 (EJB), and any other
		// project gets 1 (JSP).
		if (status == 0) {
			if ( isEJBProject ) {
				status = 3;
			} else {
				status = 1;
			}
		}

		// Radio buttons are set in code and the handler is called directly, because setSelection
		// fires no selection event; the handler syncs baseImageType and the diagram.
		if (status == 1) {
		      deployAsJSP.setSelection(true);
		      deployAsWS.setSelection(false);
		      deployAsEJB.setSelection(false);
		      handleJSPChoice();
		}
		else if (status == 2) {
		      deployAsJSP.setSelection(false);
		      deployAsWS.setSelection(true);
		      deployAsEJB.setSelection(false);
		      handleWSChoice();
		}  else if (status == 3) {
			deployAsJSP.setSelection(false);
			deployAsWS.setSelection(false);
			deployAsEJB.setSelection(true);
			handleEJBChoice();
			
		} 
		
		// If deployment starts disabled, the DISABLE diagram overrides the choice set above, and
		// enableWidgets hides the choices and blocks Next.
		if( displayDeploymentOption ) {
            if (configureDeployment) {
            	enableDeploymentBtn.setSelection(true);
            }
            else {
        		this.baseImageChanged = true;
        		this.baseImageType = "DISABLE";
        		icon_.redraw();
            }
        	enableWidgets(configureDeployment);
		}
		else {
			this.configureRAR.setVisible(advancedView);
			this.lblCheck.setVisible(advancedView);
		}
		
		advancedButton.addSelectionListener(new SelectionListener() {
			public void widgetSelected(SelectionEvent e) {
				// The flag is read before it flips. For example, when advancedView is false, a
				// click shows the RAR controls, sets the "hide" text, and only then sets
				// advancedView to true.
				configureRAR.setVisible(!advancedView);
				lblCheck.setVisible(!advancedView);
				if( !advancedView )
					advancedButton.setText(J2CUIPlugin
							.getMessage("PROPERTY_UI_WIDGETS_BUTTON_HIDE_ADVANCED"));
				else
					advancedButton.setText(J2CUIPlugin
							.getMessage("PROPERTY_UI_WIDGETS_BUTTON_SHOW_ADVANCED"));

				advancedView = !advancedView;
			}

			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		// Completion is computed only after the radio state is restored, since validatePage reads
		// the selections.
		this.setPageComplete(validatePage());
		parent.setContent(main); 
		// Sizing the content to its preferred size and using it as the minimum size makes the
		// scrolled composite show scroll bars when the page is smaller.
		Point p = main.computeSize(SWT.DEFAULT, SWT.DEFAULT);	
		main.setSize(p.x, p.y);
		parent.setMinSize(p);
		parent.update();

		String pageName = getName();
        J2CInfoPopHelper.instance().setInfoHelp(deployAsJSP, pageName,
                "DeployAsJSP", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
        J2CInfoPopHelper.instance().setInfoHelp(deployAsWS, pageName,
                "DeployAsWs", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
        J2CInfoPopHelper.instance().setInfoHelp(deployAsEJB, pageName,
                "DeployAsEJB",  J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
        J2CInfoPopHelper.instance().setInfoHelp(main, pageName,
                J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
        // The enable checkbox exists only when the deployment option is displayed.
        if( enableDeploymentBtn != null )
            J2CInfoPopHelper.instance().setInfoHelp(enableDeploymentBtn, pageName,
                "enableDeployment", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
        J2CInfoPopHelper.instance().setInfoHelp(configureRAR, pageName,
                "configureRAR", J2CInfoPopHelper.J2CUI_WIZARD_PACKAGE);
		return main;
	}

	
	/**
	 * This method does the drawing of the artifact diagrams.
	 */
	private void drawDiagram(String baseImage) {
		// Maps the type string to a bundle icon path. An unknown non-null type falls back to the
		// JSP path but is cached under its own key. If loading fails, the label shows no image.
		String topologyIconPath = "icons/Deployment_topology_JSP.gif";
		if(baseImage != null){
			if (baseImage.equals("JSP")){
				topologyIconPath = "icons/Deployment_topology_JSP.gif";
			}
			else if(baseImage.equals("WS")){
				topologyIconPath = "icons/Deployment_topology_WebServ.gif";	
			}
			else if(baseImage.equals("EJB")){
				topologyIconPath = "icons/Deployment_topology_EJB.gif";	
			}
			else if(baseImage.equals("DISABLE")){
				topologyIconPath = "icons/Deployment_topology_disable.gif";	
			}
			Image im = (Image)allocatedImages_.get(baseImage);
			if(im != null){
				icon_.setImage(im);
			}
			else{
				try
				{				
					// The path is resolved against the plugin bundle's root entry.
					URL iconURL = new URL(J2CUIPlugin.getInstance()
							.getBundle().getEntry("/"), topologyIconPath);
					ImageData data = ImageDescriptor.createFromURL(iconURL)
							.getImageData();
					icon_.getSize();
					im = new Image(null, data);
					allocatedImages_.put(baseImage, im);	
					icon_.setImage(im);
				}
				catch (Exception e)
				{
					icon_.setImage(null);
				}
			}
		}
		else {
			icon_.setImage(null);
		}
	}

	/**
	 * dispose all the images we created.
	 */
	public void dispose() {
		// The superclass is disposed first, then each cached image not yet disposed, and then the
		// paint buffer and im_clear.
		super.dispose();

		Enumeration ims = allocatedImages_.elements();
		while (ims.hasMoreElements()) {
			Image i = (Image) ims.nextElement();
			if (!i.isDisposed())
				i.dispose();
		}
		if (fBuffer != null)
			fBuffer.dispose();

		if (im_clear != null)
			im_clear.dispose();
	}





	  /**
	   * While deployment is disabled, canContinue is false, so Next stays off even if the page is
	   * complete.
	   */
	  public boolean canFlipToNextPage() {
		    if (canContinue)
		      return isPageComplete();
		    return false;
	  }

	  /**
	   * Checks run only when deployment is enabled or no enable checkbox exists. Choosing EJB
	   * fails when genProj's module reports EJB specification "1.1", and any other level passes.
	   * Choosing JSP or WS fails unless the project is a Java or web project. A valid result
	   * clears any earlier error message.
	   */
	  public boolean validatePage()
      {
		  boolean result = true;

		  
		  if (enableDeploymentBtn == null || enableDeploymentBtn.getSelection()) {
              if (deployAsEJB.getSelection()) {
                  IModule mod = ResourceUtils.getModule(genProj);
                  if (mod instanceof EJBDeployable) {
                      EJBDeployable ejbMod = (EJBDeployable) mod;
                      String ejbLevel = ejbMod.getEJBSpecificationVersion();

                      // This is an exact string match, so only the level "1.1" is rejected.
                      if (ejbLevel.equals("1.1")) { //$NON-NLS-1$
                          setErrorMessage(J2CUIPlugin
                                  .getMessage("J2C_UI_DEPLOYMENT_OPTION_INVALID_EJB_LVL")); //$NON-NLS-1$
                          result = false;
                      }                            
                  }
              } else if(!isJavaProject && !isWebProject) {
            	  setErrorMessage(J2CUIPlugin.getMessage("J2C_UI_DEPLOYMENT_OPTION_INVALID_TARGET_WEB_JAVA")); 
            	  result = false;
            	  }
              }
		  if (result){
			  setErrorMessage(null);			  
		  }
		  	
		  return result;
      }

	  /**
	   * On the first call it loads im_clear through a "$nl$" path, which the plugin resolves per
	   * locale. When the type has changed, it takes the image from the cache or, on a miss, loads
	   * the gif for that type and caches it. It then copies base_image into a fresh buffer and
	   * draws it at the label's origin.
	   */
	  private synchronized void doubleBufferPaint(GC dest) {

			    String topologyIconPath = "$nl$/icons/Deployment_topology_JSP.gif";

			    try {
			      if( im_clear == null ) {
				    	URL iconURL = J2CUIPlugin.getInstance().find(
									new Path(topologyIconPath));
					  ImageData data = ImageDescriptor.createFromURL(iconURL).getImageData();
					  im_clear = new Image(null, data);
				  }
			  } catch( Exception e ) {	
					e.printStackTrace();
			  }
						    
			    if( baseImageChanged ) {
				    	base_image = (Image)allocatedImages_.get(baseImageType);				    	
				    	if( base_image == null ) {
						      if( baseImageType.equals("JSP") ) {

									try
									{				
										URL iconURL = J2CUIPlugin.getInstance().find(
												new Path("$nl$/icons/Deployment_topology_JSP.gif"));
										ImageData data = ImageDescriptor.createFromURL(iconURL)
												.getImageData();

										base_image = new Image(null, data);
										
										allocatedImages_.put(baseImageType, base_image);
									}
									catch (Exception e)
									{
										e.printStackTrace();
									}
							  }
						      else if( baseImageType.equals("WS") ) {
									try
									{				
										URL iconURL = J2CUIPlugin.getInstance().find(
												new Path("$nl$/icons/Deployment_topology_WebServ.gif"));
										ImageData data = ImageDescriptor.createFromURL(iconURL)
												.getImageData();

										base_image = new Image(null, data);
										
										allocatedImages_.put(baseImageType, base_image);
									}
									catch (Exception e)
									{
										e.printStackTrace();
									}							  
						      }
						      else if( baseImageType.equals("EJB") ) {
									try
									{				
										URL iconURL = J2CUIPlugin.getInstance().find(
												new Path("$nl$/icons/Deployment_topology_EJB.gif"));
										ImageData data = ImageDescriptor.createFromURL(iconURL)
												.getImageData();

										base_image = new Image(null, data);
										
										allocatedImages_.put(baseImageType, base_image);
									}
									catch (Exception e)
									{
										e.printStackTrace();
									}	
								  
							  }
						      else if( baseImageType.equals("DISABLE") ) {
									try
									{				
										URL iconURL = J2CUIPlugin.getInstance().find(
												new Path("$nl$/icons/Deployment_topology_disable.gif"));
										ImageData data = ImageDescriptor.createFromURL(iconURL)
												.getImageData();

										base_image = new Image(null, data);
										
										allocatedImages_.put(baseImageType, base_image);
									}
									catch (Exception e)
									{
										e.printStackTrace();
									}	
								  
							  }
						     
				    	}
				    } 

			    // The flag is cleared even when loading failed, so the next paint does not retry
			    // and keeps the previous base_image.
			    baseImageChanged = false;
			    
			    if (fBuffer != null)
			        fBuffer.dispose();
			    
			    fBuffer = new Image(null, base_image , SWT.IMAGE_COPY);

			    // Copy the base image to screen
			    dest.drawImage(fBuffer, 0, 0);

	  }
	  
	  /**
	   * Returning this page while validation fails keeps the wizard where it is and leaves the
	   * error message visible.
	   */
	  public IWizardPage getNextPage() {
		  IWizardPage nextPage = this;

		  if (!validatePage() ){
			  return nextPage;
		  }		
		  nextPage = getNextPageFromSelection(this);
		  return nextPage;
	  }
	 
	  /**
	   * Stores the flag and asks the container to refresh its buttons, which makes it query
	   * canFlipToNextPage again.
	   */
	  private void enableNextButton(boolean enable){
		  canContinue = enable;
		  getWizard().getContainer().updateButtons();
	  }

	  
	  /**
	   * SWT sends selection events to the radio being deselected as well, so each handler acts
	   * only when its own button is now selected.
	   */
	  private void handleJSPChoice(){
		  if( deployAsJSP.getSelection() ){
		      status = 1;
		        baseImageChanged = true;		    	
		    	baseImageType = "JSP";
		      icon_.redraw();		      
		      }
	  }
	  
	  private void handleWSChoice(){
		  if( deployAsWS.getSelection() ) {
			  status = 2;
	    		baseImageChanged = true;
		    	baseImageType = "WS";
			  icon_.redraw();
		  }		  
	  }
	  
	  private void handleEJBChoice(){

		    if (deployAsEJB.getSelection()) {
		        status = 3;
		        baseImageChanged = true;		    	
		    	baseImageType = "EJB";
		        icon_.redraw();	
		        IProject project = this.genProj;
		        IModule mod = ResourceUtils.getModule(project);
		        boolean isEJBDeployable = mod instanceof EJBDeployable;		        
		    }	  
	  }

	  /**
	   * Routes by source widget. Every selection, whatever its source, ends by revalidating the
	   * page.
	   */
	  public void widgetSelected(SelectionEvent e) {
		    if (e.widget == configureRAR) {			
		        if (configureRAR.getSelection()) {
					  configureRARdepl = true;
		        }
		        else {
					  configureRARdepl = false;
		        }				
		    } 
		    else if (e.widget == deployAsJSP) {
		    	handleJSPChoice();			   
		    }
		    else if( e.widget == deployAsWS ) {
		    	handleWSChoice();
		    }
		    else if( e.widget == deployAsEJB ) {
		    	handleEJBChoice();
		    }
		    else if( e.widget == enableDeploymentBtn ) {
		        // Re-enabling restores the diagram for the current radio choice. If no radio is
		        // selected, baseImageType keeps its previous value.
		        if (enableDeploymentBtn.getSelection()) {
		        	configureDeployment = true;
		        	if( deployAsEJB.getSelection() ) {
		        	      baseImageType = "EJB";        	
		        	}	        		
		        	else if( deployAsJSP.getSelection() ) {
		        	      baseImageType = "JSP";        		
		        	}
		    	    else if( deployAsWS.getSelection() ) {
		    	        baseImageType = "WS";        		
		    	    }
		        	baseImageChanged = true;
		        	icon_.redraw();
		        }
		        else {
		        	configureDeployment = false;
			        	baseImageChanged = true;		    	
				    	baseImageType = "DISABLE";		        	
		        	icon_.redraw();
		        }
		        enableWidgets(configureDeployment);
		    }
		    this.setPageComplete(validatePage());
	  }


	  public void widgetDefaultSelected(SelectionEvent e) {
	  }

	  public void mouseDoubleClick(MouseEvent e) {
	  }


	  /**
	   * Clicking a choice label behaves like clicking its radio: the selections are set in code,
	   * since setSelection fires no event, and the handler is called directly.
	   */
	  public void mouseDown(MouseEvent e) {
	    if (e.widget == icon_ || e.widget == lblJSP || e.widget == lblWS || e.widget == lblEJB) {
	    	if( e.widget == lblJSP ) {
	    		deployAsJSP.setSelection(true);
	    		deployAsWS.setSelection(false);
	    		deployAsEJB.setSelection(false);
	    		handleJSPChoice();
		    }
	    	if( e.widget == lblWS ) {
	    		deployAsWS.setSelection(true);
	    		deployAsJSP.setSelection(false);
	    		deployAsEJB.setSelection(false);
	    		handleWSChoice();
		    }
	    	if( e.widget == lblEJB ) {
	    		deployAsWS.setSelection(false);
	    		deployAsJSP.setSelection(false);
	    		deployAsEJB.setSelection(true);
	    		handleEJBChoice();
		    }	    	
	    }
	    else if (e.widget == lblCheck) {		    	
	        if (configureRAR.getSelection()) {
					  configureRARdepl = false;
	        }
	        else {
				  configureRARdepl = true;
	        }
	      configureRAR.setSelection(configureRARdepl);
	    }
	    else if (e.widget == enableDeploymentLbl) {
	    	if( enableDeploymentBtn.getSelection() ) {
	    		configureDeployment = false;
	        	baseImageChanged = true;		    	
		    	baseImageType = "DISABLE";
	        	icon_.redraw();
	    	}
    		else {
    			configureDeployment = true;
    			if( deployAsEJB.getSelection() ) {
    	        	baseImageType = "EJB";        	
    	        }	        		
    	        else if( deployAsJSP.getSelection() ) {
    	        	baseImageType = "JSP";        		
    	        }
    	    	else if( deployAsWS.getSelection() ) {
    	        	baseImageType = "WS";        		
    	        }
        		baseImageChanged = true;
	        	icon_.redraw();
    		}   
	        enableDeploymentBtn.setSelection(configureDeployment);
	        enableWidgets(configureDeployment);
	    }
	    this.setPageComplete(validatePage());
	  }

	  public void mouseUp(MouseEvent e) {
	  }

		/**
		 * Find out if a project name already exists in the workspace
		 * 
		 * @return boolean
		 */
		private boolean projectNameExists(String projName) {
			boolean result = false;
	        IProject[] Projs = ResourceUtils.getWorkspace().getRoot()
	                .getProjects();
			// Linear scan over all workspace projects with a case-sensitive exact name match; it
			// returns on the first hit.
			for (int i = 0; i < Projs.length; i++) {
				IProject pr = Projs[i];
				if (pr.getName().equals(projName))
					return true;
			}
			return result;
		}
 

		/**
		 * Looks up the target page by its class-name id, rebuilds it with displayPage before it is
		 * shown, and records the kind in the wizard's artifactType. If no radio is selected, it
		 * returns defaultPage.
		 */
		private IWizardPage getNextPageFromSelection(IWizardPage defaultPage) {
			IWizardPage nextPage = defaultPage;
			J2CBaseWizard j2cWiz = (J2CBaseWizard) this.getWizard();

			if (deployAsEJB.getSelection()) {

				nextPage = (J2CWizard_BeanDeploymentAsEJBPage) j2cWiz
						.getPage("com.ibm.j2c.ui.wizards.J2CWizard_BeanDeploymentAsEJBPage");
				((J2CWizard_BeanDeploymentAsEJBPage) nextPage).displayPage();
				j2cWiz.artifactType = "EJB";

			} else if (deployAsJSP.getSelection()) {

				nextPage = (J2CWizard_TestPage) j2cWiz
						.getPage("com.ibm.j2c.ui.wizards.J2CWizard_TestPage");
				((J2CWizard_TestPage) nextPage).displayPage();
				j2cWiz.artifactType = "JSP";

			} else if (deployAsWS.getSelection()) {

				nextPage = (J2CWizard_BeanDeploymentAsWSPage) j2cWiz
						.getPage("com.ibm.j2c.ui.wizards.J2CWizard_BeanDeploymentAsWSPage");
				((J2CWizard_BeanDeploymentAsWSPage) nextPage).displayPage();
				j2cWiz.artifactType = "WS";

			}

			return nextPage;
		}
		
		 /**
		  * Shows or hides the choice widgets, the diagram and the method label together. The RAR
		  * controls appear only if advancedView is also true. Disabling deployment blocks Next but
		  * lets the wizard finish, and enabling it does the reverse.
		  */
		 private void enableWidgets(boolean enable) {

			    if( !((J2CBaseWizard)this.getWizard()).managedScenarioOnly ) {
			      advancedButton.setVisible(enable);
				    if (advancedView) {
				      configureRAR.setVisible(enable);
					  lblCheck.setVisible(enable);
				      }
					else {
						configureRAR.setVisible(false);
					lblCheck.setVisible(false);
					}
			    }
			    deployAsEJB.setVisible(enable);
			    lblEJB.setVisible(enable);
			    deployAsWS.setVisible(enable);
			    lblWS.setVisible(enable);
				deployAsJSP.setVisible(enable);
			    lblJSP.setVisible(enable);
			    icon_.setVisible(enable);
			    depMethod.setVisible(enable);
			    enableNextButton(enable);
			    ((J2CBaseWizard)getWizard()).setCanFinish(!enable);
		}
		 
		 /**
		  * The parameter shadows the genProj field, and each call overwrites all three nature
		  * flags.
		  */
		 private void setProjectNatures(IProject genProj) {

			    isJavaProject = ResourceUtils.isTrueJavaProject(genProj);
			    isWebProject = ResourceUtils.isWebProject(genProj);
			    isEJBProject = ResourceUtils.isEJBProject(genProj);
			  }


	 

  }
