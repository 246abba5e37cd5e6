/*
 * A test resource writer for the adapter framework's discovery service that publishes no real
 * content. initialize creates a TestPublishingSet from an import result and returns the publishing
 * properties made from it. performWrite accepts only a TestPublishingSet and, when that set holds
 * objects, calls generateFile, which opens and closes a file at the path built by
 * EMDTestWriterPropertyGroup. The property group holds folder, file name and overwrite properties
 * and listens to its own properties. It vetoes any change that would point at an existing file
 * while overwrite is off. getFullPath and validFile build the location in a similar way, adding
 * ".txt" to a name without an extension.
 */
package com.ibm.j2c.ui.internal.utilities;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.IImportResult;
import com.ibm.adapter.framework.IPublishingObject;
import com.ibm.adapter.framework.IPublishingSet;
import com.ibm.adapter.framework.IResourceWriter;
import com.ibm.adapter.framework.spi.BasePublishingObject;
import com.ibm.adapter.framework.spi.BasePublishingSet;
import com.ibm.adapter.framework.spi.BaseResourceWriter;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;
import com.ibm.propertygroup.spi.common.FolderProperty;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;

public class EMDWorkspaceResourceTestWriter extends BaseResourceWriter {
	
	private static QName writerQname = null;
	private static String DISPLAY_NAME = "EIS Discovery Writer For Testing";
	private static String DESCRIPTION = "Enterprise MetaData Discovery Service workspace resource testing writer.";
	
	static {
		// The namespace and local part form the writer's name, which the constructor passes to the
		// base class.
		writerQname = new QName("com/ibm/adapter/emdwriter", "EISImportExportWriter");
	}
	
	public EMDWorkspaceResourceTestWriter() {
		super(writerQname, DISPLAY_NAME, DESCRIPTION);
		// Each writer starts with no initialize properties.
		setInitializeProperties(null);
	}
	
	public IPropertyGroup initialize(IEnvironment importEnvironment, IImportResult importResult) throws BaseException {

		// The cast selects the two-argument overload rather than calling this method again.
		initialize(importEnvironment, (IPropertyGroup)null);
		IPublishingSet publishingSet = createPublishingSet(importResult);
		
		// The properties must be created from the set before they can be applied to it.
		IPropertyGroup writeProps = publishingSet.createPublishingProperties();
		publishingSet.applyPublishingProperties(writeProps);
		
		return writeProps;		
	}
	
	public void initialize(IEnvironment environment, IPropertyGroup initializeProperties) throws BaseException {
		super.initialize(environment, initializeProperties);
	}

	public IResourceWriter newInstance() {
		return new EMDWorkspaceResourceTestWriter();
	}
	
	/**
	 * Writes nothing.
	 * @param writeProperties IPropertyGroup metadata profile
	 * @param environment IEnvironment current info
	 * @return always null
	 * @throws BaseException
	 */
	public URI writeToWorkspace(IPropertyGroup writeProperties, IEnvironment environment) throws BaseException {
		return null;
	}
	@SuppressWarnings("unused")
	public URI performWrite(IEnvironment environment, IPublishingSet publishingSet) throws BaseException
	{
		// Any other set type is rejected before anything is read or written.
		if( !( publishingSet instanceof TestPublishingSet ) )
		{
			BaseException be = BaseException.createException( "Invalid publishing set!", null );
			throw be;
		}
		URI uri = null;
		IPublishingObject[] pobjs = publishingSet.getPublishingObjects();
		// A null or empty object array skips writing and returns null.
		if( (pobjs != null) && (pobjs.length > 0) && (publishingSet instanceof TestPublishingSet) )
		{
			TestPublishingObject[] tpobjs = new TestPublishingObject[pobjs.length];
			for( int i = 0; i < pobjs.length; i++ )
			{
				// Each object is cast, so an object of another publishing type throws
				// ClassCastException.
				tpobjs[i] = (TestPublishingObject) pobjs[i];
			}
			try 
			{
				// File errors are swallowed and uri stays null.
				uri = generateFile( environment, tpobjs, (EMDTestWriterPropertyGroup)((TestPublishingSet)publishingSet).getPublishingProperties() );
			} 
			catch( FileNotFoundException fnfe )	{}
			catch( IOException ioe ) {}
		}
		
		
		return uri;
	}
	
	/**
	 * @param importResult
	 * @return IPublishingSet the current publishing set that hold elements to be written
	 * @throws BaseException 
	 */
	public IPublishingSet createPublishingSet(IImportResult importResult) throws BaseException 
	{
		try 
		{
			// A CoreException from building the property group is rethrown as a BaseException
			// carrying the same status.
			return new TestPublishingSet(importResult);
		}
		 catch( CoreException exc )
		{
			throw new BaseException( exc.getStatus() );
		} 
	}
	
	/**
	 * Creates an empty file at the path given by the properties
	 * @param environment Environment the current environment
	 * @param objs PublishingObject[] the current objects to be written
	 * @param properties EMDTestWriterPropertyGroup the current properties
	 * @return always null
	 * @throws BaseException
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	@SuppressWarnings("unused")
	protected URI generateFile( IEnvironment environment, TestPublishingObject[] objs, EMDTestWriterPropertyGroup properties ) throws BaseException, FileNotFoundException, IOException
	{
		
	    String path = properties.getFullPath();
	    // Opening the stream creates or truncates the file, and closing it at once leaves it
	    // empty.
	    OutputStream f = new FileOutputStream( path );
	    
	    IProgressMonitor monitor = null;
	    // Without an environment a no-op monitor is used in its place.
	    if ( environment == null )
	    {
	    	monitor = new NullProgressMonitor();
	    }
	    else
	    {
	    	monitor = environment.getProgressMonitor();
	    }
	    f.close();
	    
	    return null;
	}
	
	protected class TestPublishingSet extends BasePublishingSet
	{
		
		// ===========================================================
		// Fields
		// ===========================================================
		private IImportResult importResult_ = null;
		
		// ===========================================================
		// Constructors
		// ===========================================================
		public TestPublishingSet()
		{
			
		}
		
		public TestPublishingSet( IImportResult importResult ) throws CoreException
		{
			
			importResult_ = importResult;
			
			// Each set built from an import result gets its own new property group.
			this.publishingProperties = new EMDTestWriterPropertyGroup();
			
		}
		
		// ===========================================================
		// Methods
		// ===========================================================
		public IPublishingObject[] getPublishingObjects() {
			
			// No objects are reported, so performWrite finds nothing to write for this set.
			IPublishingObject[] objs = null;
			
			return objs;
			
		}
		public boolean publishCheck() throws BaseException 
		{
			return true;
		}
		
		public IPropertyGroup getPublishingProperties()
		{
			return this.currentPublishingProperties;
		}
		
	}
	
	/**
	 * EMD writer object
	 *
	 */
	public class TestPublishingObject extends BasePublishingObject
	{
	}
	
	
	protected class EMDTestWriterPropertyGroup extends BasePropertyGroup
	{
		/**
		 * These fields are the group's three properties; clone re-points them at the copy's own
		 * instances.
		 */
		protected FolderProperty path_;
		protected BaseSingleValuedProperty name_;
		protected BaseSingleValuedProperty overwrite_;
		/**
		 * The keys serve as both property names and display names and are the lookup keys used in
		 * clone.
		 */
		public static final String PATH_KEY = "File path";
		public static final String NAME_KEY = "File name";
		public static final String OVERWRITE_KEY = "Overwrite";
		
		public EMDTestWriterPropertyGroup() throws CoreException
		{
			super("EMD_Test_Writer", "EMD Test Writer", "EMD Test Writer");
			initializePropertyGroup();
			
		}
		
		private void initializePropertyGroup() throws CoreException
		{
			this.path_ = new FolderProperty( PATH_KEY, PATH_KEY, "Path of output file.", this );
			// Registering the group as a vetoable listener sends every change of this property
			// through vetoableChange.
			this.path_.addVetoablePropertyChangeListener( this );
			this.path_.setRequired( true );
			
			this.name_ = new BaseSingleValuedProperty( NAME_KEY, NAME_KEY, "Name of output file.", String.class, this );
			this.name_.addVetoablePropertyChangeListener( this );
			this.name_.setRequired( true );
			
			this.overwrite_ = new BaseSingleValuedProperty( OVERWRITE_KEY, OVERWRITE_KEY, "Overwrite", Boolean.class, this );
			// Overwrite defaults to true, and it is set before the listener is added, so this
			// first value is never validated.
			this.overwrite_.setValue( Boolean.TRUE );
			this.overwrite_.addVetoablePropertyChangeListener( this );
			
		}
		
		public FolderProperty getPathProperty()
		{
			return this.path_;
		}
		
		public BaseSingleValuedProperty getNameProperty()
		{
			return this.name_;
		}
			
		/**
		 * Returns null unless path and name are both set and non-blank after trimming; path "/tmp"
		 * with name "out" gives "/tmp" + separator + "out.txt", "out." gives "out.txt", and
		 * "a.log" is kept as it is.
		 */
		public String getFullPath()
		{
			if( ( this.path_.getValue() != null ) && ( this.name_.getValue() != null ) )
			{
				StringBuffer path = new StringBuffer( this.path_.getValueAsString().trim() );
				if( path.length() > 0 )
				{
					String name = this.name_.getValueAsString().trim();
					if( name.length() > 0 )
					{
						path.append( File.separator );
						int index = name.indexOf( "." );
						if( index != -1 )
						{
							path.append( name );
							if( index == ( name.length() - 1 ) ) {
								path.append( "txt" );
							}
						}
						else
						{
							path.append( name ).append( ".txt" );
						}
					}
					else
					{
						path = null;
					}
				}
				else
				{
					path = null;
				}
				if( path != null )
				{
					return path.toString();
				}
			}
		    return null;
		}
		
		/**
		 * The fields are re-pointed at the properties found by key in the cloned group, and the
		 * clone listens to them, so the copy's changes are checked against the copy's own values.
		 */
		public Object clone() throws CloneNotSupportedException 
		{
		    EMDTestWriterPropertyGroup group = 
		    		(EMDTestWriterPropertyGroup) super.clone();
		    
		    FolderProperty path = (FolderProperty) group.getProperty(PATH_KEY);
		    BaseSingleValuedProperty name = (BaseSingleValuedProperty) group.getProperty(NAME_KEY);
		    BaseSingleValuedProperty overwrite = (BaseSingleValuedProperty) group.getProperty(OVERWRITE_KEY);
		    group.path_ = path;
		    group.name_ = name;
		    group.overwrite_ = overwrite;
		    path.addVetoablePropertyChangeListener(group);
		    name.addVetoablePropertyChangeListener(group);
		    overwrite.addVetoablePropertyChangeListener(group);
		    
		    return group;
		}
		
		/**
		 * The changed property's new value comes from the event and the others from their current
		 * values, since a vetoable change is checked before it takes effect.
		 */
		public void vetoableChange(PropertyChangeEvent evt) throws PropertyVetoException
		{
			String path = null;
			String name = null;
			boolean overwrite = true;
			if( evt.getSource() == this.path_ )
			{
				// The folder value is a URI and is turned into a file-system string.
				path = ( evt.getNewValue() == null ) ? null : ( ( URI )evt.getNewValue() ).toFileString();
				name = this.name_.getValueAsString();
				overwrite = ( ( Boolean )this.overwrite_.getValue() ).booleanValue();
			}
			else if( evt.getSource() == this.name_ )
			{
				path = this.path_.getValueAsString();
				name = ( String )evt.getNewValue();
				overwrite = ( ( Boolean )this.overwrite_.getValue() ).booleanValue();
			}
			else if( evt.getSource() == this.overwrite_ )
			{
				path = this.path_.getValueAsString();
				name = this.name_.getValueAsString();
				overwrite = ( ( Boolean )evt.getNewValue() ).booleanValue();
			}
			
			// An event from any other source leaves path and name null, so validFile accepts it.
			validFile( path, name, overwrite, evt );
		}
		/**
		 * Vetoes only when path and name are both non-blank, the resulting file exists and
		 * overwrite is false.
		 */
		protected void validFile( String path, String name, boolean overwrite, PropertyChangeEvent evt ) throws PropertyVetoException
		{
			if( ( path != null ) && ( name != null ) )
			{
				if( ( path.trim().length() >= 1 ) && ( name.trim().length() >= 1 ) )
				{
					StringBuffer loc = new StringBuffer( path );
					// A separator is added only when the path lacks a trailing one, so "/tmp/"
					// with "a" gives "/tmp/a.txt".
					if( path.charAt( path.length() - 1 ) != File.separatorChar )
					{
						loc.append( File.separator );
					}
					int index = name.indexOf( "." );
					if( index != -1 )
					{
						loc.append( name );
						if( index == ( name.length() - 1 ) )
						{
							loc.append( "txt" );
						}
					}
					else
					{
						loc.append( name ).append( ".txt" );
					}
					File file = new File( loc.toString() );
					if( file.exists() )
					{
						if( !overwrite )
						{
							throw new PropertyVetoException( "The file already exists.", evt );
						}
					}
				}
			}
		}
	}
}
