/*
 * For each selected XSD file, finds the global schemas in its project that lead to that file's
 * native type, then collects the Java data binding class names their generators report. run
 * rebuilds all state each time it executes. It registers every global XSD of the first file's
 * project and loads each selected schema. It then calls getXSDandGenerators, which fills trips and
 * topSchemas and uses containsTargetSchema to walk the import graph. The getters return trips,
 * topSchemas and javaRecordNames, which are filled only after run has executed.
 */
package com.ibm.j2c.emd.internal.action;

import com.ibm.j2c.emd.core.internal.xml.XSDResourceVisitor;
import com.ibm.j2c.emd.core.util.J2CEmdUtils;
import com.ibm.j2c.emd.internal.ui.model.XSD_Qname;

import commonj.connector.metadata.description.DataBindingGenerator;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDImportImpl;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.w3c.dom.Element;

public class DependencyCalculationJob extends Job{

	private IFile[] xsdFiles = null;
	/**
	 * Maps a global schema's file path to the last matching type found in it, so several matching
	 * types in one schema keep only the latest here, while run still sees all of them in the list
	 * that getXSDandGenerators returns.
	 */
	private HashMap<String, XSD_Qname> trips;
	/**
	 * Maps the file path of each matching global schema to its loaded XSDSchema; run looks the
	 * schema up by the same path string to get a generator for it.
	 */
	private Hashtable topSchemas;
	/**
	 * Binding class names from all generators, in call order; stays null when no generator
	 * returned an array.
	 */
	private String[] javaRecordNames;

	public DependencyCalculationJob(String name, IFile[] xsdFiles) {
		super(name);
		this.xsdFiles = xsdFiles;
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {

		// Created before the empty-input return, so the getters have maps to read, and recreated
		// on every run, so results from an earlier run never mix in.
		topSchemas = new Hashtable();
		trips = new HashMap<String, XSD_Qname>();

		if (xsdFiles == null || xsdFiles.length <= 0) {
			return Status.OK_STATUS;
		}

		try {

			ResourceSetImpl sourceResourceSet = new ResourceSetImpl();
			ResourceSetImpl xsdResourceSet = new ResourceSetImpl();

			//First get a list of all xsd files
			XSDResourceVisitor visitor = new XSDResourceVisitor();
			// Global XSDs are gathered only from the project of the first selected file, and that
			// one set is searched for every selected file.
			xsdFiles[0].getProject().accept(visitor);

			List topXsds = visitor.getAllGlobalXSDFiles();
			for (int g=0;g<topXsds.size();g++){
				IFile f = (IFile)topXsds.get(g);
				IPath rawPath = f.getRawLocation();
				URI uri = URI.createFileURI(rawPath.toString());
				// Resources are only registered here; each one is loaded when
				// getXSDSchemaFromResource reaches it during getXSDandGenerators.
				xsdResourceSet.createResource(uri);
			}

			javaRecordNames = null;
			for (int z=0;z<xsdFiles.length;z++){
				IFile xsdFile = xsdFiles[z];
				URI selectedFileUri = URI.createFileURI(xsdFile.getRawLocation().toString());
				sourceResourceSet.createResource(selectedFileUri);
				Resource targetR = sourceResourceSet.getResource(selectedFileUri, false);
				XSDSchema targetSchema = getXSDSchemaFromResource(targetR,sourceResourceSet.getLoadOptions());
				XSDTypeDefinition targetNativeType = J2CEmdUtils.getNativeTypeDefinition(targetSchema);

				// Collect the global types whose schemas lead to the selected native type
				List selectedTrips = getXSDandGenerators(xsdResourceSet,targetNativeType);

				if (selectedTrips != null && !selectedTrips.isEmpty()){
					for (int hh=0;hh<selectedTrips.size();hh++)	{
						XSD_Qname trip = (XSD_Qname)selectedTrips.get(hh);
						XSDSchema topSchema = (XSDSchema)topSchemas.get(trip.getPathToGlobalSchema());

						DataBindingGenerator gen = J2CEmdUtils.getEMDHelper().getDataBindingGenerator(topSchema,xsdFile.getProject());
						if (gen != null){
							File f = new File(trip.getPathToGlobalSchema());
							String[] newEntries = gen.getDataBindingClassNames(trip.getQN(), f.toURL());
							// The first array is kept as is and later arrays are appended after
							// it: with 2 names held and 3 returned, the new array holds 5, old
							// names first. A null return adds nothing.
							if (javaRecordNames == null)
								javaRecordNames = newEntries;
							else if (newEntries != null){
								int iSize = javaRecordNames.length + newEntries.length;
								String[] tempAr = new String[iSize];
								int iCounter = 0;
								for (int i=0;i<javaRecordNames.length;i++){
									tempAr[iCounter] = javaRecordNames[i];
									iCounter++;
								}
								for (int i=0;i<newEntries.length;i++){
									tempAr[iCounter] = newEntries[i];
									iCounter++;
								}
								javaRecordNames = tempAr;
							}

						}
					}
				}
			}
		} catch (Exception e){
			// Any failure is only printed, and the job still reports OK with whatever names were
			// gathered up to that point.
			e.printStackTrace();
		}
		return Status.OK_STATUS;
	}

	/**
	 * Loads the resource with the given options and returns its schema; any resource other than an
	 * XSDResourceImpl, and any load exception, yields null.
	 */
	private XSDSchema getXSDSchemaFromResource(Object resource, Map loadOptions) {
		if (resource == null) return null;
		if (resource instanceof XSDResourceImpl) {
			try {
				XSDResourceImpl xsdResource = (XSDResourceImpl) resource;
				xsdResource.load(loadOptions);
				return xsdResource.getSchema();
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	/**
	 * Scans every schema in the set for complex types whose annotations carry an appinfo element
	 * with source com.ibm.j2c.core, and keeps those whose schema reaches the native type's schema
	 * through imports. Each hit goes into topSchemas, trips and the returned list, once per
	 * matching appinfo element; with a null native type nothing matches.
	 */
	private List getXSDandGenerators(ResourceSet resourceSet,XSDTypeDefinition targetNativeType) {

		ArrayList res = new ArrayList();
		EList resources = resourceSet.getResources();
		for (int gh=0;gh<resources.size(); gh++){
			Object resource = resources.get(gh);
			XSDSchema schema2 = getXSDSchemaFromResource(resource,resourceSet.getLoadOptions());
			if (schema2 != null) {
				EList typeDefinitions = schema2.getTypeDefinitions();
				for (int b=0;b<typeDefinitions.size();b++){
					Object typeO = typeDefinitions.get(b);
					if (typeO instanceof XSDComplexTypeDefinition) {
						XSDComplexTypeDefinition typeD = (XSDComplexTypeDefinition)typeO;
						EList  annotations = typeD.getAnnotations();
						for (int n=0;n<annotations.size();n++) {
							XSDAnnotation xsdA = (XSDAnnotation)annotations.get(n);
							EList applicationInformation = xsdA.getApplicationInformation();
							for (int v=0;v<applicationInformation.size();v++){
								Object applicationInfo = applicationInformation.get(v);
								if  (applicationInfo instanceof Element) {
									Element el = (Element)applicationInfo;
									String genName = el.getAttribute( "source" ); //$NON-NLS-1$
									boolean rightRoot = false;
									if (targetNativeType != null && genName.equals("com.ibm.j2c.core")) { //$NON-NLS-1$
										rightRoot = containsTargetSchema(schema2,targetNativeType.getSchema());
									}
									if (rightRoot){
										String localName = typeD.getName();
										String nS = typeD.getTargetNamespace();
										QName globalTypeName = new QName(nS,localName);
										// The cast holds because a non-null schema2 only comes
										// from an XSDResourceImpl; the URI was built from a file
										// path, so toFileString yields the key used in both maps.
										String pathToGlobalSchema = ((XSDResourceImpl)resource).getURI().toFileString();
										topSchemas.put(pathToGlobalSchema, schema2);
										XSD_Qname w = new XSD_Qname(pathToGlobalSchema,globalTypeName );
										res.add(w);
										trips.put(pathToGlobalSchema, w);
									}
								}
							}
						}
					}
				}
			}
		}
		return res;
	}

	private boolean containsTargetSchema(XSDSchema sc,XSDSchema targetSchema){
		return containsTargetSchema(sc, targetSchema, new HashSet());
	}

	/**
	 * Depth-first walk of the import graph: visited stops cycles, so a schema reached a second
	 * time returns false, and only XSDImport directives are followed, not includes or redefines.
	 */
	private boolean containsTargetSchema(XSDSchema sc,XSDSchema targetSchema,Set visited){
		if (!visited.add(sc)) return false;
		if (compareSchemaNames(sc, targetSchema)) return true;

		Iterator contents = sc.getContents().iterator();
		while(contents.hasNext()) {
			XSDSchemaContent xsdSchemaContent = (XSDSchemaContent)contents.next();
			if(xsdSchemaContent instanceof XSDSchemaDirective) {
				if (xsdSchemaContent instanceof XSDImport) {
					XSDImport xsdImport = (XSDImport)xsdSchemaContent;
					XSDSchema importedSchema = ((XSDImportImpl)xsdImport).importSchema();
					if (importedSchema != null) {
						boolean found = containsTargetSchema(importedSchema,targetSchema,visited);
						if (found) return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Two schemas match when both the target namespace and the schema location are equal, with
	 * null equal only to null.
	 */
	private boolean compareSchemaNames(XSDSchema sc1,XSDSchema sc2){
		String nS1 = sc1.getTargetNamespace();
		String nS2 = sc2.getTargetNamespace();
		String sLoc1 = sc1.getSchemaLocation();
		String sLoc2 = sc2.getSchemaLocation();
		if((nS1 == null ? nS2 == null : nS1.equals(nS2)) && (sLoc1 == null ? sLoc2 == null : sLoc1.equals(sLoc2))) return true;
		return false;
	}

	/**
	 * Returns a new list holding one entry per global schema path; trips exists only after run has
	 * executed.
	 */
	public List getResolvedStructures() { return new ArrayList(trips.values()); }
	public Hashtable getTopSchemas() { return topSchemas; }
	public String[] getJavaRecordNames() { return javaRecordNames; }

}
