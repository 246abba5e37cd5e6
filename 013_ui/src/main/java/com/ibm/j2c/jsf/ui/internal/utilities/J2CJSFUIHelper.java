/*
 * Resolves the J2C service description behind a JavaBean type and maps its functions to the bean
 * class's methods for the JSF tooling. createOutboundModel tries the bean's own edit model first,
 * then the project's deployment artifacts, then the resource adapters on the project, asking the
 * user to pick one when several exist and a shell is given. getJ2CMethods turns each function's
 * inputs into a list of type names and matches it against the class, first exactly and then by
 * name and argument count. introspect loads a class by name into the project's bean-info resource
 * set.
 */
package com.ibm.j2c.jsf.ui.internal.utilities;

import com.ibm.adapter.emd.extension.description.DataDescription;
import com.ibm.adapter.emd.extension.description.J2CParameterDescription;
import com.ibm.adapter.emd.extension.description.ParameterDescription;
import com.ibm.adapter.emd.extension.description.spi.J2CServiceDescription;
import com.ibm.adapter.emd.extension.description.spi.OutboundFunctionDescription;
import com.ibm.adapter.framework.IEnvironment;
import com.ibm.adapter.framework.util.QNameHelper;
import com.ibm.adapter.j2c.edit.J2CJavaBeanEdit;
import com.ibm.etools.webtools.pagedatamodel.nls.ResourceHandler;
import com.ibm.j2c.javabean.ui.internal.messages.J2CJavaBeanUIMessages;
import com.ibm.j2c.javabean.ui.wizards.NewOperationWizard;
import com.ibm.j2c.ui.core.data.MCF_RAR_Indentifier;
import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.deployment.util.DeploymentUtils;
import com.ibm.j2c.ui.internal.messages.J2CUIMessageBundle;

import commonj.connector.metadata.description.FunctionDescription;

import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jem.internal.beaninfo.adapters.BeaninfoNature;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jem.java.Method;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class J2CJSFUIHelper {
    
    /**
     * Shared instance, created lazily by instance() on first use and reused by every later call.
     */
    private static J2CJSFUIHelper uiHelper_ = null;
    
    /**
     * @return uiHelper_
     */
    public static J2CJSFUIHelper instance() {
        if (uiHelper_ == null)
            uiHelper_ = new J2CJSFUIHelper();
        return uiHelper_;
    }

    /**
     * Builds the outbound service description model for the given type.
     * 
     * @return J2CServiceDescription
     */
    public J2CServiceDescription createOutboundModel(IType rtType, IEnvironment env, Shell shell) {
        J2CJavaBeanEdit edit = new J2CJavaBeanEdit();
        // The edit must be initialized with the type and environment before it can supply a
        // service description.
        edit.initialize(rtType, env);
        Vector vec = null;
        J2CServiceDescription osd = edit.getOutboundServiceDescriptionModel();

        // Fallback order: the edit's own model, then the project's deployment artifacts, then the
        // resource adapters found for the project; each later source is tried only when the
        // earlier one gave null.
        if (osd == null) {
            //1. Try to get the OSD from the project
            IProject project = rtType.getJavaProject().getProject();
            osd = DeploymentUtils.getOSDfromServer(edit, project); //Check the project artifacts
            if (osd == null) {
                //2. Find the Resource Adapter Description
                vec = ResourceUtils.getMCFRarInfosForProject(project);
                // Exactly one resource adapter is used without asking; a null or empty list leaves
                // osd null.
                if (vec != null && vec.size() == 1) {
                    MCF_RAR_Indentifier mcfRar = (MCF_RAR_Indentifier) vec.get(0);
                    osd = DeploymentUtils.getOSDfromRARInfo(edit, mcfRar);
                } else if (vec != null && vec.size() > 1) {
                    //Display a wizard to allow the user to select the RA.
                    MCF_RAR_Indentifier mcfRar = (MCF_RAR_Indentifier) vec.get(0);
                    Cursor cursor = null;
                    if (shell != null) {
                        final NewOperationWizard wiz = new NewOperationWizard(null, new J2CUIMessageBundle(J2CJavaBeanUIMessages.class), rtType.getCompilationUnit());
                        wiz.setDisplayRaSelectionOnly(true);
                        wiz.setEdit(edit);
                        wiz.setMultipleRAsOnClassPath(vec);
                        WizardDialog dialog = new WizardDialog(shell, wiz);
                        // Blocks until the user closes the wizard, so the selection below is read
                        // only after the choice is made.
                        dialog.setBlockOnOpen(true);

                        // The wait cursor is set only after OK, for the time the model is loaded
                        // from the chosen adapter.
                        if (dialog.open() == Window.OK) {
                            if (shell != null) {
                                Display d = shell.getDisplay();
                                cursor = new Cursor(d, SWT.CURSOR_WAIT);
                                shell.setCursor(cursor);
                            }
                            mcfRar = wiz.getRASelectionPage().getSelectedRAR();
                        }
                    }
                    osd = DeploymentUtils.getOSDfromRARInfo(edit, mcfRar);
                    // The cursor is an OS resource; it is reset and disposed once the model is
                    // loaded.
                    if (cursor != null) {
                        shell.setCursor(null);
                        cursor.dispose();
                    }
                }
            }
        }
        // Null when every source failed, including when no resource adapter was found for the
        // project.
        return osd;
    }
    
    /**
     * Get the list of methods for the given j2c java bean proxy
     * @param beanClass
     * @param env
     * @return
     */
    public ArrayList<Method> getJ2CMethods(JavaClass beanClass, IEnvironment env) {
        try {
            // Passes no shell, so no wizard opens; any Throwable from the lookup or the matching
            // yields an empty list instead of reaching the caller.
            J2CServiceDescription oid = createOutboundModel((IType)beanClass.getReflectionType(), env, null);
            return getJ2CMethods(beanClass, oid);
        } catch (Throwable e) {
            // return an empty list
            return new ArrayList<Method>(0);
        }
    }
    
    /**
     * Get the list of methods for the given j2c java bean proxy
     * @param beanClass
     * @param oid
     * @return
     */
    public ArrayList<Method> getJ2CMethods(JavaClass beanClass, J2CServiceDescription oid) {
        // Result list in function order with no duplicates; stays empty when oid is null.
        ArrayList<Method> methods = new ArrayList<Method>(6);
        if (oid != null ) {
            FunctionDescription[] omds = oid.getServiceDescription().getFunctionDescriptions();
            // One list is reused for all functions and cleared at the top of each pass, so types
            // never carry over from one function to the next.
            List<String> paras = new ArrayList<String>(3);
            for (int i=0; i< omds.length; i++) {
                paras.clear();
                String name = omds[i].getName();
                // Counts every input parameter, even one whose type name could not be resolved, so
                // the name-and-count fallback below still matches on the true number of arguments.
                int paraCount = 0;
                if ( omds[i] instanceof OutboundFunctionDescription ) {
                    OutboundFunctionDescription omd = (OutboundFunctionDescription) omds[i];
                    
                    ParameterDescription[] pds = omd.getParameterDescriptions();
                    if (pds != null) {
                        for (int j=0; j< pds.length; j++) {
                            // skip output-only parameters: they are the method's result, not arguments
                            if(pds[j].getStyle() != 2) {
                                paraCount++;
                                String para = null;
                                if(pds[j] instanceof DataDescription) {
                                    // The type comes from the location of the first data file; a
                                    // null result still counts toward paraCount but adds no type.
                                    para = convertURIToFullyQualifiedName(((DataDescription)pds[j]).getDataFiles()[0].getLocation());
                                } else if(pds[j] instanceof J2CParameterDescription) {
                                    para = ((J2CParameterDescription)pds[j]).getPropertyType().getName();
                                }
                                
                                if(name!=null && para!=null && para.length()>0)
                                    paras.add(para);
                                
                            }
                        }
                    }
                } else if ( omds[i] instanceof commonj.connector.metadata.description.OutboundFunctionDescription) {
                    commonj.connector.metadata.description.OutboundFunctionDescription omd = (commonj.connector.metadata.description.OutboundFunctionDescription) omds[i];
                    commonj.connector.metadata.description.DataDescription dd = omd.getInputDataDescription();
                    // A commonj function has at most one input data description, counted as one
                    // parameter; if its QName cannot be turned into a class name, the count stays
                    // but the type is left out.
                    if (dd != null && dd.getName()!=null) {
                        paraCount = 1;
                        try {
                            String para = QNameHelper.getQualifiedClassName( dd.getName() );
                            if(name!=null && para!=null && para.length()>0)
                                paras.add(para);
                        } catch (Exception e) {
                        }
                    }
                    // Now check the exposed objects for inputs.
                    Map<String, List<J2CParameterDescription>> exposedHash = null;
                    // Inputs exposed for this function name are appended after the main input,
                    // each adding one type and one to the count.
                    exposedHash = oid.getFunctionExposedInputs();
                    List<J2CParameterDescription> inList = null;
                    if (exposedHash != null && exposedHash.size() > 0) {
                        if (exposedHash != null && !exposedHash.isEmpty()) {
                            inList = exposedHash.get(name);
                            if(inList!=null && inList.size()>0) {
                                for(int p=0; p<inList.size(); p++) {
                                    String parmName = inList.get(p).getPropertyType().getName();
                                    paras.add(parmName);
                                    paraCount++;
                                }
                            }
                        }
                    }
                }
                
                // Exact match on the name and the ordered list of type names.
                Method method = beanClass.getMethod( name, paras );
                if(method==null) {
                    // we haven't match the real method, it might be an cast typed method, use name and number of paramaters to match it.
                    EList methods1 = beanClass.getMethods();
                    
                    for(int j=0; j<((List)methods1).size(); j++) {
                        Method m = (Method)((List)methods1).get(j);
                        if(m.getName().equals(name) && m.getParameters().size()==paraCount) {
                            // indexOf keeps a single entry per method when several functions map
                            // to the same method.
                            if(methods.indexOf(m)==-1)
                                methods.add(m);
                        }
                    }
                } else {
                    if(methods.indexOf(method)==-1)
                        methods.add( method );
                }
                
            }
        }
        return methods;
    }
    
    /**
     * Convert an URI to fully qualified java class name
     * 
     * @param uri
     * @return fully qualified java class name
     */
    protected String convertURIToFullyQualifiedName(URI uri) {
        java.net.URL resolvedURL = null;
        try {
            // The URI is decoded as UTF-8 and resolved by FileLocator to a local URL; a malformed
            // URL or a failed resolution returns null.
            resolvedURL = org.eclipse.core.runtime.FileLocator.resolve(new URL(URLDecoder.decode(uri.toString(), "UTF-8")));
        } catch (Exception e) {
            return null;
        }
        
        // The URL's file part is looked up as a workspace file; a location outside the workspace
        // gives no file and falls through to the final null.
        IPath path = new Path(resolvedURL.getFile());
        IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace().getRoot();
        IFile javaFile = wsroot.getFileForLocation(path);
        if (javaFile != null && javaFile.exists()) {
            IJavaElement jElement = JavaCore.create(javaFile);
            // A source file yields its primary type's name and a class file yields its type's
            // name; any other element, or a failure reading the class file, returns null.
            switch(jElement.getElementType()) {
            case IJavaElement.COMPILATION_UNIT: {
                ICompilationUnit cu = (ICompilationUnit)jElement;
                    return cu.findPrimaryType().getFullyQualifiedName();
                }
            case IJavaElement.CLASS_FILE: {
                try {
                    IClassFile cf = (IClassFile) jElement;
                    return cf.getType().getFullyQualifiedName();
                } catch (Exception e) {
                }
                break;
                }
            default:    
                break;
            }
        }
        
        return null;
    }

    /**
     * 
     * Introspect the code of the provided real type.
     * 
     * @param rtType
     * @param project
     * @return JavaHelpers
     * @throws CoreException
     * @throws ClassNotFoundException
     * 
     */
    public JavaHelpers introspect(String rtType, IProject project) throws CoreException, ClassNotFoundException {
        // One-element array used as an out-parameter by internalLoadJavaClass; it stays null for a
        // null or empty name, so introspect then returns null.
        JavaHelpers[] jclass = new JavaHelpers[1];
        
        internalLoadJavaClass(rtType,jclass,project,new NullProgressMonitor());

        JavaHelpers javaClass = jclass[0];
        
        // A JavaClass that resolved but is not an existing type is reported as
        // ClassNotFoundException with the name in the message.
        if(javaClass!=null && javaClass instanceof JavaClass && !((JavaClass)javaClass).isExistingType())
            throw new ClassNotFoundException(NLS.bind(ResourceHandler._EXC_classNotFound, new String[] { rtType }));
        
        return javaClass;
    }

    /**
     * Loads the Java class named by rtType into javaClass[0].
     */
    void internalLoadJavaClass(String rtType, JavaHelpers[] javaClass, IProject project, IProgressMonitor monitor) throws CoreException {

        // Returns before the monitor is begun, leaving javaClass[0] untouched.
        if (rtType == null || rtType.length() == 0)
            return;
        
        // Ten units are planned but only five are reported before done() completes the task.
        monitor.beginTask(NLS.bind(ResourceHandler.UI_Introspecting, new String[] { rtType }), 10);

        monitor.worked(1);
        BeaninfoNature nature = BeaninfoNature.getRuntime(project);
        ResourceSet rset = nature.getResourceSet();
        monitor.worked(3);
        String partialURI = null;
        // The last dot becomes '#' to form the class URI: pkg.sub.Foo gives java:/pkg.sub#Foo, and
        // a name without a package, Foo, gives java:/#Foo.
        int i = rtType.lastIndexOf('.');
        if (i > -1) {
            char[] chars = rtType.toCharArray();
            chars[i] = '#';
            partialURI = new String(chars);
        } else
            partialURI = "#" + rtType; //$NON-NLS-1$
        monitor.worked(1);
        org.eclipse.emf.common.util.URI uri = org.eclipse.emf.common.util.URI.createURI("java:/" + partialURI); //$NON-NLS-1$
        // Loads on demand from the project's bean-info resource set; the cast expects the object
        // at that URI to be a JavaHelpers.
        javaClass[0] = (JavaHelpers) rset.getEObject(uri, true);
        monitor.done();
    }
}
