package oracle.webdb.reformlet.data.filter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.portal.provider.v2.PortletDefinition;
import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.portal.utils.xml.v2.XMLUtil;
import oracle.search.PropertyComparator;
import oracle.search.Query;
import oracle.search.QueryOrderBy;
import oracle.search.QueryPredicate;
import oracle.webdb.reformlet.Reformlet;
import oracle.webdb.reformlet.ReformletException;
import oracle.webdb.reformlet.ReformletPortlet;
import oracle.webdb.reformlet.Utility;
import oracle.webdb.reformlet.api.data.DataSourceContext;
import oracle.webdb.reformlet.api.data.DataSourceDefinition;
import oracle.webdb.reformlet.data.search.QueryStore;
import oracle.webdb.reformlet.data.xml.XMLData;
import oracle.webdb.reformlet.definition.DataDefinition;
import oracle.webdb.reformlet.definition.DataFilterDefinition;
import oracle.webdb.reformlet.definition.ReformletDefinition;
import oracle.webdb.reformlet.definition.ReformletPersonalizationObject;
import oracle.webdb.utils.SimpleStringBuffer;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XSLException;
import oracle.xml.parser.v2.XSLProcessor;
import oracle.xml.parser.v2.XSLStylesheet;

/**
 *  Class implementation of DAPI bridge that can execute queries on any data
 *  source executing DAPI queries while fetching data from a different base
 *  data source.
 */

public class DAPIBridge extends XMLData
{
    public static final String XSLT_CONJUNCTION_AND = "and";
    public static final String XSLT_CONJUNCTION_OR  = "or";
    
    public static final String XSLT_ORDER_ASCENDING = "ascending";
    public static final String XSLT_ORDER_DESCENDING = "descending";

    public static final String XSLT_DATA_TYPE_NUMBER = "number";
    public static final String XSLT_DATA_TYPE_TEXT = "text";
    
    public static final String XSLT_VARIABLE = "xsl:variable";
    public static final String XSLT_FOR_EACH = "xsl:for-each";
    public static final String XSLT_SORT = "xsl:sort";
    public static final String XSLT_IF = "xsl:if";
    public static final String XSLT_COPY_OF = "xsl:copy-of"; 
    
    
    public static final String XSLT_COLUMN_SEPARATOR = " | ";  
    
    public static final String STRING_EMPTY = "";
    public static final String STRING_VAR_PREFIX = "var";
    public static final String ALL_COLUMNS = "*";
    public static final char CHAR_SPACE = ' ';  
    public static final char CHAR_SINGLE_QUOTE = '\'';
    public static final char CHAR_DOLLAR = '$';
    public static final char CHAR_COMMA = ',';
    public static final char CHAR_BRKT_OPEN = '(';
    public static final char CHAR_BRKT_CLOSE = ')';
    
    /** Query comparator operator names */
    public static final String OP_NAME_EQUALS      = "=";
    public static final String OP_NAME_NOT_EQUALS  = "!=";
    public static final String OP_NAME_LESS_THAN   = "<";
    public static final String OP_NAME_LESS_THAN_OR_EQUALS     = "<=";
    public static final String OP_NAME_GREATER_THAN            = ">";
    public static final String OP_NAME_GREATER_THAN_OR_EQUALS  = ">=";
    public static final String OP_NAME_STARTS_WITH             = "startsWith";
    public static final String OP_NAME_CONTAINS   = "contains";  
    public static final String OP_NAME_ENDS_WITH = "endsWith";
    public static final String OP_NAME_DONOT_CONTAINS = "notContains";
    
    /** Query Conjunction names */
    public static final String CONJUNCTION_OR =  "or";
    /** XSLT Header */
    private static final String XSLT_HEADER = "<xsl:stylesheet " +
                            "xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\" " +
                            "xmlns:dapi=\"http://www.oracle.com/XSL/Transform/java/" +
                            "oracle.webdb.reformlet.data.filter.DAPIBridge\"  " +
                            "version=\"1.0\"><xsl:template match=\"/*\"><ROWSET>";
    /** XSLT footer */
    private static final String XSLT_FOOTER = "</ROWSET></xsl:template></xsl:stylesheet>";
    /** Integer representing to fetch all data */
    private static final int	NUM_OF_RESULT_ALL = -1;
    
    private DataSourceContext 				mBaseDataSourceContext;
    private DataSourceDefinition 			mBaseDataSourceDefinition;
    private ReformletPersonalizationObject 	mReformletPersonalizationObject;
    private Map								mParams;
    private PortletRenderRequest 			mRequest;
    private ResultSetMetaData 				mCachedResultSetMetaData;
    private boolean 						mResultSetMetaDataFetched;
    private int 							mVariableIndex;
    private DataDefinition					mDataDefinition;
    private DataFilterDefinition			mDataFilterDefinition;

    /**
     * Creates a bridge over the given base data source context.
     */
    public DAPIBridge(DataSourceContext base,
    		ReformletPersonalizationObject pref,
    		Map params,
    		PortletRenderRequest request)
    throws ReformletException
    {
        super(null, base.getDefinition());
        mBaseDataSourceContext = base;
        mBaseDataSourceDefinition = Utility.getActiveDataSource(pref, params, request);
        mReformletPersonalizationObject = pref;
        mParams = params;
        
        
        mRequest = request;
        mCachedResultSetMetaData = null;
        mResultSetMetaDataFetched = false;
        // generateXsltVarName increments before use, so the first variable is named var2.
        mVariableIndex = 1;
    }

    
    /**
     * Executes the datasource and returns the requested data elements
     * starting from window start into window count.
     * @param	window_start		Specifies the element you need first
     * @param	window_count		Specifies the number of elements needed
     * @return	Data result or null, based on the actual type of data.
     * @exception	ReformletException	Execution error
     */
    public ResultSet execute(int window_start, int window_count)
    		throws ReformletException
    {
    	Reformlet.devLog("DAPIBridge: Entering execute()");
    	if (mBaseDataSourceContext == null || mBaseDataSourceDefinition == null)
    	{
    		throw new ReformletException("Base data source not initialized.");
    	}
    	
    	ByteArrayInputStream filteredXmlInput = null;
    	String xsltQuery = null;
		try
    	{
			// Generate the XSLT template to filter the XML data representation
			xsltQuery = getXsltQuery();
		}
		catch (ReformletException rex)
		{
			Reformlet.log(rex.getLocalizedMessage());
			throw rex;
		}
		
		Reformlet.log(new SimpleStringBuffer(255).append("DAPIBridge: XSLT query: ")
				.append(xsltQuery).toString());
		
		if (xsltQuery == null)
		{
			// No filters defined - just call base datasource execute function
			try
	    	{
				Reformlet.log("DAPIBridge: Fetching data without filtering");
				// A null XSLT query means there is nothing to apply, so the base source's own
				// execute result is returned unchanged.
				return mBaseDataSourceContext.execute(
						window_start, window_count);
	    	}
			catch (ReformletException rex)
			{
				throw rex;
			}
			catch (Exception ex)
			{
				Reformlet.log(ex.getMessage());
				throw new ReformletException("Base data source execution error");
			}
		}
		
		// Get the data from the base datasource
		Reformlet.devLog("DAPIBridge: Fetch original data");
		XMLDocument xmlData = null;
		try 
		{
			// Base rows come back as an XML document, which the generated stylesheet reads with
			// one child element per row. All of them are filtered; the window applies after.
			xmlData = mBaseDataSourceContext.executeXML(1, NUM_OF_RESULT_ALL);
		}
		catch (ReformletException rex)
		{
			throw rex;
		}
		catch (Exception ex)
		{
			Reformlet.log(ex.getMessage());
			throw new ReformletException("Error getting original XML data");
		}
		
		XSLStylesheet xslSheet = null;
		Reformlet.devLog("DAPIBridge: Creating XSLT template");
		try
		{
			xslSheet = new XSLStylesheet(new StringReader(xsltQuery), null);
		}
		catch (XSLException xsx)
		{
			Reformlet.log(xsx.getMessage());
			throw new ReformletException("Error loading fitler XSLT Template");
		}
		
		// Process the XSLT Stylesheet against the original data
		try
		{
			XSLProcessor xslProcessor = new XSLProcessor();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			
			Reformlet.devLog("DAPIBridge: Filtering data using XSLT");
			xslProcessor.processXSL(xslSheet, xmlData, baos);
			filteredXmlInput = new ByteArrayInputStream(baos.toByteArray());
			
			baos.close();
		}
		catch (Exception e)
		{
			Reformlet.log(e.getMessage());
			throw new ReformletException("Error fitlering the data");
		}
		
		Reformlet.devLog("DAPIBridge: Returing filtered data");
		// Use the filtered input stream as the new data and execute the super
		// class implementation to return the data.
		setData(filteredXmlInput, null, mParams);
        return(super.execute(window_start, window_count));
    }
    
    /**
     * Returns the XSLT query equivalent of the data filters in the
     * portlet data configuration.
     * @return	XSLT stylesheet text, or null if no filter, sort or row
     * 			range applies.
     */
    private String getXsltQuery() throws ReformletException
    {
    	Reformlet.devLog("DAPIBridge: Fetching query from persistent object");
    	
    	PortletDefinition portletDefinition = mRequest.getPortletDefinition();
        // Filter settings are read from the reformlet definition, so any other portlet type is
        // rejected.
        if (!(portletDefinition instanceof ReformletPortlet))
        	throw new ReformletException(null, "ExpectedReformletPortlet");
    	
    	ReformletDefinition definition = ((ReformletPortlet) portletDefinition).getDefinition();
    	mDataDefinition = definition.getData();
    	
    	if (mDataDefinition != null)
    	{
    		mDataFilterDefinition = mDataDefinition.getDataFilter();
    	}
    	
    	if (mDataFilterDefinition == null)
		{
			// An empty filter definition is passed when none is configured, so QueryStore always
			// receives a non-null definition. A null Query from QueryStore means no stylesheet is
			// built.
			mDataFilterDefinition = new DataFilterDefinition();
		}
        Query query = QueryStore.getQueryObject(mRequest, mParams, mDataFilterDefinition);
        if (query == null)
        {
        	return null;
        }
        
    	Reformlet.devLog("DAPIBridge: Generating predicates");
        // Pull the predicate out of the query object
        String[] xsltQueryConditions = getConditionFromPredicate(query.getPredicate());
        // Index 0 holds the predicate expression and index 1 holds the xsl:variable declarations
        // it references. Either may be null.
        String xsltCondition = xsltQueryConditions[0];
        
        String xsltVariable = xsltQueryConditions[1];
        
        String xsltSelectableCols = getSelectedProperties(query);
        
        Reformlet.devLog("DAPIBridge: Generating order by clause");
        SimpleStringBuffer xsltOrderBuffer = new SimpleStringBuffer();
        List orderByList = query.getOrderBy();
        
        if (orderByList != null)
        {
        	Iterator orderByIter = orderByList.iterator();
        	QueryOrderBy orderBy = null;
        	String orderByField = null;
        	String orderbyDesc = null;
        	String dataType = null;
        	String selectStr = null;
        	ResultSetMetaData metaData = null;
        	
        	// Metadata is fetched only when at least one order-by entry exists, so unsorted
        	// queries avoid that cost.
        	if (orderByIter.hasNext())
        		// We have metadata only when order by is there
        		metaData = getResultSetMetaData();
        	
        	while (orderByIter.hasNext())
        	{
        		orderBy = (QueryOrderBy)orderByIter.next();
        		orderByField = orderBy.getPropertyName();
        		// Blank order-by names are skipped rather than rejected. Non-blank ones must pass
        		// checkPropertyName.
        		if (orderByField == null || orderByField.trim().equals(STRING_EMPTY))
        			continue;
        		checkPropertyName(orderByField);
        		
        		orderbyDesc = XSLT_ORDER_ASCENDING;
        		if (orderBy.isDescending())
        			orderbyDesc = XSLT_ORDER_DESCENDING;
        		
        		dataType = XSLT_DATA_TYPE_TEXT;
        		// If there is no metadata, the column is not found, or the lookup throws, the sort
        		// stays text, which compares upper-cased values.
        		if (metaData != null)
        		{
        			try
        			{
        				// Find out what data type it is from metadata
        				for (int i = metaData.getColumnCount(); i > 0; i--)
        				{
        					if (orderByField.equals(metaData.getColumnName(i)))
        					{
        						if (Utility.isNumericSqlType(metaData.getColumnType(i)))
        						{
        							dataType = XSLT_DATA_TYPE_NUMBER;
        						}
        						break;
        					}
        				}
        			}
        			catch (SQLException sqx)
        			{
        				Reformlet.log(sqx);
        			}
        		}
        		
        		if (dataType.equals(XSLT_DATA_TYPE_TEXT))
        		{
        			// If the data type is text then we want to sort it irrespective
        			// of the case - ie., convert it to upper case and sort
        			selectStr = new SimpleStringBuffer(32).append("dapi:toUpperCase(")
        					.append(XMLUtil.escapeXMLAttribute(orderByField))
        					.append(")")
        					.toString();
        		}
        		else
        		{
        			selectStr = XMLUtil.escapeXMLAttribute(orderByField);		// No special sort required
        		}
        		xsltOrderBuffer.append("<")
        				.append(XSLT_SORT)
        				.append(" select=\"")
        				.append(selectStr)
        				.append("\" data-type=\"")
        				.append(dataType)
        				.append("\" order=\"")
        		        .append(orderbyDesc)
        		        .append("\"/>");
        	}
        }
        
        SimpleStringBuffer xsltRowRangeBuffer = new SimpleStringBuffer();
        boolean isRowConditionSet = false;
        // Positions are 1-based, matching XPath position().
        int rowStart = query.getRowStart();
        // Row 1 is the first row; only a later start needs a condition
        if (rowStart != 1)
        {
        	// The comparison signs are written as entities because the stylesheet is parsed as XML
        	// text, and a bare '<' is not allowed inside an attribute value.
        	xsltRowRangeBuffer.append("position()")
        		.append("&gt;=")
        		.append(rowStart);
        	isRowConditionSet = true;
        }
        
        int rowLimit = query.getRowLimit();
        // -1 means no row limit, so only the start bound, if any, applies.
        if (rowLimit != NUM_OF_RESULT_ALL)
        {
        	if (isRowConditionSet)
        	{
        		xsltRowRangeBuffer.append(CHAR_SPACE)
        			.append(XSLT_CONJUNCTION_AND)
        			.append(CHAR_SPACE);
        	}
        	
        	// The range is half-open. With rowStart 11 and rowLimit 10 the test is
        	// "position()&gt;=11 and position()&lt;21", which keeps sorted positions 11 to 20.
        	xsltRowRangeBuffer.append("position()")
    			.append("&lt;")
    			.append(rowStart + rowLimit);
        	isRowConditionSet = true;
        }
        
        Reformlet.devLog("DAPIBridge: Generating XSLT template");
        SimpleStringBuffer xslBuilder = new SimpleStringBuffer(255)
        	.append(XSLT_HEADER);
        
        boolean specified = false;
        // Variable declarations go inside the template and before the for-each, so the $varN
        // references in the predicate are in scope.
        if (xsltVariable != null)
        {
        	xslBuilder.append(xsltVariable);
        	specified = true;
        }
        
        if (xsltCondition != null)
        {
        	xslBuilder.append("<")
        		.append(XSLT_FOR_EACH)
        		.append(" select=\"").append(ALL_COLUMNS);
        	xslBuilder.append("[")
        		.append(xsltCondition)
        		.append("]")
        		.append("\">");
        	
        	specified = true;
        }
        else
        {
        	xslBuilder.append("<")
        		.append(XSLT_FOR_EACH)
        		.append(" select=\"")
        		.append(ALL_COLUMNS)
        		.append("\">");
        }
        
        // The xsl:sort elements must come before the xsl:if, because XSLT requires xsl:sort to be
        // the first children of xsl:for-each. Since the sort applies first, position() in the row
        // range counts rows after filtering and sorting.
        if (xsltOrderBuffer.length() > 0)
        {
        	xslBuilder.append(xsltOrderBuffer.toString());
        	specified = true;
        }
        
        if (isRowConditionSet)
        {
        	xslBuilder.append("<")
        		.append(XSLT_IF)
        		.append(" test=\"")
        		.append(xsltRowRangeBuffer.toString())
        		.append("\">");
        	
        	specified = true;
        }
        
        Reformlet.devLog("DAPIBridge: Generating selected properties");
        // A null, empty or "*" selection copies every child element of the row.
        if (xsltSelectableCols == null || xsltSelectableCols.length() <= 0
        		|| xsltSelectableCols.equals(ALL_COLUMNS))
        {
        	xslBuilder.append("<ROW>")
        		.append("<")
        		.append(XSLT_COPY_OF)
        		.append(" select=\"")
        		.append(ALL_COLUMNS)
        		.append("\"/>")
        		.append("</ROW>");
        }
        else
        {
        	// The selection is a union such as "ENAME | SAL", escaped for use inside the select
        	// attribute.
        	xslBuilder.append("<ROW>")
        		.append("<")
        		.append(XSLT_COPY_OF)
        		.append(" select=\"")
        		.append(XMLUtil.escapeXMLAttribute(xsltSelectableCols))
        		.append("\"/>")
        		.append("</ROW>");
        	
        }
        
        if (isRowConditionSet)
        	xslBuilder.append("</").append(XSLT_IF).append(">");

        xslBuilder.append("</").append(XSLT_FOR_EACH).append(">");
        
        xslBuilder.append(XSLT_FOOTER);
        
        // This returns null only when there is no variable, no condition, no sort and no row
        // range. execute then reads the base source directly, without the XML round trip. A column
        // selection on its own does not set the flag.
        if (specified)
        	return xslBuilder.toString();
        else
        	return null;
    }
    
    /**
     * Returns the select expression of selected columns in the XSLT syntax.
     * @param	query	Query store object containing all the info
     * @return	Select value of columns in xsl:copy-of format. If not select
     * 			expression exists, it return "*".
     * @exception	ReformletException	Any parsing error.
     */
    private String getSelectedProperties(Query query)
    	throws ReformletException
    {
        String selectExpr = null;
        List selectedPropertNames = query.getSelectedPropertyNames();
        if (selectedPropertNames == null)
        	selectExpr = ALL_COLUMNS;
        else
        {
            int size = selectedPropertNames.size();
            StringBuffer selectBuffer = new StringBuffer(100);
            for(int i = 0; i < size; i++)
            {
              String selectedName = String.valueOf(selectedPropertNames.get(i));
              // "*" entries skip the name check and pass through unchanged. Every other name must
              // be a valid element name.
              if (!selectedName.trim().equals(ALL_COLUMNS))
              {
              	checkPropertyName(selectedName);
              }
              selectBuffer.append(selectedName);
              // The " | " separator goes only between entries. For example, ["ENAME","SAL"]
              // becomes "ENAME | SAL".
              if (i != size - 1)
              {
              	selectBuffer.append(XSLT_COLUMN_SEPARATOR);
              }
            }
            selectExpr = selectBuffer.toString();
        }
        
        return selectExpr;
    }
    
    
      /** Equivalent of compareToIgnoreCase in Java string */
      public static int compareToIgnoreCase(String s1, String s2)
      {
        // The stylesheet header binds the dapi prefix to this class, so dapi:compareToIgnoreCase,
        // dapi:toUpperCase, dapi:contains, dapi:startsWith and dapi:endsWith in generated
        // stylesheets call these public static methods. Renaming them or changing their signatures
        // breaks every generated filter and sort.
        return s1.compareToIgnoreCase(s2);
      }
    
      /** Equivalent to toUpperCase in Java string */
      public static String toUpperCase(String s)
      {
        return s.toUpperCase();
      }
      
      /**
       * Returns 0 on a case-insensitive match and -1 otherwise, because the generated tests
       * compare the result with 0. For example, "dapi:contains(ENAME,'mit')=0" keeps rows whose
       * ENAME holds "MIT" in any case.
       */
      public static int contains(String s1, String s2)
      {
        if (s1.toUpperCase().indexOf(s2.toUpperCase())>=0)
        {
                return 0;
        }else
        {
                return -1;
        }
      }
    
      public static int startsWith(String s1, String s2)
      {
        if (s1.toUpperCase().startsWith(s2.toUpperCase()))
        {
                return 0;
        }else
        {
                return -1;
        }
      }
      
      public static int endsWith(String s1, String s2)
      {
	        if (s1.toUpperCase().endsWith(s2.toUpperCase()))
	        {
	                return 0;
	        }else
	        {
	                return -1;
	        }
      }
     
      /**
       * Gets the corresponding condition in the XSLT query format from the
       * predicate object.
       * @param	predicate		QueryPredicate from where to get the comparators
       * @return	Filter condition in the XSLT query format.
       * @exception	ReformletException	Parse error
       */
      private String[] getConditionFromPredicate(QueryPredicate predicate)
      		throws ReformletException
      {
    	  Reformlet.devLog("DAPIBridge: Entering getConditionFromPredicate()");
		  String[] xsltConditionValue = { null, null };
    	  SimpleStringBuffer mainCondition = new SimpleStringBuffer(); 
    	  SimpleStringBuffer xsltDeclaredVariables = new SimpleStringBuffer();
    	  
    	  if(predicate == null)
    	  {
    		  // A null predicate yields {null, null}, so the for-each selects every row without a
    		  // predicate.
    		  return xsltConditionValue;
    	  }
    	  
    	  String xsltConjunction;
    	  if (predicate.getConjunctionOperator() == QueryPredicate.AND)
    	  {
    		  xsltConjunction = XSLT_CONJUNCTION_AND;
    	  }
    	  else
    	  {
    		  xsltConjunction = XSLT_CONJUNCTION_OR;
    	  }
    	  
    	  int size = 0;
    	  ArrayList subPredicateList = new ArrayList();
    	  
    	  // Add the immediate conditions from current oject
    	  Collection propertyComparators = predicate.getPropertyComparators();
    	  String[] xsltConditionValues = null;
    	  if (propertyComparators != null)
    	  {
    		  Iterator propertyIter = propertyComparators.iterator();
    		  PropertyComparator comparator = null;
    		  while (propertyIter.hasNext())
    		  {
    			  comparator = (PropertyComparator)propertyIter.next();
    			  xsltConditionValues = getConditionFromComparator(comparator); 
        		  subPredicateList.add(xsltConditionValues);
    		  }
    	  }
    	  
    	  // Add the sub predicates and do a recursive call
    	  Collection subPredicates = predicate.getSubQueryPredicates();
    	  if (subPredicates != null)
    	  {
    		  Iterator subPredicateIter = subPredicates.iterator();
    		  QueryPredicate subPredicate = null;
    		  while (subPredicateIter.hasNext())
    		  {
    			  subPredicate = (QueryPredicate)subPredicateIter.next(); 
    			  xsltConditionValues = getConditionFromPredicate(subPredicate);
    			  subPredicateList.add(xsltConditionValues);
    		  }
    	  }
    	  
    	  // For each of the subPredicate in the list
    	  size = subPredicateList.size();
    	  for (int i = 0; i < size; i++)
    	  {
    		  xsltConditionValues = (String[])subPredicateList.get(i);
    		  // A comparator with a blank property name yields a null condition and adds nothing
    		  // here.
    		  if (xsltConditionValues[0] == null) continue;		// Valid statement missing. Just skip it.
    			  
    		  
    		  if (mainCondition.length() > 0) // Add conjunction operator
    		  {
    			  mainCondition.append(CHAR_SPACE)
    			  		.append(xsltConjunction)
    			  		.append(CHAR_SPACE);
    		  }
    		  // Each sub-condition is wrapped in parentheses, so a nested predicate keeps its own
    		  // conjunction. An example is "(A=1) and ((B=2) or (C=3))".
    		  mainCondition.append(CHAR_BRKT_OPEN)
    		  	.append(xsltConditionValues[0])
    		  	.append(CHAR_BRKT_CLOSE);
    		  
    		  if (xsltConditionValues[1] != null)
    			  xsltDeclaredVariables.append(xsltConditionValues[1]);
    	  }
    	  
    	  
    	  if (mainCondition.length() > 0)
    		  xsltConditionValue[0] = mainCondition.toString();
    	  
    	  if (xsltDeclaredVariables.length() > 0)
    		  xsltConditionValue[1] = xsltDeclaredVariables.toString();
    	  
		  return xsltConditionValue;
      }
     
      /**
       * Gets the corresponding condition in the XSLT query format from the
       * PropertyComparators object.
       * @param	comparator		PropertyComparator from where to get the conditions
       * @return	Filter condition in the XSLT query format.
       * @exception	ReformletException	Parse error
       */
      private  String[] getConditionFromComparator(PropertyComparator comparator) 
      		throws ReformletException
      {
    	  Reformlet.devLog("DAPIBridge: Entering getConditionFromComparator()");
    	  String[] xsltConditionValue = { null, null };
    	  SimpleStringBuffer xsltCondition = new SimpleStringBuffer();
    	  String xsltVarName = null;
    	  SimpleStringBuffer xsltDeclaredVariables = new SimpleStringBuffer();
    	  
    	  String propertyName = null;
    	  if (comparator != null)
    		  propertyName = comparator.getPropertyName();

		  // If property name itself is missing, do not create the condition
		  if (propertyName == null || propertyName.trim().equals(STRING_EMPTY))
		  {
			  return xsltConditionValue;
		  }

		  checkPropertyName(propertyName);

		  String operatorName = comparator.getOperatorName();
		  // Operators are written into the condition verbatim, so anything outside the ten
		  // supported names is rejected before any text is emitted.
		  if (!isKnownOperator(operatorName))
		  {
			  throw new ReformletException("Unsupported filter operator");
		  }
		  String predicateValue = comparator.getValue().toString();
		  int dataType = Types.VARCHAR;
		  
		  if (!operatorName.equals(OP_NAME_STARTS_WITH)
			  && !operatorName.equals(OP_NAME_CONTAINS)
			  && !operatorName.equals(OP_NAME_DONOT_CONTAINS)
			  && !operatorName.equals(OP_NAME_ENDS_WITH))
		  {
			  // Not startsWith or contains function, figure out the data type 
			  dataType = Utility.getSqlTypeFromStringData(predicateValue);
		  
			  // If the dataType is to be decided based on the column data type
			  if (Utility.isNumericSqlType(dataType))
			  {
				  // Querying on number field. We need to figure out the
				  // number data type because we may want to specify DECIMAL
				  // here, which is same as DOUBLE when we use getSqlTypeFromStringData
				  ResultSetMetaData metaData = getResultSetMetaData();
				  // The type guessed from the value is replaced by the column's SQL type when the
				  // column is found. If that type is not numeric, the condition falls through to
				  // the string comparison. For example, "100" against a VARCHAR column uses
				  // dapi:compareToIgnoreCase.
				  if (metaData != null)
				  {
					  try
					  {
						  // Find out what data type it is from meta data
						  for (int i = metaData.getColumnCount(); i > 0; i--)
						  {
							  if (propertyName.equals(metaData.getColumnName(i)))
							  {
								  dataType = metaData.getColumnType(i);
								  break;
							  }
						  }
					  }
					  catch (SQLException sqx)
					  {
						  Reformlet.log(sqx);
					  }
				  }
			  }
		  }
		  
		  if (Utility.isNumericSqlType(dataType))
		  {
			  if (!isXPathNumber(predicateValue.trim()))
			  {
				  throw new ReformletException("Invalid numeric filter value");
			  }
			  // The value is inserted unquoted, which is why isXPathNumber must accept it first.
			  // For example, SAL with "<" and "1000" becomes "SAL&lt;1000".
			  xsltCondition.append(XMLUtil.escapeXMLAttribute(propertyName))
					  .append(XMLUtil.escapeXMLAttribute(operatorName))
			          .append(predicateValue);
		  }
		  else
		  {
			  String matchExpression;
			  if (predicateValue.indexOf(CHAR_SINGLE_QUOTE) >= 0)
			  {
				  // Contains a single quote in it. So we cannot just put value
				  // in single quotes. Rather, use XSL variables
				  xsltVarName = generateXsltVarName();
				  // A value that contains a single quote cannot be an XPath 1.0 string literal,
				  // because literals have no escape. It is therefore stored as the text of an
				  // xsl:variable and referenced as $varN. The text is escaped as element content.
				  xsltDeclaredVariables.append("<")
				  		.append(XSLT_VARIABLE)
				  		.append(" name=\"")
				  		.append(xsltVarName)
				  		.append("\">")
				  		.append(XMLUtil.escapeXMLText(predicateValue))
				  		.append("</")
				  		.append(XSLT_VARIABLE)
				  		.append(">");
				  matchExpression = new SimpleStringBuffer()
				  		.append(CHAR_DOLLAR)
				  		.append(xsltVarName)
				  		.toString();
			  }
			  else
			  {
				  // No single quote, so the value can be quoted directly
				  matchExpression = new SimpleStringBuffer(32)
				  	.append(CHAR_SINGLE_QUOTE)
				  	.append(XMLUtil.escapeXMLAttribute(predicateValue))
				  	.append(CHAR_SINGLE_QUOTE)
				  	.toString();
			  }
			  
			  // If the dataType we decide is not a numeric data type, we will
			  // enclose the predicate value in single quotes and avoid quoting
			  if (operatorName.equals(OP_NAME_STARTS_WITH))
			  {
				  xsltCondition = xsltCondition
						.append("dapi:startsWith(")
						.append(XMLUtil.escapeXMLAttribute(propertyName))
						.append(CHAR_COMMA)
						.append(matchExpression)
						.append(")")
						.append(OP_NAME_EQUALS)
						.append(0);
			  }
			  else if (operatorName.equals(OP_NAME_ENDS_WITH))
			  {
				  xsltCondition = xsltCondition
						.append("dapi:endsWith(")
						.append(XMLUtil.escapeXMLAttribute(propertyName))
						.append(CHAR_COMMA)
						.append(matchExpression)
						.append(")")
						.append(OP_NAME_EQUALS)
						.append(0);
			  } 
			  else if (operatorName.equals(OP_NAME_CONTAINS))
			  {
				//	If contains condition, we will use our user-defined function
		            xsltCondition.append("dapi:contains(")
		                .append(XMLUtil.escapeXMLAttribute(propertyName))
		                .append(CHAR_COMMA)
		                .append(matchExpression)
		                .append(")")
		                .append(OP_NAME_EQUALS)
		                .append(0);
			  }
			  else if (operatorName.equals(OP_NAME_DONOT_CONTAINS))
			  {
				  // If does not contain, we will put a not equals 0
				  xsltCondition = xsltCondition.append("dapi:contains(")
		              .append(XMLUtil.escapeXMLAttribute(propertyName))
		              .append(CHAR_COMMA)
		              .append(matchExpression)
		              .append(")")
		              .append(OP_NAME_NOT_EQUALS)
		              .append(0);
			  }
			  
			  else
			  {
				  // Any other operator: case-insensitive comparison of
				  // one string to another
				  xsltCondition = xsltCondition.append("dapi:compareToIgnoreCase(")
				  	.append(XMLUtil.escapeXMLAttribute(propertyName))
				  	.append(CHAR_COMMA)
				  	.append(matchExpression)
				  	.append(")")
				  	.append(XMLUtil.escapeXMLAttribute(operatorName))
				  	.append(0);
			  }
			  
		  }
    	  
		  
		  if (xsltCondition.length() > 0)
    		  xsltConditionValue[0] = xsltCondition.toString();
    	  
    	  if (xsltDeclaredVariables.length() > 0)
    		  xsltConditionValue[1] = xsltDeclaredVariables.toString();
    	  
		  return xsltConditionValue;
      }
    
    
      /**
       * Generates unique variable names while forming an XSLT dynamically
       * @returns	String of unique variable name.
       */
      private String generateXsltVarName()
      {
    	  // The index is incremented before use and never reset. With the constructor starting it
    	  // at 1, names run var2, var3 and so on, unique across all queries built by this
    	  // instance.
    	  mVariableIndex++;
    	  return new StringBuffer()
    	  	.append(STRING_VAR_PREFIX)
    	  	.append(mVariableIndex)
    	  	.toString();
    	  
      }

      /**
       * Ensures a property name is a single XML element name.
       */
      private static void checkPropertyName(String name)
      	throws ReformletException
      {
    	  String n = (name == null) ? STRING_EMPTY : name.trim();
    	  // Property names go unquoted into XPath expressions and select attributes. Limiting them
    	  // to a leading letter or '_', followed by letters, digits, '_', '-', '.' or ':', keeps
    	  // each one a single element name step. Blank or null names fail.
    	  boolean valid = n.length() > 0
    	  		&& (Character.isLetter(n.charAt(0)) || n.charAt(0) == '_');
    	  for (int i = 1; valid && i < n.length(); i++)
    	  {
    		  char c = n.charAt(i);
    		  valid = Character.isLetterOrDigit(c) || c == '_' || c == '-'
    		  		|| c == '.' || c == ':';
    	  }
    	  if (!valid)
    	  {
    		  throw new ReformletException("Invalid filter property name");
    	  }
      }

      /**
       * Returns true if the operator is one of the supported comparators.
       */
      private static boolean isKnownOperator(String op)
      {
    	  return OP_NAME_EQUALS.equals(op) || OP_NAME_NOT_EQUALS.equals(op)
    	  		|| OP_NAME_LESS_THAN.equals(op) || OP_NAME_LESS_THAN_OR_EQUALS.equals(op)
    	  		|| OP_NAME_GREATER_THAN.equals(op) || OP_NAME_GREATER_THAN_OR_EQUALS.equals(op)
    	  		|| OP_NAME_STARTS_WITH.equals(op) || OP_NAME_CONTAINS.equals(op)
    	  		|| OP_NAME_ENDS_WITH.equals(op) || OP_NAME_DONOT_CONTAINS.equals(op);
      }

      /**
       * Returns true if the text is an XPath number, optionally negated.
       */
      private static boolean isXPathNumber(String s)
      {
    	  // Accepts an optional leading '-', digits, and at most one '.', with at least one digit
    	  // required. "-.5" and "1." pass, while ".", "", "+1" and "1e3" fail.
    	  int i = (s.startsWith("-")) ? 1 : 0;
    	  boolean digits = false;
    	  boolean dot = false;
    	  for (; i < s.length(); i++)
    	  {
    		  char c = s.charAt(i);
    		  if (c >= '0' && c <= '9')
    			  digits = true;
    		  else if (c == '.' && !dot)
    			  dot = true;
    		  else
    			  return false;
    	  }
    	  return digits;
      }
      
      
      /**
       * Returns the meta data of result set coming from the base data source.
       * The meta data is fetched at most once and then cached.
       * @return	Cached meta data, possibly null.
       */
      private ResultSetMetaData getResultSetMetaData()
      	throws ReformletException
      {
    	  try
    	  {
    		  // Metadata is requested from the base definition at most once per bridge. Later
    		  // calls return the cached value, which may be null.
    		  if (mCachedResultSetMetaData == null && !mResultSetMetaDataFetched)
    		  {
    			  mCachedResultSetMetaData = mBaseDataSourceDefinition.getMetaData(
    					  mReformletPersonalizationObject, mParams);
    		  }
    		  return mCachedResultSetMetaData;
    	  }
    	  catch (ReformletException rex)
    	  { 
    		  throw rex;
    	  }
    	  catch (Exception ex)
    	  {
    		  throw new ReformletException(ex, "DataGetMetaDataError");
    	  }
    	  finally
    	  {
    		  // The flag is set even when the fetch throws or returns null. A failed or empty
    		  // metadata lookup is therefore not retried for the life of this bridge.
    		  mResultSetMetaDataFetched = true;
    	  }
      }
      
}
