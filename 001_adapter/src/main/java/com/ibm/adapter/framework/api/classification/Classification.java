package com.ibm.adapter.framework.api.classification;

import com.ibm.adapter.plugin.LogFacility;

import org.eclipse.core.runtime.IPath;

/**
 * The classification of an item. This is used to gather knowledge about the classified object.
 *
 */
public class Classification {

	/**
	 * UNCLASSIFIED is defined so that a classification can be uniquely identified.
	 */
	public static final Classification UNCLASSIFIED = new Classification(new Concept("UNCLASSIFIED"));
    private Concept concept;
    
	/**
	 * The concept may be null, in which case getPath falls back to the UNCLASSIFIED path.
	 */
	public Classification(Concept concepts) {
		super();
		
		this.concept = concepts;
	}
	
	
	public Concept getConcept() {
		return concept;
	}	
		
	/**
	 * The first path segment must equal this concept's identifier, and the remaining segments are
	 * resolved beneath it. For example, A/B/C matches when concept A has child B with child C. A
	 * null or empty path gives false, and any error is logged and gives false.
	 */
	public boolean contiansConcept(IPath conceptPath)	{
    	try {
    		if (conceptPath == null || conceptPath.segmentCount() <= 0)
    			return false;
    		
    		String identifier = conceptPath.segment(0);
    	
    		if (identifier.equals(this.concept.getIdentifier())) {
    			// We have the starting concept, so check the subconcepts
    			if (conceptPath.segmentCount() == 1) {
    				return true;
    			} else {
    				// Two or more elements of the path.
        			IPath childPath = conceptPath.removeFirstSegments(1);
        			Concept childConcept = concept.getChildConcept(childPath);
        			
        			if (childConcept != null)
        				return true;
        			else
        				return false;	
    			}    			
        	} else {
	    		return false;
    		}		
    	
    	} catch (RuntimeException e) {
    		LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
    		return false;
    	} catch (Throwable t) {
    		LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
    		return false;
    	}
	}
	
	/**
	 * Errors are logged and give null, so callers such as filterObjects must handle a null path.
	 */
	public IPath getPath()	{
    	try {
    		if (this.concept != null)
    			return concept.getPath();
    		else
    			return UNCLASSIFIED.getPath();
    	
    	} catch (RuntimeException e) {
    		LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
    		return null;
    	} catch (Throwable t) {
    		LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
    		return null;
    	}
	}
	
}
