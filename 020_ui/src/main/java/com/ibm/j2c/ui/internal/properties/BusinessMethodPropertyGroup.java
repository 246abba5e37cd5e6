package com.ibm.j2c.ui.internal.properties;

import com.ibm.adapter.emd.internal.build.j2c.J2CBuildAgent;
import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.j2c.lang.ui.internal.model.IOMessageInfo;
import com.ibm.j2c.ui.internal.data.J2CBusinessMethodController;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;
import com.ibm.j2c.ui.internal.model.BindingOperationInfo;
import com.ibm.j2c.ui.internal.model.J2CUIInfo;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.common.FileProperty;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;

public class BusinessMethodPropertyGroup extends BasePropertyGroup {
	public static final String NAME_BUSINESS_METHOD_PROPERTY_GROUP = "BusinessMethodPropertyGroup";
	public static final String NAME_BUSINESS_METHOD_NAME_PROPERTY = "Name";
	public static final String NAME_BUSINESS_METHOD_INPUT_PROPERTY = "InputType";
	public static final String NAME_BUSINESS_METHOD_INPUT_PROPERTY_LOCATION = "InputTypeLocation";
	public static final String NAME_BUSINESS_METHOD_INPUT_AS_OUTPUT_PROPERTY = "InputAsOutput";
	public static final String NAME_BUSINESS_METHOD_OUTPUT_PROPERTY = "OutputType";
	public static final String NAME_BUSINESS_METHOD_OUTPUT_PROPERTY_LOCATION = "OutputTypeLocation";
	public static final String NAME_BUSINESS_METHOD_CONFIG_PROPERTY = "ConfigParameter";
	public static final String NAME_BUSINESS_METHOD_INPUT_MODEL_PROPERTY_GROUP = "InputTypeModelPropertyGroup";
	public static final String NAME_BUSINESS_METHOD_OUTPUT_MODEL_PROPERTY_GROUP = "OutputTypeModelPropertyGroup";
	public static final String NAME_QUEUE_NAME_PROPERTY = "QueueName";
	public static final String NAME_MAP_NAME_PROPERTY = "MapName";
	/**
	 * Value types for input and output. CICS_CONTAINER_LINK_DATATYPE forces input and output to
	 * share one value.
	 */
	public static final int NORMAL_DATATYPE = 0; // Normal business object
	public static final int CICS_CONTAINER_LINK_DATATYPE = 1;

	protected J2CBusinessMethodController controller_;
	protected BusinessMethodNameProperty name_;
	protected BusinessMethodIOProperty input_;
	protected FileProperty inputLocation_;
	protected BaseSingleValuedProperty inputAsOutput_;
	protected BusinessMethodIOProperty output_;
	protected FileProperty outputLocation_;
	protected BusinessMethodConfigProperty config_;
	
	protected BusinessMethodIOModelPropertyGroup input_model_PG;
	protected BusinessMethodIOModelPropertyGroup output_model_PG;
	/**
	 * This holds the type of the value about to be set. It is read and reset to NORMAL_DATATYPE by
	 * each input or output change.
	 */
	protected int newValueType_ = NORMAL_DATATYPE; // The type of the current
													// new object
	protected int inputValueType_ = NORMAL_DATATYPE; // The type of the input
														// object
	protected int outputValueType_ = NORMAL_DATATYPE; // The type of the output
														// object
	
	/** Queue name property; only created for non-outbound J2C build agent scenarios. */
	protected  UppercaseValuePropertyGroup queueName_;
	
	/* Map name property; created hidden together with the queue name. */
	protected  UppercaseValuePropertyGroup mapName_;

	
	/**
	 * UppercaseValuePropertyGroup class:
	 * Single valued String property which converts its values
	 * to all uppercase. Used for the QueueName and MapName properties of a
	 * business method.
	 */
	protected class UppercaseValuePropertyGroup extends BaseSingleValuedProperty {

		/**
		 * Constructor.
		 * @param propertyName The name that uniquely identifies this
		 * property within the parent property group.
		 * @param displayName The display name for this property.
		 * @param propertyDescription The description for this property.
		 * @param parentGroup The parent property group.
		 * @exception CoreException
		 */
		public UppercaseValuePropertyGroup(String propertyName, String displayName,
		String propertyDescription, BasePropertyGroup parentGroup) throws CoreException {
			
			super(propertyName, 
				 displayName,
				propertyDescription,
				String.class,
				parentGroup);

			}
		
		/**
		 * Converts String values to upper case and then passes them
		 * through to the super's implementation.
		 */
		public void setValue(Object newValue) throws CoreException {
			//Get the value to uppercase, if it's a String.
			if (newValue != null && newValue instanceof String) {
				// Queue and map names are stored uppercase, so "abc" is kept as "ABC". Non-String
				// values pass through unchanged.
				newValue = ((String)newValue).toUpperCase();
			}
			//Now go ahead and give the stored value back to existing implementation of setValue.
			super.setValue(newValue);
			
		}

	}
	/**
	 * Constructor.
	 * @param controller The controller for the business method.
	 * @exception CoreException
	 */
	public BusinessMethodPropertyGroup(J2CBusinessMethodController controller) throws CoreException {
		// The group name is used for the name, display name and description alike.
		super(NAME_BUSINESS_METHOD_PROPERTY_GROUP, NAME_BUSINESS_METHOD_PROPERTY_GROUP, NAME_BUSINESS_METHOD_PROPERTY_GROUP);

		controller_ = controller;

		// controller_ must be assigned before initialize, which reads it to decide whether queue
		// and map names exist and to load the operation.
		initialize(controller.getMessageBundle());
	}
	
	/**
	 * Constructor.
	 * @param bundle The bundle to use when pulling data.
	 * @exception CoreException
	 */
	public BusinessMethodPropertyGroup(J2CUIMessageBundle bundle) throws CoreException {
		super(NAME_BUSINESS_METHOD_PROPERTY_GROUP, NAME_BUSINESS_METHOD_PROPERTY_GROUP, NAME_BUSINESS_METHOD_PROPERTY_GROUP);

		// With no controller, no queue or map name is created, the config property always is, no
		// listeners are attached and no operation values are loaded.
		initialize(bundle);

	}	
	/**
	 * Returns the business method name property.
	 * @return The business method name property.
	 */
	public BaseSingleValuedProperty getNameProperty() {

		return name_;
	}

	/**
	 * Returns an EIS Function Name built from the QueueName
	 * plus MapName.
	 * @return the EIS Function Name, or <code>null</code> if no queue name is set.
	 */
	public String getEISFunctionName() {
		
		String result = null;
		if (this.queueName_ != null) {
			String qName = queueName_.getValueAsString();
			if (qName != null  && qName.length() > 0){
				StringBuffer eisName = new StringBuffer("imsMethod");
				eisName.append(qName);
				// mapName_ is never null here because it is created together with queueName_. For
				// example, queue "ABC" and map "M1" give "imsMethodABCM1". Both values are already
				// uppercase from setValue.
				if (mapName_.getValueAsString() != null) {
					eisName.append(mapName_.getValueAsString());
				}
				result = eisName.toString();
			}
			
		}
		
		return result;
	}
	

	
	/**
	 * Returns the business method name.
	 * @return The business method name.
	 */
	public String getMethodName() {
		
		return name_.getValueAsString();
	}
	

	
	/**
	 * Returns a value indicating whether the input should be used as the
	 * output.
	 * @return <code>true</code> if the input should be used as the output; 
	 * otherwise, <code>false</code>.
	 */
	public boolean useInputForOutput() {
		return ((Boolean) inputAsOutput_.getValue()).booleanValue();
	}

	/**
	 * Sets whether the input and output properties support importing.
	 * @param supportImport - boolean
	 */
	public void setSupportImport(boolean supportImport) {
		
	if (input_ != null) {
		
			this.input_.setSupportImport(supportImport);
		
		}
	if (output_ != null) {
		this.output_.setSupportImport(supportImport);
		}
		
	}
	/**
	 * Initializes this property group.
	 * @exception CoreException
	 */
	protected void initialize(J2CUIMessageBundle bundle) throws CoreException {
		boolean createConfigProperty = true;
		J2CUIInfo uiInfo = controller_ != null ? controller_.getJ2CUIInfo() : null;
		/* WOLA adapters only have one fixed method. */
		boolean isWolaAdapter = uiInfo != null && uiInfo.JavaInterface_ != null
				&& uiInfo.JavaInterface_.getResourceAdapterDescriptor() != null
				&& "WOLA".equals(
				uiInfo.JavaInterface_.getResourceAdapterDescriptor().getConnector()
				.getEisType());
		
		String name = bundle
				.getMessage("J2C_UI_WIZARDS_LABEL_ONAME");
		IResourceAdapterDescriptor ra = null;
		if (uiInfo != null && (uiInfo.JavaInterface_ != null)){
			ra = uiInfo.JavaInterface_.getResourceAdapterDescriptor();

			// Queue and map names exist only for a J2CBuildAgent that is not in an outbound
			// scenario. Both are always created together.
			if ((ra != null) && ra.hasBuildAgent() && ra.getBuildAgent() instanceof J2CBuildAgent){
				if (!J2CUIHelper.instance().isOutboundScenario(ra.getBuildAgent())) {
					queueName_ = new UppercaseValuePropertyGroup(NAME_QUEUE_NAME_PROPERTY,
					bundle.getMessage("J2C_UI_WIZARDS_LABEL_QUEUE_NAME"),
							bundle
									.getMessage("J2C_UI_WIZARDS_LABEL_QUEUE_NAME_TOOLTIP"),
									this);
					// The queue name is required, except for WOLA adapters where it is hidden.
					if (!isWolaAdapter){
						queueName_.setRequired(true);
					} else 
					{
						queueName_.setHidden(true);
					}

					mapName_ = new UppercaseValuePropertyGroup(NAME_MAP_NAME_PROPERTY, bundle.getMessage("J2C_UI_WIZARDS_LABEL_MAP_NAME"),bundle
							.getMessage("J2C_UI_WIZARDS_LABEL_MAP_NAME_TOOLTIP"),
							this);
					 mapName_.setHidden(true);
				
					// In that case the name label changes and no config property is made, so
					// config_ stays null.
					name = bundle.getMessage("J2C_UI_WIZARDS_LABEL_EJB_METHOD_NAME");
					createConfigProperty = false;
				 }
			}
		}	
		// Create property for business method name.
		name_ = new BusinessMethodNameProperty(NAME_BUSINESS_METHOD_NAME_PROPERTY, name, name,this);



		name_.setRequired(true);
		
		// Create property for input data type.
		input_ = new BusinessMethodIOProperty(
						NAME_BUSINESS_METHOD_INPUT_PROPERTY,
						bundle.getMessage("J2C_UI_WIZARDS_LABEL_IMESSAGE"),
						bundle
								.getMessage("J2C_UI_WIZARDS_LABEL_IMESSAGE_TOOLTIP"),
						this, 
						true);
						
		input_.setButtonLabel1(bundle.getMessage("J2C_UI_WIDGETS_BUTTON_BROWSE_1"));	
		input_.setButtonLabel2(bundle.getMessage("J2C_UI_WIZARDS_BUTTON_NEW"));
		
		// Create model property group for input data type
		input_model_PG = new BusinessMethodIOModelPropertyGroup(NAME_BUSINESS_METHOD_INPUT_MODEL_PROPERTY_GROUP);
		this.addProperty(input_model_PG);
		
		inputAsOutput_ = new BaseSingleValuedProperty(
						NAME_BUSINESS_METHOD_INPUT_AS_OUTPUT_PROPERTY,
						bundle
								.getMessage("J2C_UI_WIZARDS_BUTTON_USEIFO"),
						bundle
								.getMessage("J2C_UI_WIZARDS_BUTTON_USEIFO_TOOLTIP"),
						Boolean.class, this);
		// Default and value are both FALSE, so useInputForOutput always finds a Boolean to cast.
		inputAsOutput_.setDefaultValue(Boolean.FALSE);
		inputAsOutput_.setValue(Boolean.FALSE);

		// Create property group for output data property
		output_ = new BusinessMethodIOProperty(
						NAME_BUSINESS_METHOD_OUTPUT_PROPERTY,
						bundle.getMessage("J2C_UI_WIZARDS_LABEL_OMESSAGE"),
						bundle.getMessage("J2C_UI_WIZARDS_LABEL_IMESSAGE_TOOLTIP"), this, false);				
		output_.setButtonLabel1(bundle.getMessage("J2C_UI_WIDGETS_BUTTON_BROWSE_1"));
		output_.setButtonLabel2(bundle.getMessage("J2C_UI_WIZARDS_BUTTON_NEW"));

		// Create model property group for output data type
		output_model_PG = new BusinessMethodIOModelPropertyGroup(NAME_BUSINESS_METHOD_OUTPUT_MODEL_PROPERTY_GROUP);
		this.addProperty(output_model_PG);
 
 		/*  Some adapter will not need the config property so only produce it as necessary */
		if (createConfigProperty) {
			config_ = new BusinessMethodConfigProperty(NAME_BUSINESS_METHOD_CONFIG_PROPERTY, 
								NAME_BUSINESS_METHOD_CONFIG_PROPERTY,
								bundle.getMessage("J2C_UI_WIZARDS_LABEL_EXPOSE_PARAMETER"),this);
			
			// The config parameter starts out unexposed.
			config_.setValue(false);	
		}
	//	Allow either java or xsd.
		String[] exts = {"java", "xsd"};
		inputLocation_ = new FileProperty(NAME_BUSINESS_METHOD_INPUT_PROPERTY_LOCATION,
										  NAME_BUSINESS_METHOD_INPUT_PROPERTY_LOCATION,
										  NAME_BUSINESS_METHOD_INPUT_PROPERTY_LOCATION,
										  this,
										  exts,
										  false);
		
		// Location properties are hidden and only hold the file path of the loaded input or output
		// message.
		inputLocation_.setHidden(true);
		
		outputLocation_ = new FileProperty(NAME_BUSINESS_METHOD_OUTPUT_PROPERTY_LOCATION,
				  						   NAME_BUSINESS_METHOD_OUTPUT_PROPERTY_LOCATION,
				  						   NAME_BUSINESS_METHOD_OUTPUT_PROPERTY_LOCATION,
										   this,
										   exts,
										   false);
		
		outputLocation_.setHidden(true);
		// register change listener
		if (controller_ != null) {
			if (queueName_ != null) queueName_.addPropertyChangeListener(this);
			if (mapName_ != null) mapName_.addPropertyChangeListener(this);
			name_.addPropertyChangeListener(this);
			input_.addPropertyChangeListener(this);
			inputAsOutput_.addPropertyChangeListener(this);
			output_.addPropertyChangeListener(this);		
			if (createConfigProperty) config_.addPropertyChangeListener(this);	

			BindingOperationInfo operationInfo = controller_.getOperationInfo();
		

			if (operationInfo != null) {

				if (operationInfo.getOperation() != null){

					name_.setValueAsString(operationInfo.getOperation().getName());

				}				
				// newValueType_ is set before input_ changes so the input branch of propertyChange
				// reads it when the change is handled.
				if (operationInfo.getInputMessage() != null){
					/* Find out if this a cics container type here. */
					setNewValueType(controller_.getValueTypeForMessage(operationInfo.getInputMessage()));

					name = operationInfo.getInputMessage().getName();
					
					if (name != null) {
						input_.setValueAsString(name);
					}
					if (operationInfo.getInputMessage()
							.getFilePath() != null) {
						this.inputLocation_
								.setValue(getURI(operationInfo
										.getInputMessage()
										.getFilePath()));
					}

				}
					
				IOMessageInfo output = operationInfo.getOutputMessage();
				if (output != null){
					/* We must set the value type before we check it. The output type
					 * is taken from the output message; an output without a file (only
					 * exposed parameters, read back from the bean) keeps the normal type.
					 */
					if (output.getFileLocation() != null)
						setNewValueType(controller_.getValueTypeForMessage(output));
					name = operationInfo.getOutputMessage().getName();

					// In propertyChange, a CICS container input disables output_. The output then
					// keeps the value copied from the input instead of the stored output name.
					if (name != null && this.output_.isEnabled()) {
						output_.setValueAsString(name);
					}
					
					if (operationInfo.getOutputMessage()
							.getFilePath() != null) {
						this.outputLocation_
								.setValue(getURI(operationInfo
										.getOutputMessage()
										.getFilePath()));
					}
				}

				// reset the type AFTER we have established it, so subsequent
				// updates will work.
				setNewValueType(NORMAL_DATATYPE);
	
				// The checkbox is disabled when either side is a CICS container, and then the
				// stored flag is not applied.
				if(inputAsOutput_.isEnabled())
					inputAsOutput_.setValue(
						new Boolean(operationInfo.useInputForOutput()));		
			}
			
			// WOLA adapters use a single fixed method name.
			if ((ra != null) && ra.hasBuildAgent() && ra.getBuildAgent() instanceof J2CBuildAgent){
				// WOLA adapters always get the fixed, read-only method name "execute", which
				// replaces any loaded operation name.
				if (!J2CUIHelper.instance().isOutboundScenario(ra.getBuildAgent()) && isWolaAdapter) {
					name_.setValueAsString("execute");
					name_.setEnabled(false);
				} 			
			}
		}
	}

	public URI getURI(String filePath) {
		URI value = null;
		// filePath must not be null. A path with no "platform:" or "file:" prefix is taken as
		// workspace-relative, so "/proj/A.xsd" becomes "platform:/resource/proj/A.xsd", encoded.
		if (!filePath.startsWith("platform:") && !filePath.startsWith("file:")) {
			value = URI.createPlatformResourceURI(filePath, true);
		} else {
			value = URI.createURI(filePath);
		}
		
		return value;
	}

	/**
	 * Reset the controller and attached RA properties for the given clone.
	 * @return The cloned object.
	 * @exception CloneNotSupportedException
	 */
	public Object clone() throws CloneNotSupportedException {
		// clone the base property group
		BusinessMethodPropertyGroup group = (BusinessMethodPropertyGroup) super
				.clone();

		// get the property from the cloned property group
		BusinessMethodNameProperty nameProperty = (BusinessMethodNameProperty) group
				.getProperty(NAME_BUSINESS_METHOD_NAME_PROPERTY);
		// super.clone leaves the fields pointing at the original's properties. They are looked up
		// again by name so the clone works on its own copies.
		BusinessMethodIOProperty inputProperty = (BusinessMethodIOProperty) group
				.getProperty(NAME_BUSINESS_METHOD_INPUT_PROPERTY);
		FileProperty inputLocationProperty = (FileProperty) group.getProperty(NAME_BUSINESS_METHOD_INPUT_PROPERTY_LOCATION);
		
		BaseSingleValuedProperty asOutputProperty = (BaseSingleValuedProperty) group
				.getProperty(NAME_BUSINESS_METHOD_INPUT_AS_OUTPUT_PROPERTY);
		BusinessMethodIOProperty outputProperty = (BusinessMethodIOProperty) group
				.getProperty(NAME_BUSINESS_METHOD_OUTPUT_PROPERTY);
		FileProperty outputLocationProperty = (FileProperty) group.getProperty(NAME_BUSINESS_METHOD_OUTPUT_PROPERTY_LOCATION);

		BusinessMethodConfigProperty configProperty = (BusinessMethodConfigProperty) group
				.getProperty(NAME_BUSINESS_METHOD_CONFIG_PROPERTY);
		
		// May not have these properties
		UppercaseValuePropertyGroup qNameProperty = (UppercaseValuePropertyGroup) group.getProperty(NAME_QUEUE_NAME_PROPERTY);		
		UppercaseValuePropertyGroup mNameProperty = (UppercaseValuePropertyGroup) group.getProperty(NAME_MAP_NAME_PROPERTY);		

		// set the properties on the cloned property group
		group.queueName_ = qNameProperty;
		group.mapName_ = mNameProperty;
		group.name_ = nameProperty;
		group.input_ = inputProperty;
		group.inputLocation_ = inputLocationProperty;
		group.output_ = outputProperty;
		group.outputLocation_ = outputLocationProperty;
		group.inputAsOutput_ = asOutputProperty;
		group.config_ = configProperty;

		group.input_model_PG = (BusinessMethodIOModelPropertyGroup) group.getProperty(NAME_BUSINESS_METHOD_INPUT_MODEL_PROPERTY_GROUP);
		group.output_model_PG = (BusinessMethodIOModelPropertyGroup) group.getProperty(NAME_BUSINESS_METHOD_OUTPUT_MODEL_PROPERTY_GROUP);

		// register listener
		if (group.controller_ != null) {
			// Listeners are attached to the clone, not the original, and only when there is a
			// controller.
			if (qNameProperty != null) 	qNameProperty.addPropertyChangeListener(group);
			if (mNameProperty != null) 	mNameProperty.addPropertyChangeListener(group);
			nameProperty.addPropertyChangeListener(group);
			inputProperty.addPropertyChangeListener(group);
			asOutputProperty.addPropertyChangeListener(group);
			outputProperty.addPropertyChangeListener(group);
			if (configProperty != null) { // May not have this property
				configProperty.addPropertyChangeListener(group);
			}
		}

		// give the cloned property group to the caller
		return group;
	}

	

	/**
	 * Handle the change in values.
	 * @param evt, the event
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// go ahead and process the event
		switch (evt.getPropertyChangeType()) {
		// value changed
		case 0:
			// handle source
			Object source = evt.getSource();
			//Handling for QueueName
			if (source.equals(queueName_) || source.equals(mapName_)) {
				// Queue and map name share one check, and any error is always shown on queueName_,
				// even when mapName_ changed. The break skips operationInfoChanged and
				// validateMethod for these two sources.
				String errMsg = controller_.validateEISFunctionName();
				if (errMsg != null && errMsg.length() > 0) {
					this.queueName_.setValid(false, errMsg);					
				} else {
					this.queueName_.setValid(true, null);					
				}				
				break;
			}
			// handle input property
			if (source.equals(input_)) {
				// Check if input as output is selected
				boolean selected = 
					((Boolean) inputAsOutput_.getValue())
					.booleanValue();

				// if it is, set the input value to the output (or output to input
				// depending on which is a CICS type)
				if (selected) {
					inputEqualsOutput(true);
				}

				// Update the value type prior to its enablement
				inputValueType_ = this.newValueType_;
				// A CICS container input forces the output to carry the input value, even when
				// input-as-output is unchecked. It then locks both the checkbox and the output.
				if( newValueType_ == CICS_CONTAINER_LINK_DATATYPE ){
					if (!selected){
						inputEqualsOutput(true);
					}
					this.inputAsOutput_.setEnabled(false);					
					this.output_.setEnabled(false);					
					outputValueType_ = newValueType_;
				}
				// If the output property had been set to null because of a CICS object,
				// we can now enable it.
				else if (outputValueType_ == CICS_CONTAINER_LINK_DATATYPE){
					try {
					this.inputAsOutput_.setEnabled(true);					
						// check if input as output is not selected
						if (!selected) {
							this.output_.setEnabled(true);					
							this.output_.setValue(null);
						
					    }						
						outputValueType_ = NORMAL_DATATYPE;
					}
					catch (Exception e){
					}
					
				}
				// Reset so that a later change made without setNewValueType is treated as a normal
				// business object.
				newValueType_ = NORMAL_DATATYPE;
					
			}
			// handle output property
			else if (source.equals(output_)) {
				// Update the value type prior to its enablement
				outputValueType_ = newValueType_;
				// This mirrors the input branch. A CICS container output is copied into the input,
				// and the input and checkbox are locked.
				if( newValueType_ == CICS_CONTAINER_LINK_DATATYPE ){
					// set the input value to the output
						
						this.inputEqualsOutput(false);						

					this.inputAsOutput_.setEnabled(false);
					this.input_.setEnabled(false);					
					inputValueType_ = newValueType_;					
				}
				// If the input property had been set to null because of a CICS object,
				// we can now enable it.
				else if (inputValueType_ == CICS_CONTAINER_LINK_DATATYPE){
					try {
					this.inputAsOutput_.setEnabled(true);					

						this.input_.setEnabled(true);					
						this.input_.setValue(null);
					
					this.inputValueType_ = NORMAL_DATATYPE;					
					}
					catch (Exception e){
					}
					
				}
				
				newValueType_ = NORMAL_DATATYPE;
			}
			// Handle Input as Output property
			else if (source.equals(inputAsOutput_)) {
				boolean selected =
					((Boolean)evt.getNewValue())
					.booleanValue();
		
				if (selected){
					try {
					this.output_.setValue(input_.getValue());
					} catch (Exception e){
										
					}
				}
				// enable/disable the output property
				this.output_.setEnabled(!selected);
				controller_.setInputForOutput(selected);
				// inputAsOutput never sets a new cics property.
				outputValueType_ = inputValueType_;				
			}
			// update the binding editor
			controller_.operationInfoChanged(source);
			
			// Every value change other than queue or map name ends here. Any method-level error is
			// shown on the name property.
			String errMsg = controller_.validateMethod();			
			if (errMsg != null && errMsg.length() > 0) {
				name_.setValid(false, errMsg);
			} else {
				name_.setValid(true, null);
			}
			
			default:
				break;
			
		}	
	
	}

	/**
	 * Sets the input to be the same value as the output or visa versa
	 * @param useInput <code>true</code> indicates to set the output using input; otherwise <code>false</code>.
	 */
	public void inputEqualsOutput(boolean useInput) {
		// The listener is removed around the copy, so the copied value does not re-enter
		// propertyChange and undo the CICS container handling. The target is enabled only for the
		// copy and then put back to its earlier enabled state.
		if( useInput) {
			// disable listener
			boolean enable = 
				output_.isEnabled();

			output_.removePropertyChangeListener(this);
			output_.internalSetEnabled(true);
			// use the value of input as output
			try {
			output_.setValue(input_.getValue());
			} catch (Exception e){
				
			}
			output_.internalSetEnabled(enable);
			output_.addPropertyChangeListener(this);
		}
		else {
			// disable listener
			boolean enable = 
				input_.isEnabled();

			input_.removePropertyChangeListener(this);
			input_.internalSetEnabled(true);
			// use the value of output as input
			try {
			input_.setValue(output_.getValue());
			} catch (Exception e){
			}
			input_.internalSetEnabled(enable);
			input_.addPropertyChangeListener(this);
			
		}
	}
	/**
	 * Enables or disables the property with the given name.
	 * @param propertyName The name of the property.
	 * @param enabled <code>true</code> to enable the property; otherwise <code>false</code>.
	 */
	public void enableProperty(String propertyName, boolean enabled) {
		
		// The name must refer to a single-valued property. A model property group name would fail
		// this cast.
		BaseSingleValuedProperty bsvp = ( BaseSingleValuedProperty )
		getProperty(propertyName);
		
		if( bsvp != null){
			// enable/disable the property
			bsvp.setEnabled(enabled);
		}
	}
	/**
	 * Sets the controller for this method property group. 
	 * @param controller The controller for this method property group.
	 */
	public void setController(J2CBusinessMethodController controller){
		// Listeners, queue and map names and loaded values depend on the controller given at
		// construction. Setting one here adds none of them.
		controller_ = controller;
	}
	
	/**
	 * Returns the controller for this method property group. 
	 * @return The controller for this method property group.
	 */
	public J2CBusinessMethodController getController(){
		return controller_;
	}
	
	/**
	 * Disposes this object.
	 */
	public  void dispose() {
	}

	/**
	 * Sets the type of the current new object 
	 * @param newType The type of the current new object
	 */
	public void setNewValueType(int newType){
		newValueType_ = newType;
	}
	/**
	 * Returns the type of the input object
	 * @return The value type of input
	 */
	
	public int getInputValueType(){
		return inputValueType_;
	}	

	/**
	 * Returns the type of the output object
	 * @return The value type of output. 
	 */
	
	public int getOutputValueType(){
		return outputValueType_;
	}	

}
