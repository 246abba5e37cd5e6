/*
 * Rewrites the @j2c.command Javadoc tags of a Java source file to match a table of command bean
 * methods. addCommandBeanTag opens a working copy of the file's compilation unit and parses its
 * source into a JLS3 AST that records modifications. It then walks the methods of the first
 * declared type. A method whose name is a key in newMethods loses any old command tag and gets a
 * new one first in its Javadoc, built from its CommandBeanInfo; every other method only loses the
 * tag. The recorded changes become a text edit that is applied, written to the buffer and
 * committed.
 */
package com.ibm.j2c.ui.internal.utilities;

import com.ibm.j2c.ui.internal.model.CommandBeanInfo;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jface.text.Document;
import org.eclipse.text.edits.TextEdit;

public class CommandBeanUtils {

	public static void addCommandBeanTag(IFile file, IProgressMonitor monitor, Hashtable newMethods)
	{
		ICompilationUnit cu = JavaCore.createCompilationUnitFrom(file);

		if (monitor==null)
			monitor = new NullProgressMonitor();
		
		int size = newMethods.size();
		monitor.beginTask(null, size*5);
		
		boolean createdWorkingCopy = false;
		try {
			// createdWorkingCopy records ownership, so the finally block discards only a working
			// copy opened here and leaves a caller's copy alone.
			if (!cu.isWorkingCopy()) {
				cu = cu.getWorkingCopy(null);
				createdWorkingCopy = true;
			}
			String source = cu.getSource();
			Document doc = new Document(source);

			ASTParser parser = ASTParser.newParser(AST.JLS3); 

			parser.setSource(doc.get().toCharArray());

			CompilationUnit astCU = (CompilationUnit)parser.createAST(null); 

			List l = astCU.types();
			// Only the first top-level type is examined; a source with no types throws here and
			// ends up in the catch below.
			TypeDeclaration td = (TypeDeclaration)l.get(0);
			MethodDeclaration[] msA = td.getMethods();

			// Recording must start before any node is edited, or astCU.rewrite cannot turn the
			// changes into a text edit.
			astCU.recordModifications();

			for(int i=0; i<msA.length; i++)
			{

				MethodDeclaration methodDecl = msA[i];
				String sN = methodDecl.getName().getIdentifier();

				// Methods are matched by simple name, so every overload of a listed name gets the
				// same tag.
				if (newMethods.get(sN)!=null)
				{
					Javadoc jd = methodDecl.getJavadoc();
					// A method without Javadoc is left as it is; no Javadoc is created for it.
					if (jd!=null)
					{

						boolean tagFound = false;

						AST ast = jd.getAST();
						TagElement te = ast.newTagElement();
						CommandBeanInfo cmdBean = (CommandBeanInfo) newMethods.get(sN);
						monitor.setTaskName(cmdBean.getClassName());
						Iterator tagIter = jd.tags().iterator();
						// drop any existing command tag before adding the new one
						while(tagIter.hasNext())
						{
							TagElement tag = (TagElement)tagIter.next();

							if ( tag.getTagName().equals("@j2c.command")) {
								tagIter.remove();
							}
						}

						if (!tagFound) {
							// The whole tag text, attributes included, is stored as the tag name;
							// class "A" with input "I" and no output gives @j2c.command  class="A"
							// inputName="I".
							String tagElem = "@j2c.command  class=\"" + cmdBean.getClassName() + "\" ";
							
							if (cmdBean.getInputTypeName() != null 
									&& cmdBean.getOutputTypeName() != null) {
								
								tagElem += "inputName=\"" + cmdBean.getInputTypeName() + "\" ";
								tagElem += "outputName=\"" + cmdBean.getOutputTypeName() + "\"";
								
								te.setTagName(tagElem);

							} else if (cmdBean.getInputTypeName() != null 
									&& cmdBean.getOutputTypeName() == null) {

								tagElem += "inputName=\"" + cmdBean.getInputTypeName() + "\"";
								
								te.setTagName(tagElem);

							} else if ( cmdBean.getInputTypeName() == null 
									&& cmdBean.getOutputTypeName() != null) {
								
								tagElem += "outputName=\"" + cmdBean.getOutputTypeName() + "\"";
								
								te.setTagName(tagElem);

							} else {
								
								te.setTagName("@j2c.command  class=\"" + cmdBean.getClassName() + "\"");
							}
							
							// Index 0 puts the command tag before any other tags.
							jd.tags().add(0,te);
						}
					}
				} else {

					Javadoc jd = methodDecl.getJavadoc();
					if (jd!=null)
					{
						Iterator tagIter = jd.tags().iterator();
						while(tagIter.hasNext())
						{
							TagElement tag = (TagElement)tagIter.next();

							if ( tag.getTagName().equals("@j2c.command")) {
								tagIter.remove();
							}
						}
					}	
				}
			}

			// The edit is computed against doc, which holds the same text the AST was parsed from.
			TextEdit edit = astCU.rewrite(doc, null);
			edit.apply(doc);

			cu.getBuffer().setContents(doc.get());
			cu.commitWorkingCopy(true, null);

		} catch (Exception e) {
			// Failures are printed and not rethrown.
			e.printStackTrace();
		} finally {
			if (createdWorkingCopy) {
				try {
					cu.discardWorkingCopy();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
