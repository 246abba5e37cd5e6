package com.ibm.j2c.ui.internal.providers;

import com.ibm.adapter.emd.extension.description.J2CParameterDescription;

import java.util.Vector;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Content for a three-level tree. The base node has the connection, input and output vectors as
 * children, and each vector has its own elements as children.
 */
public class IMSMFSPropertyContentProvider implements ITreeContentProvider {

    // Specification Vector
    public Vector conVec;  
    public Vector intVec;
    public Vector intVecO;
    public Object base;

    public IMSMFSPropertyContentProvider (Vector conVector, Vector intrVector, Vector intrVectorO, Object base) {
        // Create the vectors for connection,input and output structures
        conVec = conVector;
        intVec = intrVector; 
        intVecO = intrVectorO;
        this.base = base; 
    }

    /**
     * Get the children descriptions of the specified child.  If it is a Vector return the
     * elements inside otherwise return and empty array.  Used to build the Tree.
     */
    public Object[] getChildren(Object parentElement) {
        // The Vector test runs before the base test, so any Vector node returns its contents, even
        // one equal to base. parentElement must be non-null.
        if (parentElement instanceof Vector) {
            return ((Vector)parentElement).toArray();
        } else if (parentElement.equals(base)){
            return new Vector [] {conVec, intVec, intVecO};
        } else {
            return new Object[0];	    
        }

    }

    /**
     * Get the parent for a specific element.  If it is a J2CParameterDescription
     * return one of the Vectors, if it is one of the Vectors return the base.
     */
    public Object getParent(Object element) {
        if(element instanceof J2CParameterDescription) {
            // Type 0 with style 0 or 1 goes under the connection vector. Type 1 with style 1 goes
            // under input, and any other style of type 1 goes under output. Every other
            // combination falls through to null.
            if(((J2CParameterDescription) element).getParameterType() == 0) {
            	if(((J2CParameterDescription) element).getStyle() == 1 || (((J2CParameterDescription) element).getStyle() == 0)) {
            		return conVec;
            	}
            } else if(((J2CParameterDescription) element).getParameterType() == 1){
            	if(( (J2CParameterDescription) element).getStyle() == 1 ) {
            		return intVec;
            	} else {
            		return intVecO;
            	}
            }
        } else if (element.equals(conVec) || element.equals(intVec) || element.equals(intVecO)) {
            return base;
        }
        return null;
    }

    /**
     * Returns whether the element asked about has any children,
     * this lets us know which nodes can contain others.
     */
    public boolean hasChildren(Object element) {
        // An empty vector reports no children. The base always reports three.
        if( getElements(element).length > 0 ) {
            return true;
        } else {
            return false;
        }
    }

    public Object[] getElements(Object inputElement) {
        return getChildren(inputElement);
    }

    public void dispose() {
        //Do Nothing  
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        //Do Nothing

    }

}
