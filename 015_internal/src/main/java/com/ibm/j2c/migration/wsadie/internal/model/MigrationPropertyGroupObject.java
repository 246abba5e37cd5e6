package com.ibm.j2c.migration.wsadie.internal.model;

import com.ibm.adapter.j2ca.IResourceAdapterDescriptor;
import com.ibm.j2c.migration.wsadie.internal.messages.J2CMigrationMessages;
import com.ibm.propertygroup.IPropertyDescriptor;
import com.ibm.propertygroup.IPropertyGroup;
import com.ibm.propertygroup.ISingleValuedProperty;
import com.ibm.propertygroup.PropertyHelper;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;

/**
 * Java wrapper class for model transformation elements of the form MigrationPropertyGroupObject.
 *
 *
 */
public class MigrationPropertyGroupObject extends MigrationBaseObject {

  //instance variables
  private IResourceAdapterDescriptor ra_;
  private String name_;
  private IPropertyGroup propertyGroup_;
  private int type_;

  /**
   * Constructor
   */
  public MigrationPropertyGroupObject() {
    super();
    // -1 means unset and gets no prefix in the display string; 0, 1 and 2 select the owner class
    // kind.
    type_ = -1;
  }

  /**
   * Set the resource adapter descriptor.
   * @param newValue IResourceAdapterDescriptor
   */
  public void setResourceAdapter( IResourceAdapterDescriptor newValue ) {
    ra_ = newValue;
  }

  /**
   * Get the resource adapter descriptor.
   * @return IResourceAdapterDescriptor
   */
  public IResourceAdapterDescriptor getResourceAdapter() {
    return ra_;
  }

  /**
   * Set the classname.
   * @param newValue String
   */
  public void setName( String newValue ) {
    name_ = newValue;
  }

  /**
   * Get the classname.
   * @return String
   */
  public String getName() {
    return name_;
  }

  /**
   * Set the property group.
   * @param newValue IPropertyGroup
   */
  public void setPropertyGroup( IPropertyGroup newValue ) {
    propertyGroup_ = newValue;
  }

  /**
   * Get the property group.
   * @return IPropertyGroup
   */
  public IPropertyGroup getPropertyGroup() {
    return propertyGroup_;
  }

  /**
   * Set the type value.
   * @param newValue int
   */
  public void setType( int newValue ) {
    type_ = newValue;
  }

  /**
   * Get the type value.
   * @return int
   */
  public int getType() {
    return type_;
  }

  /* (non-Javadoc)
   * @see com.ibm.j2c.migration.wsadie.internal.model.MigrationBaseObject#getDisplayString(boolean)
   */
  public String getDisplayString( boolean isLabel ) {
    String prefix = null;
    // Any type outside 0 to 2, or an empty label, falls back to the bare name.
    if ( type_ == 0 ) {
      prefix = J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_MCF;
    } else if ( type_ == 1 ) {
      prefix = J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_INTERACTIONSPEC;
    } else if ( type_ == 2 ) {
      prefix = J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_CONNECTIONSPEC;
    }
    if ( prefix != null && prefix.length() > 0 ) {
      StringBuffer str = new StringBuffer( prefix );
      str.append( " " );
      str.append( name_ );
      return str.toString();
    }
    return name_;
  }

  /**
   * Get the children.
   * When the owning class can be resolved, only the set properties that
   * match a bean property of that class are returned; otherwise all
   * properties are returned.
   *
   */
  public Object[] getChildren() {
    return getProperties();
  }

  /**
   * Get the properties.
   * @return Object[]
   */
  private Object[] getProperties() {
    ArrayList validProperties = null;
    // Without a descriptor the owner class cannot be looked up, so all properties are returned.
    if ( ra_ != null ) {
      Class ownerClass = null;
      // 0 = managed connection factory, 1 = interaction spec, 2 = connection spec
      switch ( type_ ) {
      case 0:
        ownerClass = ra_.getManagedConnectionFactoryClass( name_ );
        break;
      case 1:
        ownerClass = ra_.getInteractionSpecClass( name_ );
        break;
      case 2:
        ownerClass = ra_.getConnectionSpecClass( name_ );
        break;
      }
      if ( ownerClass != null ) {
        try {
            // The list is created before introspection so the catch can tell whether any partial
            // results exist.
            validProperties = new ArrayList( 6 );
            BeanInfo bInfo = Introspector.getBeanInfo( ownerClass );
          PropertyDescriptor[] pds = bInfo.getPropertyDescriptors();
          getValidProperties( propertyGroup_, pds, validProperties );
        } catch ( Exception e ) {
          // On any failure the partial results are dropped, which makes the method return null
          // below.
          if ( validProperties != null ) {
            validProperties.clear();
          }
        }
        // Null, not an empty array, when nothing matched or introspection failed.
        if ( validProperties != null && !validProperties.isEmpty() ) {
          return validProperties.toArray();
        } else {
          return null;
        }
      } else {
        // Needs a property group to be set on every path that reaches here.
        return propertyGroup_.getProperties();
      }
    } else {
      // If the ra is null, return all properties.
      return propertyGroup_.getProperties();
    }
  }

  /**
   * Do a recursive search of the property group for all set property descriptors whose
   * names match one of the bean properties of the object.
   * @param group IPropertyGroup
   * @param pds PropertyDescriptor[]
   * @param validProperties ArrayList
   * @return void
   */
  private void getValidProperties( IPropertyGroup group,
                             PropertyDescriptor[] pds,
                             ArrayList validProperties ) {
    // Only set single-valued properties can match; nested groups are searched and their matches
    // added to the same flat list.
    IPropertyDescriptor[] properties = group.getProperties();
    for ( int i=0; i<properties.length; i++ ) {
      if ( PropertyHelper.isSingleValuedProperty( properties[i] )
                            && ( (ISingleValuedProperty)properties[i] ).isSet() ) {
        String propertyName = properties[i].getName();
        for ( int j=0; j<pds.length; j++ ) {
          String dName = pds[j].getName();
          if ( dName != null && propertyName != null ) {
            // Names match when they have the same length, the first character is equal ignoring
            // case, and the rest is equal exactly. For example "PortNumber" matches the bean
            // property "portNumber", but "portnumber" does not.
            if ( dName.length() == propertyName.length() ) {
              if ( ( dName.length() == 1
                                    && Character.toLowerCase( dName.charAt( 0 ) )
                                                      == Character.toLowerCase( propertyName.charAt( 0 ) ) )
                      || ( Character.toLowerCase( dName.charAt( 0 ) )
                        == Character.toLowerCase( propertyName.charAt( 0 ) )
                           && dName.substring( 1 ).equals( propertyName.substring( 1 ) ) ) ) {
                validProperties.add(properties[i]);
                // Stop at the first matching descriptor so one property is added only once.
                break;
              }
            }
          }
        }
      } else if ( PropertyHelper.isPropertyGroup( properties[i] ) ) {
        getValidProperties( (IPropertyGroup)properties[i], pds, validProperties );
      }
    }
  }

}
