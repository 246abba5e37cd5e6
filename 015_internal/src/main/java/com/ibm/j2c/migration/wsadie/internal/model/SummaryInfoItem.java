package com.ibm.j2c.migration.wsadie.internal.model;

import java.util.ArrayList;

/**
 * A helper object that holds summary information.
 * This object is recursive so it can contain other
 * SummaryInfoItems.
 *
 */
public class SummaryInfoItem {

  // instance variables
  private String itemName_;
  /**
   * Null until the first child is added, so getChildren can return null.
   */
  private ArrayList children_;
  private int itemType_;

  /**
   * Constructor.
   * @param name String
   */
  public SummaryInfoItem( String name ) {
    super();
    itemName_ = name;
    // -1 marks the type as unset so the item can inherit its parent's type when added.
    itemType_ = -1;
  }

  /**
   * Add a child.
   * @param item SummaryInfoItem
   * @return void
   */
  public void add( SummaryInfoItem item ) {
    if ( children_ == null ) {
        children_ = new ArrayList( 6 );
    }
    children_.add( item );
    // A child inherits only if its own type is unset, and it takes the parent's type at the time
    // of adding, so set the parent's type first.
    if ( item.getItemType() == -1 ) {
      item.setItemType( itemType_ );
    }
  }

  /**
   * Add a child with the specified item type.
   * @param item SummaryInfoItem
   * @return void
   */
  public void add( SummaryInfoItem item, int type ) {
    if ( children_ == null ) {
        children_ = new ArrayList( 6 );
    }
    children_.add( item );
    // Always overwrites the child's type, even one that was already set.
    item.setItemType( type ); // set the item type
  }

  /**
   * Get the item name
   * @return String
   */
  public String getItemName() {
    return itemName_;
  }

  /**
   * Get any children
   * @return ArrayList
   */
  public ArrayList getChildren() {
    return children_;
  }

  /**
   * Set the item type
   * @param newType int
   */
  public void setItemType( int newType ) {
    itemType_ = newType;
  }

  /**
   * Get the item type
   * @return int
   */
  public int getItemType() {
    return itemType_;
  }
}
