package com.ibm.j2c.ui.internal.model;

/**
 * This class holds the spec type and spec name of an operation.
 */

public class OperationSpecInfo

{

  private int SpecType_;
  private String SpecName_;
  private BindingOperationInfo Operation_;

  /**
   * Constructor	
   */
  public OperationSpecInfo(BindingOperationInfo operation,
    int type)
  {
    super();

    Operation_ = operation;
    SpecType_ = type;
  }

  /**
   * Gets the SpecType.
   * @return Returns an int
   */
  public int getSpecType()
  {
    return SpecType_;
  }

  /**
  * Sets the SpecType_
  * @param newValue The SpecType_ to set
  */
  public void setSpecType(int newValue)
  {
    SpecType_ = newValue;
  }

  /**
   * Gets the SpecName.
   * @return Returns a String
   */
  public String getSpecName()
  {
    return SpecName_;
  }

  /**
  * Sets the SpecName_
  * @param newValue The SpecName_ to set
  */
  public void setSpecName(String newValue)
  {
    SpecName_ = newValue;
  }

  /**
   * Gets the Operation.
   * @return Returns a BindingOperationInfo
   */
  public BindingOperationInfo getOperation()
  {
    return Operation_;
  }

  /**
  * Sets the Operation_
  * @param newValue The Operation_ to set
  */
  public void setOperation(BindingOperationInfo newValue)
  {
    Operation_ = newValue;
  }

  /*
   * Gets the display lable for the spec type
   */
  public String getLabel(String prefix)
  {
    StringBuffer label = new StringBuffer(prefix);
    // Spec types 0 and 1 append a non-empty name in parentheses, e.g. prefix "Input" and name
    // "MyRecord" give "Input: (MyRecord)". Any other type, or a null or empty name, returns the
    // prefix alone.
    switch (SpecType_)
    {
      case 0 :
        if (null != SpecName_ && SpecName_.length() > 0)
        {
          return label.append(": (").append(SpecName_).append(")").toString();
        }
        break;

      // This is the last case, so no break is needed; it falls out to the plain prefix.
      case 1 :
        if (null != SpecName_ && SpecName_.length() > 0)
        {
          return label.append(": (").append(SpecName_).append(")").toString();
        }

    }

    return label.toString();
  }

}
