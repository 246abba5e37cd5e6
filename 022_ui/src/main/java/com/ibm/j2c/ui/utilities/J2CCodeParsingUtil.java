/*
 * Parses the source of one Java type into a JDT syntax tree and walks that tree to gather
 * information for later use. initialize must run first, because every other public method visits
 * the tree it stores in _astCU; the two-argument form also sets the project that the dependency
 * walks search. getMethods fills meths with one J2CMethod per declared method, except for a fixed
 * set of binding-support names. The handle walks, driven by lookupAllDependecies, append to
 * typesToCopy the names of referenced types that are found in that project's source folder.
 * Exceptions are logged, printed or ignored, so a walk keeps going past a type that cannot be
 * looked up.
 */
package com.ibm.j2c.ui.utilities;

import com.ibm.adapter.framework.api.ImportException;
import com.ibm.adapter.j2c.api.DataDefinition;
import com.ibm.adapter.j2c.api.OutboundDefinitionFactory;
import com.ibm.adapter.j2c.codegen.CodegenUtil;
import com.ibm.env.uri.URI;
import com.ibm.j2c.ui.model.J2CMethod;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.QualifiedType;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jface.text.Document;

public class J2CCodeParsingUtil {
	private static final String MCF_DOCLET_TAG_NAME =   "@j2c.managedConnectionFactory";
	private static final String CF_DOCLET_TAG_NAME =    "@j2c.connectionFactory";
	private static final String INTERACTION_SPEC_TAG_NAME = "@j2c.interactionSpec";
	private static final String CONNECTION_SPEC_TAG_NAME = "@j2c.connectionSpec";
	
	/**
	 * Prefix placed in front of a workspace resource path in getDataTypeURI.
	 */
	private static final String PLATFORM = "platform:/resource";
	
	private IType _interfaceDefinitionBinding;
	/**
	 * Set only by the two-argument initialize; every handle walk searches this project, so they
	 * need that form to have been called.
	 */
	IJavaProject parentJavaProject;
	
	/** the ASTCu for the current interface */
	private CompilationUnit _astCU;
	private IJavaProject _project;
	

	/**
	 * Only ever appended to here, so calling getMethods twice lists each method twice.
	 */
	public Vector meths = new Vector();
	/**
	 * Can hold duplicates, because a type named in an import, in a signature and elsewhere is
	 * added once per visit that finds it.
	 */
	public Vector typesToCopy = new Vector();
	 
	
	public void initialize(IType interfaceDefinitionBinding) {
		_interfaceDefinitionBinding = interfaceDefinitionBinding;
		
		try {
			_project = interfaceDefinitionBinding.getJavaProject();
			
			ICompilationUnit cu = interfaceDefinitionBinding.getCompilationUnit();
			
			Document doc = new Document(cu.getSource());
			
			// JLS2 syntax level; the parser reads the raw source text of the compilation unit.
			ASTParser parser = ASTParser.newParser(AST.JLS2);
			parser.setResolveBindings(true);
			parser.setSource(doc.get().toCharArray());
			_astCU = (CompilationUnit) parser.createAST(null);
		}
		catch(JavaModelException e) {
			// On failure _astCU keeps its previous value, which is null on a first call, so later
			// walks have no tree to visit.
			J2CLogUtil.log(e.getMessage(), (short) 50);
		}
	}
	
	public void initialize(IType interfaceDefinitionBinding, IJavaProject parent) {
		initialize(interfaceDefinitionBinding);
		parentJavaProject = parent;
		
	}
	
	public void getMethods(){
		// Methods with these simple names are treated as binding plumbing and left out of meths.
		final String interfaceBidningDefaultMethods[] = {"getConnectionFactory", "setConnectionFactory", "getConnection", "setConnection", "getConnectionSpec", "setConnectionSpec", "getInteractionSpec", "setInteractionSpec", "invoke", "initializeBinding", "getWSIFPort"};
		
		// Passing true makes the visitor also walk Javadoc tag nodes.
		_astCU.accept(new ASTVisitor(true){
			public boolean visit(MethodDeclaration methodDecl){
				
				String methodName = methodDecl.getName().getFullyQualifiedName();
				// Matching is by simple name only, so a business method named invoke is skipped
				// whatever its parameters are.
				boolean isInterfaceBidningDefaultMethod = Arrays.asList(interfaceBidningDefaultMethods).contains(methodName);
				
				if( !isInterfaceBidningDefaultMethod){
					if( !methodDecl.isConstructor()){
						try {
							J2CMethod j2cMethod = new J2CMethod();
							j2cMethod.setName(methodName);
							
							Type methodReturnType = methodDecl.getReturnType();
							methodReturnType.resolveBinding();
							
							
							// do not have to reolve binding for primitive types
							if( !methodReturnType.isPrimitiveType() )
							{
								URI returnTypeURI = getDataTypeURI( methodReturnType );
								DataDefinition outputData = OutboundDefinitionFactory.getFactory().createDataDefinition(returnTypeURI);
								j2cMethod.setOutputType(outputData);
								
							}
							
							List params = methodDecl.parameters();
							
							// Each parameter keeps its position in the input-type list: for (int
							// a, Foo b) the list becomes [null, definition of Foo].
							for( int i=0; i<params.size(); i++){
								
								SingleVariableDeclaration svd = (SingleVariableDeclaration)params.get(i);
					
								// resolve the binding for non-primitive types
								Type paramReturnType = svd.getType();
					
								
								paramReturnType.resolveBinding();
								
								// do not have to reolve binding for primitive types
								if( !paramReturnType.isPrimitiveType() ) 
								{
									URI paramTypeURI = getDataTypeURI( paramReturnType );

									DataDefinition inputData = OutboundDefinitionFactory.getFactory().createDataDefinition(paramTypeURI);

									j2cMethod.addToInputTypes(inputData);								
								}
								// add a null input type just so it is in the vector for reference later
								// and the parameters match up to find the method later
								else {
									j2cMethod.addToInputTypes(null);
								}
							}
							
							meths.add(j2cMethod);
							
							
						}
						catch( ImportException e ) {
							J2CLogUtil.log(e.getMessage(), (short) 50);
						}

						// Returning false stops descent into the method body, so declarations
						// inside bodies, such as anonymous-class methods, are not collected.
						return false;
					}
					
				}
				
				return false;
			}
		});
		
	}
	
	
	/**
	 * Looks up the input type in this project or in one of its required projects
	 * and builds its platform resource path, e.g.
	 * platform:/resource/<ProjectPath>/src/<packageName>/<className>.java
	 * 
	 * No URI is created from that path, so the result is always null; callers
	 * must handle a null return.
	 * 
	 * @param astType
	 * @return
	 */
	final URI getDataTypeURI( Type astType ) {
		URI uri = null;
		String typeName = null;
		IType type = null;
		
		try {
			// Other kinds of type, such as arrays, leave typeName null.
			if( astType.isSimpleType() ) {
				SimpleType simpleType = (SimpleType) astType;
				// get type name
				typeName = simpleType.getName().getFullyQualifiedName();
			}
			else if( astType.isQualifiedType() ) {
				QualifiedType qualifiedType = (QualifiedType) astType;
				// get type name
				typeName = qualifiedType.getName().getFullyQualifiedName();
			}
			
			// get type from project
			type = _project.findType(typeName);
			
			// if type is still null check to see if it is contained in one of the dependent  projects
			if( type == null ) 
				type = resolveTypeInAnotherProject( typeName );
				
			
			if( type == null )
				return null;
			
			// For a type in /Proj/src/p/Foo.java the buffer ends up holding
			// platform:/resource/Proj/src/p/Foo.java.
			String fullPath = type.getResource().getFullPath().toString();
			StringBuffer uriPath = new StringBuffer(PLATFORM);
			uriPath.append(fullPath);
		}
		catch( Exception e ) {
			J2CLogUtil.log(e.getMessage(), (short) 50);
		}
		
		return uri;
	}
	
	
	/**
	 * Returns true, and records the name as written in the source (simple or qualified), when
	 * getType finds a type with the same simple name in proj's source folder.
	 */
	final boolean typeExistsInProject( Type astType, IJavaProject proj) {
		boolean res = false;
		String typeName = null;

		
		try {
			if( astType.isSimpleType() ) {
				SimpleType simpleType = (SimpleType) astType;
				// get type name
				typeName = simpleType.getName().getFullyQualifiedName();
			}
			else if( astType.isQualifiedType() ) {
				QualifiedType qualifiedType = (QualifiedType) astType;
				// get type name
				typeName = qualifiedType.getName().getFullyQualifiedName();
			}
	
			// Types that are neither simple nor qualified are never recorded.
			if( typeName == null ){
				return false;
				}

			
			if( getType(typeName, proj) != null) {
				res = true;
				typesToCopy.add(typeName);
			}
			else res = false;
		}
		catch( Exception e ) {
	    	e.printStackTrace();
		}
		
		return res;
	}

	
	private IType resolveTypeInAnotherProject( String typeName )
	{
		IType type = null;
		
		try {
			// Only the direct required projects are tried, in the order returned, and the first
			// project that defines the name wins.
			String[] requiredProjects = _project.getRequiredProjectNames();
			
			for (int i = 0; i < requiredProjects.length; i++) {
				
				IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(requiredProjects[i]);
				
				IJavaProject javaProject = JavaCore.create(project);
				
				type = javaProject.findType(typeName);
				
				if( type != null )
					return type;
			}
		}
		catch(JavaModelException e) {
			J2CLogUtil.log(e.getMessage(), (short) 50);
		}
		
		return type;
	}
	
	/**
	 * Finds a type by its simple name in any package of the project's source root, ignoring the
	 * package given in typeName.
	 */
	final IType getType(String typeName, IJavaProject project) {
		
		IType type = null;
		
		// Qualifiers are stripped, so a.b.Foo becomes Foo; a package fragment p is then tried as
		// p.Foo.
		int index = typeName.lastIndexOf(".");
		if(index > 0)
			typeName = typeName.substring(index+1);
		
		try {
		IPackageFragmentRoot srcPackage= CodegenUtil.getSourcePackage(project);
		IJavaElement[] elements = srcPackage.getChildren();
		for (int i=0; i<elements.length; i++){
				if(elements[i] instanceof IPackageFragment){
					IPackageFragment fragment = (IPackageFragment)elements[i];
					type = project.findType(fragment.getElementName()+"."+typeName);	
					// The first package that holds a match wins, so when two packages define Foo,
					// the result depends on the order of the fragments.
					if (type !=null) return type;
				}
			}
		}catch(JavaModelException e) {
			J2CLogUtil.log(e.getMessage(), (short) 50);
		}
	
		return type;
	}
	
		
		/**
		 * Records the non-primitive return and parameter types of every method declaration that
		 * exist in parentJavaProject; method bodies are not entered.
		 */
		public void handleMethodDeclarations(){
			_astCU.accept( new ASTVisitor( true) {
				
				public boolean visit(MethodDeclaration methodDecl){
					methodDecl.getName().getFullyQualifiedName();
						try {
					
							// resolve the binding for non-primitive types
							Type returnType = methodDecl.getReturnType();
						
							
							returnType.resolveBinding();
							
							// do not have to reolve binding for primitive types
							if( !returnType.isPrimitiveType() ) 
							{
								typeExistsInProject( returnType, parentJavaProject );
							}
							List params = methodDecl.parameters();
							for( int i=0; i<params.size(); i++){
								SingleVariableDeclaration svd = (SingleVariableDeclaration)params.get(i);
								
								// resolve the binding for non-primitive types
								Type paramReturnType = svd.getType();
								
								paramReturnType.resolveBinding();
								
								// do not have to reolve binding for primitive types
								if( !paramReturnType.isPrimitiveType() ) 
								{
									typeExistsInProject(paramReturnType, parentJavaProject );
								}
								
							}
						}
						catch( Exception e ) {
							
						}		
					
					
					return false;
				}
			});
		}


		/**
		 * Visits every SimpleType node, including field and local variable types inside method
		 * bodies, because this visitor does not stop at method declarations.
		 */
		public void handleSimpleTypes(){
			_astCU.accept( new ASTVisitor( true) {
				
				public boolean visit(SimpleType typeDecl){
					typeDecl.getName().getFullyQualifiedName();
						try {
					
								// SimpleType.isPrimitiveType is false for every SimpleType, so
								// each one is checked.
								if( !typeDecl.isPrimitiveType() ) 
								{
									typeExistsInProject( typeDecl, parentJavaProject );
								}
								
							
						}
						catch( Exception e ) {
							
						}		
					return false;
				}
			});
		}
	
		
		/**
		 * Adds an import's full name when parentJavaProject resolves it and the source root holds
		 * a package with the same name as the type's package.
		 */
		public void handleImportDeclarations(){
			
			_astCU.accept( new ASTVisitor( true) {
				
				public boolean visit(ImportDeclaration importDecl){
					String importName = importDecl.getName().getFullyQualifiedName();
					IJavaElement type = null;
					try {
						IType found = parentJavaProject.findType(importName);
						if(found != null && CodegenUtil.getSourcePackage(parentJavaProject).getPackageFragment(found.getPackageFragment().getElementName()).exists())
							type = found;
						if(type != null){
							typesToCopy.add(importName);
						}
					}
					catch(Exception e) {
						
					}
					return false;
				}});
		}
		
		public void handleQualifiedTypes(){
			_astCU.accept(new ASTVisitor( true) {
				
				// Qualified type names such as a.b.Foo are matched by their last segment in
				// typeExistsInProject.
				public boolean visit(QualifiedType qualifiedTypeDecl){
					qualifiedTypeDecl.getName().getFullyQualifiedName();
					try{
						if( !qualifiedTypeDecl.isPrimitiveType() )
							typeExistsInProject(qualifiedTypeDecl, parentJavaProject);}
					catch(Exception e){}
					return false;
				}
			});
		}
		/**
		 * Runs three walks in sequence, and each one adds to typesToCopy, so a type found by more
		 * than one walk appears more than once.
		 */
		public void lookupAllDependecies(){
			handleMethodDeclarations();
			handleImportDeclarations();
			handleSimpleTypes();
		}
}
