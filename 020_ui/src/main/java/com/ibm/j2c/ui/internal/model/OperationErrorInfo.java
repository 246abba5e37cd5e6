package com.ibm.j2c.ui.internal.model;

import java.util.Hashtable;

/**
 * This class contains information about an operations unset parms.
 * Elements of type Operation use this class to store extra 
 * metadata information that is required for topology view and 
 * other interface service functions. 
 */

public class OperationErrorInfo

{

  private String Message_;
  private Hashtable UnsetValues_;

  /**
   * Default Constructor	
   */
  public OperationErrorInfo()
  {
    super();
  }

  /**
   * Gets the Message.
   * @return Returns a String
   */
  public String getMessage()
  {
    return Message_;
  }

  /**
  * Sets the message.
  * @param newValue The message to set
  */
  public void setMessage(String newValue)
  {
    Message_ = newValue;
  }

  /**
   * Gets the Hashtable of UnsetValues.
   * @return Returns a Hashtable
   */
  public Hashtable getUnsetValues()
  {
    return UnsetValues_;
  }

  /**
  * Sets the UnsetValues_
  * @param newValue The UnsetValues_ to set
  */
  public void setUnsetValues(Hashtable newValue)
  {
    UnsetValues_ = newValue;
  }
  /**
   * Gets the unset value for the key passed in
   * @return Returns a String
   */
  public String getUnsetValue(String key)
  {
    if (null == UnsetValues_)
    {
      return null;
    }

    // Hashtable rejects a null key, so a null key throws here. Values are cast to String, so a
    // table given to setUnsetValues must hold only Strings.
    return (String) UnsetValues_.get(key);
  }

  /**
   * Adds the key/value to the unset values hastable
   * @Param key The key value
   * @Param value the value for this node
   */
  public void setUnsetValue(String key, String value)
  {
    // The table is created on the first add. Hashtable also rejects null keys and values, so both
    // arguments must be non-null.
    if (null == UnsetValues_)
    {
      UnsetValues_ = new Hashtable();
    }

    UnsetValues_.put(key, value);
  }

  /**
   * Removes the value of the key so that is not show in Unset Values list
   */
  public void removeValue(String key)
  {
    if (null != UnsetValues_)
    {
      UnsetValues_.remove(key);
    }
  }

  /**
   * Clears out all Unset Values	
   */
  public void clear()
  {
    if (null != UnsetValues_)
    {
      UnsetValues_.clear();
    }
  }

  public OperationErrorInfo getCopy()
  {
    OperationErrorInfo newInfo = new OperationErrorInfo();
    newInfo.Message_ = Message_;

    // The copy gets its own table, so adding or removing entries on one does not affect the other.
    // The entries themselves are shared.
    newInfo.UnsetValues_ = UnsetValues_ == null ? null : new Hashtable(UnsetValues_);

    return newInfo;
  }

}
