package com.ibm.j2c.ui.internal.providers;

import com.ibm.adapter.emd.extension.description.spi.J2CParameterDescription;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;

import java.util.Vector;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels for the IMS property tree. Only column 0 has text: section titles for vectors and
 * "property - type" for descriptions.
 */
public class IMSPropertyLabelProvider implements ITableLabelProvider {

    
    // Specification Vector
    Vector<J2CParameterDescription> connectionSpecVec, interactionSpecVec, outIntSpecVec;
    
    // Image info
    protected Image treeItemImage_ = null;       
    
    /**
     * The icon is created here and owned by this provider until dispose.
     */
    public IMSPropertyLabelProvider(Vector<J2CParameterDescription> cVec, Vector<J2CParameterDescription> iVec, Vector<J2CParameterDescription> oiVec){
        
        // Initialize variables
        treeItemImage_ = J2CUIPlugin.getImageDescriptor("icons/property.gif").createImage();
        connectionSpecVec = cVec;
        interactionSpecVec = iVec;
        outIntSpecVec = oiVec;
        
    }
    
    /**
     * get the image for a specific elemnt.  Only return one for the first column
     * and for non Vector elements since those are Title decoration.
     */
    public Image getColumnImage(Object element, int columnIndex) {
        // Vector nodes are section headers and get no icon.
        if(columnIndex == 0 && !(element instanceof Vector)) {
            return treeItemImage_;
        }
        return null;
    }

    /**
     * Get the text for a specified column and description object.
     * If it is a Vector print the spec and for a description display 
     * the type and name.
     */
    public String getColumnText(Object element, int columnIndex) {
        // Headers for Vectors
        if(columnIndex == 0) {
            // Matching uses Vector.equals, which compares contents, so the order of these checks
            // decides the title when vectors have equal contents.
            if(element.equals(connectionSpecVec)) {
                return J2CUIMessages.J2C_UI_ENHANCED_EDIT_CONN_SPEC;
            } else if(element.equals(interactionSpecVec)) {
                return J2CUIMessages.J2C_UI_ENHANCED_EDIT_INTER_SPEC;
            } else if(element.equals(outIntSpecVec)) {
            	return J2CUIMessages.J2C_UI_ENHANCED_EDIT_INTER_SPECO;
            } else if (element instanceof J2CParameterDescription) {

              // Pull out the information off of the J2CParameterDescription
                J2CParameterDescription pd = (J2CParameterDescription) element;
                StringBuffer s = new StringBuffer();
                // The label uses the property name, not the parameter name.
                s.append(((J2CParameterDescription)element).getPropertyName() );
                s.append(" - ");
                // Display the correct class.
                if(pd.getPropertyType().equals(Integer.class)) {
                    s.append(int.class );
                } else if(pd.getPropertyType().equals(Boolean.class)) {
                    s.append(boolean.class );
                } else if(pd.getPropertyType().equals(Character.class)) {
                    s.append(char.class );
                } else if(pd.getPropertyType().equals(Long.class)) {
                    s.append(long.class );
                } else if(pd.getPropertyType().equals(Float.class)) {
                    s.append(float.class );
                } else if(pd.getPropertyType().equals(Double.class)) {
                    s.append(double.class );
                } else if(pd.getPropertyType().equals(Short.class)) {
                    s.append(short.class );
                } else {
                    // Keeps the text after the last dot, so java.lang.String becomes "String". A
                    // name with no dot is kept whole.
                    s.append(((J2CParameterDescription)element).getPropertyType().getName().substring(((J2CParameterDescription)element).getPropertyType().getName().lastIndexOf(".") + 1));
                }
                return s.toString();

            }

        }

        // Column 1 and unmatched elements get null.
        return null;
    }

    /**
     * Not needed but complier complains if not included
     */
    public void addListener(ILabelProviderListener listener) {       
    }

    /**
     * When dispose is called dispose the tree item image
     */
    public void dispose() {
        // The guard makes a repeated dispose harmless.
        if( !treeItemImage_.isDisposed()) {
            treeItemImage_.dispose();
        }
    }

    /**
     * Not needed but complier complains if not included
     */
    public boolean isLabelProperty(Object element, String property) {
        // Do nothing
        return false;
    }

    /**
     * Not needed but complier complains if not included
     */
    public void removeListener(ILabelProviderListener listener) {
        // Do nothing        
    }



}
