package com.ibm.etools.marshall.codegen.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.ExtendedMetaData;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.ecore.XSDEcoreBuilder;

/**
 * This class does XSD -> EMF Ecore Model conversion and
 * nameMangling on the Ecore model.
 */
public class XSD2EMFConverter {

    /**
     * Convert the XSD file and return the XSDEcoreBuilder.
     *
     * @return XSDEcoreBuilder
     * @param schemaFile org.eclipse.core.resources.IFile
     */
    public XSDEcoreBuilder convertXSDToEMF(IFile schemaFile) {

        // The builder exists before the extension check, so callers always get a non-null builder
        // even when nothing is generated. The check is case-sensitive, so "A.XSD" or a file with
        // no extension generates nothing.
        XSDEcoreBuilder builder = new XSDEcoreBuilder();

        // Check if it is XSD or WSDL
        if (!"xsd".equals(schemaFile.getFileExtension()) && !"wsdl".equals(schemaFile.getFileExtension()))
            return builder;

        // Convert the XSD to EMF model objects
        URI xsdURI = URI.createFileURI(schemaFile.getLocation().toOSString());
        // Mangling must run after generate, because it renames the packages and classes that
        // generate creates. Its returned list is not used here.
        builder.generate(xsdURI);

        // Name mangle the EMF Model
        nameMangleEMFModel(builder);

        return builder;
    }

    /**
     * Convert the XSD model object and return the XSDEcoreBuilder.
     *
     * @param  xsdSchema org.eclipse.xsd.XSDSchema
     *
     * @return XSDEcoreBuilder
     */
    public XSDEcoreBuilder convertXSDToEMF(XSDSchema xsdSchema) {

        XSDEcoreBuilder builder = new XSDEcoreBuilder();

        // Convert the XSD to EMF model objects
        builder.generate(xsdSchema);

        // Name mangle the EMF Model
        nameMangleEMFModel(builder);

        return builder;
    }

    /**
     * Name mangle the EMF model to be Java style.
     * Package Name is derived from the namespace
     * Class Name is derived from the type name
     * Feature Name is derived from the attribute/element name
     *
     * @param builder XSDEcoreBuilder
     *
     * @return Collection
     */
    public Collection nameMangleEMFModel(XSDEcoreBuilder builder) {

        // Get Map for NamesPaces and EPackages and Iterate over them
        Map nsToPkgMap = builder.getTargetNamespaceToEPackageMap();
        // Packages are renamed and collected first, then walked for classes. The returned list
        // holds the same EPackage objects the builder's map refers to, renamed in place and in map
        // iteration order.
        ArrayList results = new ArrayList();

        Set nsPkgSet = nsToPkgMap.entrySet();
        Iterator iter = nsPkgSet.iterator();
        while (iter.hasNext()) {
            Map.Entry element = (Map.Entry) iter.next();
            String ns = (String) element.getKey();
            EPackage pkg = (EPackage) element.getValue();

            // Derive the java package name from the namespace
            String renamedPkg = NamingUtils.getPackageNameFromNamespaceURI(ns);
            pkg.setName(renamedPkg);

            results.add(pkg);
        }

        // Iterate over the XSDEcoreBuilder model Objects (Collection of EPackage)
        Iterator iter1 = results.iterator();
        while (iter1.hasNext()) {
            EPackage pkg = (EPackage) iter1.next();

            // Iterate over the classifiers for the package
            Iterator classIter = pkg.getEClassifiers().iterator();
            while (classIter.hasNext()) {
                EClassifier classifier = (EClassifier) classIter.next();
                // Only EClass classifiers are renamed. Data types and enums keep the names
                // generate gave them.
                if (classifier instanceof EClass) {
                    EClass aClass = (EClass) classifier;

                    // Get the extended meta data for the class
                    ExtendedMetaData emd = ExtendedMetaData.INSTANCE;
                    String classXMLName = emd.getName(aClass);

                    // A class without an XML name keeps its name, and its features are not renamed
                    // either.
                    if (classXMLName != null && !"".equals(classXMLName)) {

                        // Get the Java Class Name from the XML name
                        String renamedClassName = NamingUtils.getJavaClassNameFromXMLName(classXMLName);
                        aClass.setName(renamedClassName);

                        // Iterate over the features for the classifier
                        Iterator sfIterator = aClass.getEAllStructuralFeatures().iterator();
                        while (sfIterator.hasNext()) {
                            EStructuralFeature sf = (EStructuralFeature) sfIterator.next();

                            // Get the extended meta data for the feature
                            String sfXMLName = emd.getName(sf);

                            // Get the feature name from the XML name
                            String renamedFeatureName = NamingUtils.getJavaNameFromXMLName(sfXMLName);
                            sf.setName(renamedFeatureName);

                        }
                    }
                }
            }

        }

        return results;

    }

    /**
     * Print the EMF model.
     *
     * @param builder XSDEcoreBuilder
     */

    public void printEMFModel(XSDEcoreBuilder builder) {

        // Get Map for NamesPaces and EPackages and Iterate over them
        Map nsToPkgMap = builder.getTargetNamespaceToEPackageMap();
        // Writes to System.out. Packages are collected in the first pass, so all namespace lines
        // print before any class lines.
        ArrayList results = new ArrayList();

        Iterator iter = nsToPkgMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry element = (Map.Entry) iter.next();
            String ns = (String) element.getKey();
            EPackage pkg = (EPackage) element.getValue();

            System.out.println("Schema Namespace: " + ns);
            System.out.println("PackageName: " + pkg.getName());
            System.out.println();

            results.add(pkg);
        }

        // Iterate over the XSDEcoreBuilder model Objects (Collection of EPackage)
        Iterator iter1 = results.iterator();
        while (iter1.hasNext()) {
            EPackage pkg = (EPackage) iter1.next();

            // Iterate over the classifiers for the package
            Iterator classIter = pkg.getEClassifiers().iterator();
            while (classIter.hasNext()) {
                EClassifier classifier = (EClassifier) classIter.next();
                if (classifier instanceof EClass) {
                    EClass aClass = (EClass) classifier;

                    // Get the class name
                    String className = aClass.getName();
                    System.out.println("Class Name: " + className);
                    System.out.println();

                    // Iterate over the features for the classifier
                    Iterator sfIterator = aClass.getEAllStructuralFeatures().iterator();
                    while (sfIterator.hasNext()) {
                        EStructuralFeature sf = (EStructuralFeature) sfIterator.next();

                        // Get the feature name
                        String name = sf.getName();
                        System.out.println("Feature Name: " + name);

                        // Get the EClassifier for the feature
                        EClassifier cf = sf.getEType();
                        // A feature whose type is neither a data type nor a class, including a
                        // null type, prints only its name.
                        if (cf instanceof EDataType) {
                            EDataType dt = (EDataType) cf;
                            System.out.println("Data Type Name: " + dt.getName());
                            System.out.println("Instance Class Name: " + dt.getInstanceClassName());
                        } else if (cf instanceof EClass) // embedded class
                        {
                            System.out.println("Data Type Name: " + cf.getName()); // really the class name
                            System.out.println("Instance Class Name: " + cf.getInstanceClassName());
                        }
                    }
                    System.out.println();
                }
            }

        }

        System.out.println();

        return;
    }
}
