package com.ibm.j2c.migration.wsadie.internal.model;

import java.util.ArrayList;

/**
 * Java bean interface transform model element object wrapper for the
 * MigrationJavaBean model element
 *
 *
 */
public class MigrationJavaBeanObject extends MigrationJavaInterfaceObject {

  //instance variables
  private ArrayList methods_;

  /**
   * Constructor
   */
  public MigrationJavaBeanObject() {
    super();
  }

  /**
   * Allow the caller to add additional methods to the list.
   */
  public void addMethod( MigrationMethodObject newMethod ) {
    // The list is created on first add, so it stays null until a method is added.
    if ( methods_ == null ) {
        methods_ = new ArrayList( 6 );
    }
    // Skips a method already in the list, as judged by equals.
    if ( methods_.indexOf( newMethod ) == -1 ) {
      methods_.add( newMethod );
    }
  }


  /**
   * Allow the caller to add methods back in when they were saved before.
   */
  public void addMethods(ArrayList newMethods) {
    if(methods_ != null) {
      methods_ = null;
    }

    // The passed list is kept as is rather than copied, so later changes by the caller show here.
    methods_ = newMethods;
  }

  /* (non-Javadoc)
   * @see com.ibm.j2c.migration.wsadie.internal.model.MigrationBaseObject#getChildren()
   */
  public Object[] getChildren() {
    if ( methods_ != null ) {
      return methods_.toArray();
    }
    // Null rather than an empty array when no methods were added.
    return null;
  }


  /**
   * Get the methods
   * @return MigrationMethodObject[], empty when no methods were added
   */
  public MigrationMethodObject[] getMethods() {
    if ( methods_ == null ) {
      return new MigrationMethodObject[0];
    }
    MigrationMethodObject[] objs = new MigrationMethodObject[methods_.size()];
    for ( int i=0; i<methods_.size(); i++ ) {
      objs[i] = (MigrationMethodObject)methods_.get( i );
    }
    return objs;
  }
}
