package com.ibm.j2c.migration.wsadie.internal.model;

import com.ibm.j2c.migration.wsadie.internal.messages.J2CMigrationMessages;
import com.ibm.j2c.ui.internal.utilities.J2CUIHelper;

import org.eclipse.osgi.util.NLS;

/**
 * Java bean transform model element object wrapper for the
 * MigrationGeneratedJ2CBeans model element
 *
 *
 */
public class MigrationGeneratedJ2CBeansObject extends MigrationBaseObject {

  // instance variables
  private MigrationJavaBeanObject bean_;
  private MigrationJavaInterfaceObject interface_;

  /**
   * Default constructor
   */
  public MigrationGeneratedJ2CBeansObject() {
    super();
  }

  /**
   * Set interface
   * @param newValue MigrationJavaInterfaceObject
   */
  public void setInterface( MigrationJavaInterfaceObject newValue ) {
    interface_ = newValue;
  }

  /**
   * Get interface
   * @return MigrationJavaInterfaceObject
   */
  public MigrationJavaInterfaceObject getInterface() {
    return interface_;
  }

  /**
   * Set bean
   * @param newValue MigrationJavaBeanObject
   */
  public void setJavaBean( MigrationJavaBeanObject newValue ) {
    bean_ = newValue;
  }

  /**
   * Get bean
   * @return MigrationJavaBeanObject
   */
  public MigrationJavaBeanObject getJavaBean() {
    return bean_;
  }

  /* (non-Javadoc)
   * @see com.ibm.j2c.migration.wsadie.internal.model.MigrationBaseObject#getDisplayString(boolean)
   */
  public String getDisplayString( boolean isLabel ) {
    String project = getPackageName();
    StringBuffer str = new StringBuffer( J2CMigrationMessages.MIGRATION_WIZARDS_LABEL_GENERATED_J2C_BEANS );
    // The suffix appears only when the interface has a non-empty package; otherwise the label
    // stands alone.
    if ( project != null && project.length() > 0 ) {
        str.append( " (" );
        str.append( NLS.bind( J2CMigrationMessages.MIGRATION_WIZARDS_MSG_SAVED_TO_PACKAGE,
                          J2CUIHelper.instance().getDisplayString( project ) ) );
        str.append( ")" );
    }
    return str.toString();
  }

  /* (non-Javadoc)
   * @see com.ibm.j2c.migration.wsadie.internal.model.MigrationBaseObject#getChildren()
   */
  public Object[] getChildren() {
    // Always two slots, interface first and bean second, and either may be null.
    Object[] objs = new Object[2];
    objs[0] = interface_;
    objs[1] = bean_;
    return objs;
  }

  /**
   * Get the package name
   * @return String
   */
  public String getPackageName() {
    String packageName = null;
    if(interface_ != null){
      packageName = interface_.getPackage();
      if(packageName != null){
        return packageName;
      }
    }
    return null;
  }
}
