/*
 * Holds the translatable labels, descriptions and one error text for the resource adapter
 * customization pages as static string fields. Eclipse NLS fills these fields from a properties
 * bundle when the class loads. Property groups read them to set a property's display name and
 * description, as the IMS group does with J2C_UI_RAC_IMS_ENCRYPTION_TYPE and its _DESC partner.
 * The class declares no methods, so the fields are all it offers.
 */
package com.ibm.j2c.ui.racustomization.internal.messages;

import org.eclipse.osgi.util.NLS;

/**
 * Subclassing NLS follows that library's pattern, where initializeMessages fills the string fields
 * of the class passed to it.
 */
public class RACustomizationMessages extends NLS 
{
  /**
   * The bundle is found like a class name, with dots turned into folders. The default file is
   * therefore RACustomizationMessages.properties in this package, and locale files such as
   * RACustomizationMessages_de.properties take precedence for a matching locale.
   */
  private static final String BUNDLE_NAME = "com.ibm.j2c.ui.racustomization.internal.messages.RACustomizationMessages";/* no Ing */

  // External Property Group Names
  public static String J2C_UI_RAC_MCPROPERTYGROUP_NAME;
  /**
   * These fields stay public, static and non-final because NLS assigns them by reflection, and a
   * final field could not be filled. Each field name must match a bundle key exactly.
   */
  public static String J2C_UI_RAC_MCPROPERTYGROUP_DESC;
  public static String J2C_UI_RAC_ISPROPERTYGROUP_NAME;
  public static String J2C_UI_RAC_ISPROPERTYGROUP_DESC;
  public static String J2C_UI_RAC_CSPROPERTYGROUP_NAME;
  public static String J2C_UI_RAC_CSPROPERTYGROUP_DESC;
  
  // Connection Factory 
  public static String J2C_UI_RAC_SERVERNAME;
  /**
   * Names come in pairs: a label and a _DESC text with the same stem, matching the two calls that
   * name and describe one property. If a key is missing, NLS fills the field with a
   * missing-message text instead of throwing, so renaming a field without renaming its key shows
   * that text in the UI.
   */
  public static String J2C_UI_RAC_SERVERNAME_DESC;
  public static String J2C_UI_RAC_CONNECTIONURL;
  public static String J2C_UI_RAC_CONNECTIONURL_DESC;
  public static String J2C_UI_RAC_USERNAME;
  public static String J2C_UI_RAC_USERNAME_DESC;
  public static String J2C_UI_RAC_PASSWORD;
  public static String J2C_UI_RAC_PASSWORD_DESC; 
  public static String J2C_UI_RAC_PORTNUMBER;
  public static String J2C_UI_RAC_PORTNUMBER_DESC;
  public static String J2C_UI_RAC_CLIENTSECURITY;
  public static String J2C_UI_RAC_CLIENTSECURITY_DESC; 
  public static String J2C_UI_RAC_SERVERSECURITY;
  public static String J2C_UI_RAC_SERVERSECURITY_DESC; 
  public static String J2C_UI_RAC_KEYRINGCLASS;
  public static String J2C_UI_RAC_KEYRINGCLASS_DESC; 
  public static String J2C_UI_RAC_KEYRINGPASSWORD;
  public static String J2C_UI_RAC_KEYRINGPASSWORD_DESC; 
  public static String J2C_UI_RAC_TRANNAME;
  public static String J2C_UI_RAC_TRANNAME_DESC;
  public static String J2C_UI_RAC_TPNNAME;
  public static String J2C_UI_RAC_TPNNAME_DESC; 
  public static String J2C_UI_RAC_TRACELEVEL;
  public static String J2C_UI_RAC_TRACELEVEL_DESC; 
  
  // IMS MCF
  public static String J2C_UI_RAC_GROUP_NAME_SERVER_SETTINGS;
  /**
   * The GROUP_NAME fields hold section titles and have no _DESC partner, unlike the property
   * entries that follow.
   */
  public static String J2C_UI_RAC_GROUP_NAME_USER_VERIFICATION;
  public static String J2C_UI_RAC_GROUP_NAME_SECURITY;
  public static String J2C_UI_RAC_IMS_TCPIP;
  public static String J2C_UI_RAC_IMS_TCPIP_DESC;
  public static String J2C_UI_RAC_IMS_LOCAL_OPTION;
  public static String J2C_UI_RAC_IMS_LOCAL_OPTION_DESC;
  public static String J2C_UI_RAC_IMS_SSL;
  public static String J2C_UI_RAC_IMS_SSL_DESC;
  public static String J2C_UI_RAC_IMS_HOSTNAME;
  public static String J2C_UI_RAC_IMS_HOSTNAME_DESC;
  public static String J2C_UI_RAC_IMS_DATASTORENAME;
  public static String J2C_UI_RAC_IMS_DATASTORENAME_DESC;
  public static String J2C_UI_RAC_IMS_PORTNUMBER;
  public static String J2C_UI_RAC_IMS_PORTNUMBER_DESC;
  public static String J2C_UI_RAC_IMS_CM0DEDICATED;
  public static String J2C_UI_RAC_IMS_CM0DEDICATED_DESC;
  public static String J2C_UI_RAC_IMS_KEYSTORE_NAME;
  public static String J2C_UI_RAC_IMS_KEYSTORE_NAME_DESC;
  public static String J2C_UI_RAC_IMS_KEYSTORE_PASSWORD;
  public static String J2C_UI_RAC_IMS_KEYSTORE_PASSWORD_DESC;
  public static String J2C_UI_RAC_IMS_TRUSTSTORE_NAME;
  public static String J2C_UI_RAC_IMS_TRUSTSTORE_NAME_DESC;
  public static String J2C_UI_RAC_IMS_TRUSTSTORE_PASSWORD;
  public static String J2C_UI_RAC_IMS_TRUSTSTORE_PASSWORD_DESC;
  /**
   * MCFCustomPropertyGroup_IMS91015 uses this field as the label for SSLEncryptionType. The valid
   * values of that property are fixed strings in code, so only this label and its description are
   * translated.
   */
  public static String J2C_UI_RAC_IMS_ENCRYPTION_TYPE;
  public static String J2C_UI_RAC_IMS_ENCRYPTION_TYPE_DESC;
  public static String J2C_UI_RAC_IMS_CONNECTION_NAME;
  public static String J2C_UI_RAC_IMS_CONNECTION_NAME_DESC;
  public static String J2C_UI_RAC_IMS_DEFAULT_USER_NAME;
  public static String J2C_UI_RAC_IMS_DEFAULT_USER_NAME_DESC;
  public static String J2C_UI_RAC_IMS_DEFAULT_PASSWORD;
  public static String J2C_UI_RAC_IMS_DEFAULT_PASSWORD_DESC;
  public static String J2C_UI_RAC_IMS_DEFAULT_GROUP_NAME;
  public static String J2C_UI_RAC_IMS_DEFAULT_GROUP_NAME_DESC;
  public static String J2C_UI_RAC_IMS_TRACE_LEVEL;
  public static String J2C_UI_RAC_IMS_TRACE_LEVEL_DESC;
  public static String J2C_UI_RAC_IMS_TRANSACTION_RESOURCE_REGISTRATION;
  public static String J2C_UI_RAC_IMS_TRANSACTION_RESOURCE_REGISTRATION_DESC;  
  public static String J2C_UI_RAC_IMS_MFS_XMI_REPOSITORY_ID;
  public static String J2C_UI_RAC_IMS_MFS_XMI_REPOSITORY_ID_DESC;
  public static String J2C_UI_RAC_IMS_MFS_XMI_REPOSITORY_URI;
  public static String J2C_UI_RAC_IMS_MFS_XMI_REPOSITORY_URI_DESC;

  // CICS
  public static String J2C_UI_RAC_CICS_FUNCTION_NAME;
  public static String J2C_UI_RAC_CICS_FUNCTION_NAME_DESC;  
  public static String J2C_UI_RAC_CICS_TPN_NAME;
  public static String J2C_UI_RAC_CICS_TPN_NAME_DESC;
  public static String J2C_UI_RAC_CICS_COMM_AREA_LENGTH;
  public static String J2C_UI_RAC_CICS_COMM_AREA_LENGTH_DESC;
  public static String J2C_UI_RAC_CICS_EXECUTE_TIMEOUT;
  public static String J2C_UI_RAC_CICS_EXECUTE_TIMEOUT_DESC;
  public static String J2C_UI_RAC_CICS_INTERACTION_VERB;
  public static String J2C_UI_RAC_CICS_INTERACTION_VERB_DESC;  
  public static String J2C_UI_RAC_CICS_REPLY_LENGTH;
  public static String J2C_UI_RAC_CICS_REPLY_LENGTH_DESC;
  public static String J2C_UI_RAC_CICS_TRAN_NAME;
  public static String J2C_UI_RAC_CICS_TRAN_NAME_DESC;  
  public static String J2C_UI_RAC_CICS_SOCKET_CONNECT_TIMEOUT;
  public static String J2C_UI_RAC_CICS_SOCKET_CONNECT_TIMEOUT_DESC;
  public static String J2C_UI_RAC_CICS_REQUEST_EXITS;
  public static String J2C_UI_RAC_CICS_REQUEST_EXITS_DESC;
  public static String J2C_UI_RAC_CICS_CIPHER_SUITES;
  public static String J2C_UI_RAC_CICS_CIPHER_SUITES_DESC;
  public static String J2C_UI_RAC_CICS_APPLID;
  public static String J2C_UI_RAC_CICS_APPLID_DESC;
  public static String J2C_UI_RAC_CICS_APPLID_QUALIFIER;
  public static String J2C_UI_RAC_CICS_APPLID_QUALIFIER_DESC;
  public static String J2C_UI_RAC_CICS_XASUPPORT;
  public static String J2C_UI_RAC_CICS_XASUPPORT_DESC;
  public static String J2C_UI_RAC_CICS_IPIC_SEND_SESSIONS;
  public static String J2C_UI_RAC_CICS_IPIC_SEND_SESSIONS_DESC;  
  
  // IMS AO
  public static String J2C_UI_RAC_IMS_ASYNC_OUTPUT_AVAILABLE;
  /**
   * The IMS interaction entries also pair each label with a _DESC text. A bundle key with no
   * matching field here is never read through this class.
   */
  public static String J2C_UI_RAC_IMS_ASYNC_OUTPUT_AVAILABLE_DESC;
  public static String J2C_UI_RAC_IMS_CONVERSATION_ENDED;
  public static String J2C_UI_RAC_IMS_CONVERSATION_ENDED_DESC;
  public static String J2C_UI_RAC_IMS_COMMIT_MODE;
  public static String J2C_UI_RAC_IMS_COMMIT_MODE_DESC;
  public static String J2C_UI_RAC_IMS_EXECUTION_TIME;
  public static String J2C_UI_RAC_IMS_EXECUTION_TIME_DESC;
  public static String J2C_UI_RAC_IMS_IMS_REQUEST_TYPE;
  public static String J2C_UI_RAC_IMS_IMS_REQUEST_TYPE_DESC;
  public static String J2C_UI_RAC_IMS_INTERACTION_VERB;
  public static String J2C_UI_RAC_IMS_INTERACTION_VERB_DESC;
  public static String J2C_UI_RAC_IMS_LTERM_NAME;
  public static String J2C_UI_RAC_IMS_LTERM_NAME_DESC;
  public static String J2C_UI_RAC_IMS_MAP_NAME;
  public static String J2C_UI_RAC_IMS_MAP_NAME_DESC;
  public static String J2C_UI_RAC_IMS_SOCKET_TIMEOUT;
  public static String J2C_UI_RAC_IMS_SOCKET_TIMEOUT_DESC;
  public static String J2C_UI_RAC_IMS_PURGE_ASYNC_OUTPUT;
  public static String J2C_UI_RAC_IMS_PURGE_ASYNC_OUTPUT_DESC;
  public static String J2C_UI_RAC_IMS_REROUTE;
  public static String J2C_UI_RAC_IMS_REROUTE_DESC;  
  public static String J2C_UI_RAC_IMS_REROUTE_NAME;
  public static String J2C_UI_RAC_IMS_REROUTE_NAME_DESC; 
  public static String J2C_UI_RAC_IMS_SYNC_LEVEL;
  public static String J2C_UI_RAC_IMS_SYNC_LEVEL_DESC; 
  
  // Error message
  public static String ERROR_J2C_UI_RAC_LENGTH_EXCEEDS_MAXIMUM;
  
  /**
   * Runs once when the class is first initialized. Any read of one of its static fields triggers
   * that, so callers see filled values without calling any setup first.
   */
  static 
  {
    // Passing the class tells NLS which fields to fill. The lookup uses the current locale, so a
    // translated file replaces the default text wherever it has the key.
    NLS.initializeMessages(BUNDLE_NAME, RACustomizationMessages.class);
  }
}
