package com.ibm.j2c.jsf.ui.internal.data;

import com.ibm.etools.jsf.pagecode.api.CBLanguageInfo;
import com.ibm.etools.jsf.pagecode.api.CodeBehindLanguageRegistry;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.jsf.pagecode.api.ICBLanguage;
import com.ibm.etools.jsf.pagecode.api.ICBLanguageFactory;
import com.ibm.etools.jsf.pagecode.api.ILocationGenerator;
import com.ibm.etools.jsf.pagecode.java.JavaCodeBehindPlugin;
import com.ibm.etools.jsf.pagecode.pdm.data.ICBDataNode;
import com.ibm.etools.jsf.pagecode.pdm.data.ICBDataNodeProvider;
import com.ibm.etools.webtools.javamodel.api.JavaCodeUtil;
import com.ibm.etools.webtools.javamodel.api.JavaDocElement;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.api.JavaModelManager;
import com.ibm.etools.webtools.javamodel.commands.ReadMethodCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModel;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

/**
 * This class provides the capability for Page Data View to create pdNodes for CodeBehind beans
 * whose getter is tagged as a J2C java bean.
 */
public class J2CCBDataNodeProvider implements ICBDataNodeProvider {

    /**
     * @see com.ibm.etools.jsf.pagecode.pdm.data.ICBDataNodeProvider#createPageDataNode(com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel, org.eclipse.jdt.core.IMethod, com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode)
     */
    public ICBDataNode createPageDataNode(IPageDataModel pdModel, IMethod method, IPageDataNode parent) {
        
        // Use the ICBLanguage mechanism to obtain the code model file location.
        // For the java case, we always obtain the code behind instance of the 
        // file for the JM.
        IDOMDocument xmlDoc = ((PageDataModel)pdModel).getIDOMModel().getDocument();
        // Obtain the adapter for the ICBLanguage interface
        ICBLanguage language = (ICBLanguage)xmlDoc.getAdapterFor(ICBLanguage.class);
        // Requires the document to carry an ICBLanguage adapter.
        CBLanguageInfo cbInfo = language.getCBInfo();
        // If the current language is none, obtain the java code file as the file location
        if(cbInfo.language.equalsIgnoreCase("none")){
            ICBLanguageFactory javaFactory = CodeBehindLanguageRegistry.getRegistry().getCodeBehindLanguageFactory("java");
            // Obtain the location generator and get a JM resource for the JSP
            ILocationGenerator locGen = javaFactory.getLocationGenerator();
            IFile jspFile = CodeBehindUtil.getFileForPage(xmlDoc);
            IPath newPath = locGen.getLocationForJSP(jspFile);
            // Switch language the java and pass in the newly generated path.
            language.switchLanguage("java",newPath,false);
            // Get the code behind info for the newly switched language
            cbInfo = language.getCBInfo();
        }
        
        // A fresh code behind model is taken per call and released in the finally block, whether
        // or not the read succeeds.
        IProject proj = pdModel.getResource().getProject();
        // Now obtain the model for the code behind location to inspect the method of
        // the JM that we opened.
        JavaModel model = JavaModelManager.getInstance().getModel("codebehind",proj,cbInfo.location);
        
        ReadMethodCommand readCmd = new ReadMethodCommand();
        try{
            readCmd.setIdentifier(method.getElementName());
            readCmd.setParameterNames(method.getParameterNames());
            readCmd.setParameters(method.getParameterTypes());
            // A JavaModelException is only printed; the javadoc lookup below still runs on
            // whatever the command holds.
            readCmd.execute(model,null);
        }catch(JavaModelException e){
            e.printStackTrace();
        } finally{
            model.release();
        }
        // A getter without javadoc yields null, so it gets no J2C node from this provider.
        JavaDocInfo jdInfo = readCmd.getJavadoc();
        if(jdInfo != null){
            List docletList = jdInfo.getDocletList();
            // Look for the J2C_JAVA_BEAN bean type doclet.
            for(int i=0, s=docletList.size(); i<s; i++){
                JavaDocElement docElement = (JavaDocElement) docletList.get(i);
                // Both comparisons are case-sensitive and must match the beanType/J2C_JAVA_BEAN
                // pair written by AddJ2CJavaBean2PageCodeTask. The first match wins.
                if(docElement.getTagName().equals("beanType")){
                    if(docElement.getTagComment().equals("J2C_JAVA_BEAN")){
                        // The node's class is the getter's resolved return type, not the declared
                        // name as written.
                        String realClassName = JavaCodeUtil.getResolvedReturnType(method);
                        String codeBehindBeanName = JavaCodeBehindPlugin.getCodeBehindBeanName(xmlDoc);
                        // The node is parented on the model root, not on the parent argument.
                        return new J2CCBJavaBeanPageDataNode(method,pdModel,pdModel.getRoot(),codeBehindBeanName,realClassName);
                    }
                }
            }
        }
        return null;    
    }
}
