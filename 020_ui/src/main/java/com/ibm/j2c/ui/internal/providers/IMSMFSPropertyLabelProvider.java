package com.ibm.j2c.ui.internal.providers;

import com.ibm.adapter.emd.extension.description.spi.J2CParameterDescription;
import com.ibm.adapter.emd.util.EMDUtil;
import com.ibm.j2c.ui.internal.messages.J2CUIMessages;
import com.ibm.j2c.ui.plugin.J2CUIPlugin;

import java.util.Vector;

import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.swt.graphics.Image;

/**
 * Labels for the MFS property tree. Column 0 shows section titles for the three vectors and "name
 * - type" for entries. Column 1 shows only the parameter name.
 */
public class IMSMFSPropertyLabelProvider implements ITableLabelProvider {


    // Specification Vector
    Vector connectionSpecVec, interactionSpecVec, interactionSpecVecO;

    // Image info
    protected Image treeItemImage_ = null;       

    /**
     * The icon is created once here and released only in dispose, so this provider owns it.
     */
    public IMSMFSPropertyLabelProvider(Vector cVec, Vector iVec, Vector iVecO){

        // Initialize variables
        treeItemImage_ = J2CUIPlugin.getImageDescriptor("icons/property.gif").createImage();
        connectionSpecVec = cVec;
        interactionSpecVec = iVec;
        interactionSpecVecO = iVecO;

    }

    /**
     * get the image for a specific elemnt.  Only return one for the first column
     * and for non Vector elements since those are Title decoration.
     */
    public Image getColumnImage(Object element, int columnIndex) {
        // Vector nodes are section headers, so they get no icon in any column.
        if(columnIndex == 0 && !(element instanceof Vector)) {
            return treeItemImage_;
        }
        return null;
    }

    /**
     * get the exposed type name for the parameter description, using the primitive
     * name for wrapper types and the simple class name otherwise.
     */

    public String getExposedType(J2CParameterDescription pd) {		
    	// A null property type gives an empty string. Appending a primitive Class prints its bare
    	// name, so Integer gives "int". Other types keep only the text after the last dot, so
    	// java.lang.String gives "String", and a name with no dot is kept whole.
    	StringBuffer s = new StringBuffer();
    	if (pd.getPropertyType() != null) {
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
    			s.append(pd.getPropertyType().getName().substring(pd.getPropertyType().getName().lastIndexOf(".") + 1));
    		}		
    	}
    	return s.toString();
    }

    /**
     * Get the text for a specified column and description object.
     * If it is a Vector print the spec and for a description display 
     * the type and name.
     */
    public String getColumnText(Object element, int columnIndex) {
        // Headers for Vectors
        if(columnIndex == 0) {
            // Vectors are matched by identity, so each section vector gets its own title even
            // when two of them hold equal contents.
            if(element == connectionSpecVec) {
                return J2CUIMessages.J2C_UI_ENHANCED_EDIT_CONN_SPEC;
            } else if(element == interactionSpecVec) {
                return J2CUIMessages.J2C_UI_ENHANCED_EDIT_INTER_SPEC;
            } else if(element == interactionSpecVecO) {
            	return J2CUIMessages.J2C_UI_ENHANCED_EDIT_INTER_SPECO;
            } else if (element instanceof J2CParameterDescription) {
            	StringBuffer s = new StringBuffer();
            	String name = ((J2CParameterDescription) element).getParameterName();
            	s.append(name);
            	s.append(" - ");
            	s.append(getExposedType((J2CParameterDescription) element));
            	return s.toString();
            } else if (element instanceof EMDUtil.BeanProperty) {
                // Pull out the information off of the BeanProperty
            	EMDUtil.BeanProperty pd = (EMDUtil.BeanProperty)element;
                StringBuffer s = new StringBuffer();
                s.append(pd.getPropertyName() );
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
                    s.append(pd.getPropertyType().getName().substring(pd.getPropertyType().getName().lastIndexOf(".") + 1));
                }
                return s.toString();
            }

        } else if (columnIndex == 1) {

            // Column 1 has text only for parameter descriptions. Headers and bean properties get
            // null.
            if (element instanceof J2CParameterDescription) {

                //Pull out the information off of the J2CParameterDescription
                StringBuffer s = new StringBuffer();
                String name = ((J2CParameterDescription) element).getParameterName(); 
                s.append(name );
                return s.toString();

            }

        }

        // Any other column or element type gets null.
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
        // The guard keeps a repeated dispose call from disposing the icon twice.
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
