/*
 * Supplies the English user-interface text for an SAP data source plug-in as a Java
 * ListResourceBundle. Each public String constant is a lookup key, and the static contents table
 * pairs each key with its display text. getContents hands that same table to the
 * ListResourceBundle base class, which builds its key-to-value map from it the first time a value
 * is looked up. Callers pass the constants to getString rather than typing the key strings, so the
 * string inside each constant is what any localized bundle of the same family must repeat exactly.
 * The order of rows in contents has no effect on lookup, because values are found by key and not
 * by position.
 */
package oracle.webdb.reformlet.plugin.datasource.sap.resource;

import java.util.ListResourceBundle;

////////////////////////////////////////////////////////////////////////////////
// Class Definition
////////////////////////////////////////////////////////////////////////////////
public class SAPUIBundle extends ListResourceBundle
{
    ////////////////////////////////////////////////////////////////////////////
    // String Constants
    ////////////////////////////////////////////////////////////////////////////

    public static final String DATASOURCE_DISPLAY_NAME             = "DSDisplayName";

    /**
     * Generic "Name" label. getString matches the key string ("Name"), not the constant's name.
     * These are compile-time constants, so the string is copied into every class that reads it,
     * and changing one means recompiling those callers as well.
     */
    public static final String NAME                                = "Name";
    /**
     * Gives "Default Value". MAPPED_DEFAULT_VALUE on the next line is a separate key, so the two
     * captions can differ in wording or translation even though their English texts are close.
     */
    public static final String DEFAULT_VALUE                       = "DefaultValue";
    public static final String MAPPED_DEFAULT_VALUE                = "MappedDefaultValue";
    public static final String DATA_TYPE                           = "DataType";
    /**
     * Description, Name and Data Type are short column-style captions with no trailing colon or
     * space, so any punctuation shown after them has to be added by the caller.
     */
    public static final String DESCRIPTION                         = "Description";

    /**
     * The values of INPUT_PARAMETERS and INPUT_TABLES ("Input Parameters" and "Input Tables") are
     * the same names that PORTLETPARAMSPAGE_INSTRUCTION_TEXT quotes in its instructions. Renaming
     * either caption without editing that text leaves the instructions pointing at a name the user
     * no longer sees.
     */
    public static final String INPUT_PARAMETERS                    = "InputParameters";
    public static final String INPUT_TABLES                        = "InputTables";
    public static final String OUTPUT                              = "Output";
    public static final String PORTLET_PARAMETERS                  = "PortletParameters";
    /**
     * "Output Data As" is the caption for the choice that OUTPUTPAGE_INSTRUCTION_TEXT describes:
     * whether the BAPI function module returns a table or parameters.
     */
    public static final String OUTPUT_DATA_AS                      = "OutputDataAs";
    public static final String TABLE_NAME                          = "TableName";
    /**
     * Declared here, but its row sits near the end of the first block of contents. Position in the
     * table doesn't matter because the base class looks values up by key. Its value "Total Table
     * Records" has no trailing colon, unlike TOTAL_TABLE_ROWS.
     */
    public static final String TOTAL_TABLE_RECORDS                 = "TotalTableRecords";
    /**
     * OUTPUTPAGE_TIP_SAP_TERMINOLOGY tells users that SAP calls output "export parameters" or
     * "export tables". That ties these two captions to the Output page's choice between a table
     * and parameters.
     */
    public static final String EXPORT_TABLE                        = "ExportTable";
    public static final String EXPORT_PARAMETER                    = "ExportParameter";
    /**
     * "Error" and "Warning" are bare one-word labels with no colon. A caller that puts message
     * text after them must supply its own separator.
     */
    public static final String ERROR_LABEL                         = "ErrorLabel";
    public static final String WARNING_LABEL                       = "WarningLabel";
    /**
     * Two headers chosen by key: the define-mode key yields "Define your SAP Data Source" and the
     * update-mode key yields "SAP Data Source Metadata". The caller decides which mode applies by
     * the key it passes.
     */
    public static final String PAGEHEADER_TEXT_DEFINE_MODE         = "PgHeaderTxtDefineMode";
    public static final String PAGEHEADER_TEXT_UPDATE_MODE         = "PgHeaderTxtUpdateMode";
    /**
     * Both values are complete sentences ending in a period, so they read correctly on their own.
     * INPUTTABLEPAGE_NO_INPUT_TABLE_MSG is a separate key with longer wording for a similar
     * message, and a caller gets whichever one it names.
     */
    public static final String NO_INPUT_PARAMETERS_FOUND           = "NoInputParamsFound";
    public static final String NO_INPUT_TABLES_FOUND               = "NoInputTablesFound";
    /**
     * Short structural captions (Table, Parameters, Rows, Columns), each a single capitalized
     * word. Their separate keys let translations use different terms for each.
     */
    public static final String TABLE                               = "Table";
    public static final String PARAMETERS                          = "Parameters";
    public static final String ROWS                                = "Rows";
    public static final String COLUMNS                             = "Columns";
    public static final String COLUMN_NAME                         = "ColumnName";
    /**
     * "Length" is a column caption paired with COLUMN_NAME and DATA_TYPE in table metadata
     * displays. Like the others, it carries no unit or punctuation.
     */
    public static final String LENGTH                              = "Length";
    public static final String PARAMETER_NAME                      = "ParameterName";
    /**
     * CUSTOMIZABLE and DISPLAY_NAME captions match options that
     * PORTLETPARAMSPAGE_INSTRUCTION_TEXT_ASSIGN_PARAM describes: whether end users may customize a
     * parameter, and an optional display name.
     */
    public static final String CUSTOMIZABLE                        = "Customizable";
    public static final String DISPLAY_NAME                        = "DisplayName";
    public static final String SELECT                              = "Select";
    public static final String INPUT_TABLE                         = "InputTable";
    /**
     * TABLE_DESCRIPTION and TOTAL_TABLE_ROWS end in ": ", so they work as prefixes. Appending a
     * count of 25 to the TOTAL_TABLE_ROWS text gives "Total Table Rows: 25" with no extra spacing
     * needed. Trimming the trailing space would run the two together.
     */
    public static final String TABLE_DESCRIPTION                   = "TableDescription";
    public static final String TOTAL_TABLE_ROWS                    = "TotalTableRows";
    public static final String COLUMN_DESCRIPTION                  = "ColumnDescription";
    /**
     * The value "Actions" is the column name that INPUTTABLEPAGE_INSTRUCTION_TEXT_ROWS_II and
     * _ROWS_III quote. If the caption changes, those instruction texts need to change with it.
     */
    public static final String ACTIONS                             = "Actions";
    /**
     * RECORDS_FOUND ("records found") and THAT ("that") are lowercase fragments, not sentences, so
     * they only read correctly when joined with other text. For example, a count placed before
     * RECORDS_FOUND gives "12 records found".
     */
    public static final String RECORDS_FOUND                       = "RecordsFound";
    /**
     * SEARCH holds just "Search". ALTTEXT_IMG_SEARCH is a separate key whose value is the longer
     * "Search Business Object Repository".
     */
    public static final String SEARCH                              = "Search";
    public static final String THAT                                = "That";

    /**
     * BAPI_FUNCTION_MODULE shares its English value with DEFAULTPAGE_HEADING_BAPI_FUNCTION_MODULE.
     * Because they are separate keys, a localized bundle can translate the field label and the
     * section heading differently.
     */
    public static final String BAPI_FUNCTION_MODULE                = "BapiFunctionModule";
    public static final String BAPI_FUNCTION_MODULE_DESC           = "BapiFunctionModuleDesc";
    /**
     * The Business Object labels go with the search page, where SEARCHPAGE_TIP_BO_CLICK tells
     * users that clicking a Business Object name lists the BAPI function modules inside it.
     */
    public static final String BUSINESS_OBJECT                     = "BusinessObject";
    public static final String BUSINESS_OBJECT_DESC                = "BusinessObjectDesc";
    /**
     * The captions "Define BAPI Metadata" and "Update BAPI Metadata" are quoted inside
     * DEFAULTPAGE_INSTRUCTION_TEXT_BAPI_FUNCTION_MODULE_II and
     * DEFAULTPAGE_INSTRUCTION_TEXT_METADATA_SUMMARY. Changing either caption means editing those
     * texts so they stay in step.
     */
    public static final String BUTTON_GET_BAPI_METADATA            = "BtnGetBapiMetadata";
    public static final String BUTTON_UPDATE_BAPI_METADATA         = "BtnUpdateBapiMetadata";
    public static final String BUTTON_GO                           = "BtnGo";
    public static final String BUTTON_APPLY                        = "BtnApply";
    public static final String BUTTON_OK                           = "BtnOk";
    public static final String BUTTON_CANCEL                       = "BtnCancel";
    /**
     * The Next and Previous captions include arrow characters ("Next>" and "<Previous"). Their
     * alt-text counterparts, ALTTEXT_BTN_NEXT and ALTTEXT_BTN_PREVIOUS, hold only the bare words
     * "Next" and "Previous".
     */
    public static final String BUTTON_NEXT                         = "BtnNext";
    public static final String BUTTON_PREVIOUS                     = "BtnPrevious";
    public static final String BUTTON_FINISH                       = "BtnFinish";
    public static final String BUTTON_HELP                         = "BtnHelp";
    /**
     * "View Table Details" is quoted in OUTPUTPAGE_INSTRUCTION_TEXT, and "Assign Parameter" on the
     * next line is quoted in PORTLETPARAMSPAGE_INSTRUCTION_TEXT_ASSIGN_PARAM. These captions and
     * instructions must change together.
     */
    public static final String BUTTON_VIEW_TABLE_DETAILS           = "BtnViewTableDetails";
    public static final String BUTTON_ASSIGN_PARAMETER             = "BtnAssignParameter";
    /**
     * LINK_RETURN_TO_DEFINE_DATASOURCE is the only link-text key in the bundle. Its value is a
     * sentence-case phrase rather than the title case used by the button captions.
     */
    public static final String LINK_RETURN_TO_DEFINE_DATASOURCE    = "LinkReturnToDefineDatasource";

    /**
     * Alternate-text keys form a set parallel to the BUTTON_ keys. Most values repeat the button
     * caption, but keeping separate keys lets accessibility text differ from the visible label.
     * The ALTTEXT_IMG_ keys have no matching caption at all.
     */
    public static final String ALTTEXT_BTN_GET_BAPI_METADATA          = "AltTxtBtnGetBapiMetadata";
    public static final String ALTTEXT_BTN_UPDATE_BAPI_METADATA       = "AltTxtBtnUpdateBapiMetadata";
    public static final String ALTTEXT_BTN_GO_SEARCH                  = "AltTxtBtnGoSearch";
    public static final String ALTTEXT_BTN_APPLY                      = "AltTxtBtnApply";
    public static final String ALTTEXT_BTN_OK                         = "AltTxtBtnOk";
    public static final String ALTTEXT_BTN_CANCEL                     = "AltTxtBtnCancel";
    public static final String ALTTEXT_BTN_NEXT                       = "AltTxtBtnNext";
    public static final String ALTTEXT_BTN_PREVIOUS                   = "AltTxtBtnPrevious";
    public static final String ALTTEXT_BTN_FINISH                     = "AltTxtBtnFinish";
    public static final String ALTTEXT_BTN_HELP                       = "AltTxtBtnHelp";
    public static final String ALTTEXT_BTN_VIEW_TABLE_DETAILS         = "AltTxtBtnViewTableDetails";
    /**
     * ALTTEXT_IMG_SEARCH and ALTTEXT_IMG_MAP_PARAMETER describe an action in words ("Search
     * Business Object Repository", "Map Portlet Parameter"). For an image there is no visible
     * caption to fall back on, so the alt text is the only text available.
     */
    public static final String ALTTEXT_IMG_SEARCH                     = "AltTxtSearch";
    public static final String ALTTEXT_IMG_MAP_PARAMETER              = "AltTxtMapParameter";
    public static final String ALTTEXT_BTN_ASSIGN_PARAMETER           = "AltTxtAssignParameter";
    /**
     * "Add new record" and "Delete this record" describe the two actions that the
     * INPUTTABLEPAGE_INSTRUCTION_TEXT_ROWS parts tell users to perform in the "Actions" column.
     */
    public static final String ALTTEXT_IMG_ADD_ROW                    = "AltTxtImgAddRow";
    public static final String ALTTEXT_IMG_DELETE_ROW                 = "AltTxtImgDeleteRow";

    /**
     * Keys for the definition page, grouped in contents under the DefinitionPage comment. Every
     * key string in this group starts with "DefPage" even though the constants start with
     * DEFAULTPAGE.
     */
    public static final String DEFAULTPAGE_HEADING_SAP_DATASOURCE                 = "DefPageHeadingSAPDS";
    public static final String DEFAULTPAGE_INSTRUCTION_TEXT_SAP_DATASOURCE        = "DefPageInstrTextSAPDS";
    public static final String DEFAULTPAGE_HEADING_BAPI_FUNCTION_MODULE           = "DefPageBapiFunctionModule";
    /**
     * The _I value ends in "or click " and the _II value begins " to find an existing". The two
     * are meant to be joined with an item between them, in the order _I, item, _II. The spaces at
     * each end supply the word breaks, and trimming them would run words together.
     */
    public static final String DEFAULTPAGE_INSTRUCTION_TEXT_BAPI_FUNCTION_MODULE_I   = "DefPageInstrTextBapiFunctionModuleI";
    public static final String DEFAULTPAGE_INSTRUCTION_TEXT_BAPI_FUNCTION_MODULE_II   = "DefPageInstrTextBapiFunctionModuleII";
    public static final String DEFAULTPAGE_PROMPT_TEXT_BAPI_NAME                  = "DefPagePromptTextBapiName";
    /**
     * The metadata summary instruction quotes the "Update BAPI Metadata" caption. It also warns
     * that choosing a different BAPI function module makes the current configuration unavailable,
     * so it should stay consistent with how that caption is used.
     */
    public static final String DEFAULTPAGE_HEADING_METADATA_SUMMARY               = "DefPageHeadingMetadataSummary";
    public static final String DEFAULTPAGE_INSTRUCTION_TEXT_METADATA_SUMMARY      = "DefPageInstrTextMetadataSummary";
    /**
     * Each of the five wizard page groups (DEFAULTPAGE, INPUTPARAMSPAGE, OUTPUTPAGE,
     * PORTLETPARAMSPAGE, INPUTTABLEPAGE) has exactly one STACKLAYOUT key. Each value is a short
     * imperative step label, such as "Specify output details". The search page group has none.
     */
    public static final String DEFAULTPAGE_STACKLAYOUT_TEXT                       = "DefPageStackLayoutTxt";

    /**
     * A three-part instruction. PART_I is two full sentences, PART_II ends in "Click ", and
     * PART_III begins " to assign a portlet parameter". The order is therefore PART_I, PART_II, an
     * item, then PART_III, and the trailing and leading spaces must be kept.
     */
    public static final String INPUTPARAMSPAGE_INSTRUCTION_TEXT_PART_I            = "InputParamsPgInstrTxtPartI";
    public static final String INPUTPARAMSPAGE_INSTRUCTION_TEXT_PART_II            = "InputParamsPgInstrTxtPartII";
    public static final String INPUTPARAMSPAGE_INSTRUCTION_TEXT_PART_III           = "InputParamsPgInstrTxtPartIII";
    /**
     * Each TIP_SAP_TERMINOLOGY key (input parameters, output, input tables) maps a label shown in
     * this plug-in to SAP's own term. Here, input parameters are "import parameters".
     */
    public static final String INPUTPARAMSPAGE_TIP_SAP_TERMINOLOGY        = "InputParamsPgTipSapTerminology";
    /**
     * The value describes a ##ParamN## format, with ##Param1## as its example.
     * INPUTTABLEPAGE_TIP_MAP_PARAMETER describes the same format for input table rows, so the two
     * tips should be kept consistent.
     */
    public static final String INPUTPARAMSPAGE_TIP_MAP_PORTLET_PARAMS     = "InputParamsPgTipMapPortletParams";
    /**
     * This text explains the asterisk convention. The asterisk itself isn't part of any caption in
     * this bundle.
     */
    public static final String INPUTPARAMSPAGE_MANDATORY_INPUT_TEXT       = "InputParamsPgMandatoryInputTxt";
    /**
     * "Parameter Value" is the value column caption on the input parameters page. It is distinct
     * from PARAM_VALUE_HEADER, whose value is just "Value".
     */
    public static final String INPUTPARAMSPAGE_VALUE_COLUMN_TEXT          = "InputParamsPgValueColTxt";
    public static final String INPUTPARAMSPAGE_STACKLAYOUT_TEXT           = "InputParamsPgStackLayoutTxt";

    /**
     * The output page instruction quotes the "View Table Details" caption. It also refers to the
     * Filter and Layout tabs of the OmniPortlet wizard, which are named only in this text and have
     * no key here.
     */
    public static final String OUTPUTPAGE_INSTRUCTION_TEXT                = "OutputPgInstrTxt";
    public static final String OUTPUTPAGE_TIP_SAP_TERMINOLOGY             = "OutputPgTipSapTerminology";
    public static final String OUTPUTPAGE_STACKLAYOUT_TEXT                = "OutputPgStackLayoutTxt";
    /**
     * "Output Table" is the heading for the table preview. Its key is separate from TABLE and
     * TABLE_NAME.
     */
    public static final String OUTPUTPAGE_HEADING_PREVIEW_TABLE           = "OutputPgHeadingPreviewTable";

    /**
     * This instruction quotes "Input Parameters" and "Input Tables", the values of
     * INPUT_PARAMETERS and INPUT_TABLES, to tell users where portlet parameter names can be
     * entered.
     */
    public static final String PORTLETPARAMSPAGE_INSTRUCTION_TEXT                 = "PortletParamsPgInstrTxt";
    /**
     * The tip points users to the "Parameters" tab of the "Page Properties". The quoted
     * "Parameters" matches the value of the PARAMETERS key.
     */
    public static final String PORTLETPARAMSPAGE_TIP_UPDATE_PARAMS                = "PortletParamsPgTipUpdateParams";
    public static final String PORTLETPARAMSPAGE_STACKLAYOUT_TEXT                 = "PortletParamsPgStackLayoutTxt";
    /**
     * This longer instruction quotes the "Assign Parameter" caption and describes the
     * customizable, display name and description options whose captions appear in the first group
     * of keys.
     */
    public static final String PORTLETPARAMSPAGE_INSTRUCTION_TEXT_ASSIGN_PARAM         = "PortletParamsPgInstrTxtAssignParam";

    /**
     * The key string reads "InputTablePgInsrtTxtInputTable", and lookups and every localized
     * bundle must use it exactly as written. The value refers to the "Switch Table" drop-down,
     * which is the value of INPUTTABLEPAGE_SWITCH_TABLE.
     */
    public static final String INPUTTABLEPAGE_INSTRUCTION_TEXT_INPUT_TABLES               = "InputTablePgInsrtTxtInputTable";
    public static final String INPUTTABLEPAGE_TIP_SAP_TERMINOLOGY                 = "InputTablePgTipSapTerminology";
    public static final String INPUTTABLEPAGE_SWITCH_TABLE                        = "InputTablePgSwitchTable";
    public static final String INPUTTABLEPAGE_INSTRUCTION_TEXT_COLUMN_DESC                = "InputTablePgInstrTxtColDesc";
    /**
     * ROWS_I ends in "Click ". ROWS_II begins " in the" and ends in "clicking  ". ROWS_III begins
     * " in the". The sentence is assembled as ROWS_I, add item, ROWS_II, delete item, ROWS_III, so
     * the edge spaces of all three must stay.
     */
    public static final String INPUTTABLEPAGE_INSTRUCTION_TEXT_ROWS_I                    = "InputTablePgInstrTxtRowsI";
    public static final String INPUTTABLEPAGE_INSTRUCTION_TEXT_ROWS_II                   = "InputTablePgInstrTxtRowsII";
    public static final String INPUTTABLEPAGE_INSTRUCTION_TEXT_ROWS_III                   = "InputTablePgInstrTxtRowsIII";
    public static final String INPUTTABLEPAGE_TIP_MAP_PARAMETER                   = "InputTablePgTipMapParam";
    public static final String INPUTTABLEPAGE_STACKLAYOUT_TEXT                    = "InputTableStackLayoutTxt";
    /**
     * This message and NO_INPUT_TABLES_FOUND are two keys with different wording for a similar
     * situation. Changing one does not change the other.
     */
    public static final String INPUTTABLEPAGE_NO_INPUT_TABLE_MSG                  = "InputTablePgNoInputTableMsg";

    // Search Page
    public static final String SEARCHPAGE_PAGE_HEADER_TEXT                        = "SearcgPgHeaderTxt";
    /**
     * The search page keys are grouped in contents under the SearchPage comment. "Search Business
     * Object Repository" is also the value of ALTTEXT_IMG_SEARCH.
     */
    public static final String SEARCHPAGE_SEARCHBOR_HEADER_TEXT           = "SearchPgBorHeaderTxt";
    /**
     * The key string here is "SearchgInstrTxt", and like every key it must be used exactly as
     * written in localized bundles.
     */
    public static final String SEARCHPAGE_INSTRUCTION_TEXT                        = "SearchgInstrTxt";
    /**
     * The three operator keys give only the display names "Contains", "Starts With" and "Ends
     * With". How each operator matches is not part of this bundle.
     */
    public static final String SEARCHPAGE_OPERATOR_CONTAINS                               = "SearchPgOperatorContains";
    public static final String SEARCHPAGE_OPERATOR_STARTSWITH                         = "SearchPgOperatorStartsWith";
    public static final String SEARCHPAGE_OPERATOR_ENDSWITH                               = "SearchPgOperatorEndsWith";
    public static final String SEARCHPAGE_SEARCH_RESULTS                                  = "SearchPgResults";
    /**
     * Exactly one of these two result messages suits a given search: the no-results sentence on
     * its own, or the results sentence introducing a list.
     */
    public static final String SEARCHPAGE_NO_SEARCH_RESULTS_MSG                           = "SearchPgNoResultsMsg";
    public static final String SEARCHPAGE_RESULTS_MSG                                     = "SearchPgResultsMsg";
    /**
     * Two tips for the two kinds of search result. Clicking a BAPI function module selects it for
     * the data source, and clicking a Business Object name lists the modules inside it.
     */
    public static final String SEARCHPAGE_TIP_BAPI_CLICK                          = "SearchPgTipBapiClick";
    public static final String SEARCHPAGE_TIP_BO_CLICK                                    = "SearchPgTipBoClick";
    /**
     * The value ends in ": ", so it is a prefix. Appending a Business Object name gives "Selected
     * Business Object: " followed by that name, with the space already in place.
     */
    public static final String SEARCHPAGE_SELECTED_BO                                             = "SearchPgSelectedBo";

    /**
     * NO_PORTLETS_AVAILABLE and HOME_LABEL are grouped in contents under the
     * TraversePortletParameters comment. "Home" is a single word with no punctuation.
     */
    public static final String NO_PORTLETS_AVAILABLE                              = "NoPortletsAvailable";
    public static final String HOME_LABEL                                         = "HomeLabel";
    /**
     * Provider test page text. GLOBAL_HEADER_TEXT, PORTLET_INFO_MESSAGE and VERSION_MESSAGE all
     * end in ": ", so each works as a prefix. For example, "Version: " followed by a version
     * string reads correctly without extra spacing.
     */
    public static final String GLOBAL_HEADER_TEXT                                 = "GlobalHdrTxt";
    public static final String WELCOME_HEADER                                     = "WelcomeHdr";
    public static final String WELCOME_MESSAGE                                    = "WelcomeMsg";
    public static final String PORTLET_INFO_HEADER                                = "PortletInfoHdr";
    public static final String PORTLET_INFO_MESSAGE                               = "PortletInfoMsg";
    public static final String INIT_PARAMS_HEADER                                 = "InitParamsHdr";
    /**
     * INIT_PARAMS_MESSAGE ends in a colon and names web.xml, so it introduces what follows.
     * NO_INIT_PARAMS_MESSAGE is a complete sentence that reads correctly on its own.
     */
    public static final String INIT_PARAMS_MESSAGE                                = "InitParamsMsg";
    public static final String NO_INIT_PARAMS_MESSAGE                             = "NoInitParamsMsg";
    /**
     * PARAM_NAME_HEADER has the same value "Name" as NAME, and PARAM_VALUE_HEADER has "Value".
     * Separate keys let these table headers be translated apart from the generic labels.
     */
    public static final String PARAM_NAME_HEADER                                  = "ParamNameHdr";
    public static final String PARAM_VALUE_HEADER                                 = "ParamValueHdr";
    public static final String VERSION_HEADER                                             = "VersionHdr";
    public static final String VERSION_MESSAGE                                    = "VersionMsg";
    /**
     * This key has the last row in contents. A new key needs both a constant here and a {key,
     * text} row in that table. If a row's key or value is null, ListResourceBundle throws
     * NullPointerException when it loads the table, and getString throws MissingResourceException
     * for a key with no row.
     */
    public static final String AUTHENTICATION_SUCCESS_MSG                           = "AuthSuccessMsg";

    ////////////////////////////////////////////////////////////////////////////
    // Member Variables
    ////////////////////////////////////////////////////////////////////////////

    static final Object[][] contents = {
        { DATASOURCE_DISPLAY_NAME, "SAP - Use SAP R/3 system as a source of data" },
        { NAME,                                "Name" },
        { DEFAULT_VALUE,                       "Default Value" },
        { MAPPED_DEFAULT_VALUE,                "Mapped Default Value" },
        { DATA_TYPE,                           "Data Type" },
        { DESCRIPTION,                         "Description" },
        { INPUT_PARAMETERS,                    "Input Parameters" },
        { INPUT_TABLES,                        "Input Tables" },
        { OUTPUT,                              "Output" },
        { PORTLET_PARAMETERS,                  "Portlet Parameters" },
        { OUTPUT_DATA_AS,                      "Output Data As" },
        { TABLE_NAME,                          "Table Name" },
        { EXPORT_TABLE,                        "Export Table"},
        { EXPORT_PARAMETER,                    "Export Parameter"},
        { ERROR_LABEL,                         "Error" },
        { WARNING_LABEL,                       "Warning" },
        { PAGEHEADER_TEXT_DEFINE_MODE,         "Define your SAP Data Source" },
        { PAGEHEADER_TEXT_UPDATE_MODE,         "SAP Data Source Metadata" },
        { NO_INPUT_PARAMETERS_FOUND,           "No input parameters found." },
        { NO_INPUT_TABLES_FOUND,               "No input tables found." },
        { TABLE,                               "Table" },
        { PARAMETERS,                          "Parameters" },
        { ROWS,                                "Rows" },
        { COLUMNS,                             "Columns" },
        { COLUMN_NAME,                         "Column Name" },
        { LENGTH,                              "Length" },
        { PARAMETER_NAME,                      "Parameter Name" },
        { CUSTOMIZABLE,                        "Customizable" },
        { DISPLAY_NAME,                        "Display Name" },
        { SELECT,                              "Select" },
        { INPUT_TABLE,                         "Input Table" },
        { TABLE_DESCRIPTION,                   "Table Description: "},
        { TOTAL_TABLE_ROWS,                    "Total Table Rows: "},
        { COLUMN_DESCRIPTION,                  "Column Description" },
        { ACTIONS,                             "Actions" },
        { TOTAL_TABLE_RECORDS,                 "Total Table Records" },
        { RECORDS_FOUND,                       "records found" },
        { SEARCH,                              "Search" },
        { THAT,                                "that" },

        { BAPI_FUNCTION_MODULE,                "BAPI Function Module" },
        { BAPI_FUNCTION_MODULE_DESC,           "BAPI Function Module Description" },
        { BUSINESS_OBJECT,                     "Business Object" },
        { BUSINESS_OBJECT_DESC,                "Business Object Description" },
        { BUTTON_GET_BAPI_METADATA,            "Define BAPI Metadata" },
        { BUTTON_UPDATE_BAPI_METADATA,         "Update BAPI Metadata" },
        { BUTTON_GO,                           "Go" },
        { BUTTON_APPLY,                        "Apply" },
        { BUTTON_OK,                           "OK" },
        { BUTTON_CANCEL,                       "Cancel" },
        { BUTTON_NEXT,                         "Next>" },
        { BUTTON_PREVIOUS,                     "<Previous" },
        { BUTTON_FINISH,                       "Finish" },
        { BUTTON_HELP,                         "Help" },
        { BUTTON_VIEW_TABLE_DETAILS,           "View Table Details" },
        { BUTTON_ASSIGN_PARAMETER,             "Assign Parameter" },
        { LINK_RETURN_TO_DEFINE_DATASOURCE,    "Return to Define SAP data source"},

        { ALTTEXT_BTN_GET_BAPI_METADATA,              "Define BAPI Metadata" },
        { ALTTEXT_BTN_UPDATE_BAPI_METADATA,         "Update BAPI Metadata" },
        { ALTTEXT_BTN_GO_SEARCH,                      "Go" },
        { ALTTEXT_IMG_SEARCH,                         "Search Business Object Repository" },
        { ALTTEXT_BTN_APPLY,                          "Apply" },
        { ALTTEXT_BTN_OK,                             "OK" },
        { ALTTEXT_BTN_CANCEL,                         "Cancel" },
        { ALTTEXT_BTN_NEXT,                           "Next" },
        { ALTTEXT_BTN_PREVIOUS,                       "Previous" },
        { ALTTEXT_BTN_FINISH,                         "Finish" },
        { ALTTEXT_BTN_HELP,                           "Help" },
        { ALTTEXT_BTN_VIEW_TABLE_DETAILS,             "View Table Details" },
        { ALTTEXT_IMG_MAP_PARAMETER,                  "Map Portlet Parameter" },
        { ALTTEXT_BTN_ASSIGN_PARAMETER,               "Assign Parameter" },

        { ALTTEXT_IMG_ADD_ROW,                        "Add new record" },
        { ALTTEXT_IMG_DELETE_ROW,                     "Delete this record" },

        // DefinitionPage
        { DEFAULTPAGE_HEADING_SAP_DATASOURCE,                 "SAP Data Source" },
        { DEFAULTPAGE_INSTRUCTION_TEXT_SAP_DATASOURCE,        "Use this page to customize the SAP data source."},
        { DEFAULTPAGE_HEADING_BAPI_FUNCTION_MODULE,           "BAPI Function Module" },
        { DEFAULTPAGE_INSTRUCTION_TEXT_BAPI_FUNCTION_MODULE_I,  "Specify the BAPI function module that will be used to define this instance of SAP data source. You can either enter the BAPI function module name directly in the field, or click " },
        { DEFAULTPAGE_INSTRUCTION_TEXT_BAPI_FUNCTION_MODULE_II,  " to find an existing BAPI function module in the Business Object Repository. " +
                                                           "After you've selected the BAPI function module, click \"Define BAPI Metadata\" to retrieve the metadata " +
                                                           "for the selected BAPI function module." },
        { DEFAULTPAGE_PROMPT_TEXT_BAPI_NAME,                  "BAPI Function Module Name" },
        { DEFAULTPAGE_HEADING_METADATA_SUMMARY,               "Metadata Summary" },
        { DEFAULTPAGE_INSTRUCTION_TEXT_METADATA_SUMMARY,      "This section displays the metadata summary for the selected BAPI function module. You can either update " +
                                                           "the metadata for the selected BAPI function module by clicking \"Update BAPI Metadata\", or choose a different " +
                                                           "BAPI function module. If you choose a different BAPI function module, the current BAPI function module's " +
                                                           "configuration will no longer be available." },
        { DEFAULTPAGE_STACKLAYOUT_TEXT,                       "Define your SAP data source" },

        // InputParametersPage
        { INPUTPARAMSPAGE_INSTRUCTION_TEXT_PART_I,             "An input parameter acts as a single record input for the BAPI function module. " +
                                                                 "Below is a list of input parameters that are supported by the selected BAPI function module. "},
        { INPUTPARAMSPAGE_INSTRUCTION_TEXT_PART_II,             "For each input parameter, you can either enter a value or enter a portlet parameter to map the input " +
                                                                 "parameter to an existing page-level parameter. Click " },
        { INPUTPARAMSPAGE_INSTRUCTION_TEXT_PART_III,            " to assign a portlet parameter to an input parameter." },
        { INPUTPARAMSPAGE_TIP_SAP_TERMINOLOGY,          "In SAP terminology, input parameters are referred to as \"import parameters\"." },
        { INPUTPARAMSPAGE_TIP_MAP_PORTLET_PARAMS,       "You can use the format ##ParamN## (ex:##Param1##) to directly enter the name of the assigned portlet parameter." },
        { INPUTPARAMSPAGE_MANDATORY_INPUT_TEXT,         "An asterisk (*) indicates a mandatory input parameter field." },
        { INPUTPARAMSPAGE_VALUE_COLUMN_TEXT,            "Parameter Value" },
        { INPUTPARAMSPAGE_STACKLAYOUT_TEXT,             "Specify input parameter values" },

        // OutputPage
        { OUTPUTPAGE_INSTRUCTION_TEXT,          "Specify whether the BAPI function module should return a table or parameters. If you choose to " +
                                                 "return a table, select the appropriate table name. The selected table columns or parameters will " +
                                                 "then display on the Filter and Layout tabs of the OmniPortlet wizard. You can choose to preview the " +
                                                 "selected table by clicking the \"View Table Details\" button." },
        { OUTPUTPAGE_TIP_SAP_TERMINOLOGY,               "In SAP terminology, a BAPI output could be returned as \"export parameters\" or \"export tables\" " +
                                                         "or both. But the data source allows you to view only one at a time." },
        { OUTPUTPAGE_STACKLAYOUT_TEXT,                  "Specify output details" },
        { OUTPUTPAGE_HEADING_PREVIEW_TABLE,             "Output Table" },

        // PortletParamsPage
        { PORTLETPARAMSPAGE_INSTRUCTION_TEXT,           "Portlet parameters are used to dynamically pass the data from page to the portlet when the portlet " +
                                                         "is displayed. The parameters below could be wired to page level parameters. You can use these portlet " +
                                                         "parameters to drive the input metadata by entering the portlet parameter name into the value " +
                                                         "fields for \"Input Parameters\" and \"Input Tables\"." },
        { PORTLETPARAMSPAGE_TIP_UPDATE_PARAMS,          "You can edit the \"Page Parameters\" from the \"Parameters\" tab of the \"Page Properties\"." },
        { PORTLETPARAMSPAGE_STACKLAYOUT_TEXT,           "Specify portlet parameter details" },
        { PORTLETPARAMSPAGE_INSTRUCTION_TEXT_ASSIGN_PARAM,      "You can use the portlet parameters below to drive your input metadata. Select a parameter " +
                                                         "you wish to use and click \"Assign Parameter\" to wire it to a value input field. You could " +
                                                         "specify a default value for the portlet parameter or drive it from the page parameter. " +
                                                         "You can also specify whether the selected parameter is customizable by end users, and " +
                                                         "provide an optional display name and description." },

        // InputTablePage
        { INPUTTABLEPAGE_INSTRUCTION_TEXT_INPUT_TABLES,                         "Input tables are multiple record-inputs for the BAPI function module. The input tables listed in " +
                                                         "the Switch Table drop-down list are available for the specified BAPI function module. Once you choose " +
                                                         "a table, you can add records that will be used as input records for your SAP data source. You can view, " +
                                                         "delete, and edit the records for a single table at a time." },
        { INPUTTABLEPAGE_TIP_SAP_TERMINOLOGY,           "In SAP terminology, input tables are referred to as \"import tables\"." },
        { INPUTTABLEPAGE_SWITCH_TABLE,                  "Switch Table" },
        { INPUTTABLEPAGE_INSTRUCTION_TEXT_COLUMN_DESC,          "This is the input table metadata for the selected input table." },
        { INPUTTABLEPAGE_INSTRUCTION_TEXT_ROWS_I,                     "Each record represents one table row. Click " },
        { INPUTTABLEPAGE_INSTRUCTION_TEXT_ROWS_II,                    " in the \"Actions\" column to add a new record. You could delete an existing record by clicking  "},
        { INPUTTABLEPAGE_INSTRUCTION_TEXT_ROWS_III,                    " in the \"Actions\" column." },
        { INPUTTABLEPAGE_TIP_MAP_PARAMETER,             "You can use the format ##ParamN## (ex:##Param1##) to pass data from page parameter to the input table row." },
        { INPUTTABLEPAGE_STACKLAYOUT_TEXT,              "Specify input table values" },
        { INPUTTABLEPAGE_NO_INPUT_TABLE_MSG, "No input tables were found for the specified BAPI function module." },

        // SearchPage
        { SEARCHPAGE_PAGE_HEADER_TEXT,                     "Search SAP Repository" },
        { SEARCHPAGE_SEARCHBOR_HEADER_TEXT,                "Search Business Object Repository" },
        { SEARCHPAGE_INSTRUCTION_TEXT,                     "You can search the SAP Business Object Repository by BAPI Function Module or by the Business " +
                                                            "Object name." },
        { SEARCHPAGE_OPERATOR_CONTAINS,                    "Contains" },
        { SEARCHPAGE_OPERATOR_STARTSWITH,                  "Starts With" },
        { SEARCHPAGE_OPERATOR_ENDSWITH,                    "Ends With" },
        { SEARCHPAGE_SEARCH_RESULTS,                       "Search Results" },
        { SEARCHPAGE_NO_SEARCH_RESULTS_MSG,                "No search results found." },
        { SEARCHPAGE_RESULTS_MSG,                          "Your search returned the following results." },
        { SEARCHPAGE_TIP_BAPI_CLICK,                       "Click the BAPI Function Module that you want to use to define this instance of the SAP data source." },
        { SEARCHPAGE_TIP_BO_CLICK,                         "You can click the Business Object name to fetch all the BAPI Function Modules inside that Business Object." },
        { SEARCHPAGE_SELECTED_BO,                    "Selected Business Object: " },

        // TraversePortletParameters
        { NO_PORTLETS_AVAILABLE, "No Portlets Available" },
        { HOME_LABEL, "Home" },

        // Provider Home Page Contents
        { GLOBAL_HEADER_TEXT, "Provider Test Page: " },
        { WELCOME_HEADER, "Welcome" },
        { WELCOME_MESSAGE, "Congratulations!! You have successfully set up the SAP Data Source Provider." },
        { PORTLET_INFO_HEADER, "Portlet Information" },
        { PORTLET_INFO_MESSAGE, "Your provider contains the following portlets: " },

        { INIT_PARAMS_HEADER, "Provider Initialization Parameters" },
        { INIT_PARAMS_MESSAGE, "The following parameters have been defined in the web application " +
                              "configuration file (web.xml): " },
        { NO_INIT_PARAMS_MESSAGE, "There are no initialization parameters defined." },
        { PARAM_NAME_HEADER, "Name" },
        { PARAM_VALUE_HEADER, "Value" },
        { VERSION_HEADER, "Version Information" },
        { VERSION_MESSAGE, "Version: " },
        { AUTHENTICATION_SUCCESS_MSG, "You have been successfully authenticated with the target SAP R/3 server" }
    };

    ////////////////////////////////////////////////////////////////////////////
    // Methods to display and return contents of resource bundle
    ////////////////////////////////////////////////////////////////////////////

    public Object[][] getContents()   { return contents; }

}
