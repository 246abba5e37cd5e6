/*
 * A node in a tree of concepts, each named by an identifier and linked to its parent. Children are
 * stored in a map keyed by identifier, so adding a child whose identifier already exists merges
 * its children into the existing one instead of replacing it. Paths passed to lookup and removal
 * are relative to this node, while getPath gives the absolute path from the root by walking the
 * parent links. Every public method catches all throwables, logs them and returns null or does
 * nothing.
 */
package com.ibm.adapter.framework.api.classification;

import com.ibm.adapter.plugin.LogFacility;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * This is a concept for classifying objects or information.
 *
 */
public class Concept {
	
	public static final String UNCLASSIFIED = "UNCLASSIFIED";
	
	private String identifier;
	
    /**
     * Set only when this concept is stored as a new child by addChildConcept; roots keep null.
     */
    private Concept parent;
	
    /**
     * Holds at most one child per identifier.
     */
    private Map children = new HashMap();
    
	public String getIdentifier() {
		return identifier;
	} 	
	
	public Concept(String identifier) {
		super();
		
		this.identifier = identifier;
	}
	
	/**
	 * The order of the returned array follows the hash map, not the order of insertion.
	 */
	public Concept[] getChildren() {
    	try {
    		if (children.values() != null)
    			return (Concept[])children.values().toArray(new Concept[0]);
    		else
    			return null;
    	} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		    return null;
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
			return null;
		} 
	}
	
	/**
	 * The first segment names a direct child; for the path b/c under a, this finds b and then asks
	 * b for c. Any missing step gives null.
	 */
	public Concept getChildConcept(IPath concept) {
		try {
			if (concept != null) {
				String identifier = concept.segment(0);
				
				Concept child = (Concept)children.get(identifier);
				
				if (child != null) {
					if (concept.segmentCount() == 1) {
						return child;
					}
					else {	
						return child.getChildConcept(concept.removeFirstSegments(1));
					}	
				}	
				else
					return null;
			}
			else
				return null;
		} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
			return null;
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
			return null;
		} 	
	}
	
    /**
     * On a clash the incoming concept itself is dropped and only its descendants are merged
     * recursively, so a parent link is set only on concepts that become new entries.
     */
    public void addChildConcept(Concept concept) {
    	try {
    		Concept child = (Concept)this.children.get(concept.getIdentifier()); 
    		
    		if (child != null) {
    			// Merge the new concept's children into the existing child.
    			Concept[] chill = concept.getChildren();

    			int i = chill.length;
    			
    			while (--i >= 0) {
    				child.addChildConcept(chill[i]);
    			}
    			
    		} else {	
	    		children.put(concept.getIdentifier(), concept);
	    		concept.setParentConcept(this);
    		}  		
    	} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
		} 	
    }
    
    /**
     * Resolves the relative path first, then asks the found child's own parent to drop it, so
     * deeper descendants can be removed; a path that matches nothing is ignored.
     */
    public void removeChildConcept(IPath concept) {
    	try {
    		Concept child = getChildConcept(concept);
    		
    		if (child != null && child.getParentConcept() != null)
    			child.getParentConcept().removeChildConcept(child.getIdentifier());
    	} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
		} 	
    }
    
    private void removeChildConcept(String identifier) {
    	try {
    		children.remove(identifier);
    	} catch (RuntimeException e) {
			LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
		} catch (Throwable t) {
			LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
		} 	
    }
    
    /**
     * Prefixes the parents' paths recursively, so c under b under a gives a/b/c, and a root gives
     * just its identifier.
     */
    public IPath getPath()	{
    	try {
    		IPath path = new Path(getIdentifier());
    		
    		if (parent != null)
    			path = parent.getPath().append(path);
    	
    		return path;
    	} catch (RuntimeException e) {
    		LogFacility.logErrorMessage(e.getLocalizedMessage(), e);
    		return null;
    	} catch (Throwable t) {
    		LogFacility.logErrorMessage(t.getLocalizedMessage(), t);
    		return null;
    	}
	}
    
	public Concept getParentConcept() {
		return parent;
	}
	
    private void setParentConcept(Concept parent) {
    	this.parent = parent;
	}	
}
