/*
 * Supplies the English texts for the SAP data source's error and warning messages as a
 * ListResourceBundle. Each public String constant is a lookup key, and the contents table pairs
 * each of these keys with its message text. Code elsewhere obtains the bundle through
 * ResourceBundle and calls getString with one of these constants. The JDK base class calls
 * getContents to build its key-to-text map, so the table is the only place the texts are held. A
 * few texts are prefixes that a caller completes by appending its own detail.
 */
package oracle.webdb.reformlet.plugin.datasource.sap.resource;

import java.util.ListResourceBundle;

/**
 * This class contains all the error messages for the SAP data source reformlet.
 * It extends java.util.ListResourceBundle.
 * <BODY>
 * <DL>
 * <DT><B>Package:</B></DT>
 * <DD>oracle.webdb.reformlet.plugin.datasource.sap.resource</DD>
 * <DT><B>See Also:</B></DT>
 * <DD>@link java.util.ListResourceBundle ListResourceBundle</DD>
 * </DL>
 * 
 * </BODY>
 */

public class SAPErrorBundle extends ListResourceBundle {

  /**
   * Keys are matched as exact, case-sensitive strings, so callers should pass these constants
   * rather than retyping the literals. A key with no row in contents makes getString throw
   * MissingResourceException.
   */
  public static final String NULL_PROVIDER_USER = "NullProviderUser";

  public static final String NULL_EXTERNAL_PRINCIPAL = "NullExternalPrincipal";

  public static final String NULL_SERVLET_REQUEST = "NullServletRequest";

  public static final String AUTHENTICATION_FAILURE_MSG = "AuthFailureMsg";

  /**
   * Its text ends in a colon and a space, so it reads as a prefix. With an SAP message X appended
   * to the looked-up text, the result is "Error Message from SAP: X".
   */
  public static final String ERROR_MSG_FROM_SAP = "ErrorMsgFromSAP";

  public static final String ILLEGAL_USERNAME_MESSAGE = "IllegalUsernameMsg";

  public static final String ILLEGAL_PASSWORD_MESSAGE = "IllegalPasswordMsg";

  public static final String ILLEGAL_PASSWORD_FIELD_MESSAGE = "IllegalPasswordFieldMsg";

  /**
   * The clientId, systemId and hostname keys share the same "cannot be null" wording, each under
   * its own key, so a caller can report which connection attribute was missing.
   */
  public static final String ILLEGAL_CLIENTID_MESSAGE = "IllegalClientIdMsg";

  public static final String ILLEGAL_SYSTEMID_MESSAGE = "IllegalSystemIdMsg";

  public static final String ILLEGAL_HOSTNAME_MESSAGE = "IllegalHostnameMsg";

  public static final String ILLEGAL_LOGON_LANGUAGE_MESSAGE = "IllegalLanguageMsg";

  /**
   * The letter case of this key value does not follow the constant's name. Because lookup is
   * case-sensitive, the literal here and the key in its contents row must stay identical, which
   * holds because that row refers to this constant.
   */
  public static final String ILLEGAL_POOL_SIZE_MESSAGE = "IllegalPooLSizeMsg";

  public static final String CONNECTION_FAILURE = "ConnectionFailure";

  public static final String NULL_FUNCTION_TEMPLATE = "NullFunctionTemplate";

  public static final String BAPI_CACHE_FAILURE = "BapiCacheFailure";

  public static final String BO_CACHE_FAILURE = "BoCacheFailure";

  public static final String CONTROLLER_SERVLET_INIT_FAILURE = "ControllerInitError";

  public static final String CONTROLLER_SERVLET_ERROR = "ControllerServletError";

  public static final String NULL_PORTLET_RENDER_REQUEST = "NullPortletRenderRequest";

  public static final String UNEXPECTED_ERROR = "UnexpectedError";

  public static final String NULL_ACTION_MAPPINGS = "NullActionMappings";

  /**
   * Its text ends with " = ", so the caller appends the action's name. For an action named save,
   * the full message becomes "Action Handler could not be loaded for action = save".
   */
  public static final String ACTION_HANDLER_NOT_LOADED = "ActionHandlerNotLoaded";

  public static final String PERSONALIZATION_OBJECT_NOT_LOADED = "PONotLoaded";

  public static final String PERSONALIZATION_OBJECT_NOT_SAVED = "PONotSaved";

  public static final String ILLEGAL_SAP_PERSONALIZATION_OBJECT = "IllegalSAPPO";

  public static final String NULL_BAPI_NAME = "NullBapiName";

  public static final String ROLLBACK_ERROR = "RollbackError";

  public static final String NULL_SERVICESESSION = "NullServiceSession";

  public static final String ERROR_IMPORT_TABLE_METADATA = "ErrorITMetadata";

  public static final String ERROR_IMPORT_PARAMS_METADATA = "ErrorIPMetadata";

  public static final String ERROR_EXPORT_METADATA = "ErrorExportMetadata";

  public static final String ILLEGAL_BAPI_NAME = "IllegalBapiName";

  /**
   * The two cached-store keys differ only in what was being read: the BAPI function module's own
   * details, or the business object it belongs to.
   */
  public static final String ERROR_CACHED_BAPI_STORE = "ErrorCachedBapiStore";

  public static final String ERROR_CACHED_BO_STORE = "ErrorCachedBoStore";

  public static final String ERROR_RETRIEVE_BAPI = "ErrorRetrieveBapi";

  public static final String BAPI_NOT_DEFINED = "BapiNotDefined";

  /**
   * Like ERROR_MSG_FROM_SAP, this text is a prefix ending in a space, placed before the warning
   * text itself.
   */
  public static final String WARNING_LABEL = "WarningLabel";

  /**
   * Each row is a key followed by its text. ListResourceBundle requires column 0 to be a String
   * key and throws NullPointerException when either cell is null. Every key constant above has
   * exactly one row, and row order has no effect on lookup. If two rows shared a key, the later
   * row's text would replace the earlier one when the base class builds its map.
   */
  static final Object[][] contents =
    {
    { NULL_PROVIDER_USER, "ProviderUser Object is null" },
    { NULL_EXTERNAL_PRINCIPAL, "ExternalPrincipal Object is null" },
    { NULL_SERVLET_REQUEST, "HttpServletRequest object is null" },
    { AUTHENTICATION_FAILURE_MSG,
      "User Credentials supplied in External Application could not be authenticated, Please update External Application details." },
    { ILLEGAL_USERNAME_MESSAGE,
      "Either the login username is not specified or the username field is incorrect. "
          + "The field name should be Username." },
    { ILLEGAL_PASSWORD_FIELD_MESSAGE, "password field name is incorrect. "
        + "It should be Password" },
    { ILLEGAL_PASSWORD_MESSAGE, "Password specified is not valid." },
    { ILLEGAL_CLIENTID_MESSAGE, "clientId cannot be null." },
    { ILLEGAL_SYSTEMID_MESSAGE, "systemId cannot be null." },
    { ILLEGAL_HOSTNAME_MESSAGE, "hostname cannot be null." },
    { ILLEGAL_LOGON_LANGUAGE_MESSAGE, "An illegal value has been specified "
        + "for the language connection attribute. " + "If you do not specify any value, "
        + "English would be used as the default logon language." },
    { ILLEGAL_POOL_SIZE_MESSAGE, "You have not specified the correct connection pool "
        + "size. This might have implications when pools are created." },
    { ERROR_MSG_FROM_SAP, "Error Message from SAP: " },
    { CONNECTION_FAILURE, "Could not retrieve a connection from the connection pool." },
    { NULL_FUNCTION_TEMPLATE,
      "FunctionTemplate Object is null for the specified method." },
    { BAPI_CACHE_FAILURE, "An error has occurred "
        + "while caching the BAPI Function Modules." },
    { BO_CACHE_FAILURE, "An error has occurred "
        + "while caching the Business Objects." },
    { CONTROLLER_SERVLET_INIT_FAILURE, "An error has occurred while initializing "
        + "the Controller servlet," },
    { CONTROLLER_SERVLET_ERROR, "An error has occurred while performing action handling "
        + "in the Controller servlet." },
    { NULL_PORTLET_RENDER_REQUEST,
      "PortletRenderRequest object encapsulating "
          + "the current request's state is null." },
    { UNEXPECTED_ERROR, "An unexpected error has occurred." },
    { NULL_ACTION_MAPPINGS, "Action Mappings could not be loaded." },
    { ACTION_HANDLER_NOT_LOADED, "Action Handler could not be loaded for action = " },
    { PERSONALIZATION_OBJECT_NOT_LOADED, "Personalization Object could not be loaded." },
    { PERSONALIZATION_OBJECT_NOT_SAVED, "Personalization Object could not be saved." },
    { ILLEGAL_SAP_PERSONALIZATION_OBJECT,
      "ReformletPersonalizationObject is not an instance of SAPPersonalizationObject." },
    { NULL_BAPI_NAME, "BAPI Function Module name has not been specified." },
    { ROLLBACK_ERROR,
      "Could not rollback changes to personalization object." },
    { NULL_SERVICESESSION,
      "ServiceSession object is null, cannot fetch a connection from the connection pool." },
    { ERROR_IMPORT_TABLE_METADATA,
      "An error has occurred while fetching the input table metadata." },
    { ERROR_IMPORT_PARAMS_METADATA,
      "An error has occurred while fetching the input parameters metadata." },
    { ERROR_EXPORT_METADATA, "An error has occurred while fetching the output metadata." },
    { ILLEGAL_BAPI_NAME, "An illegal BAPI Function Module name has been specified. "
        + "The target SAP R/3 server does not contain this function module." },
    { ERROR_CACHED_BAPI_STORE,
      "An error has occurred while reading details "
          + "about the specified BAPI Function Module." },
    { ERROR_CACHED_BO_STORE,
      "An error has occurred while reading details "
          + "about the business object to which the specified BAPI Function Module belongs." },
    { ERROR_RETRIEVE_BAPI,
      "An error has occurred while retrieving the specified BAPI Function Module." },
    { BAPI_NOT_DEFINED,
      "This SAP Data Source instance has not been defined for any BAPI function module. "
          + "Please go back to the source tab and define it for a BAPI function module." },
    { WARNING_LABEL, "Warning: " } };

  /**
   * Returns the contents of the bundle.
   */
  public Object[][] getContents() {
    // The same static array is returned on each call rather than a copy. The base class reads it
    // when it first needs a lookup and keeps the map it built, so changes made to the array after
    // that point are not reflected in getString results.
    return contents;
  }
}
