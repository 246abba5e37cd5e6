package com.ibm.j2c.ui.deployment.util;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.IMethodBinding;
import org.eclipse.jdt.core.dom.ITypeBinding;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.SimpleType;
import org.eclipse.jdt.core.dom.TypeDeclaration;

/**
 * This class does the job of traversing through the AST and constructing a list
 * of the resources identified at the visit of each compilations unit.
 * 
 * 
 */
public class SourceResourceASTVisitor extends ASTVisitor
{

	/**
	 * Keyed by qualified type name; array types are keyed by their element type, and the first
	 * resource recorded for a name is kept.
	 */
	Map<String, IResource> toCopyResources = new HashMap<String, IResource>();

	private Set<ICompilationUnit> visitedUnits = new HashSet<ICompilationUnit>();

	/**
	 * Empty constructor
	 */
	public SourceResourceASTVisitor()
	{
	}

	public boolean visit(CompilationUnit node)
	{
		// Returning true lets the type and method declarations inside the unit be visited.
		return true;
	}

	public boolean visit(TypeDeclaration node)
	{
		// Find out the resource for this node
		ITypeBinding typeBinding = node.resolveBinding();
		// The binding is null when it could not be resolved; addResourceToList then records
		// nothing.
		addResourceToList(typeBinding);
		return true;
	}

	/**
	 * This is the visitor implementation for the declaration of a method. A
	 * compilation unit for both the return type and all the parameters are
	 * found out and an AST for each is constructed, so that all the resources
	 * that will be used are collected.
	 * 
	 * @param node
	 * @return
	 */
	public boolean visit(MethodDeclaration node)
	{
		ITypeBinding typeBinding;
		IMethodBinding methodBinding = node.resolveBinding();
		if (methodBinding == null)
		{
			return true;
		}
		// Each return or parameter type that has a source compilation unit is parsed and visited
		// with this same visitor, so types reachable through method signatures are collected into
		// the same map.
		typeBinding = methodBinding.getReturnType();
		IJavaElement javaElement = typeBinding.getJavaElement();
		// Binary types have no compilation unit and yield null here, so they are not traversed.
		ICompilationUnit returnCu = getCuForJavaElement(javaElement);
		if (returnCu != null && visitedUnits.add(returnCu))
		{
			CompilationUnit cUnit = convertIntoDomUnit(returnCu);
			cUnit.accept(this);
		}

		ITypeBinding[] typeBindings = methodBinding.getParameterTypes();
		for (int i = 0; i < typeBindings.length; i++)
		{
			javaElement = typeBindings[i].getJavaElement();
			ICompilationUnit cu = getCuForJavaElement(javaElement);
			if (cu != null && visitedUnits.add(cu))
			{
				CompilationUnit cUnit = convertIntoDomUnit(cu);
				cUnit.accept(this);
			}
		}

		return true;
	}

	/**
	 * @param javaElement
	 * @return the cu for this java element
	 */
	public ICompilationUnit getCuForJavaElement(IJavaElement javaElement)
	{
		// Any element that is neither a compilation unit nor a type, including null, gives null.
		ICompilationUnit cu = null;
		if (javaElement instanceof ICompilationUnit)
		{
			cu = (ICompilationUnit) javaElement;
		}
		else if (javaElement instanceof IType)
		{
			cu = ((IType) javaElement).getCompilationUnit();
		}
		return cu;
	}

	/**
	 * The SimpleType is visited here to add all the "used" resources to the
	 * list. This node is visited only if there are used params, which is the
	 * only usage of this node which would be of our interest.
	 * 
	 * @param node
	 * @return
	 */
	public boolean visit(SimpleType node)
	{
		// Find out the resource for this node
		ITypeBinding typeBinding = node.resolveBinding();
		addResourceToList(typeBinding);
		// Children are not visited; the binding of the type name is all that is recorded.
		return false;
	}

	/**
	 * This method is used to add the new type to the list of type.
	 * @param typeBinding 
	 */
	private void addResourceToList(ITypeBinding typeBinding)
	{
		if (typeBinding == null)
		{
			return;
		}
		IJavaElement javaElement = typeBinding.getJavaElement();
		ICompilationUnit cu = getCuForJavaElement(javaElement);
		if (cu != null)
		{
			IResource res = cu.getResource();
			addResourceToList(res, typeBinding);
		}
	}

	/**
	 * @return the toCopyResources
	 */
	public Map<String, IResource> getResourceMap()
	{
		return this.toCopyResources;
	}

	/**
	 * The resource is added to map only when it is not already part of it
	 * 
	 * @param res
	 * @param typeBinding
	 */
	private void addResourceToList(IResource res, ITypeBinding typeBinding)
	{
		// Find out if it is already part of our map
		if (res != null)
		{
			// An array such as Foo[] is recorded under Foo's qualified name, so the array and its
			// element type share one entry.
			if (typeBinding.isArray())
			{
				typeBinding = typeBinding.getElementType();
			}
			String qualifiedName = typeBinding.getQualifiedName();
			// An existing entry is never replaced by a later binding with the same name.
			if (!this.toCopyResources.containsKey(qualifiedName))
			{
				this.toCopyResources.put(qualifiedName, res);
			}
		}
	}

	/**
	 * This method has been added to convert the given ICompilationUnit in to
	 * a CompilationUnit, which can be further used by the jdt framework.
	 * @param input ICompilationUnit, as retrieved from the file 
	 * @return The CompilationUnit representation of the given ICompilationUnit
	 */
	@SuppressWarnings("deprecation")
	public static CompilationUnit convertIntoDomUnit(ICompilationUnit input)
	{
		// Parse the file contents
		ASTParser parser = ASTParser.newParser(AST.JLS3);
		parser.setKind(ASTParser.K_COMPILATION_UNIT);
		if (input instanceof ICompilationUnit)
		{
			parser.setSource(input);
		}
		else
		{
			parser.setSource((IClassFile) input);
		}
		// Binding resolution is required, since the visit methods rely on resolveBinding; without
		// it they record nothing.
		parser.setResolveBindings(true);
		// Recovery lets units with compile errors still produce a tree and bindings.
		parser.setStatementsRecovery(true);
		parser.setBindingsRecovery(true);
		return (CompilationUnit) parser.createAST(null);
	}
}
