/*
 * Builds and drives the wizard page where the user picks how generated code is deployed. Options
 * come from extensions and are sorted once. Each appears as a radio button and as an image in a
 * clickable diagram wired to a bean image, next to check boxes that turn deployment on or off and
 * configure the resource adapter. createContents only stores the widget factory; displayPage must
 * run after genProj is set to build the widgets. Radio clicks and diagram clicks both update
 * currentDeploymentSelection and re-run validatePage, which sets the next-button state and a
 * message with a help link. getNextPage hands the chosen IDeploymentMethod to the following
 * DynamicDeploymentPage, and dispose releases every image the page created.
 */
package com.ibm.j2c.ui.deployment.wizards;

import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.j2c.ui.core.CoreConstants;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.deployment.Plugin;
import com.ibm.j2c.ui.deployment.messages.J2CUIMessages;
import com.ibm.j2c.ui.deployment.model.AbstractDeploymentMethod;
import com.ibm.j2c.ui.deployment.model.IDeploymentMethod;
import com.ibm.j2c.ui.deployment.properties.DeploymentOptionInfo;
import com.ibm.j2c.ui.deployment.util.DeploymentUtils;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.j2c.ui.internal.utilities.EJB30Utils;
import com.ibm.j2c.ui.internal.utilities.J2CInfoPopHelper;
import com.ibm.j2c.ui.internal.wizards.J2CWizardPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_BindingDetailsPage;
import com.ibm.j2c.ui.internal.wizards.J2CWizard_CategoryPage;
import com.ibm.j2c.ui.wizards.J2CWizard;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.utilities.PropertyUtil;
import com.ibm.propertygroup.ui.wizards.MessageBundleWizard;

import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IAnnotation;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.IWizardContainer2;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.MouseTrackListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.osgi.framework.Bundle;

/**
 * The page is its own listener for its buttons and for mouse events on the diagram label icon_, so
 * each handler first checks which widget fired.
 */
public class J2CWizard_BeanDeploymentPage extends J2CWizardPage implements SelectionListener, MouseListener,MouseTrackListener, MouseMoveListener {
	
	/**
	 * Left indent in pixels for the method label, the resource adapter check box and the message
	 * area; the options row uses indent + 10.
	 */
	private int indent = 30;
	
	/**
	 * The newly generated project.
	 */
	public IProject genProj;	
	
	/**
	 * The Project that is referred to to create this project, if one exist
	 */
	public IProject currentJ2EEProject = null;
	
	/**
	 * Allows user to enable deployment overall
	 */
	private Button enableDeploymentBtn; 
	
	/**
	 * Label for deployment options
	 */
	private Label depMethod;
	
	/*
	 * Whether the resource adapter should be deployed into WAS or not
	 */
	private boolean configureRARdepl = false;
	
	/**
	 * Whether deployment is enabled as a whole
	 */
	private boolean configureDeployment = true;
	
	/**
	 * Whether deployment should be displayed or if the wizard should be set to a tool in which
	 * deployment is not available
	 */
	private boolean displayDeploymentOption = true;
	
	/**
	 * Its selection mirrors configureRARdepl through widgetSelected; it is hidden and forced off
	 * when isManagedScenario is true.
	 */
	public Button configureRAR;
	
	/**
	 * Widget factory used to create the page's UI
	 */
	private IPropertyUIWidgetFactory factory;

	/**
	 * Used to enable and disable ability to go to next page 
	 */
	private boolean canContinue = true;
	
	/**
	 * Available deployment options
	 */
	private Hashtable avaliableDeploymentOptions;
	
	/**
	 * One radio button per entry of sortedArr, in the same order, each carrying its option label
	 * as widget data; rebuilt on every displayPage call.
	 */
	private Vector radioButtons;
	
	/**
	 * The current selection of deployment option
	 */
	private String currentDeploymentSelection = null;
	
	/**
	 * DeploymentOptionInfo entries sorted by ResourceUtils.quickSort, filled once by
	 * initExtensions and used to map labels back to option ids.
	 */
	private Object[] sortedArr; 
	
	/**
	 * Set by initExtensions so the extension lookup and sort happen only once per page instance,
	 * even when displayPage runs again.
	 */
	private boolean extDone = false;
	
	/**
	 * Default image of each option, created only on the first displayPage call; its x and y are
	 * reset on each layout and used for hit testing in mouseDown and mouseMove.
	 */
	private Vector imageData = null;
	/**
	 * Pixel size of the diagram, recomputed in displayPage and used for the blank canvas image
	 * given to icon_.
	 */
	private int height;
	private int width;
	private Label icon_;
	/**
	 * Everything the paint listener draws, keyed by image path, by option label, or by wire path
	 * plus label, so each row gets its own wire entries.
	 */
	private Hashtable imageMap = new Hashtable();
	/**
	 * Snapshot of the laid-out diagram; each paint starts again from it, so swapped-in selected or
	 * highlighted images never stick.
	 */
	private Hashtable masterCopy = new Hashtable();
 	/**
 	 * Label to the image shown for the selected option (descriptor index 1), drawn at the
 	 * coordinates of the default image.
 	 */
 	private Hashtable enabledImages = new Hashtable();
	/**
	 * Label to the hover image (descriptor index 3); globalImages caches shared images by path so
	 * they are created once and disposed in dispose.
	 */
	private Hashtable highlightedImages = new Hashtable();
	private Hashtable globalImages = new Hashtable();
	/**
	 * Rectangle and label of the option under the pointer, set in mouseMove; clearing the name
	 * alone drops the highlight while keeping the area for the next check.
	 */
	private Rectangle currentHighlightArea = null;
	private String currentHighlightName = null;
	
	/*
	 * Used to ignore highlighting technique when selection is made
	 */
	private boolean selectionOnly = false;
	
	/**
	 * The selection is stored as a label, so the EJB and web service labels are recorded here for
	 * validatePage to compare against.
	 */
	private String ejbDepLabel = null;
	
	private String wsDepLabel = null;
	
	/**
	 * Set through setExistingJ2CFile; when the EJB option is chosen, validatePage checks the
	 * primary type of this file for session bean annotations.
	 */
	private IFile existingJ2CImpl = null;
	
	private Label messageLabel;
	private Hyperlink link;
	
	/**
	 * makeMessageVisible swaps which of these two listeners is attached to the shared link.
	 */
	private IHyperlinkListener ejbLinkListener = null;
	private IHyperlinkListener wsLinkListener = null;
	
	/**
	 * Type codes for makeMessageVisible: which help listener the link gets, or NO_LINK to hide the
	 * link.
	 */
	private static final int EJB_LINK = 1;
	private static final int WS_LINK = 2;
	private static final int NO_LINK = 3;
	
	/**
	 * Default Constructor
	 * 
	 * @param pageName the name of the page.
	 */
	public J2CWizard_BeanDeploymentPage(String pageName) {
		super(pageName);
	}	
	
	/**
	 * With displayDeploymentOption false no enable check box is created and enableDeploymentBtn
	 * stays null; enableDeployment gives the starting value of configureDeployment.
	 */
	public J2CWizard_BeanDeploymentPage(String pageName, boolean displayDeploymentOption, boolean enableDeployment) {
		super(pageName);
		this.configureDeployment = enableDeployment;
		this.displayDeploymentOption = displayDeploymentOption;
	}	
	
	/**
	 * Stores the widget factory; the contents are created later in displayPage()
	 * 
	 * @param factory A PropertyUIWidgetFactory to use to create widgets
	 */
	public Composite createContents(IPropertyUIWidgetFactory factory, Composite parent){
		
		// Returns null; the page control is used later as a ScrolledComposite whose content
		// displayPage replaces.
		this.factory = factory;
		
		return null;
	}

	/**
	 * Called to perform the page's specific contents creation. Content is not create in the createContents() call as
	 * we need to wait till the workbench has enough information till the project object is available.
	 * 
	 * @return Composite The composite drawn by this page.
	 */
	public Composite displayPage() {
		
		boolean isWebProject = false;
		
		// A web or EJB project is kept as currentJ2EEProject; a web project also disables the EJB
		// option further down.
		if (ResourceUtils.isDynamicWebProject(genProj) || ResourceUtils.isEJBProject(genProj)) {
			currentJ2EEProject = genProj;
			if (ResourceUtils.isDynamicWebProject(genProj)){
				isWebProject = true;
				}
		}else{
			//This should be a plain java project
			currentJ2EEProject = null;
		}
		
		// The page control must be a ScrolledComposite; its old content is disposed and replaced
		// at the end of this method.
		ScrolledComposite parent = (ScrolledComposite)getControl();
		
		Composite main = factory.createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		main.setLayout(layout);
		
		GridData gridData = new GridData(GridData.FILL_BOTH);
		main.setLayoutData(gridData);
		
		Composite checkBoxComposite;
		
		// The enable check box is optional; later code checks displayDeploymentOption or null
		// before using enableDeploymentBtn.
		if (displayDeploymentOption){
			checkBoxComposite = factory.createComposite(main, SWT.WRAP);
			layout = new GridLayout();
			layout.numColumns = 2;
			layout.marginHeight = 0;
			layout.marginWidth = 0;
			checkBoxComposite.setLayout(layout);
			
			gridData = new GridData(GridData.FILL_HORIZONTAL);
			gridData.horizontalIndent = 10;
			checkBoxComposite.setLayoutData(gridData);
			
			enableDeploymentBtn = factory.createButton(checkBoxComposite,J2CUIMessages.J2C_UI_DEPLOYMENT_OPTION_ENABLE_DEPLOY, SWT.CHECK);
			enableDeploymentBtn.setToolTipText(J2CUIMessages.J2C_UI_DEPLOYMENT_OPTION_ENABLE_DEPLOY_TOOLTIP);
			enableDeploymentBtn.addSelectionListener(this);
		}
		
		
		// An empty label spanning two columns acts as vertical spacing.
		Label lblEmpty0 = factory.createLabel(main,
				"", SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		lblEmpty0.setLayoutData(gridData);
		
		
		depMethod = factory.createLabel(main, J2CUIMessages.J2C_UI_WIZARDS_DEPLOYMENT_METHOD_LABEL, SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalIndent = indent;
		depMethod.setLayoutData(gridData);
		
		Composite comp3;
		comp3 = factory.createComposite(main, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		comp3.setLayout(layout);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalIndent = indent + 10;
		comp3.setLayoutData(gridData);
		
		
		
		// Radio buttons go in this left cell of the two-column comp3, and the diagram goes in
		// graphComp to its right.
		Composite selectionComp = factory.createComposite(comp3, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		selectionComp.setLayout(layout);
		GridData gdata = new GridData();
		gdata.grabExcessVerticalSpace = true;
		gdata.verticalAlignment = GridData.CENTER;
		selectionComp.setLayoutData(gdata);
		
		
		
		
		// initExtensions reads the wizard id from getWizard, so this must run after the page is
		// attached to its wizard.
		if (!extDone){
			initExtensions();
		}

	   
	    
	    // The buttons are recreated because disposing the old content also disposes the old
	    // buttons, while images are built only once and then reused.
	    radioButtons = new Vector();
	    boolean populateImageData = false;

	    if (imageData == null) {
	    	imageData = new Vector();
	    	populateImageData = true;
	    }
	    
	    for(int y = 0; y < sortedArr.length; y++){
	    	DeploymentOptionInfo doi = (DeploymentOptionInfo) sortedArr[y];
	    	
	    	String label = doi.getDeploymentOptionLabel();
	    	IDeploymentMethod ops = doi.getDeploymentMethod();
	    	Button deployRadioBut = factory.createButton(selectionComp, label, SWT.RADIO);
	    	
	    	// The default option becomes the current selection, and selectionOnly makes the next
	    	// paint skip the hover image so the first drawing shows only the selection.
	    	if (doi.isDefaulSelection()){
	    		deployRadioBut.setSelection(true);
	    		currentDeploymentSelection = label;
	    		selectionOnly = true;
	    	}
	    	

	    	// EJB deployment is not offered for a web project; a disabled button is skipped by
	    	// isAcceptableImageBasedSelection and by the reselection loop below.
	    	if (isWebProject && doi.getId().equals("com.ibm.j2c.ui.internal.deployment.ejb.EjbDeployment")){
	    		deployRadioBut.setEnabled(false);
	    		//Record the label for checking in validate page
	    		ejbDepLabel = doi.getDeploymentOptionLabel();
	    	}
	    	
	    	if (doi.getId().equals("com.ibm.j2c.ui.internal.deployment.ejb.EjbDeployment")){
	    		//Record the label for checking in validate page
	    		ejbDepLabel = doi.getDeploymentOptionLabel();
	    	}
	    	
	    	if (doi.getId().equals("com.ibm.j2c.ui.internal.deployment.webservice.WebServiceDeployment")){
	    		//Record the label for checking in validate page
	    		wsDepLabel = doi.getDeploymentOptionLabel();
	    	}

	    	
	    	deployRadioBut.addSelectionListener(this);	    	
	    	// The label is the key for everything else on the page; two options with the same
	    	// label share one map entry and the later method wins.
	    	deployRadioBut.setData(label);
	    	
	        // set context-sensitive help for the options
	        J2CInfoPopHelper.instance().setInfoHelp(deployRadioBut, getName(), PropertyUtil.getPropertyNameForHelp(label), J2CInfoPopHelper.J2CUI_DEPLOYMENT_WIZARD_PACKAGE);
	    	
	    	if(avaliableDeploymentOptions == null)
	    		avaliableDeploymentOptions = new Hashtable();
	    	
	    	// The map is created lazily on the first option, so it stays null when no option
	    	// exists.
	    	avaliableDeploymentOptions.put(label, ops);
	    	
	    	CoreConstants.dump("Available deployment option : - " + label);
	    	radioButtons.add(deployRadioBut);
	    	
	    	// Descriptor index 2 gives the default diagram image, 1 the selected variant and 3 the
	    	// hover variant; a null descriptor leaves that variant out.
	    	if (populateImageData){
	    		if (enabledImages == null){
	    			enabledImages = new Hashtable();
	    		}
	    		
	    		ImageDescriptor idi = ops.getDeploymentOptionImageDescriptor(2);
	    		
	    		if (idi != null)
	    			imageData.add(new ImageLocator(0,0,label, idi.createImage()));
	    		
	    		idi = ops.getDeploymentOptionImageDescriptor(1);
	    		
	    		if (idi != null)
	    			enabledImages.put(label,new ImageLocator(0,0,label, idi.createImage()));
	    		
	    		idi = ops.getDeploymentOptionImageDescriptor(3);
	    		
	    		if (idi != null)
	    			highlightedImages.put(label,new ImageLocator(0,0,label, idi.createImage()));
	    	}
	    	
	    }
	    
	    
	    Composite graphComp;
	    graphComp = factory.createComposite(comp3, SWT.NONE);
	    layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		graphComp.setLayout(layout);
		gdata = new GridData();
		gdata.grabExcessVerticalSpace = false;
		gdata.verticalAlignment = GridData.CENTER;
		graphComp.setLayoutData(gdata);
		
		// The old blank canvas image is disposed here because it was created with new Image and
		// the label does not own it.
		if (icon_ != null && !icon_.isDisposed()){
			Image oldBlank = icon_.getImage();
			icon_.setImage(null);
			if (oldBlank != null && !oldBlank.isDisposed())
				oldBlank.dispose();
		}
		icon_ = factory.createLabel(graphComp, factory.getBorderStyle() | SWT.NO_BACKGROUND);
	    icon_.setBackground(Display.getCurrent().getSystemColor(SWT.COLOR_WHITE));
		
		// The bean image comes from this plug-in's bundle and is cached in globalImages under its
		// path, so later displays reuse it and dispose frees it.
		String sBiPath = "icons/JB.gif";
		Image beanImage = (Image) globalImages.get(sBiPath);
		
		if (beanImage == null){
			Bundle bundle = Platform.getBundle( "com.ibm.j2c.ui.deployment" ); //$NON-NLS-1$
			URL iconURL = FileLocator.find( bundle, new Path( sBiPath ), null );
			beanImage = (ImageDescriptor.createFromURL( iconURL ).createImage()); 
			if (beanImage != null)
				globalImages.put(sBiPath,beanImage);
		}
		
		
		Image horWireImage = getImage("icons/wire_horizontal.gif");
		Image topWire = getImage("icons/wire_top.gif");
		Image bottomWire = getImage("icons/wire_bottom.gif");
		Image middleWire = getImage("icons/wire_middle.gif");
		
		
		// Rows are stacked top to bottom: bean at x 0, then a vertical wire piece, a horizontal
		// wire and the option image. For example, with bean width 40, middle wire width 10,
		// horizontal wire width 20 and three options 50 wide and 30 high, rows sit at y 0, 30 and
		// 60, options at x 70, horizontal wires at x 50, height becomes 90 and width 120.
		height = 0;
		width = 0;
		
		int counter = 0; //Used to detect when you are at the top image, middle, or bottom
		int middleSectionLength = 0;
		
		for (int g=0; g < imageData.size(); g++){
			ImageLocator imi = (ImageLocator)imageData.get(g);

			// counter is 1 for the first row and equals the size for the last, which picks the top
			// and bottom wire pieces; rows in between get middle pieces.
			counter++;
			
			// With a single option no vertical wire is drawn and middleSectionLength stays 0, so
			// the horizontal wire joins the bean directly.
			if (imageData.size() > 1){
				middleSectionLength = middleWire.getBounds().width;
			
				if (counter == 1){
					imageMap.put("icons/wire_top.gif",new ImageLocator(beanImage.getBounds().width,height,"icons/wire_top.gif", topWire));
				}else if (counter == imageData.size()){
					imageMap.put("icons/wire_bottom.gif",new ImageLocator(beanImage.getBounds().width,height,"icons/wire_bottom.gif", bottomWire));
				}else{
					// Middle pieces are keyed with the option name because several rows need one
					// each; top and bottom occur once.
					imageMap.put("icons/wire_middle.gif" + imi.name,new ImageLocator(beanImage.getBounds().width,height, "icons/wire_middle.gif" + imi.name, middleWire));
				}
			}

			
			imi.y = height;
			imi.x = beanImage.getBounds().width + horWireImage.getBounds().width + middleSectionLength;
			// The option image is stored under its label so the paint listener can replace it with
			// the selected or hover variant under the same key.
			imageMap.put(imi.name, imi);
			
			// The horizontal wire sits 2 pixels below the row top, at the bean width plus the
			// vertical wire width.
			imageMap.put("icons/wire_horizontal.gif" + imi.name,new ImageLocator(beanImage.getBounds().width + middleSectionLength,height + 2,"icons/wire_horizontal.gif", horWireImage));
			
			height += imi.img.getBounds().height;
			if (imi.img.getBounds().width > width){
				width = imi.img.getBounds().width;
			}
		}
		// Only when at least one option image exists is the total width finalised and the bean
		// placed, vertically centred on the stack (45 minus half its height in the example above).
		if (height > 0){
			width = width + middleSectionLength + beanImage.getBounds().width + horWireImage.getBounds().width;
			int fl_y = (height /2) - (beanImage.getBounds().height / 2) ;
			imageMap.put("icons/JB.gif",new ImageLocator(0,fl_y,"icons/JB.gif", beanImage));
		}
		

		masterCopy = new Hashtable(imageMap);
		
		// The blank image gives the label its preferred size; what the user sees is drawn over it
		// by the paint listener.
		icon_.setImage(new Image(null, width, height));
		
		icon_.addMouseMoveListener(this);
		icon_.addMouseTrackListener(this);
		
		icon_.addPaintListener(new PaintListener(){
			public void paintControl(PaintEvent e){
				
				// Each paint rebuilds the map from masterCopy, puts the selected variant at the
				// default image's position, then the hover variant unless selectionOnly is set,
				// which skips the highlight once and clears itself.
				imageMap = new Hashtable(masterCopy);
				
				if (currentDeploymentSelection != null){
					
					ImageLocator oldLoc = (ImageLocator)imageMap.get(currentDeploymentSelection);
					ImageLocator newLoc = (ImageLocator)enabledImages.get(currentDeploymentSelection);
					
					newLoc.x = oldLoc.x;
					newLoc.y = oldLoc.y;
					
					imageMap.put(currentDeploymentSelection,newLoc);
				}
				
				if (currentHighlightName != null && currentHighlightArea != null){
					
					if (!selectionOnly){
						ImageLocator newHiIm = (ImageLocator)highlightedImages.get(currentHighlightName);
						
						newHiIm.x = currentHighlightArea.x;
						newHiIm.y = currentHighlightArea.y;
						
						imageMap.put(currentHighlightName,newHiIm);
					}else{
						selectionOnly = false;
					}					
				}
								
				// Hashtable enumeration order is unspecified, so the drawing order of entries is
				// not fixed.
				Enumeration en = imageMap.keys();
				while(en.hasMoreElements()){
					String key = (String)en.nextElement();
					ImageLocator iLoc = (ImageLocator)imageMap.get(key);
					
					e.gc.drawImage(iLoc.img, iLoc.x, iLoc.y);
				}
			}
		});
		
		
		icon_.addMouseListener(this);
		
		icon_.redraw();
		
		//Empty space
	    Label lblEmpty1 = factory.createLabel(main,
				"", SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		lblEmpty1.setLayoutData(gridData);	    
	    
		Composite comp4;
		
		comp4 = factory.createComposite(main, SWT.NONE);
		layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		comp4.setLayout(layout);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalIndent = indent;
		comp4.setLayoutData(gridData);
		
		
		
		configureRAR = factory.createButton(comp4,
				J2CUIMessages.J2C_UI_DEPLOYMENT_CONFIGURE_RAR, SWT.CHECK);
		configureRAR.addSelectionListener(this);
		configureRAR.setToolTipText(J2CUIMessages.J2C_UI_DEPLOYMENT_CONFIGURE_RAR_TOOLTIP);
		
		
		//Empty space
	    Label lblEmpty2 = factory.createLabel(main,
				"", SWT.NONE);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		lblEmpty2.setLayoutData(gridData);	
		
	    Composite comp5;
		
		comp5 = factory.createComposite(main, SWT.WRAP);
		layout = new GridLayout();
		layout.numColumns = 1;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		comp5.setLayout(layout);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalIndent = indent;
		comp5.setLayoutData(gridData);
		
		// The label first gets the longest of the four possible messages so the layout, with a
		// 400-pixel width hint, reserves enough wrapped height for any later text; when no message
		// is strictly longest the fourth is used.
		messageLabel = factory.createLabel(comp5,SWT.WRAP);
		

		String s1 = J2CUIMessages.J2C_UI_DEPLOYMENT_WEBSPHERE_ADAPTERS_WS;
		String s2 = J2CUIMessages.J2C_UI_DEPLOYMENT_CICS_IMS_ADAPTERS_WS;
		String s3 = J2CUIMessages.WARNING_REQUIRE_EJB_PROJECT;
		String s4 = J2CUIMessages.WARNING_SECURITY_VULNERABILITY;
		
		if(s1.length() > s2.length() && s1.length()> s3.length() && s1.length() > s4.length())
			messageLabel.setText(s1);//$NON-NLS-1$
		else if (s2.length() > s1.length() && s2.length() > s3.length() && s2.length() > s4.length())
			messageLabel.setText(s2);//$NON-NLS-1$
		else if (s3.length() > s1.length() && s3.length() > s2.length() && s3.length()> s4.length())
			messageLabel.setText(s3);//$NON-NLS-1$
		else
			messageLabel.setText(s4);//$NON-NLS-1$
	
	    
	    GridData gd = new GridData();
        gd.widthHint = 400;
        gd.horizontalSpan=3;
        messageLabel.setLayoutData(gd);
        
        
        // The link text never changes; only the attached listener decides which help topic opens.
        link = new Hyperlink(comp5,SWT.WRAP);
        link.setUnderlined(true);
        link.setText(J2CUIMessages.J2C_UI_DEPLOYMENT_WEBSPHERE_ADAPTERS_WS_LEARN_MORE);
        link.setForeground(comp5.getDisplay().getSystemColor(SWT.COLOR_DARK_BLUE));
        // Both listeners switch the link to a brighter blue on hover and back on exit; activation
        // opens the matching help topic through the workbench help system.
        ejbLinkListener = new IHyperlinkListener() {
        	
        	public void linkExited(HyperlinkEvent event) {
        		link.setForeground(link.getDisplay().getSystemColor(SWT.COLOR_DARK_BLUE));
        	}
        	
        	public void linkEntered(HyperlinkEvent event) {
        		link.setForeground(link.getDisplay().getSystemColor(SWT.COLOR_BLUE));
        	}
        	
        	public void linkActivated(HyperlinkEvent event) {
        		String helpId = "/com.ibm.j2c.doc/topics/tdeploytoanejb.html";//$NON-NLS-1$
        		PlatformUI.getWorkbench().getHelpSystem().displayHelpResource(helpId);
        	}
        };
  
        wsLinkListener = new IHyperlinkListener(){

			public void linkEntered(HyperlinkEvent e) {
				link.setForeground(link.getDisplay().getSystemColor(SWT.COLOR_BLUE));
				
				
			}

			public void linkExited(HyperlinkEvent e) {
				link.setForeground(link.getDisplay().getSystemColor(SWT.COLOR_DARK_BLUE));
				
				
			}

			public void linkActivated(HyperlinkEvent e) {
				String helpId = "/com.ibm.j2c.doc/topics/rwscreation.html"; //$NON-NLS-1$
				PlatformUI.getWorkbench().getHelpSystem().displayHelpResource(helpId);
			}
        	
        };
        
        // The web service listener is attached first; makeMessageVisible swaps it later.
        link.addHyperlinkListener(wsLinkListener);
        
		
		// In the managed scenario the resource adapter check box is hidden and its value forced
		// off before being applied.
		if (isManagedScenario()){
			configureRARdepl = false;
			configureRAR.setVisible(false);
		}

		configureRAR.setSelection(configureRARdepl);
		
		// When deployment starts disabled, enableWidgets hides the option widgets, allows finish
		// and blocks the next button.
		if (displayDeploymentOption){
			if (configureDeployment){
				enableDeploymentBtn.setSelection(true);
			}else{
				enableWidgets(configureDeployment);
				
			}
		}
		
		/*
		 *  For situations where the deployment interface is hidden but the system knows
		 *  what deployment option is required.
		 */
		if (currentDeploymentSelection != null){
	    	// The search stops at the first matching label; a disabled match is not selected, but
	    	// the search still ends there.
	    	for (int t=0; t < radioButtons.size(); t++){
	    		Button butt = (Button)radioButtons.get(t);
	    		String na = (String)butt.getData();
	    		if (na.equals(currentDeploymentSelection)){
	    			if (butt.isEnabled()){
	    				butt.setSelection(true);
	    			}
	    		    
	    		    break;
	    		}
	    			
	    	}
		}
		
		
		// With deployment off the wizard may finish straight from this page.
		if(!configureDeployment)
			((MessageBundleWizard) getWizard()).setCanFinish(!configureDeployment);
		
		// validatePage also sets the message text and link, so it runs after all widgets exist.
		enableNextButton(validatePage());
		
		// Disposing the previous content also disposes the radio buttons and icon_ label from an
		// earlier call.
		if (parent.getContent() != null && !parent.getContent().isDisposed())
			parent.getContent().dispose();
		parent.setContent(main);

		// SWT.DEFAULT in both directions asks for the natural size. The natural size becomes the
		// scroll minimum, so the content scrolls instead of shrinking.
		Point p = main.computeSize(SWT.DEFAULT,SWT.DEFAULT);
		main.setSize(p.x,p.y);
		parent.setMinSize(p);
		parent.update();

		// Context help
		String pageName = getName();
		J2CInfoPopHelper.instance().setInfoHelp(main, pageName, J2CInfoPopHelper.J2CUI_DEPLOYMENT_WIZARD_PACKAGE);
		if (enableDeploymentBtn != null)
			J2CInfoPopHelper.instance().setInfoHelp(enableDeploymentBtn, pageName, "enableDeployment", J2CInfoPopHelper.J2CUI_DEPLOYMENT_WIZARD_PACKAGE);
		J2CInfoPopHelper.instance().setInfoHelp(configureRAR, pageName, "configureRAR", J2CInfoPopHelper.J2CUI_DEPLOYMENT_WIZARD_PACKAGE);
		
		return main;
	}
	
	/**
	 * canContinue holds the result of the last enableNextButton call, already combined with
	 * configureDeployment.
	 */
	public boolean canFlipToNextPage(){
		if (canContinue){
			return isPageComplete();
		}else{
			return false;
		}
	}
	
	/**
	 * Returns false when nothing is selected or no option exists. EJB in a plain Java project
	 * depends only on the EJB 3.0 facet check; otherwise an existing session bean blocks EJB, web
	 * service depends on the adapter vendor and EIS type, and every other accepted case shows the
	 * security warning without a link and returns true.
	 */
	public boolean validatePage(){
		boolean result = true;
		
		if (currentDeploymentSelection != null && !avaliableDeploymentOptions.isEmpty()){
			if (ejbDepLabel != null && currentDeploymentSelection.equals(ejbDepLabel)){
				if(ResourceUtils.isTrueJavaProject(genProj)){
					IProject connProj = null;
					if (getWizard() instanceof J2CWizard){
						J2CWizard_CategoryPage catPage = ((J2CWizard)getWizard()).getJ2CCategoryPage();
						if(catPage != null){
							connProj = catPage.getConnectorProject();
						}
					}
					
					// The category page's connector project, when there is one, is passed along
					// with genProj to the facet check; a positive result shows the EJB-project
					// warning with the EJB help link and blocks the page.
					if(EJB30Utils.isEJB30FacetExists(genProj, connProj)){
						String sMess = NLS.bind(J2CUIMessages.WARNING_REQUIRE_EJB_PROJECT, new String[]{genProj.getName()});
						messageLabel.setText(sMess);
						makeMessageVisible(true,EJB_LINK);
						return false;
					}					
					else{						
						// Returns before the session bean check, so existingJ2CImpl is only
						// examined for non-plain-Java projects.
						makeWSMessageVisible(false);
						return result;
					}
					
				}
			    if (existingJ2CImpl != null){
			    	
			        ICompilationUnit cu = JavaCore.createCompilationUnitFrom(existingJ2CImpl);
			        
			        
			        if (cu != null){
			            
			        	try {
							IType top = cu.findPrimaryType();
							
				            IAnnotation[] annoList = top.getAnnotations();
				            
				            for(IAnnotation anno : annoList){
				                String annoName = anno.getElementName();
				                
				                // Both simple and qualified names are compared because the element
				                // name is the annotation name as written in the source.
				                boolean isSessionBean = annoName.equals("Stateless") || annoName.equals("Stateful") || annoName.equals("javax.ejb.Stateless") || annoName.equals("javax.ejb.Stateful");
				                
				                if (isSessionBean){
				                	setMessage(J2CUIMessages.ERROR_ALREADY_SESSION_BEAN,DialogPage.ERROR);
				                    return false;
				                }
				            }
				            
				            
				            
						} catch (JavaModelException e) {
							// Nothing to do
						}
			            
			            
				        
			        }
			    	
			    }

			}else if (wsDepLabel != null && currentDeploymentSelection.equals(wsDepLabel)){
				J2CServiceDescription oid = null;
				
		    	// The service description comes from the UI info of a J2CWizard or from the osd
		    	// field of a J2CDeploymentWizard; any other wizard leaves it null and the security
		    	// warning is shown.
		    	if (getWizard() instanceof J2CWizard)
		    		 oid = ((J2CWizard)getWizard()).getUIInfo().JavaInterface_;
		    	else if (getWizard() instanceof J2CDeploymentWizard)
		    		oid = ((J2CDeploymentWizard)getWizard()).osd;
		    	
		    	if (oid != null){
	    		
		    		String sVendorName = oid.getResourceAdapterDescriptor().getConnector().getVendorName();
		    		String sEisType = oid.getResourceAdapterDescriptor().getConnector().getEisType();
		    		
			    	// Vendor is matched ignoring case and the EIS type by substring after trim; a
			    	// match shows one message and blocks the page, any other adapter shows the
			    	// other message and allows it, both with the web service link.
			    	if (sVendorName.equalsIgnoreCase("ibm") && 
			    		(sEisType.trim().indexOf("SAP") >= 0 || sEisType.trim().indexOf("JD Edwards") >= 0 || sEisType.trim().indexOf("JDBC") >= 0 || 
			    		sEisType.trim().indexOf("PeopleSoft") >= 0 || sEisType.trim().indexOf("Siebel") >= 0)) {
			    		messageLabel.setText(J2CUIMessages.J2C_UI_DEPLOYMENT_WEBSPHERE_ADAPTERS_WS);
			    		makeWSMessageVisible(true);
				    	setMessage(null);
			    		return false;
			    	}
			    	else{
						messageLabel.setText(J2CUIMessages.J2C_UI_DEPLOYMENT_CICS_IMS_ADAPTERS_WS);
						makeWSMessageVisible(true);
						setMessage(null);
						return true;
					}
		    	}
			}

			messageLabel.setText(J2CUIMessages.WARNING_SECURITY_VULNERABILITY);
			makeMessageVisible(true,NO_LINK);
	    	setMessage(null);
		}else{
			result = false;
		}
		
		return result;
	}
	
	private void makeWSMessageVisible(boolean makeVisible){
		makeMessageVisible(makeVisible, WS_LINK);
	}
	
	/**
	 * EJB_LINK attaches the EJB listener; any other visible type attaches the web service
	 * listener. NO_LINK removes both and hides the link while the label still follows makeVisible.
	 */
	private void makeMessageVisible(boolean makeVisible, int type){
		messageLabel.setVisible(makeVisible);
		
		if (makeVisible){
			if (type == EJB_LINK){
				link.removeHyperlinkListener(wsLinkListener);
				link.addHyperlinkListener(ejbLinkListener);
			}else{
				link.removeHyperlinkListener(ejbLinkListener);
				link.addHyperlinkListener(wsLinkListener);	
			}
		}
		
		if (type == NO_LINK){
			link.removeHyperlinkListener(ejbLinkListener);
			link.removeHyperlinkListener(wsLinkListener);
			link.setVisible(false);
		} else {
			link.setVisible(makeVisible);
		}
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.wizard.WizardPage#getNextPage()
	 */
	@Override public IWizardPage getNextPage() {
		// super.getNextPage is read first; an invalid page returns itself so the wizard stays
		// here.
		IWizardPage nextPage = super.getNextPage();
		
		if (!validatePage()){
			return this;
		}
		
		/*
		 * DeveloperReviewed - Casting should be correct here
		 */
		((AbstractDeploymentMethod)avaliableDeploymentOptions.get(currentDeploymentSelection)).setOriginalProject(genProj);
		
		if (getWizard() instanceof J2CWizard)
			((AbstractDeploymentMethod)avaliableDeploymentOptions.get(currentDeploymentSelection)).setInitialOID(((J2CWizard)getWizard()).getUIInfo().JavaInterface_);
		else
			((AbstractDeploymentMethod)avaliableDeploymentOptions.get(currentDeploymentSelection)).setInitialOID(((J2CDeploymentWizard)getWizard()).osd);
		
		
		IDeploymentMethod meth = (IDeploymentMethod)avaliableDeploymentOptions.get(currentDeploymentSelection);
		
		// The next page must be a DynamicDeploymentPage, and it is rebuilt from the method's
		// property group on every call.
		DynamicDeploymentPage dPage = (DynamicDeploymentPage)nextPage;
		
		// If no sorted option has the selected label, the label itself stands in as the id and no
		// option-specific help is set.
		String selectedId = currentDeploymentSelection;
		for (int y = 0; y < sortedArr.length; y++){
			DeploymentOptionInfo doi = (DeploymentOptionInfo) sortedArr[y];
			if (currentDeploymentSelection.equals(doi.getDeploymentOptionLabel())){
				selectedId = doi.getId();
				break;
			}
		}
		
		if (selectedId.equals("com.ibm.j2c.ui.internal.deployment.ejb.EjbDeployment")){
			J2CInfoPopHelper.instance().setInfoHelp(dPage.getControl(), dPage.getName(), "DeployAsEJB", J2CInfoPopHelper.J2CDYNAMICUI_WIZARD_PACKAGE);
		}else if (selectedId.equals("com.ibm.j2c.ui.internal.deployment.simplejsp.SimpleJSPDeployment")){
			J2CInfoPopHelper.instance().setInfoHelp(dPage.getControl(), dPage.getName(), "DeployAsJSP", J2CInfoPopHelper.J2CDYNAMICUI_WIZARD_PACKAGE);
		}else if (selectedId.equals("com.ibm.j2c.ui.internal.deployment.webservice.WebServiceDeployment")){
			J2CInfoPopHelper.instance().setInfoHelp(dPage.getControl(), dPage.getName(), "DeployAsWs", J2CInfoPopHelper.J2CDYNAMICUI_WIZARD_PACKAGE);
		}
		
		String contextHelpId = J2CInfoPopHelper.instance().getHelpPrefix(dPage.getName(), J2CInfoPopHelper.J2CDYNAMICUI_WIZARD_PACKAGE);
		dPage.setHelpContextIdPrefix(contextHelpId);
	
		dPage.displayPage(meth.getPropertyGroup());
		dPage.setTitle(meth.getDeploymentPageTitle());
		dPage.setDescription(meth.getDeploymentPageDescription());
		dPage.setImageDescriptor(meth.getDeploymentPageImageDescriptor());
		
		return nextPage;
	}
	
	/**
	 * Bitwise & on booleans is a plain logical and here; updateButtons makes the container query
	 * canFlipToNextPage again.
	 */
	private void enableNextButton(boolean enable){
		canContinue = enable & configureDeployment;
		getWizard().getContainer().updateButtons();
	}
	
    public void widgetSelected(SelectionEvent e) {
    	// Any widget other than the two check boxes is a radio button, whose data holds its option
    	// label.
    	if (e.widget == configureRAR){
    		if(configureRAR.getSelection()){
    			configureRARdepl = true;
    		}else{
    			configureRARdepl = false;
    		}
    	}else if (e.widget == enableDeploymentBtn){
    		if (enableDeploymentBtn.getSelection()){
    			configureDeployment = true;
    		}else {
    			configureDeployment = false;
    			// Turning deployment off also hides the message and link.
    			makeWSMessageVisible(false);
    		}
    		
    		enableWidgets(configureDeployment);
    	}else{
    		currentDeploymentSelection = (String)e.widget.getData();
    		//Let the highlighting system know that the change was made straight from the radio buttons
    		selectionOnly = true;
    		icon_.redraw();
    	}
    	
    	// Validation runs only while deployment is on; when off, enableWidgets has already blocked
    	// the next button.
    	if (configureDeployment)
    		enableNextButton(validatePage());
    }
    
    public void widgetDefaultSelected(SelectionEvent e) {
    	//Do nothing
    }
    
    /**
     * Widgets are hidden rather than disabled. Enabling sets canContinue from the flag alone, so
     * callers such as widgetSelected validate afterwards; finish is allowed only while deployment
     * is off.
     */
    private void enableWidgets(boolean enable){
    	
    	if (!isManagedScenario()){
    		configureRAR.setVisible(enable);
    	}
    	
		depMethod.setVisible(enable);
		for (int t=0; t < radioButtons.size(); t++){
			/*
			 * DeveloperReviewed - Casting should be correct here
			 */
			Button but = (Button)radioButtons.get(t);
			but.setVisible(enable);
		}
		
	    icon_.setVisible(enable);
    	
		((MessageBundleWizard) getWizard()).setCanFinish(!enable);
		enableNextButton(enable);
    }
    
    /**
     * Maps the current label to its method; null when nothing is selected.
     */
    public IDeploymentMethod getCurrentDeploymentSelection(){
    	if (currentDeploymentSelection != null)
    		return (IDeploymentMethod)avaliableDeploymentOptions.get(currentDeploymentSelection);
    	else
    		return null;
    }
    
    /**
     * Disposes the default, selected and hover variants, every cached path image and the blank
     * canvas; imageMap and masterCopy hold the same Image objects, so they need no pass of their
     * own.
     */
    public void dispose(){
    	super.dispose();
    	
    	if (imageData != null){
    		for (int i = 0; i < imageData.size(); i++){
    			ImageLocator im = (ImageLocator)imageData.get(i);
    			if (!im.img.isDisposed())
    				im.img.dispose();
    		}
    	}
    	
    	
    	Enumeration keys = globalImages.keys();
    	while (keys.hasMoreElements()){
    		String key = (String)keys.nextElement();
    		Image img = (Image)globalImages.get(key);
    		if (!img.isDisposed())
    			img.dispose();
    	}
    	
    	Enumeration keys2 = enabledImages.keys();
    	while (keys2.hasMoreElements()){
    		String key = (String)keys2.nextElement();
    		ImageLocator imgLoc = ((ImageLocator)enabledImages.get(key)); 
    		if (imgLoc != null && imgLoc.img != null && !imgLoc.img.isDisposed())
    			imgLoc.img.dispose();
    	}
    	
    	Enumeration keys3 = highlightedImages.keys();
    	while (keys3.hasMoreElements()){
    		String key = (String)keys3.nextElement();
    		ImageLocator imgLoc = ((ImageLocator)highlightedImages.get(key)); 
    		if (imgLoc != null && imgLoc.img != null && !imgLoc.img.isDisposed())
    			imgLoc.img.dispose();
    	}
    	
    	if (icon_ != null){
    		Image image = icon_.getImage();
    		if (image != null && !image.isDisposed()){
    			image.dispose();
    		}
    	}
    }
    
    /**
     * Cached by path in globalImages; returns null when the plug-in has no descriptor for the path
     * and nothing is cached.
     */
    private Image getImage(String location){
    	Image img = (Image)globalImages.get(location);
    	if (img == null){
    		ImageDescriptor iID = Plugin.getImageDescriptor(location);
    		if (iID != null){
    			img = iID.createImage();
    			globalImages.put(location, img);
    		}
    	}
    	return img;
    }

	
	/**
	 * Mutable position plus image; the same instance can sit in imageData and imageMap, so layout
	 * changes in displayPage show in both.
	 */
	private class ImageLocator{
		
		int x;
		int y;
		String name;
		Image img;
		
		
		public ImageLocator(int x, int y, String name, Image img){
			this.x=x;
			this.y=y;
			this.name=name;
			this.img=img;
		}
	}

	public void mouseDoubleClick(MouseEvent e) {
		//Nothing to do
	}

	public void mouseDown(MouseEvent e) {
		if (e.widget == icon_){
			if (imageData != null){
				for (int i = 0; i < imageData.size(); i++){
					ImageLocator imLoc = (ImageLocator)imageData.get(i);
					// The bounds test is strict, so edge pixels miss: an image at x 70 and 50 wide
					// accepts clicks from 71 to 119.
					if (imLoc.img != null && (e.x > imLoc.x) && (e.x < imLoc.x + imLoc.img.getBounds().width) && (e.y > imLoc.y) && (e.y < imLoc.y + imLoc.img.getBounds().height)){
						if (isAcceptableImageBasedSelection(imLoc.name)){
							//Found match
							currentDeploymentSelection = imLoc.name;
							
							// Radio states are set by hand because setSelection does not send
							// selection events, and the radio group would not otherwise follow a
							// diagram click.
							for (int g = 0; g < radioButtons.size(); g++){
								Button but = (Button)radioButtons.get(g);
								String butName = (String)but.getData();
								if (butName.equals(imLoc.name)){
									but.setSelection(true);
								}else{
									but.setSelection(false);
								}
							}
							//Lets the system know that a change was made by hand
							selectionOnly = true;
							icon_.redraw();
							
							if (configureDeployment)
								enableNextButton(validatePage());
							
							// The first matching image wins and stops the search.
							return;
						}
					}
				}
			}
		}
	}

	public void mouseUp(MouseEvent e) {
		// nothing to do
		
	}
	
	/**
	 * The wizard id comes from either wizard type and stays null for any other wizard; the
	 * returned options are sorted into sortedArr.
	 */
	private void initExtensions(){
    	IWizard wizz = getWizard();
    	String wizardId = null;
    	
    	if (wizz instanceof J2CWizard){
    		wizardId = ((J2CWizard)wizz).getWizardID();
    	}else if (wizz instanceof J2CDeploymentWizard){
    		wizardId = ((J2CDeploymentWizard)wizz).getWizardID();
    	}
    	
		Vector deployOptions = DeploymentUtils.getDeploymentMethods(wizardId);
		
		sortedArr = ResourceUtils.quickSort(deployOptions.toArray());
		
		extDone = true;
	}

	public void mouseMove(MouseEvent e) {
		
		if (currentDeploymentSelection != null){
			ImageLocator iml = (ImageLocator)imageMap.get(currentDeploymentSelection);

			if (iml != null){    			
				// Moving left of the selected option's image, toward the bean and wires, drops the
				// highlight name but keeps the area.
				if ( e.x < iml.x && currentHighlightName != null){
					currentHighlightName = null;
					icon_.redraw();
				}
			}
		}
		
		
		// Recomputes only when the pointer left the highlighted area or the highlight name was
		// cleared.
		if (currentHighlightArea == null || 
				!currentHighlightArea.contains(e.x, e.y) || (currentHighlightArea.contains(e.x, e.y) && 
						currentHighlightName == null)){
			
			boolean cont = true;
			
			if (currentDeploymentSelection != null){
				ImageLocator iml = (ImageLocator)imageMap.get(currentDeploymentSelection);

				if (iml != null){
	    			// Image bounds start at 0,0, so the pointer is shifted into image coordinates;
	    			// left and top edges count. Hovering the selected option removes any highlight
	    			// instead of highlighting it.
	    			if (iml.img != null && iml.img.getBounds().contains(e.x - iml.x, e.y - iml.y)){
	    				if (currentHighlightName != null){
	    					currentHighlightArea = null;
	    					currentHighlightName = null;
	    					cont = false;
	    					icon_.redraw();
	    				}
	    			}
				}
    		}
			if (cont){
	    		// Every option image is tested and the last one containing the pointer becomes the
	    		// highlight.
	    		for(int g = 0; g < imageData.size(); g++){
	    			ImageLocator il = (ImageLocator)imageData.get(g);
	    			
	    			if (il != null){
	    				if (il.img != null && il.img.getBounds().contains(e.x - il.x, e.y - il.y)){
	    					currentHighlightArea = new Rectangle(il.x + il.img.getBounds().x,il.y + il.img.getBounds().y,il.img.getBounds().width, il.img.getBounds().height);
	    					currentHighlightName = il.name;
	    					icon_.redraw();
	    				}
	    			}
	    		}
			}
		}	
	}

	public void mouseEnter(MouseEvent e) {
		//Nothing to do
	}

	/**
	 * Only the name is cleared; the area remains so the next move re-evaluates through the
	 * null-name branch.
	 */
	public void mouseExit(MouseEvent e) {
		//When the mouse leaves the area, cancel the highlighting if it exists
		if (currentHighlightName != null){
			currentHighlightName = null;
			icon_.redraw();
		}
	}

	public void mouseHover(MouseEvent e) {
		//Nothing to do
	}
	/**
	 * A J2CDeploymentWizard supplies the flag directly; any other wizard is taken as a J2CWizard
	 * and is managed when its connection page does not generate a non-managed connection.
	 */
	private boolean isManagedScenario(){
		IWizard wiz = getWizard();
		boolean res = false;
		
		if (wiz instanceof J2CDeploymentWizard){
			res = ((J2CDeploymentWizard)wiz).managedScenarioOnly;
		}else{
			res = !((J2CWizard)wiz).getConnectionPage().genNonManagedConnection();
		}
		return res;
	}
	
	public boolean isDeploymentEnabled(){
		return configureDeployment;
	}
	
	/**
	 * True only when an enabled radio button carries this label, so disabled options cannot be
	 * chosen from the diagram.
	 */
	private boolean isAcceptableImageBasedSelection(String name){
		for (int g = 0; g < radioButtons.size(); g++){
			Button but = (Button)radioButtons.get(g);
			
			if (but.isEnabled()){
				String butName = (String)but.getData();
				
				if (butName.equals(name)){
					return true;
				}
			}
		}
		
		return false;
	}
	
	public void setExistingJ2CFile(IFile file){
		existingJ2CImpl = file;
	}
	
	/**
	 * When shown, the container is asked to resize to this page; it must implement
	 * IWizardContainer2.
	 */
	public void setVisible(boolean visible){
		super.setVisible(visible);
		if (visible)
			((IWizardContainer2)getWizard().getContainer()).updateSize();
	}

	/**
	 * Passes the binding operations into the selected method, then runs its pre-finish step; needs
	 * a current selection and always returns true.
	 */
	protected boolean beforePerformFinish(J2CUIInfo j2cuiInfo,
			J2CWizard_BindingDetailsPage bindingDetailsPage_) {

        ((AbstractDeploymentMethod) getCurrentDeploymentSelection()).setBindingOperations(bindingDetailsPage_.getBindingOperations());
        getCurrentDeploymentSelection().performBeforeFinish(j2cuiInfo);
		
		return true;
	}

}
