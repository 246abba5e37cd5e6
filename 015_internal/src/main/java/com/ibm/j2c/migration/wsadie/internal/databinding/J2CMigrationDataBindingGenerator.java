package com.ibm.j2c.migration.wsadie.internal.databinding;

import com.ibm.adapter.framework.BaseException;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.etools.typedescriptor.InstanceTDBase;
import com.ibm.j2c.migration.wsadie.internal.databinding.physicalrep.J2CPhysicalrepPackage;
import com.ibm.j2c.migration.wsadie.internal.databinding.physicalrep.J2CTypeDescriptorMap;
import com.ibm.j2c.migration.wsadie.internal.messages.J2CMigrationMessages;
import com.ibm.j2c.migration.wsadie.internal.model.MigrationDataTypeObject;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;
import com.ibm.lang.common.writer.CodegenUtil;
import com.ibm.lang.common.writer.NamingUtils;
import com.ibm.record.writer.j2c.CreateCJ2CRecordSkeleton;
import com.ibm.record.writer.j2c.CreateCOBOLJ2CRecordSkeleton;
import com.ibm.record.writer.j2c.CreateLanguageJ2CRecordSkeleton;
import com.ibm.record.writer.j2c.CreateMPOJ2CRecordSkeleton;
import com.ibm.wsdl.util.xml.DOM2Writer;
import com.ibm.wsdl.util.xml.DOMUtils;

import java.io.ByteArrayInputStream;
import java.io.CharArrayWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.ExtensibilityElement;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDPackage;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

/**
 * This class is used to generate data bindings based on the data binding information
 * from the WSDL.
 */
public class J2CMigrationDataBindingGenerator
{
  protected static final String TEMP_RESOURCE_PREFIX = "J2CPhysicalFormats_";  //$NON-NLS-1$
  protected static final String TEMP_RESOURCE_FILE_TYPE = ".xmi";  //$NON-NLS-1$

  ArrayList bindings_;  // list of WSDL bindings
  IEnvironment env_;    // MTK environment
  Map dataBindingMap_;  // a map of data binding Qname and the corresponding data binding infos
  ArrayList formatMaps_ = null;  // all TypeDescriptorMap's found in the binding
  Map dataTypes_;  // MigrationDataTypeObject's
  /**
   * Chosen from the type descriptor language when not set beforehand through setResourceWriter.
   */
  CreateLanguageJ2CRecordSkeleton writer_;
  boolean isInitialized_ = false;
  /**
   * Schema location taken from the first loaded type descriptor map. It is reset by every
   * initialize call.
   */
  String schemaURI_ = null;

  /**
   * Construct the generator object with bindings info.
   * @param bindings The WSDL bindings.
   * @param environment The MTK environment.
   */
  public J2CMigrationDataBindingGenerator(ArrayList bindings, IEnvironment environment)
  {
    bindings_ = bindings;
    env_ = environment;
  }

  /**
   * Set the resource writer.
   * @param writer - The CreateLanguageJ2CRecordSkeleton object
   */
  public void setResourceWriter(CreateLanguageJ2CRecordSkeleton writer)
  {
    writer_ = writer;
  }

  /**
   * Initialize internal data structures from the data binding information of each binding.
   * 
   * @throws BaseException
   */
  public void initialize() throws BaseException
  {
    if (bindings_ == null || env_ == null)
    {
      throw BaseException.createException(getClass().getName(), J2CMigrationMessages.ERROR_DATABINDING_ARGUMENTS_CANNOT_BE_EMPTY, IStatus.ERROR, null);
    }
    // The maps are reused and cleared, so initialize can run again. formatMaps_ and writer_ are
    // not reset here.
    if (dataBindingMap_ == null)
    {
      dataBindingMap_ = new HashMap();
    }
    else
    {
      dataBindingMap_.clear();
    }

    if (dataTypes_ == null)
    {
      dataTypes_ = new HashMap(6);
    }
    else
    {
      dataTypes_.clear();
    }

    schemaURI_ = null;

    // Any binding without usable type mappings aborts the whole initialization with an error.
    for (int i=0; i<bindings_.size(); i++)
    {
      Binding binding = (Binding)bindings_.get(i);
      DataBindingInfo bindingInfo = findPhysicalFormatTable(binding);
      if (bindingInfo == null)
      {
        throw BaseException.createException(getClass().getName(), J2CMigrationMessages.ERROR_TYPEMAPPING_ERROR, IStatus.ERROR, null);
      }

      Map xsdTypesTdBasePair = bindingInfo.xsdTypesTdBasePair_;
      ArrayList xsdComponents = bindingInfo.outputTypes_;
      // A binding with no mapped types, or with no type descriptor pairs, is treated as a mapping
      // error.
      if (xsdComponents == null || xsdComponents.isEmpty() || xsdTypesTdBasePair == null || xsdTypesTdBasePair.isEmpty())
      {
        throw BaseException.createException(getClass().getName(), J2CMigrationMessages.ERROR_TYPEMAPPING_ERROR, IStatus.ERROR, null);
      }
      J2CMigrationDataBindingHelper dbHelper = J2CMigrationDataBindingHelper.instance();
      for (int j=0; j<xsdComponents.size(); j++)
      {
        Object object = xsdComponents.get(j);
        if (object instanceof XSDComplexTypeDefinition)
        {
          createMigrationDataTypeObject(dbHelper, (XSDComplexTypeDefinition) object);
        }
      }

      // Entries are keyed by binding QName, so a later binding with the same QName replaces an
      // earlier one.
      dataBindingMap_.put(binding.getQName(), new DataBindingInfo(xsdComponents, xsdTypesTdBasePair));
    }
    isInitialized_ = true;
  }

  /**
   * Writes out the record classes into the specified project.
   * 
   * @param project
   * @throws BaseException
   */
  public void writeToWorkspace(IProject project) throws BaseException
  {
    if ((project == null) || (!project.exists()))
    {
      throw BaseException.createException(getClass().getName(), J2CMigrationMessages.ERROR_NO_VALID_PROJECT, IStatus.ERROR, null);
    }
    
    // Allows writing without an explicit initialize call. Initialization errors propagate from
    // here.
    if (!isInitialized_) // in case initialize() is not called before this call
    {
      initialize();
    }

    IJavaProject javaProject = JavaCore.create(project);

    for (int i=0; i<bindings_.size(); i++)
    {
      Binding binding = (Binding) bindings_.get(i);
      DataBindingInfo bindingInfo = (DataBindingInfo) dataBindingMap_.get(binding.getQName());
      Map xsdTypesTdBasePair = bindingInfo.xsdTypesTdBasePair_;
      ArrayList xsdTypes = bindingInfo.outputTypes_;

      // The writer is chosen once, from the language of an arbitrary type descriptor of the first
      // binding, and is then reused for every later binding. "C" in any case selects the C writer,
      // and every other language selects COBOL. it.next() cannot fail here because initialize
      // rejects an empty pair map.
      if (writer_ == null)
      {
        Iterator it = xsdTypesTdBasePair.values().iterator();
        InstanceTDBase tdBase = (InstanceTDBase) it.next();
        String language = tdBase.getPlatformInfo().getLanguage();
        if ("C".equalsIgnoreCase(language))  //$NON-NLS-1$
        {
          writer_ = new CreateCJ2CRecordSkeleton(javaProject, env_);
        }
        else
        {
          writer_ = new CreateCOBOLJ2CRecordSkeleton(javaProject, env_);
        }
      }
      if (writer_ != null)
      {
        // MPO types are only collected in this loop and are written after all other types of the
        // binding.
        ArrayList mpoTypes = new ArrayList(3);
        for (int j=0; j<xsdTypes.size(); j++)
        {
          Object object = xsdTypes.get(j);
          if (object instanceof XSDComplexTypeDefinition)
          {
            XSDComplexTypeDefinition xsdType = (XSDComplexTypeDefinition) object;
            if (J2CMigrationDataBindingHelper.instance().checkMPOXSDType(xsdType))
            {
              mpoTypes.add(xsdType);
            }
            else
            {
              try
              {
                ICompilationUnit[] tmpCUs = writer_.createSkeleton(xsdType, NamingUtils
                  .getJavaClassNameFromXMLName(xsdType.getName()), xsdTypesTdBasePair);
                if ((tmpCUs != null) && (tmpCUs.length > 0))
                {
                  // The first compilation unit belongs to xsdType. Any extra units are matched
                  // back to their type by class and package name.
                  updateMigrationDataTypeObject(xsdType, tmpCUs[0], null);
                  for (int k=1; k<tmpCUs.length; k++)
                  {
                    updateMigrationDataTypeObject(null, tmpCUs[k], null);
                  }
                }
                else
                {
                  updateMigrationDataTypeObject(xsdType, null, null);
                }
              }
              catch (BaseException ie)
              {
                updateMigrationDataTypeObject(xsdType, null, ie);
              }
            }// end of non MPO
          } // end of ComplexType
        } // end of for loop through types

        for (int j=0; j<mpoTypes.size(); j++)
        {
          XSDComplexTypeDefinition xsdType = (XSDComplexTypeDefinition) mpoTypes.get(j);
          String name = NamingUtils.getJavaClassNameFromXMLName(xsdType.getName());
          String packageName = NamingUtils.getPackageNameFromNamespaceURI(xsdType.getSchema().getTargetNamespace());
          ArrayList classNameList = getSubClassName(xsdType);
          ICompilationUnit tmpCU = null;
          try
          {
            CreateMPOJ2CRecordSkeleton mpoWriter = new CreateMPOJ2CRecordSkeleton(javaProject, packageName, name,
              classNameList, env_);
            tmpCU = mpoWriter.createSkeleton();
            updateMigrationDataTypeObject(xsdType, tmpCU, null);
          }
          catch (Exception e)
          {
            updateMigrationDataTypeObject(xsdType, null, e);
          }
        }
      } // end of write classes
    } // end of for loop through all bindings

    // make sure each data type object has result
    Iterator iter = dataTypes_.values().iterator();
    while (iter.hasNext())
    {
      MigrationDataTypeObject mdto = (MigrationDataTypeObject) iter.next();
      IStatus status = mdto.getErrorStatus();
      if ((mdto.getURI() == null) && ((status == null) || (status.getSeverity() != IStatus.ERROR)))
      {
        String errMsg = NLS.bind(J2CMigrationMessages.ERROR_NO_GENERATED_JAVA_CLASS, J2CUIHelper.instance().getDisplayString(mdto.getDisplayString(true)));
        mdto.setStatus(new Status(IStatus.ERROR, "com.ibm.j2c.migration.wsadie", IStatus.ERROR, errMsg, null), true); //$NON-NLS-1$
      }
    }

    return;
  }

  /**
   * Get the URI to the data object of the specified logical type
   * @param fullName - the fully qualified name of the data object, {namespace}localName
   * @return The resource URI to the data object
   */
  public URI getDataTypeURI(String fullName)
  {
    MigrationDataTypeObject mdto = getMigrationDataTypeObject(fullName);
    if (mdto != null)
    {
      return mdto.getURI();
    }
    else
    {
      return null;
    }
  }

  /**
   * Get the <code>MigrationDataTypeObject</code> of the specified logical type
   * @param fullName - the fully qualified name of the data type, {namespace}localName
   * @return The data object represents the specified logical type
   */
  public MigrationDataTypeObject getMigrationDataTypeObject(String fullName)
  {
    MigrationDataTypeObject mdto = null;
    if ((dataTypes_ != null) && (fullName != null))
    {
      // Linear scan matched by equalTo against the {namespace}localName form. Returns null for a
      // null name or when nothing has been initialized.
      Iterator iter = dataTypes_.values().iterator();
      while (iter.hasNext())
      {
        mdto = (MigrationDataTypeObject) iter.next();
        if (mdto.equalTo(fullName))
        {
          return mdto;
        }
      }
    }
    return null;
  }

  /**
   * Get all generated data types.
   * @return - A map contains all generated data types. The data types
   * are mapped by their XSD types.
   */
  public Map getAllGeneratedDataTypes()
  {
    return dataTypes_;
  }
  
  /**
   * Get the default project name where the bindings are associated with.
   * @return The default project name for all the bindings.
   */
  public String getDefaultProjectName()
  {
	String projectName;

    if (bindings_ == null)
    {
      return null;
    }
    
    // The schema location recorded during loading is tried before the hrefs in the bindings.
    projectName = getProjectNameFromString(schemaURI_);
    if (projectName != null)
    {
    	return projectName;
    }
    
    for (int i=0; i<bindings_.size(); i++)
    {
      Binding binding = (Binding) bindings_.get(i);
      projectName = getProjectNameFromDataBinding(binding);
      if (projectName != null)
      {
        return projectName;
      }
    }
    return null;
  }

  /**
   * Test if the generator is initialized.
   * @return true if initialized.
   */
  public boolean isInitialized()
  {
    return isInitialized_;
  }
  
  /**
   * Get all data binding info.
   * @return The bindings info.
   */
  public Map getBindingInfos()
  {
    return dataBindingMap_;
  }

  /**
   * Get the resource URI to the generated compilation unit.
   * @param cu The generated compilation unit.
   * @return The resource URI.
   * @throws BaseException Wraps the exceptions happened during the operation, such as resource not found.
   */
  private URI getURIFromCompilationUnit(ICompilationUnit cu) throws BaseException
  {
    URI uri = null;

    if (cu != null)
    {
      // The workspace full path becomes a platform resource URI, so "/Proj/src/p/A.java" gives
      // "platform:/resource/Proj/src/p/A.java".
      uri = URI.createPlatformResourceURI(cu.getResource().getFullPath().toString());
    }

    return uri;
  }

  /**
   * Create a MigrationDataTypeObject for the XSD type.
   * This method will call to itself recursively to generate data type object for all of the subtypes if any.
   */
  private MigrationDataTypeObject createMigrationDataTypeObject(J2CMigrationDataBindingHelper dbHelper, XSDComplexTypeDefinition xsdType)
  {
    MigrationDataTypeObject mdto = new MigrationDataTypeObject();
    mdto.setXSDType(xsdType);
    // The object is registered before its sub types are visited, so a type that refers back to
    // itself, directly or through another type, finds this entry at 427 and the recursion stops.
    dataTypes_.put(xsdType, mdto);

    boolean mpo = dbHelper.checkMPOXSDType(xsdType);
    ArrayList children = new ArrayList(6);
    MigrationDataTypeObject submbo;
    ArrayList xsdSubTypes = new ArrayList(6);
    // The content is cast to a particle, so the type must have element content.
    XSDParticle particle = (XSDParticle) xsdType.getContent();
    dbHelper.collectParticles(particle, xsdSubTypes);
    for (int j=0; j<xsdSubTypes.size(); j++)
    {
      XSDNamedComponent xsd = (XSDNamedComponent) xsdSubTypes.get(j);
      XSDTypeDefinition type;
      if (xsd instanceof XSDElementDeclaration)
      {
        type = ((XSDElementDeclaration) xsd).getTypeDefinition();
      }
      else
      {
        type = (XSDTypeDefinition) xsd;
      }
      if (type instanceof XSDComplexTypeDefinition)
      {
        submbo = (MigrationDataTypeObject) dataTypes_.get(type);
        if (submbo == null)
        {
          submbo = createMigrationDataTypeObject(dbHelper, (XSDComplexTypeDefinition) type);
        }
        // Sub types of every type get their own objects, but only MPO types record them as
        // children.
        if (mpo && (submbo != null))
        {
          children.add(submbo);
        }
      }
    }
    if (mpo && !children.isEmpty())
    {
      MigrationDataTypeObject[] subs = new MigrationDataTypeObject[children.size()];
      children.toArray(subs);
      mdto.setChildren(subs);
    }
    return mdto;
  }

  /**
   * Looks up the data type object by XSD type, or, when no type is given, by matching the unit's
   * class and package name against each known type. Returns null when neither finds one. A
   * compilation unit sets the URI, and no unit and no exception records "no generated class". An
   * exception is applied last, so its status is the one set most recently.
   */
  private MigrationDataTypeObject updateMigrationDataTypeObject(XSDTypeDefinition xsdType, ICompilationUnit cu, Exception e)
  {
    MigrationDataTypeObject mdto = null;
    if (xsdType != null)
    {
      mdto = (MigrationDataTypeObject) dataTypes_.get(xsdType);
    }
    else if (cu != null)
    {
      Iterator iter = dataTypes_.values().iterator();
      while (iter.hasNext())
      {
        MigrationDataTypeObject candidate = (MigrationDataTypeObject) iter.next();
        XSDTypeDefinition xsd = candidate.getXSDType();
        if (xsd != null)
        {
          String xsdName = NamingUtils.getJavaClassNameFromXMLName(xsd.getName());
          String cuName = CodegenUtil.getClassName(cu);
          if (xsdName.equals(cuName))
          {
            String xsdPackage = NamingUtils.getPackageNameFromNamespaceURI(xsd.getSchema().getTargetNamespace());
            String cuPackage = CodegenUtil.getPackageName(cu);
            if (xsdPackage.equals(cuPackage))
            {
              mdto = candidate;
              break;
            }
          }
        }
      }
    }
    if (mdto == null)
    {
      return null;
    }

    if (cu != null)
    {
      try
      {
        URI uri = getURIFromCompilationUnit(cu);
        if (uri != null)
        {
          mdto.setURI(uri);
        }
        else
        {
          String errMsg = NLS.bind(J2CMigrationMessages.ERROR_NO_GENERATED_JAVA_CLASS, J2CUIHelper.instance().getDisplayString(mdto.getDisplayString(true)));
          mdto.setStatus(new Status(IStatus.ERROR, "com.ibm.j2c.migration.wsadie", IStatus.ERROR, errMsg, null), true); //$NON-NLS-1$
        }
      }
      catch (Exception ee)
      {
        String errMsg = ee.getMessage();
        // An exception with a null or empty message falls back to its toString text.
        if ((errMsg == null) || (errMsg.length() < 1))
        {
          errMsg = ee.toString();
        }
        mdto.setStatus(new Status(IStatus.ERROR, "com.ibm.j2c.migration.wsadie", IStatus.ERROR, errMsg, null), true); //$NON-NLS-1$
      }
    }
    else if (e == null)
    {
      String errMsg = NLS.bind(J2CMigrationMessages.ERROR_NO_GENERATED_JAVA_CLASS, J2CUIHelper.instance().getDisplayString(mdto.getDisplayString(true)));
      mdto.setStatus(new Status(IStatus.ERROR, "com.ibm.j2c.migration.wsadie", IStatus.ERROR, errMsg, null), true); //$NON-NLS-1$
    }
    if (e != null)
    {
      String msg = e.getMessage();
      if ((msg == null) || (msg.length() < 1))
      {
        msg = e.toString();
      }
      // A BaseException keeps the severity of its own status, and any other exception is reported
      // as an error.
      if (e instanceof BaseException)
      {
        IStatus status = ((BaseException) e).getStatus();
        int severity = status.getSeverity();
        mdto.setStatus(new Status(severity, "com.ibm.j2c.migration.wsadie", severity, msg, null), true); //$NON-NLS-1$
      }
      else
      {
        mdto.setStatus(new Status(IStatus.ERROR, "com.ibm.j2c.migration.wsadie", IStatus.ERROR, msg, null), true); //$NON-NLS-1$
      }
    }
    return mdto;
  }

  private ArrayList getSubClassName(XSDComplexTypeDefinition xsdType)
  {
    ArrayList classNameList = new ArrayList(6);
    ArrayList xsdTypes = new ArrayList();
    XSDParticle particle = (XSDParticle) xsdType.getContent();
    J2CMigrationDataBindingHelper.instance().collectParticles(particle, xsdTypes);
    for (int k=0; k<xsdTypes.size(); k++)
    {
      XSDNamedComponent xsd = (XSDNamedComponent) xsdTypes.get(k);
      XSDTypeDefinition type;
      if (xsd instanceof XSDElementDeclaration)
      {
        type = ((XSDElementDeclaration) xsd).getTypeDefinition();
      }
      else
      {
        type = (XSDTypeDefinition) xsd;
      }
      if (type instanceof XSDComplexTypeDefinition)
      {
        // add the qualified subclass name into the list if its a complex type
        String elemPackageName = NamingUtils
          .getPackageNameFromNamespaceURI(type.getSchema().getTargetNamespace());
        String elemClassName = NamingUtils.getJavaClassNameFromXMLName(type.getName());
        // The package name from the target namespace is joined with the class name from the XML
        // name, for example "com.x" and "Foo" give "com.x.Foo".
        String qualifiedName = elemPackageName + "." + elemClassName; //$NON-NLS-1$
        classNameList.add(qualifiedName);
      }
    }
    return classNameList;
  }

  private String getProjectNameFromDataBinding(Binding binding)
  {
    // find <phy:physicalformats>
    // Get the extensibility elements
    List eeList = binding.getEExtensibilityElements();
    String name;
    Iterator eeIterator = eeList.iterator();
    while (eeIterator.hasNext())
    {
      ExtensibilityElement ee = (ExtensibilityElement) eeIterator.next();
      Element element = ee.getElement();
      name = element.getNodeName();
      if (name.equals("phy:physicalformats")) //$NON-NLS-1$
      {
        // find <TypeDescriptorMap>
        Element tempEl = DOMUtils.getFirstChildElement(element);
        // The search goes two levels down, from physicalformats to its first child and then to
        // that child's first child, and scans that level for TypeDescriptorMap elements. The
        // project name comes from the href of the first child of the first such map that yields
        // one.
        tempEl = DOMUtils.getFirstChildElement(tempEl);
       
        while (tempEl != null)
        {
          if (tempEl.getNodeName().equals("physicalrep:TypeDescriptorMap")) //$NON-NLS-1$
          {
            Element ele = DOMUtils.getFirstChildElement(tempEl);
            if (ele != null)
            {
          	  Attr attr = ele.getAttributeNode("href");
          	  if (attr != null)
          	  {
          		String href = attr.getValue();
          		String pName = getProjectNameFromString(href);
          		if (pName != null)
          		{
          			return pName;
          		}
          	  }           	 
            }
          	
          }
          tempEl = DOMUtils.getNextSiblingElement(tempEl);
        }
      }
    }
    return null;
  }
  
  /**
   * Strips a "platform:/resource" or "file:" prefix and any fragment, then returns the first path
   * segment. For example "platform:/resource/MyProj/x.xsd#T" gives "/MyProj/x.xsd" and the project
   * name "MyProj". Null or empty input returns null.
   */
  private String getProjectNameFromString(String href)
  {
    String projectName = null;
    int start = 0;
    if (href != null && href.length() > 0)
    {
      int end = href.indexOf('#');
      if (href.startsWith("platform:/resource")) //$NON-NLS-1$
      {
        start = "platform:/resource".length(); //$NON-NLS-1$
      }
      else if (href.startsWith("file:")) //$NON-NLS-1$
      {
        start = "file:".length(); //$NON-NLS-1$
      }
      // A missing '#' gives -1, and a '#' inside the prefix also lands before start, so in both
      // cases the rest of the string is used.
      if (end < start)
      {
        end = href.length();
      }
      href = href.substring(start,end);
      IPath path = new Path(href);
      projectName = path.segment(0);
      return projectName;
    } 
    return null;
  }

  /**
   * Find the complex data types within the WSDL binding and the associated instance type descriptor (physical representation).
   * 
   * @param binding The binding element from the WSDL.
   * @return A data binding information object
   */
  private DataBindingInfo findPhysicalFormatTable(Binding binding) throws BaseException
  {
    ArrayList xsdComponents = new ArrayList(6);
    ArrayList typeMapping = new ArrayList(6);

    // Get the extensibility elements
    List bindingList = binding.getEExtensibilityElements();

    Iterator bindingIterator;
    String name;
    Attr attr;

    ArrayList schemas = getAllSchemas(binding);
    if (schemas == null)
    {
      return null;
    }
    // find all <format:typeMapping>
    bindingIterator = bindingList.iterator();
    while (bindingIterator.hasNext())
    {
      ExtensibilityElement obj = (ExtensibilityElement) bindingIterator.next();
      Element element = obj.getElement();
      name = element.getNodeName();
      if (name.equals("format:typeMapping")) //$NON-NLS-1$
      {
        // collect the typeName attributes of the child elements
        Element tempEl = DOMUtils.getFirstChildElement(element);
        while (tempEl != null)
        {
          attr = tempEl.getAttributeNode("typeName"); //$NON-NLS-1$
          if (attr != null)
          {
            typeMapping.add(attr);
          }
          tempEl = DOMUtils.getNextSiblingElement(tempEl);
        }
      }
      else if (name.equals("phy:physicalformats")) //$NON-NLS-1$
      {
        // if the TD is defined in the WSDL, load ENode/Arrays defined
        // in each TypeDescriptor and collect all type mapping into formatMaps_
        loadTypeDefinitions(obj, schemas);
      }
    }// end while

    // formatMaps_ is not reset per binding, so a binding without its own physical formats element
    // is matched against the maps left by the last load.
    if ((formatMaps_ != null) && (formatMaps_.size() > 0))
    {
      Map namespaces = binding.getEnclosingDefinition().getNamespaces();
      for (int i=0; i<typeMapping.size(); i++)
      {
        attr = (Attr) typeMapping.get(i);
        String value = attr.getValue();
        // For example "tns:Customer" gives namespaceKey "tns" and dataTypeName "Customer", and the
        // prefix is then resolved to a namespace URI through the definition's namespace map. A value
        // without a colon gives an empty namespaceKey and is skipped.
        String namespaceKey = value.substring(0, Math.max(value.lastIndexOf(":"), 0)); //$NON-NLS-1$
        String dataTypeName = value.substring(value.lastIndexOf(":") + 1); //$NON-NLS-1$
        if (namespaceKey != null && namespaceKey.length() > 0 && dataTypeName != null && dataTypeName.length() > 0)
        {
          String interf = (String) namespaces.get(namespaceKey);
          if (interf != null && interf.length() > 0)
          {
            boolean foundIt = false;
            for (int j=0; j<formatMaps_.size(); j++)
            {
              J2CTypeDescriptorMap tdMap = (J2CTypeDescriptorMap) formatMaps_.get(j);
              XSDComponent xsdComponent = tdMap.getType();
              if (xsdComponent instanceof XSDNamedComponent)
              {
                XSDNamedComponent xsdType = (XSDNamedComponent) xsdComponent;
                if ((interf.equals(xsdType.getTargetNamespace())) && (dataTypeName.equals(xsdType.getName())))
                {
                  xsdComponents.add(xsdType);
                  foundIt = true;
                  break;
                }
              }
            }
            // A type that no type descriptor map declares is looked up in the schemas instead, and
            // the first schema that contains it wins.
            if (!foundIt)
            {
              for (int j=0; j<schemas.size(); j++)
              {
                XSDSchema schema = (XSDSchema) schemas.get(j);
                XSDComponent xsdType = J2CMigrationDataBindingHelper.instance().getXSDComponent(schema, "XSDType", interf, dataTypeName); //$NON-NLS-1$
                if (xsdType != null)
                {
                  xsdComponents.add(xsdType);
                  break;
                }
              }
            }
          }
        }
      }

      // create pairs of XSD type and TD base
      Map xsdTypesTdBasePair = new HashMap();
      for (int i=0; i<formatMaps_.size(); i++)
      {
        J2CTypeDescriptorMap tdMap = (J2CTypeDescriptorMap) formatMaps_.get(i);
        XSDComponent xsdType = tdMap.getType();
        InstanceTDBase tdBase = tdMap.getInstanceTD();
        // Only the first type descriptor for each XSD type is kept, and later duplicates are
        // ignored.
        if (tdBase != null && xsdType != null && xsdTypesTdBasePair.get(xsdType) == null)
        {
          xsdTypesTdBasePair.put(xsdType, tdBase);
        }
      }
      return new DataBindingInfo(xsdComponents, xsdTypesTdBasePair);
    }
    return null;
  }

  /**
   * Load type definitions from physical formats into a temporary XMI resource.
   * @param ee The physical formats extensibility element.
   * @throws BaseException
   */
  private void loadTypeDefinitions(ExtensibilityElement ee, ArrayList schemas) throws BaseException
  {
    Element element = ee.getElement();

    // Get the <TypeDescriptor> inside the <physicalformats>
    Element tempEl = DOMUtils.getFirstChildElement(element);

    StringBuffer strbuf = new StringBuffer();
    // All sibling elements are serialized one after another behind a single XML declaration, and
    // 798 encodes the text in UTF-8 to match it.
    strbuf.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");  //$NON-NLS-1$
    while (tempEl != null)
    {
      CharArrayWriter writer = new CharArrayWriter();
      // This is the entire TypeDescriptor
      DOM2Writer.serializeAsXML(tempEl, writer);
      strbuf.append(writer.toString());
      tempEl = DOMUtils.getNextSiblingElement(tempEl);
    }

    Resource currRes = ee.eResource();
    ResourceSet resSet = currRes.getResourceSet();
    // Without a resource set there is nowhere to place the temporary resource, so nothing is
    // loaded and formatMaps_ is left unchanged.
    if (resSet == null)
    {
      return;
    }
    
    // Add the physical representation and the schema meta models. This will enable the
    // .xmi handler to recognize the root level object so that the contents will properly
    // be populated.
    resSet.getPackageRegistry().put("physicalrep.xmi", J2CPhysicalrepPackage.eINSTANCE); //$NON-NLS-1$
    resSet.getPackageRegistry().put("XSD.xmi", XSDPackage.eINSTANCE); //$NON-NLS-1$
    
    URI uri = URI.createURI(getUniqueResourceName(currRes));
    XMIResourceImpl res = new XMIResourceImpl(uri);
    
    // Place the new resource inside the existing resource set for this WSDL
    EList resourceList = resSet.getResources();    
    resourceList.add(res);
    
	try
	{
		ByteArrayInputStream stream  = new ByteArrayInputStream(strbuf.toString().getBytes("UTF-8")); //$NON-NLS-1$
		res.load(stream, new HashMap());
	}
    catch (Exception exc)
    {
      // Any load failure is wrapped with the original exception as its cause.
      resourceList.remove(res);
      throw BaseException.createException(getClass().getName(), exc.getMessage(), IStatus.ERROR, exc);
    }

    if (res != null)
    {
      EList collection = res.getContents();
      int size = collection.size();
      if (formatMaps_ == null)
      {
        formatMaps_ = new ArrayList();
      }
      else
      {
        // Each call replaces the whole list, so formatMaps_ holds only the maps of the physical
        // formats element loaded most recently.
        formatMaps_.clear();
      }
      int index = 0;
      for (int i=0; i<size; i++)
      {
        Object object = collection.get(i);
        if ((object != null) && (object instanceof J2CTypeDescriptorMap))
        {
          J2CTypeDescriptorMap tdMap = (J2CTypeDescriptorMap) object;
          formatMaps_.add(tdMap);
          if (schemaURI_ == null)
          {
            XSDComponent type = tdMap.getType();
            // Only the first map sets schemaURI_. The type is expected to still carry a proxy URI,
            // and its fragment is cut off, so "platform:/resource/P/a.xsd#//T" becomes
            // "platform:/resource/P/a.xsd", which getDefaultProjectName reads the project from.
            schemaURI_ = ((InternalEObject)type).eProxyURI().trimFragment().toString();
          }
          tdMap.getType(schemas);
          index++;
        }
      }

      // move the loaded contents into the WSDL resource
      EList wsdlCollection = currRes.getContents();
      // Adding an object to another resource's contents detaches it from this one under EMF
      // containment, so each pass shrinks the collection and the loop ends. Always taking index 0
      // keeps the remaining items in their original order.
      while (collection.size() > 0)
      {
    	  wsdlCollection.add(collection.get(0));
      }
    }
    EList resList = resSet.getResources();
    // The temporary resource is dropped from the resource set only after its contents have moved,
    // so the loaded type descriptor maps stay reachable through the WSDL resource.
    resList.remove(res);
  }

  private String constructResourceName(int i)
  {
	  StringBuffer buffer = new StringBuffer(TEMP_RESOURCE_PREFIX);
	  buffer.append(new Integer(i).toString()); 
	  buffer.append(TEMP_RESOURCE_FILE_TYPE);
	  return buffer.toString();
  }

  /**
   * Tries J2CPhysicalFormats_0.xmi, J2CPhysicalFormats_1.xmi and so on until no resource with that
   * URI is already in the set. The false argument checks without loading or creating a resource.
   */
  private String getUniqueResourceName(Resource resource)
  {
    ResourceSet set = resource.getResourceSet();
    int i = 0;

    String candidateName = constructResourceName(i++);
    URI uri = URI.createURI(candidateName);
    while (set != null && set.getResource(uri, false) != null)
    {
      candidateName = constructResourceName(i++);
      uri = URI.createURI(candidateName);
    }
    return candidateName;
  }

  public ArrayList getBindings()
  {
    return bindings_;
  }

  /*
   * Get the Schemas defined from WSDL and all of the imports.  The WSDL imports
   * and embedded schemas needs to be examined.
   */
  private ArrayList getAllSchemas(Binding binding)
  {
    //Get all of the embedded schemas
    ArrayList schemas = new ArrayList(3);
    Definition def = (Definition) binding.eContainer();

    Types types = def.getETypes();
    if (types != null)
    {
      getSchema(types, schemas);
    }
    if (schemas.size() > 0)
    {
      return schemas;
    }

    EList imports = def.getEImports();
    if ((imports != null) && imports.size() > 0)
    {
      for (int i=0; i<imports.size(); i++)
      {
        Import impt = (Import) imports.get(i);
        XSDSchema schema = impt.getSchema();
        if (schema == null)
        {
          def = impt.getEDefinition();
          types = def.getETypes();
          if (types != null)
          {
            getSchema(types, schemas);
          }
        }
        else
        {
          schemas.add(schema);
        }
      }
    }
    if (schemas.size() > 0)
    {
      return schemas;
    }

    if (schemas.size() < 1)
    {
      return null;
    }

    return schemas;
  }

  private void getSchema(Types types, ArrayList schemas)
  {
    EList inLineSchemas = types.getEExtensibilityElements();
    Object obj;
    XSDSchemaExtensibilityElement extensibilityEleemnt;
    XSDSchema schema;
    for (int j=0; (inLineSchemas != null && j<inLineSchemas.size()); j++)
    {
      obj = inLineSchemas.get(j);
      if (obj instanceof XSDSchemaExtensibilityElement)
      {
        extensibilityEleemnt = (XSDSchemaExtensibilityElement) obj;
        schema = extensibilityEleemnt.getSchema();
        // The same schema is added only once.
        if ((schema != null) && (schemas.indexOf(schema) == -1))
        {
          schemas.add(schema);
        }
      }
    }
  }
  
  /**
   * Holds the output types of one binding together with its map from XSD type to instance type
   * descriptor.
   */
  private class DataBindingInfo
  {
    ArrayList outputTypes_;
    Map xsdTypesTdBasePair_;

    public DataBindingInfo(ArrayList outputTypes, Map xsdTypesTdBasePair)
    {
      this.outputTypes_ = outputTypes;
      this.xsdTypesTdBasePair_ = xsdTypesTdBasePair;
    }
  }
}
