package com.ibm.j2c.ui.internal.deployment.ejb;

import com.ibm.j2c.ui.core.internal.utilities.ResourceUtils;
import com.ibm.j2c.ui.internal.utilities.EJB30Utils;

import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.ISourceReference;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.Name;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
import org.eclipse.jface.text.Document;
import org.eclipse.jst.j2ee.internal.plugin.J2EEPlugin;
import org.eclipse.jst.j2ee.internal.plugin.J2EEPreferences;
import org.eclipse.text.edits.TextEdit;
import org.eclipse.wst.common.componentcore.datamodel.FacetProjectCreationDataModelProvider;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class EJBDeploymentUtils {

	
	/**
	 * Adds type level annotations, with their imports, to the first type
	 * of the given java source.
	 * 
	 * @param file
	 *  The java source to which the annotations are added.
	 * @param typeLevelAnnotations
	 *  The list of the type level annotations, passed as Strings one after the other.
	 *  For example : 
	 *  @Stateless, @Remote(value=Foo.class)
	 *  The entry at location i corresponds to the package at the same position
	 *  in correspondingImportStatements.
	 * @param correspondingImportStatements
	 *  The packages of the annotations that are added, one per annotation.
	 */
	public static void addAnnotationsToCU(IFile file,List typeLevelAnnotations,List correspondingImportStatements){
		
		ICompilationUnit cu = JavaCore.createCompilationUnitFrom(file);
		boolean bCreatedWC = false;
		try{
			for(int n=0;n<typeLevelAnnotations.size();n++){
					if(!cu.isWorkingCopy()){
						cu = cu.getWorkingCopy(null);
						bCreatedWC = true;
					}
					
					IType[] types = cu.getAllTypes();
					if(types!= null && types.length >0){
						IType el = types[0];
						//adding at type level
						String sAnnPackName = (String) correspondingImportStatements.get(n);
			        	String sAnnotationRep =(String) typeLevelAnnotations.get(n);
					
			        	//adding the annotation
			        	addAnnotationToCU(cu,sAnnPackName,sAnnotationRep,el,true);
					}
					
			}
			
			
		}catch(Exception e){
	    	
	    }finally{
	    	if(bCreatedWC){
	    		try{
	    			cu.discardWorkingCopy();
	    		}catch(Exception ex){
	    			ex.printStackTrace();
	    		}
	    	}
	    }
	}
	
public static void installEJB3FacetOnUtilityJavaProject(IProject pr,
			IProgressMonitor monitor) {
		try{
			boolean needToInstall = false;
			//check if there is a J2C project on the class path
			if(ResourceUtils.isTrueJavaProject(pr))
			{
				 Vector dependentProjects = ResourceUtils.getConnectorProjectsOnClassPath(pr);
				 if(dependentProjects!= null && dependentProjects.size() >0){
					 IProject conn = (IProject) dependentProjects.get(0);
					 needToInstall = EJB30Utils.doesEjb30ExistForParticularProject(conn);
				 }
				 
			}
			if(!needToInstall)
				return;
			IJavaProject  javaProject =JavaCore.create(pr);
			IFacetedProject facetProj = ProjectFacetsManager.create(pr);
	
			IProjectFacet utilityFacet = ProjectFacetsManager
					.getProjectFacet("jst.utility");
			if (facetProj
					.hasProjectFacet(utilityFacet)) {
			// This project is a Utility project remove it so that we can add
			// the facet
				IProjectFacetVersion ipv = facetProj
						.getInstalledVersion(utilityFacet);
				try {
					facetProj.uninstallProjectFacet(ipv, null, monitor);
				} catch (Exception exc) {
					exc.printStackTrace();
				}
				String configFolder = null;
				IPackageFragmentRoot[] roots = javaProject.getPackageFragmentRoots();
				if(roots.length !=0){
					for (IPackageFragmentRoot root : roots) {
						if(root.getKind()==IPackageFragmentRoot.K_SOURCE){
							if(root.getElementName().length()>0){
								configFolder = root.getElementName();
								break;
							}
						}
					}
				}
				if(configFolder==null){
					configFolder = getDefaultEJBContentFolder();
				}	
				IDataModel udm = DataModelFactory.createDataModel(new EJBFacetInstallDataModelProvider());
				udm.setProperty("IFacetDataModelProperties.FACET_PROJECT_NAME", 
						javaProject.getProject().getName());	
				udm.setProperty("IFacetDataModelProperties.FACET_VERSION_STR", "3.0");
				udm.setProperty("IJ2EEModuleFacetInstallDataModelProperties.MODULE_URI", javaProject.getProject().getName()+".jar");
				udm.setProperty("IJ2EEFacetInstallDataModelProperties.CONFIG_FOLDER", configFolder);
				udm.setProperty("IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR", Boolean.TRUE);
				udm.setProperty("IJ2EEFacetInstallDataModelProperties.GENERATE_DD",Boolean.TRUE);
				
				IDataModel dm = DataModelFactory
						.createDataModel(new FacetProjectCreationDataModelProvider());			
				dm.setProperty("IFacetDataModelProperties.FACET_PROJECT_NAME", javaProject.getProject().getName());
				IFacetProjectCreationDataModelProperties.FacetDataModelMap map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) dm.getProperty("IFacetProjectCreationDataModelProperties.FACET_DM_MAP");
				map.add(udm);
				dm.getDefaultOperation().execute(monitor, null);
				
			}	

		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Get the default value for the EJB content folder from
	 * preferences
	 * 
	 * @return new EJB content folder
	 */	
	private static String getDefaultEJBContentFolder() {		
		//Retrieve the value from the j2ee preferences
		J2EEPreferences preferences = J2EEPlugin.getDefault().getJ2EEPreferences();
		String configFolder = preferences.getString("ejbContent");		
		if (configFolder == null || configFolder.trim().length() == 0) {
			configFolder = "ejbModule";
		}
		
		//if no default ejb content folder is saved then the default
		//ejbModule folder is returned
		return configFolder;
	}
	private static void addAnnotationToCU(ICompilationUnit ccu, String sAnnPackName, String sAnnotationRep, 
            IJavaElement el,boolean bCommit) {
		
		if(ccu == null || sAnnPackName == null || sAnnotationRep == null || el == null){
			return;
		}
		
        if(!sAnnotationRep.startsWith("@")){
        	
        	return;
        }
        ASTParser parser = null;
        	
		parser = ASTParser.newParser(AST.JLS3);
		parser.setResolveBindings(true);
	
        try{
            CompilationUnit astCurrentEditingCU = null;
            ICompilationUnit cu = ccu;
            if(!cu.isWorkingCopy()){
            	cu = cu.getWorkingCopy(null);
            }
            
            Document doc = new Document(cu.getSource());
            if(el instanceof ISourceReference && ((ISourceReference)el).getSourceRange()!= null){
            	int iStart = ((ISourceReference)el).getSourceRange().getOffset();
            	int iLine =doc.getLineOfOffset(iStart);
            	
            	
            	String sSource = ((ISourceReference)el).getSource();
            	if(sSource != null){
            	
	            	String sText = "* @generated";
	            	int in = sSource.indexOf(sText);
	            	if(in >= 0){
	            		// insert two lines below the @generated tag
	            		in =in+iStart;
	            		int iTemp1 = doc.getLineOfOffset(in);
	        
	        			int iTemp3 = doc.getLineOffset(iTemp1+2);
	        			iStart = iTemp3;
	        			
	            	}
	            	
	        	}
            	iLine =doc.getLineOfOffset(iStart);
    			int iOffOfLine = doc.getLineOffset(iLine);
    			String sDiff = doc.get(iOffOfLine,iStart-iOffOfLine);
    			
    			String del = null ;
    			String dels[] = doc.getLegalLineDelimiters();
    			if(dels != null && dels.length > 0){
    				del = doc.getDefaultLineDelimiter();
    			}else{
    				int i = doc.getNumberOfLines() - 1;
					for(;i>=0;i--){
						try{
						 String curr = doc.getLineDelimiter(i);
						 if(curr != null){
							 del = curr;
						 }
							
						}catch(Exception e){
							//ignore this we do not need this many delimeters
						}
					}
    			}
				if(del != null){
					int off = doc.getLineOffset(iLine);
	    			
	    			String sToInsert =sDiff+sAnnotationRep+del ;
	    			doc.replace(off, 0, sToInsert);
	    			cu.getBuffer().setContents(doc.get());

				}
            	
            }
            
            parser.setSource(cu);
	                    
            astCurrentEditingCU=(CompilationUnit) parser.createAST(null);
            
            if(astCurrentEditingCU == null){
            	return;
            }
   
            //get the imports
            List imports = astCurrentEditingCU.imports();
                       
            String packName = sAnnPackName;
            String annRep = sAnnotationRep.trim();
            annRep = annRep.substring(1, annRep.length());
            int indx= annRep.indexOf("(");
            String sFullName = packName+"."+annRep;
            if(indx>0){
            	sFullName = packName+"."+annRep.substring(0,indx);
            }
            boolean bImportFound =false;
            for(int b=0;b<imports.size();b++){
            	ImportDeclaration impDec = (ImportDeclaration)imports.get(b);
            	String sIN = impDec.getName().toString();
            	if(sIN.equals(sFullName)|| (impDec.isOnDemand() && sIN.equals(packName))){
            		bImportFound = true;
            		break;
            	}
            }
            //added the import statement for the package
            if(!bImportFound){
    	        //need to add the import statement
    	        ImportDeclaration imD = astCurrentEditingCU.getAST().newImportDeclaration();
    	        Name nFullName = astCurrentEditingCU.getAST().newName(sFullName);
    	        imD.setName(nFullName);
                 ASTRewrite rewrite1 = ASTRewrite.create(astCurrentEditingCU.getAST());
                 ListRewrite lrw1 = rewrite1.getListRewrite(astCurrentEditingCU, CompilationUnit.IMPORTS_PROPERTY);
                 lrw1.insertLast(imD, null);
                 TextEdit edits1 = rewrite1.rewriteAST(doc, null);
                 edits1.apply(doc);
                 cu.getBuffer().setContents(doc.get());

            }
          
           if(bCommit){
        	   cu.commitWorkingCopy(true,null);
           }
            
          
                
        }catch(Exception e){
            e.printStackTrace();
        }
}
}
