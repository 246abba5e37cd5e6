/*
 * Parses the source of a type's compilation unit into a DOM tree with bindings, then walks that
 * tree in separate visitor passes that share the parsed tree, the project and the public vectors.
 * Each lookup pass adds to typesToCopy every type name the project can find. Those names come from
 * method signatures, imports and simple type references, with same-package simple names qualified
 * by the unit's package. excludeSuperTypes then removes the declared super interfaces from that
 * list. resolveCommandBeanInfos separately records one CommandBeanInfo per method tagged
 * @j2c.interactionSpec. An initialize call must come first, and lookups need the two-argument form
 * so that a project is set.
 */
package com.ibm.j2c.ui.internal.utilities;

import com.ibm.j2c.ui.core.internal.utilities.J2CLogUtil;
import com.ibm.j2c.ui.internal.model.CommandBeanInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.QualifiedType;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jface.text.Document;

public class J2CCodeParsingUtil
{
  
  /**
   * Parsed tree read by every visitor pass; it is set only by a successful initialize.
   */
  private CompilationUnit _astCU ;
  public Vector meths  = new Vector();
  public Vector typesToCopy = new Vector();
  public Vector commmandBeanInfos = new Vector();

  private IJavaProject parentJavaProject;
  public void initialize(IType interfaceDefinitionBinding)
  {
	  try {
		  ICompilationUnit cu = interfaceDefinitionBinding.getCompilationUnit();
		  Document doc = new Document(cu.getSource());
	      // The JLS3 parser builds the tree from the source text; bindings are requested so type
	      // nodes can be resolved later.
	      ASTParser parser = ASTParser.newParser(AST.JLS3);
		  parser.setResolveBindings(true);
		  parser.setSource(doc.get().toCharArray());
		  _astCU = (CompilationUnit) parser.createAST(null);
  
	  }
	  catch(JavaModelException e)
	  {
		  // On failure the tree keeps its previous value, which is null on a first call, so every
		  // pass after this depends on a successful parse.
		  J2CLogUtil.log(e.getMessage(), (short) 60);
	  }
  }
  
  /**
   * Parses first, then stores the project that every getType lookup in the passes searches; the
   * one-argument form leaves parentJavaProject unchanged.
   */
  public void initialize(IType interfaceDefinitionBinding, IJavaProject parent)
  {
    initialize(interfaceDefinitionBinding) ; 
    this.parentJavaProject = parent;
  }
  
  
  public void resolveCommandBeanInfos()
  {
    // The visitor is built with true so doc comment nodes are walked as well.
    _astCU.accept(new ASTVisitor(true)
    		{
    	
    	      /* (non-Javadoc)
    	       * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.MethodDeclaration)
    	       */
    	      public boolean visit(MethodDeclaration methodDecl)
    	      {
    	        String methodName = methodDecl.getName().getFullyQualifiedName();
    	        boolean isBusinessMethod = isBusinessMethod(methodDecl);
    	        if (isBusinessMethod)
    	        {
    		        try {
    		          CommandBeanInfo method = new CommandBeanInfo();
    		          method.setMethodName(methodName);
    		          commmandBeanInfos.add(method);
    		        }
    		        catch (Exception e) 
    		        {
    		          e.printStackTrace();
    		        }
    	        }
    	        // Returning false stops the walk from entering the method's parameters and body,
    	        // so only the declaration itself counts.
    	        return false;

    	      }
    		});
  }
  
  /**
   * A business method carries an @j2c.interactionSpec tag in its Javadoc.
   */
  private boolean isBusinessMethod(MethodDeclaration methodDecl)
  {
    // A method with no doc comment can never be a business method.
    Javadoc javadoc = methodDecl.getJavadoc(); 
    if (javadoc != null)
    {
      List tags = javadoc.tags();
      for (Iterator iter = tags.iterator(); iter.hasNext();)
      {
        TagElement tagElement = (TagElement) iter.next();
        String tagName = tagElement.getTagName();
        // The untagged leading description has a null tag name, hence the null check before
        // comparing.
        if (tagName != null && tagName.equals("@j2c.interactionSpec"))
        {
            return true ;
        }
      }
    }
    return false;
  }
  
  public void handleMethodDeclarations()
  {
    _astCU.accept(new ASTVisitor(true)
    {

      /* (non-Javadoc)
       * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.MethodDeclaration)
       */
      public boolean visit(MethodDeclaration methodDecl)
      {
		  // Any failure in this method is swallowed, so one bad signature only skips the rest of
		  // that method, not the whole walk.
		  try
		  {
		    // Get method's return type as binding, and make sure it exists in
			// workspace
		    Type returnType = methodDecl.getReturnType2();
		    returnType.resolveBinding();
		    // Primitive return and parameter types are never looked up; only named types can be
		    // added to typesToCopy.
		    if (!returnType.isPrimitiveType())
		      typeExistsInProject(returnType, parentJavaProject);

	        // Then get all the argument types
	        List params = methodDecl.parameters();
	        for (int i = 0; i < params.size(); i++)
	        {
	          SingleVariableDeclaration svd = (SingleVariableDeclaration) params
	              .get(i);
	          Type paramType = svd.getType();
	          paramType.resolveBinding();
	          if (!paramType.isPrimitiveType())
	            typeExistsInProject(paramType, parentJavaProject);
	        }
		  }
	      catch (Exception excp)
          {
          }
        return false;
      }
    });
  }

  /**
   * Finds simple type references anywhere in the unit, because only nodes of this kind stop the
   * descent.
   */
  public void handleSimpleTypes() 
  {
    _astCU.accept(new ASTVisitor(true){
	      	public boolean visit(SimpleType typeDecl)
	      	{
	      		try
      			{
	    		    // A SimpleType node is never primitive, so this test always passes and every
	    		    // simple type goes to the lookup.
	    		    if (!typeDecl.isPrimitiveType())
	                {
	                  typeExistsInProject(typeDecl, parentJavaProject);
	                }
      			}
      		catch (Exception e)
      			{
      			
      			}
	      		return false;
        }
    });
  }

  /**
   * The same lookup for dotted type names such as a.b.C, whose name is taken exactly as written.
   */
  public void handleQualifiedTypes() {
    _astCU.accept(new ASTVisitor(true){
      	public boolean visit(QualifiedType qualifiedTypeDecl)
      	{
      	  try
      	  {
      	    if (!qualifiedTypeDecl.isPrimitiveType())
      	    {
      	      typeExistsInProject(qualifiedTypeDecl, parentJavaProject);
      	    }
      	  }
      	  catch (Exception e)
          {
          }

          return false;
      	}
    } );
  }
  
  /**
   * Removes the super interfaces of the declared types from the types to copy.
   */
  public void excludeSuperTypes() 
  {
    _astCU.accept(new ASTVisitor(true){
      	public boolean visit(TypeDeclaration typeDecl)
      	{
      	  try
      	  {
      	      // Every super interface name is matched against typesToCopy exactly as
      	      // typeExistsInProject would have added it.
      	      List  lst = typeDecl.superInterfaceTypes();
      	      if (lst != null)
      	      {
          	      for (Iterator iter = lst.iterator(); iter.hasNext();)
          	      {
          	          Type astType = (Type) iter.next();
                      String typeName = null;
          	  	      if (astType.isSimpleType())
          	  	      {
          	   	        // Example: in package com.x, interface Base not found by the project as
          	   	        // "Base" is matched as "com.x.Base".
          	   	        typeName = ((SimpleType) astType).getName().getFullyQualifiedName();
          	   	        // resolved as typeExistsInProject resolves it, so a same-package interface is matched
          	   	        if (getType(typeName, parentJavaProject) == null && _astCU.getPackage() != null)
          	   	          typeName = _astCU.getPackage().getName().getFullyQualifiedName() + "." + typeName;
          		      }
          		      else
          		      {
              		   	if (astType.isQualifiedType()) {
              			  
              				typeName = ((QualifiedType) astType).getName().getFullyQualifiedName();
              				
              			}
          		      }
          		      // A superinterface that is neither simple nor qualified (e.g. parameterized)
          		      // is skipped, and the scan goes on with the next one.
          		      if (typeName == null)
          		      {
          			    // Names that could not be extracted have nothing to match, so they are
          			    // passed over.
          			    continue;
          		      }
          		      else if (typesToCopy.contains(typeName)) {
                                  		      	// Remove this from the list.
          			  while (typesToCopy.remove(typeName));
          		      }
          	      }
      	      }
      	  }
      	  catch (Exception e)
          {
          }

          return false;
      	}
    } );
  }
  


  	
  
  /**
   * Adds the type's name to the types to copy if the project can find it.
   */
  private boolean typeExistsInProject(Type astType, IJavaProject proj) 
  		{
		  	// Returns true only when the project finds the name, and in that case the name is
		  	// appended.
		  	boolean res = false;
		  	String typeName = null;
			try
			{
			    if (astType.isSimpleType())
			    {
			    	// Example: in package com.x, a field type Foo that the project cannot find as
			    	// "Foo" is looked up again as "com.x.Foo".
			    	typeName = ((SimpleType) astType).getName().getFullyQualifiedName();
			    	// A name the project does not find as given is a type of the compilation unit's
			    	// own package, used without an import.
			    	if (getType(typeName, proj) == null && _astCU.getPackage() != null)
			    		typeName = _astCU.getPackage().getName().getFullyQualifiedName() + "." + typeName;
			    }
			    else
			    {
			    	if (astType.isQualifiedType()) {
						
		  				typeName = ((QualifiedType) astType).getName().getFullyQualifiedName();
		  				
		  			}
			    }
				if (typeName == null)
				{
				    return false;
				}
				else
				{
			        if (getType(typeName, proj) != null)
			        {
			            res = true;
			            // No duplicate check is made, so a type used several times appears several
			            // times in the list.
			            typesToCopy.add(typeName);

			        }
			        else
			        {
			            res = false ;
			        }
				}
			}
			catch (Exception e) 
			{
			  // On an exception the result stays false and nothing is added.
			  e.printStackTrace();
			}
		    return res;
  		}

  /**
   * Returns null both when the project has no such type and when the lookup throws, so callers
   * cannot tell the two apart.
   */
  public static IType getType(String typeName, IJavaProject project)
  {
    IType type = null;
    try
    {
      type = project.findType(typeName);
    }
    catch (JavaModelException e)
    {
      J2CLogUtil.log(e.getMessage(), (short) 60);
    }
    return type;
  }
  
  public void handleImportDeclarations()
  {
    _astCU.accept(new ASTVisitor(true)
    		{
    	      /* (non-Javadoc)
    	       * @see org.eclipse.jdt.core.dom.ASTVisitor#visit(org.eclipse.jdt.core.dom.ImportDeclaration)
    	       */
    	      public boolean visit(ImportDeclaration importDecl)
    	      {
    	        // Only import names the project resolves to a type are added.
    	        String importName = importDecl.getName().getFullyQualifiedName();
    	      	try
    	      	{
    	      	    if (getType(importName, 
    	                        parentJavaProject) != null)
    	            {
    	                //Add this type to the list
    	                typesToCopy.add(importName) ;
    	            }
    	      	}
    	      	catch (Exception e) 
    	      	{
           
    	      	}

    	        return false;
    	      }

    		});
  }

  /**
   * The three lookup passes run first and exclusion runs last, because a super interface added by
   * a later pass would otherwise stay in typesToCopy. handleQualifiedTypes is not part of this
   * sequence.
   */
  public void lookupAllDependecies()
  {
    // Method declarations
    handleMethodDeclarations();
    // Import declarations
    handleImportDeclarations();
    handleSimpleTypes();
    
    // Uses typesToCopy as filled by the passes above, so it must run after them.
    excludeSuperTypes();
  }

}
