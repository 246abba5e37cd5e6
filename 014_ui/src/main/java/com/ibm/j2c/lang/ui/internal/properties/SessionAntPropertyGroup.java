/*
 * A checkbox group that turns recording of a session into an Ant XML file on or off. It holds a
 * required file property and a default-settings checkbox. While the checkbox is on and the user
 * has not edited the file, the file path is derived from the project and class properties given
 * through the setters. A flag records the first real user edit, and from then on those updates
 * stop. Showing or hiding the container replaces the inherited enabling of child properties.
 * Disposing the container removes the listeners on the project and class properties.
 */
package com.ibm.j2c.lang.ui.internal.properties;

import com.ibm.j2c.lang.ui.internal.messages.LangUIMessages;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.common.FileProperty;
import com.ibm.propertygroup.spi.common.JavaClassNameProperty;
import com.ibm.propertygroup.spi.common.JavaProjectProperty;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Composite;

public class SessionAntPropertyGroup extends BooleanPropertyGroup
{
	public static final int OUTPUT_STYLE_NEWFILE   = 0; //create new file
	public static final int OUTPUT_STYLE_OVERWRITE = 1; //output direct to file and overwrite
	public static final int OUTPUT_STYLE_APPEND    = 2; //append mode

	public static final String FILE_EXTENSION = "xml";
	

	/**
	 * Fields set in initializePropertyGroup run during the super constructor, before this class's
	 * field initializers. Such fields must therefore have no initializer, or they would be reset
	 * afterwards.
	 */
	protected FileProperty file_;
	protected BaseSingleValuedProperty outputDefaultSettings_;
	/**
	 * Holds one of the OUTPUT_STYLE constants; setOutputStyle stores any int unchecked.
	 */
	protected int outputStyle_ = OUTPUT_STYLE_NEWFILE;

	protected Composite container_;
	protected JavaProjectProperty project_;
	protected JavaClassNameProperty class_;
	/**
	 * Set once the file value changes through anything other than updateFileProperty. After that,
	 * project and class changes no longer rewrite the path.
	 */
	protected boolean isModified_=false;

	/*-------------------------------------------------------------------------------*/

	public SessionAntPropertyGroup() throws CoreException
	{
		super(LangUIMessages.J2CLANGUAGEIMPORT_WIZARDS_RECORD_SESSION,
				LangUIMessages.J2CLANGUAGEIMPORT_WIZARDS_RECORD_SESSION,
				LangUIMessages.J2CLANGUAGEIMPORT_WIZARDS_RECORD_SESSION, false, false);
	}

	/*-------------------------------------------------------------------------------*/

	protected void initializePropertyGroup(String name, String dname, String description, boolean def, boolean expert) throws CoreException
	{
		// This runs inside the BooleanPropertyGroup constructor, and the checkbox property is
		// created first.
		super.initializePropertyGroup(name, dname, description, def, expert);

		file_ = new PlatformFileProperty(
				LangUIMessages.J2CLANGUAGEIMPORT_WIZARDS_FILE,
				LangUIMessages.J2CLANGUAGEIMPORT_WIZARDS_FILE,
				LangUIMessages.J2CLANGUAGEIMPORT_WIZARDS_FILE_DESC, 
				this, new String[]{FILE_EXTENSION});
		
		file_.setRequired(true); // red star
		file_.assignID("com.ibm.j2c.lang.ui.session_output_property");
		// The group listens to its own file property so that a user edit can set isModified_.
		file_.addPropertyChangeListener(this);

		outputDefaultSettings_ = new BaseSingleValuedProperty(
				LangUIMessages.J2CLANGUAGEIMPORT_WIZARDS_OUTPUT_DEFAULT_SETTINGS,
				LangUIMessages.J2CLANGUAGEIMPORT_WIZARDS_OUTPUT_DEFAULT_SETTINGS,
				LangUIMessages.J2CLANGUAGEIMPORT_WIZARDS_OUTPUT_DEFAULT_SETTINGS_DESC, 
				Boolean.class, this);
	}

	/*-------------------------------------------------------------------------------*/

	public Object clone() throws CloneNotSupportedException
	{
		SessionAntPropertyGroup pg = (SessionAntPropertyGroup)super.clone();
		// The file property is looked up in the copy by name, so that file_ and the new listener
		// both refer to the copy's property.
		FileProperty prop = (FileProperty)pg.getProperty(LangUIMessages.J2CLANGUAGEIMPORT_WIZARDS_FILE);
		if (prop != null) {
			pg.file_ = prop;
			prop.addPropertyChangeListener(pg);
		}
		return pg;
	}
	
	/*-------------------------------------------------------------------------------*/

	public FileProperty getAntFileProperty() 
	{
		return file_;
	}
	
	/*-------------------------------------------------------------------------------*/

	public URI getAntFile() 
	{
		return (URI)file_.getValue();
	}

	public String getAntFileAsString() 
	{
		return file_.getValueAsString();
	}
	/*-------------------------------------------------------------------------------*/

	public IFile getAntIFile() 
	{
		IFile result = null;
		URI uri = getAntFile();
		// The display string has the platform prefix removed, so
		// "platform:/resource/MyProj/Foo.xml" resolves as "/MyProj/Foo.xml" against the workspace
		// root.
		if (uri != null) {
			// workspace relative path of the file
			String fileName = file_.getValueAsString(); 
			// create path
			IPath path = new Path(fileName);
			// get the file for that path
			result = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
		}
		return result;
	}
	
	/*-------------------------------------------------------------------------------*/

	public int getOutputStyle()
	{
		return outputStyle_;
	}
	
	/*-------------------------------------------------------------------------------*/

	public void setOutputStyle(int value)
	{
		outputStyle_ = value;
	}

	/*-------------------------------------------------------------------------------*/

	public BaseSingleValuedProperty getOutputDefaultSettingsProperty()
	{
		return outputDefaultSettings_;
	}
	
	/*-------------------------------------------------------------------------------*/

	public boolean outputDefaultSettings()
	{
		if (outputDefaultSettings_==null) return false;
		Boolean b = (Boolean)outputDefaultSettings_.getValue();
		if (b == null) return false;
		return b.booleanValue();
	}
	
	/*-------------------------------------------------------------------------------*/

	public Composite getContainer() {
		return container_;
	}

	/*-------------------------------------------------------------------------------*/

	public void setContainer(Composite comp) {
		container_ = comp;
		// dispose property when its composite container is disposed
		if (container_ != null) {
			container_.addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					// The widget test ensures that only disposal of this container drops the
					// listeners.
					if (e.widget == container_) {
						disposeProperty();
					}
				}
			});
			// The container starts visible only when the checkbox is selected, which matches what
			// enableProperties does on later changes.
			container_.setVisible(isSelected());
		}
	}

	/*-------------------------------------------------------------------------------*/

	public void setProjectProperty(JavaProjectProperty jpp )
	{
		// The previous property is unhooked so that it no longer drives the file path.
		if (project_ != null) {
			project_.removePropertyChangeListener(this);
		}
		
		project_ = jpp;
		if (project_ != null) {
			// A new project refreshes the default path at once, unless the checkbox is off or the
			// file was already edited.
			if (isSelected() && !isModified_)
				updateFileProperty();
		
			project_.addPropertyChangeListener(this);
		}
	}
	
	/*-------------------------------------------------------------------------------*/

	public JavaProjectProperty getProjectProperty()
	{
		return project_;
	}

	/*-------------------------------------------------------------------------------*/

	public void setClassProperty(JavaClassNameProperty jcnp )
	{
		if (class_ != null) {
			class_.removePropertyChangeListener(this);
		}
		
		class_ = jcnp;
		if (class_ != null) {
			if (isSelected() && !isModified_)
				updateFileProperty();
			class_.addPropertyChangeListener(this);
		}
	}
	
	/*-------------------------------------------------------------------------------*/

	public JavaClassNameProperty getClassProperty()
	{
		return class_;
	}
	
	/*-------------------------------------------------------------------------------*/

	public void propertyChange(PropertyChangeEvent evt)
	{
		switch (evt.getPropertyChangeType()) 
		{
			case 0:
				Object source = evt.getSource();
				if (source == file_) {					
					// value changed using the file property
					if (!isModified_) {
						Object oldval = evt.getOldValue();
						Object newval = evt.getNewValue();
						// The reference test plus equals in both directions count only a real
						// change as an edit, including null to a value and back. Setting an equal
						// value leaves the flag clear.
						if (newval != oldval) {
							if ((newval != null && !newval.equals(oldval)) ||
								(oldval != null && !oldval.equals(newval))) {
								isModified_ = true;
							}
						}
					}

				}
				else if (source == project_ || source == class_) {
					// value changed on project or class property
					// so modify filename path
					if (!isModified_ && isSelected()) {
						updateFileProperty();
					}
				}
				else {
					// Other events, such as from the checkbox itself, go to the inherited handler.
					// That handler calls enableProperties below.
					super.propertyChange(evt);
				}
				break;
			default:
				super.propertyChange(evt);
				break;
		}
	}

	/*-------------------------------------------------------------------------------*/

	protected void enableProperties(IPropertyGroup pg, boolean value) 
	{
		// Replaces the recursive enabling with showing or hiding the container, when one was set.
		if (container_ != null)
			container_.setVisible(value);
		// Turning the checkbox on also refreshes the default path if the file was never edited.
		if (value && !isModified_) {
			updateFileProperty();
		}
	}
	
	/*-------------------------------------------------------------------------------*/

	protected void updateFileProperty()
	{
		if (project_ == null) {
			return;
		}
		if (class_ == null) 
			return;
		
		String project = project_.getValueAsString();
		String classname = class_.getValueAsString();
		// Nothing is derived until both properties hold non-empty values.
		if (project == null || project.length() == 0 || 
			classname == null || classname.length() == 0) {
			return;
		}
		
		// set the default antfile path
		IPath path = new Path(project);
		
		// now append the classname, minus the period, as a filename
		int pos = classname.lastIndexOf(".");
		// Everything from the last period on is dropped. Project "MyProj" with class "Foo.java"
		// gives "Foo", then "MyProj/Foo", and finally "MyProj/Foo.xml".
		if(pos!= -1){
			// remove the classname extension
			classname = classname.substring(0, pos);		
		}
		path = path.append(classname);

		// now append the default ant file extension
		path = path.addFileExtension(FILE_EXTENSION);		
		// The group stops listening while it writes, so its own write is not taken as a user edit.
		// Failures are printed, and listening is restored either way.
		file_.removePropertyChangeListener(this);
		try {
			file_.setValueAsString(path.toString());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		file_.addPropertyChangeListener(this);
	}
	
	/*-------------------------------------------------------------------------------*/

	public void disposeProperty() 
	{
		// Only the project and class listeners are removed; the listener on the file property
		// stays.
		if (project_ != null) {
			project_.removePropertyChangeListener(this);
		}
		if (class_ != null) {
			class_.removePropertyChangeListener(this);
		}
	}	
}
