/*
 * Filters classified objects by a concept path and builds a Classification from a path. Filtering
 * keeps an object when any of its classifications contains the path, checked through
 * Classification.contiansConcept. Building walks the path from its last segment back to its first,
 * chaining Concepts so the first segment becomes the root.
 */
package com.ibm.adapter.framework.api.classification;

import com.ibm.adapter.plugin.LogFacility;

import java.util.ArrayList;

import org.eclipse.core.runtime.IPath;

/**
 * A classified object helper.
 *
 */
public class ClassificationHelper {
	
	/**
	 * Returns null for a null array or for any runtime failure, such as a null element, and
	 * otherwise a new array of matches.
	 */
	public static final IClassifiedObject[] filterObjects(IClassifiedObject[] objectsToFilter, IPath classification)	{
    	try	{
        	ArrayList filteredObjects = new ArrayList();
    		
    		if (objectsToFilter == null)
    			return null;
    		
    		int i = objectsToFilter.length;
    		
    		// Walks the input from last to first, so matches come back in reverse input order.
    		while (--i >= 0) {
    			IClassifiedObject object = objectsToFilter[i];
    			
    			Classification[] classifications = object.getClassification();
    			
    			if (classifications != null) {
    				int j = classifications.length;
    			
    				while (--j >= 0) {
    					// The break stops at the first matching classification, so each object
    					// appears at most once.
    					if (classifications[j].contiansConcept(classification)) {
    						filteredObjects.add(objectsToFilter[i]);
    						break;
    					}
    				}	
    			}
    		}				    	
    		
    		return (IClassifiedObject[])filteredObjects.toArray(new IClassifiedObject[0]);
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			return null;
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
			return null;
		} 
	}
	
	/**
	 * A null classification fails inside the try and gives null, as would a null path.
	 */
	public static final IClassifiedObject[] filterObjects(IClassifiedObject[] objectsToFilter, Classification classification)	{
		try {
			return filterObjects(objectsToFilter, classification.getPath());
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			return null;
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
			return null;
		} 
	}
	
	/**
	 * For the path a/b/c this yields a root concept a with child b with child c; a null path fails
	 * and returns null.
	 */
	public static final Classification createClassification(IPath path)	{
    	try {
    		
    		IPath currentPath = path;
    		
            Concept currentConcept = null;
            
            // Each pass wraps the chain built so far under the concept for the current last
            // segment, then drops that segment.
            for (; currentPath.segmentCount() > 1; currentPath = currentPath.removeLastSegments(1)) {
	            String identifier = currentPath.lastSegment();
	    	    
	    		if (currentConcept == null)
	    	    	currentConcept = new Concept(identifier);
	    	    else {
	    	    	Concept childConcept = currentConcept;
	    	    	currentConcept = new Concept(identifier);
	    	    	currentConcept.addChildConcept(childConcept);
	    	    }
            }
    		
    	    // The single remaining segment becomes the root.
    	    Concept topLevelConcept = new Concept(currentPath.lastSegment());
    		
    		if (currentConcept != null)
    			topLevelConcept.addChildConcept(currentConcept);
    		
    	    return new Classification(topLevelConcept);
    	} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		    return null;
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
			return null;
		} 		
	}

}
