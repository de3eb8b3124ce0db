/*
 * Tests that DAPIBridge filters, sorts, windows and narrows the columns of a six-row XML base
 * according to the DataFilterDefinition inside the portlet's reformlet definition, and that bad
 * filters and requests fail with set messages. Each test changes the fields mFilter, mSource or
 * mBase and then calls bridge(), which reads them at that moment. Results are compared as text by
 * rows(), which keeps the column names and each row's first value, the ENAME.
 */
package oracle.webdb.reformlet.data.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Arrays;
import java.util.Map;

import oracle.portal.provider.v2.PortletDefinition;
import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.webdb.reformlet.ReformletException;
import oracle.webdb.reformlet.ReformletPortlet;
import oracle.webdb.reformlet.api.data.DataSourceDefinition;
import oracle.webdb.reformlet.data.xml.XMLData;
import oracle.webdb.reformlet.definition.DataDefinition;
import oracle.webdb.reformlet.definition.DataFilterDefinition;
import oracle.webdb.reformlet.definition.ReformletDefinition;
import oracle.webdb.reformlet.definition.ReformletPersonalizationObject;
import oracle.xml.parser.v2.XMLDocument;

import org.junit.Test;

public class DAPIBridgeTest
{
    /**
     * Every value is text, SAL holding numbers, and O'BRIEN gives a name with a single quote;
     * unsorted expected strings list names in this order.
     */
    static final String ROWS = "<ROWSET>"
        + "<ROW><ENAME>SMITH</ENAME><JOB>CLERK</JOB><SAL>800</SAL></ROW>"
        + "<ROW><ENAME>ALLEN</ENAME><JOB>SALESMAN</JOB><SAL>1600</SAL></ROW>"
        + "<ROW><ENAME>WARD</ENAME><JOB>SALESMAN</JOB><SAL>1250</SAL></ROW>"
        + "<ROW><ENAME>JONES</ENAME><JOB>MANAGER</JOB><SAL>2975</SAL></ROW>"
        + "<ROW><ENAME>KING</ENAME><JOB>PRESIDENT</JOB><SAL>5000</SAL></ROW>"
        + "<ROW><ENAME>O'BRIEN</ENAME><JOB>CLERK</JOB><SAL>950</SAL></ROW>"
        + "</ROWSET>";

    DataFilterDefinition mFilter = new DataFilterDefinition();
    /** Counts its metadata requests. */
    DataSourceDefinition mSource = new DataSourceDefinition()
    {
        public ResultSetMetaData getMetaData(ReformletPersonalizationObject pref, Map params)
            throws ReformletException, SQLException
        {
            mMetaDataCalls++;
            return super.getMetaData(pref, params);
        }
    };
    /**
     * Stays zero unless the bridge asks mSource for metadata; two tests assert its value.
     */
    int mMetaDataCalls;
    /**
     * Initialized after mSource so that field is set here; reassigning mSource later leaves this
     * base on the old source, so a test that needs both rebuilds it.
     */
    XMLData mBase = new XMLData(new ByteArrayInputStream(ROWS.getBytes(StandardCharsets.UTF_8)), mSource);

    /**
     * The personalization takes whatever mSource holds now, so setting mSource to null makes the
     * bridge see no data source.
     */
    DAPIBridge bridge(final PortletDefinition portlet) throws Exception
    {
        ReformletPersonalizationObject pref = new ReformletPersonalizationObject();
        pref.setDataSource(mSource);
        return new DAPIBridge(mBase, pref, null, new PortletRenderRequest()
        {
            public PortletDefinition getPortletDefinition()
            {
                return portlet;
            }

            public Object getAttribute(String name)
            {
                return null;
            }
        });
    }

    /**
     * Wraps the current mFilter in data, reformlet and portlet definitions, so a null mFilter
     * gives a reformlet portlet without a filter.
     */
    DAPIBridge bridge() throws Exception
    {
        DataDefinition data = new DataDefinition();
        data.setDataFilter(mFilter);
        ReformletDefinition definition = new ReformletDefinition();
        definition.setData(data);
        ReformletPortlet portlet = new ReformletPortlet();
        portlet.setDefinition(definition);
        return bridge(portlet);
    }

    /** The rows as text, with the column names of the first. */
    static String rows(ResultSet rows) throws Exception
    {
        StringBuilder text = new StringBuilder();
        ResultSetMetaData metaData = rows.getMetaData();
        for (int i = 1; i <= metaData.getColumnCount(); i++)
        {
            // Commas separate the names and a colon ends them, so columns ENAME, JOB, SAL give
            // "ENAME,JOB,SAL:" and no columns give an empty text.
            text.append(metaData.getColumnName(i)).append(i < metaData.getColumnCount() ? "," : ":");
        }
        while (rows.next())
        {
            text.append(' ').append(rows.getString(1));
        }
        return text.toString();
    }

    String names() throws Exception
    {
        // Assumes all three columns came back; execute(1, -1) asks for every row from the first.
        return rows(bridge().execute(1, -1)).substring("ENAME,JOB,SAL:".length());
    }

    String filtered(String column, String operator, String value) throws Exception
    {
        // A fresh filter each time keeps earlier conditions from adding up.
        mFilter = new DataFilterDefinition();
        mFilter.addCondition(column, operator, value);
        return names();
    }

    @Test
    public void eachOperatorFiltersTextIgnoringCaseAndNumbersAsNumbers() throws Exception
    {
        assertEquals(" SMITH", filtered("ENAME", "=", "smith"));
        assertEquals(" ALLEN WARD JONES KING O'BRIEN", filtered("ENAME", "!=", "Smith"));
        assertEquals(" ALLEN", filtered("ENAME", "<", "b"));
        assertEquals(" ALLEN JONES", filtered("ENAME", "<=", "jones"));
        // SAL is undeclared yet compares as a number: 800 and 950 fail > 1600, while as text they
        // would pass.
        assertEquals(" JONES KING", filtered("SAL", ">", "1600"));
        assertEquals(" ALLEN JONES KING", filtered("SAL", ">=", "1600.0"));
        assertEquals(" JONES", filtered("ENAME", "startsWith", "jo"));
        assertEquals(" WARD", filtered("ENAME", "contains", "aR"));
        assertEquals(" ALLEN O'BRIEN", filtered("ENAME", "endsWith", "N"));
        assertEquals(" SMITH KING O'BRIEN", filtered("JOB", "notContains", "man"));
        // Values such as "-.5" and "1250." are accepted as numbers, and the strict > keeps WARD's
        // 1250 out.
        assertEquals(" SMITH ALLEN WARD JONES KING O'BRIEN", filtered("SAL", ">", "-.5"));
        assertEquals(" ALLEN JONES KING", filtered("SAL", ">", "1250."));
    }

    @Test
    public void declaredColumnTypesDecideTextOrNumber() throws Exception
    {
        // Declared VARCHAR, SAL compares as text: "800", "950", "2975" and "5000" come after
        // "1600" because their first digits exceed "1".
        mSource.addColumn("SAL", Types.VARCHAR);
        assertEquals(" SMITH JONES KING O'BRIEN", filtered("SAL", ">", "1600"));
        mSource = new DataSourceDefinition();
        mSource.addColumn("SAL", Types.DECIMAL);
        mBase = new XMLData(new ByteArrayInputStream(ROWS.getBytes(StandardCharsets.UTF_8)), mSource);
        assertEquals(" JONES KING", filtered("SAL", ">", "1600"));
    }

    @Test
    public void conditionsJoinByAndOrOrSkippingBlankNames() throws Exception
    {
        mFilter.addCondition(" ", "=", "ignored");
        mFilter.addCondition("JOB", "=", "clerk");
        mFilter.addCondition("SAL", ">", "900");
        // With AND only O'BRIEN is a clerk earning over 900; SMITH earns 800.
        assertEquals(" O'BRIEN", names());
        mFilter.setConjunctionOr(true);
        // With OR every row passes, SMITH as a clerk and the rest through salary.
        assertEquals(" SMITH ALLEN WARD JONES KING O'BRIEN", names());
    }

    @Test
    public void valuesWithSingleQuotesGoThroughVariables() throws Exception
    {
        mFilter.addCondition("ENAME", "=", "o'brien");
        mFilter.addCondition("ENAME", "contains", "'B");
        assertEquals(" O'BRIEN", names());
    }

    @Test
    public void ordersByColumnsAsNumbersWhereDeclaredElseAsText() throws Exception
    {
        // True sorts descending: JOB ascending puts the clerks first, then SAL descending orders
        // them.
        mFilter.addOrderBy("JOB", false);
        mFilter.addOrderBy("SAL", true);
        assertEquals(" O'BRIEN SMITH JONES KING ALLEN WARD", names());
        mFilter = new DataFilterDefinition();
        mFilter.addOrderBy("SAL", true);
        // Undeclared, SAL sorts as text descending: "950", "800", "5000", "2975", "1600", "1250".
        assertEquals(" O'BRIEN SMITH KING JONES ALLEN WARD", names());
        mSource.addColumn("SAL", Types.INTEGER);
        assertEquals(" KING JONES ALLEN WARD O'BRIEN SMITH", names());
    }

    @Test
    public void rowRangeAndSelectionApplyAfterFilterAndSort() throws Exception
    {
        mSource.addColumn("SAL", Types.NUMERIC);
        mFilter.addCondition("JOB", "!=", "president");
        mFilter.addOrderBy("SAL", true);
        // After dropping KING and sorting, the rows are JONES, ALLEN, WARD, O'BRIEN, SMITH; start
        // 2 with limit 2 keeps ALLEN and WARD, so the start counts from 1.
        mFilter.setRowStart(2);
        mFilter.setRowLimit(2);
        mFilter.setSelectedColumns(Arrays.asList(new String[] { "ENAME", "SAL" }));
        assertEquals("ENAME,SAL: ALLEN WARD", rows(bridge().execute(1, -1)));

        mFilter.setRowLimit(-1);
        // With no limit the window is ALLEN, WARD, O'BRIEN, SMITH, and execute(2, 2) takes its
        // second and third rows.
        assertEquals("ENAME,SAL: WARD O'BRIEN", rows(bridge().execute(2, 2)));
    }

    @Test
    public void withoutFilterOrWithSelectionAloneTheBaseResultComesBack() throws Exception
    {
        // Any call to executeXML fails the test, so each result here must come from the base
        // unfiltered.
        mBase = new XMLData(new ByteArrayInputStream(ROWS.getBytes(StandardCharsets.UTF_8)), mSource)
        {
            public XMLDocument executeXML(int start, int count)
            {
                throw new AssertionError("filtered");
            }
        };
        assertEquals("ENAME,JOB,SAL: ALLEN WARD", rows(bridge().execute(2, 2)));
        mFilter.setSelectedColumns(Arrays.asList(new String[] { "ENAME" }));
        // The selection alone leaves all three columns in place.
        assertEquals("ENAME,JOB,SAL: SMITH", rows(bridge().execute(1, 1)));
        mFilter = null;
        assertEquals("ENAME,JOB,SAL: O'BRIEN", rows(bridge().execute(6, -1)));
        assertEquals(0, mMetaDataCalls);
    }

    @Test
    public void noRowLeftGivesAnEmptyResultNamedByTheDeclaredColumns() throws Exception
    {
        mFilter.addCondition("ENAME", "=", "nobody");
        assertEquals("", rows(bridge().execute(1, -1)));
        mSource.addColumn("SAL", Types.NUMERIC);
        mFilter = new DataFilterDefinition();
        mFilter.setRowStart(50);
        // Starting past the six rows leaves none, and the empty result names only the declared
        // SAL.
        assertEquals("SAL:", rows(bridge().execute(1, -1)));
    }

    /**
     * A successful execute reaches fail, whose AssertionError this catch does not take, so the
     * test fails.
     */
    void fails(String message, DAPIBridge bridge)
    {
        try
        {
            bridge.execute(1, -1);
            fail("executed");
        }
        catch (ReformletException e)
        {
            assertEquals(message, e.getMessage());
        }
    }

    void fails(String message, String column, String operator, String value) throws Exception
    {
        mFilter = new DataFilterDefinition();
        mFilter.addCondition(column, operator, value);
        fails(message, bridge());
    }

    @Test
    public void badFiltersAndRequestsFail() throws Exception
    {
        fails("Unsupported filter operator", "ENAME", "like", "S%");
        fails("Invalid filter property name", "ENAME | JOB", "=", "x");
        fails("Invalid filter property name", "1ENAME", "=", "x");
        fails("Invalid filter property name", "ROW/ENAME", "=", "x");
        // Unlike "-.5" and "1250." above, these forms are refused as numbers.
        fails("Invalid numeric filter value", "SAL", ">", "1e3");
        fails("Invalid numeric filter value", "SAL", ">", "+5");
        fails("Invalid numeric filter value", "SAL", ">", "NaN");
        mFilter = new DataFilterDefinition();
        mFilter.addOrderBy("SAL)", false);
        fails("Invalid filter property name", bridge());
        // A plain PortletDefinition is not the ReformletPortlet that bridge() otherwise supplies.
        fails("The portlet is not a reformlet portlet.", bridge(new PortletDefinition()));
        mSource = null;
        fails("Base data source not initialized.", bridge());
    }

    @Test
    public void metaDataIsFetchedOnceEvenWhenNoneIsDeclared() throws Exception
    {
        mFilter.addCondition("SAL", ">", "1000");
        mFilter.addCondition("SAL", "<", "3000");
        mFilter.addOrderBy("SAL", false);
        mFilter.addOrderBy("ENAME", false);
        assertEquals(" WARD ALLEN JONES", names());
        // Four uses of SAL and ENAME still cost one metadata request, though no column is
        // declared.
        assertEquals(1, mMetaDataCalls);
    }
}
