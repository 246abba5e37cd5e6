package com.ibm.j2c.ui.internal.utilities;

import com.ibm.etools.annotations.core.data.AnnotationInfo;
import com.ibm.etools.annotations.core.internal.utils.InternalUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.dom.Javadoc;
import org.eclipse.jdt.core.dom.SimpleName;
import org.eclipse.jdt.core.dom.TagElement;
import org.eclipse.jdt.core.dom.TextElement;
import org.eclipse.text.edits.MalformedTreeException;

public class J2CDeltaUtil {
	// HashMap key: Method name, optionally followed by ':' and more text
	// HashMap value: List (Delta Element Tag)
	/* The Tag element List might contain the following:
	   1) AnnotationInfo: which will be used to transfer Java annotation
	             						on the Method
	   2) TagElement: Java Doc comments on the Method
	   3) ArrayList: the parameter type names of the Method
	*/
	
	private static HashMap delta4AllMethods;
	
	public static void dump(String text) // Debugging hook, does nothing
	{
	}
	
	public static HashMap getDelta4AllMethods()
	{
		return delta4AllMethods;
	}
	
	public static void setDelta4AllMethods(HashMap map)
	{
		delta4AllMethods = map;
	}

	
	public static List deltaTransferProcess(SimpleName na,
									   Javadoc jd) 
		{			
				List tagList = (jd == null) ? null : jd.tags();
			 				
				List transferList = new ArrayList();
				
				if (tagList != null)
				{
				    for(int r=0; r<tagList.size(); r++)
					{
						TagElement tE = (TagElement)tagList.get(r);
						String tEName = tE.getTagName();
												
						// the untagged description has no tag name
						if (tEName == null ||
							!(tEName.equals("@j2c.connectionSpec-property")    || 
							  tEName.equals("@j2c.interactionSpec-property")   || 
							  tEName.equals("@j2c.interactionSpec-returnProperty") ||
							  tEName.equals("@generated")              ||
							  tEName.equals("@j2c.interactionSpec")            ||
							  tEName.equals("@j2c.connectionSpec")			   )
							)
						{
							transferList.add(tE);
						}
						else
						{
							String fragment = "";
							if ((tE.fragments()!=null) && (tE.fragments().size()>0))
							{
								fragment = ((TextElement)tE.fragments().get(0)).getText().trim();
							
								String name = "";
								if (fragment.indexOf("value")>=0)
								{
									name = fragment.substring("name=\"".length(), fragment.indexOf("value")-1);
								}
								else if (fragment.indexOf("argumentBinding")>=0)
								{	
									name = fragment.substring("name=\"".length(), fragment.indexOf("argumentBinding")-1);
								}
								else if (fragment.indexOf("outputBinding")>=0)
								{
									name = fragment.substring("name=\"".length(), fragment.indexOf("outputBinding")-1);
								}										
								
								if (name.endsWith("\"")) name = name.substring(0, name.length()-1);
							}
						}
					}
							  
					return transferList;
				}
								
				return transferList;
		}
		  
	/*
	 *  J2C transfers method annotation on class
	 */
	  public static void transferDeltaAnnotationsForAll(ICompilationUnit cu)
	  {  
			  HashMap methodsDelta = getDelta4AllMethods();
			  if ((methodsDelta != null) && !methodsDelta.isEmpty())
			  {
				  try
				  {			  
						  cu.getSource();						
						  cu.reconcile(ICompilationUnit.NO_AST, true, null, new NullProgressMonitor());
						  cu.commitWorkingCopy(true, new NullProgressMonitor());
				
						  transferDeltaAnnotations(cu,methodsDelta, true);
				  }
				  catch (MalformedTreeException e)
				  {
					  e.printStackTrace();
				  }
				  catch (JavaModelException e) 
				  {
					  e.printStackTrace();
				  }
				
			}
	  }
	  
	  /*
	   * J2C adds the annotation object on the java element
	   */
	  public static void transferDeltaAnnotations(ICompilationUnit cu, 
			  									  HashMap methodsDelta, 
			  									  boolean commit)
	    {  	
			  String[] pTypeSignatures = new String[1];
					
		      Set methodsKey = methodsDelta.keySet();
		      if (methodsKey != null)
		      {
		    	  Iterator<String> itr = methodsKey.iterator();
		    	  while(itr.hasNext())
				  {
					  String methodNameKey=itr.next();
					  				  										  
					  // the method name is the part of the key before the first ':'
					  int index = methodNameKey.indexOf(":");
					  if (index == -1) index = methodNameKey.length();
					  String methodName =  methodNameKey.substring(0, index);
					    
					  ArrayList parameters = null;
					  pTypeSignatures = new String[0];
					  
					  List tagList = (List) methodsDelta.get(methodNameKey);
					  if ((tagList != null) && (tagList.size()>0))
					  {
					    for(int k=0; k<tagList.size(); k++)
					    {
					         if ((tagList.get(k) instanceof AnnotationInfo))
					         {
					             AnnotationInfo info = (AnnotationInfo)tagList.get(k);
					         }
					         else if (tagList.get(k) instanceof TagElement)
					         {
					         }
					         else if (tagList.get(k) instanceof ArrayList)
					         {
					             parameters = (ArrayList)tagList.get(k) ;
					             int plength = parameters.size();
					             if (plength > 0)
					             {
					                 pTypeSignatures = new String[plength];             
					                 for (int j=0; j<plength; j++)
					                    pTypeSignatures[j] = (String)parameters.get(j);
					             }
					         }
					    }
					  }
	   
					  try
					  { 						
							String[] parameterTypeSignatures = new String[pTypeSignatures.length];
							if (pTypeSignatures != null)
						  	{
							  	for(int i=0; i<pTypeSignatures.length; i++)
							  	{
	  										parameterTypeSignatures[i] = Signature.createTypeSignature(pTypeSignatures[i], 
						  												false); //signature creation
							  	}
								
							  	 IMethod meth = cu.findPrimaryType().getMethod(methodName, 
										  									   	  parameterTypeSignatures);    //get the IMethod object
							     
							  	 if (meth != null)  //found the method						    
							  	 {
							      	meth.getPrimaryElement(); 
							      	       
									if (tagList != null)	
									{
					                          for(int t=0; t<tagList.size(); t++)
					                          {
					                              if ((tagList.get(t) instanceof AnnotationInfo))
					                              {
					                                  AnnotationInfo aInfo = (AnnotationInfo)tagList.get(t);               
					                         	    	
					                            	    try 
				                                        {
				                                            // transfer method annotation
				                                            InternalUtils.addAnnotationToCUafterJavaDoc(
				                                            		cu, aInfo.getPackageName(), aInfo.annotToString(), meth, commit);	                                        
				                                        }
				                                        catch (Exception exc)
				                                        {
				                                        	exc.printStackTrace();
				                                        }											
					                              }
					                              else // JavaDoc
					                              {}
					                              		                                            
					                          }
									}								
								}   						
							  
					  	  }
				      }				
					    catch (Exception excp)
					    {
					  	excp.printStackTrace();
					  	continue;
					    }
				      
					}
		      }
				 
	      }


	  	  /**
	      * @param alist List of AnnotationInfo objects
	      * @param methodName name of the Java Element
	      * @return List of all AnnotationInfo objects that belong to a specified Java Element
	      */	
	  	  public static List findAnnotations4Method(List<AnnotationInfo> alist, String methodName)
	  	  {
		  	List AnnotationMap = new ArrayList();
		  	
		  	if ((alist != null) && (alist.size()>0))
		  	{
		  		for(int aa=0; aa<alist.size(); aa++)
		  		{
		  		       AnnotationInfo ainfo = alist.get(aa);
		  		       
		  		       if ((ainfo != null) && (ainfo.getAnnotation() != null))
		  		   	   {
			  		       	  String thisJeName = (ainfo.getParentJavaElementInfo()).getJavaElement().getElementName();
							  if (thisJeName.equals(methodName))							     
							  {
								  try {
									  AnnotationMap.add(ainfo);
								  }
								  catch(Exception exc)
								  {
									  exc.printStackTrace();
								  }
							  }
						}
		  		}
		  		
		  		return AnnotationMap;
		  	   }	  
		  	return AnnotationMap;
	  }	  	
}
