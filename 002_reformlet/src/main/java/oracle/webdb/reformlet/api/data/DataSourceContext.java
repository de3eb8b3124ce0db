package oracle.webdb.reformlet.api.data;

import java.sql.ResultSet;

import oracle.webdb.reformlet.ReformletException;
import oracle.xml.parser.v2.XMLDocument;

/**
 * A data source ready to run: it gives a window of its rows.
 */
public interface DataSourceContext
{
    DataSourceDefinition getDefinition();

    /**
     * The rows from window_start (counted from 1), at most window_count of them (-1 for all).
     */
    ResultSet execute(int window_start, int window_count) throws ReformletException;

    /**
     * The same rows as execute, as a ROWSET document of ROW elements.
     */
    XMLDocument executeXML(int window_start, int window_count) throws ReformletException;
}
