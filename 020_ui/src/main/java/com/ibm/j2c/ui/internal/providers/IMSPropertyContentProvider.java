package com.ibm.j2c.ui.internal.providers;

import com.ibm.adapter.emd.extension.description.spi.J2CParameterDescription;

import java.util.Vector;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Same tree shape as the MFS content provider, but with typed vectors and a simpler parent rule.
 */
public class IMSPropertyContentProvider implements ITreeContentProvider {

    // Specification Vector
    public Vector<J2CParameterDescription> conVec;  
    public Vector<J2CParameterDescription> intVec; 
    public Vector<J2CParameterDescription> outIntVec;
    public Object base;

    public IMSPropertyContentProvider (Vector<J2CParameterDescription> connVector, Vector<J2CParameterDescription> intrVector, Vector<J2CParameterDescription> intrVector2, Object base) {
        // Create the vectors for connection,input and output structures
        conVec = connVector;
        intVec = intrVector; 
        outIntVec = intrVector2;
        this.base = base; 
    }

    /**
     * Get the children descriptions of the specified child.  If it is a Vector return the
     * elements inside otherwise return and empty array.  Used to build the Tree.
     */
    public Object[] getChildren(Object parentElement) {
        // The Vector test runs before the base comparison, so vectors always expand to their
        // elements. parentElement must be non-null.
        if (parentElement instanceof Vector) {
            return ((Vector)parentElement).toArray();
        } else if (parentElement.equals(base)){
            return new Vector [] {conVec, intVec, outIntVec};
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
            // Type 0 always goes under connection, whatever its style. Any other type goes under
            // input when style is 1 and under output otherwise, so every description gets a
            // non-null parent.
            if(((J2CParameterDescription) element).getParameterType() == 0) {
                return conVec;
           } else if(((J2CParameterDescription) element).getStyle() == 1) {
                return intVec;
            } else {
                return outIntVec;
            }
           
        } else if (element.equals(conVec) || element.equals(intVec) || element.equals(outIntVec)) {
            return base;
        }
        return null;
    }

    /**
     * Returns whether the element asked about has any children,
     * this lets us know which nodes can contain others.
     */
    public boolean hasChildren(Object element) {
        // Empty vectors show no expand arrow. The base always has three children.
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
