/*
 * Parses an XML stream of rows once, on first use, and serves windows of the root's child elements
 * in two forms: a CachedRowSet of VARCHAR columns, or a new ROWSET document that holds copies of
 * the row elements. Both execute methods go through getRows, which parses mDocument lazily and
 * picks out the window. setData drops the parsed document, so the next call parses the new stream.
 * Column names come from the element names in the selected rows, in the order they first appear.
 */
package oracle.webdb.reformlet.data.xml;

import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetMetaDataImpl;
import javax.sql.rowset.RowSetProvider;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import oracle.webdb.reformlet.ReformletException;
import oracle.webdb.reformlet.api.data.DataSourceContext;
import oracle.webdb.reformlet.api.data.DataSourceDefinition;
import oracle.xml.parser.v2.XMLDocument;

/**
 * A data source over an XML document of rows, such as
 * &lt;ROWSET&gt;&lt;ROW&gt;&lt;ENAME&gt;SMITH&lt;/ENAME&gt;&lt;/ROW&gt;&lt;/ROWSET&gt;: each child
 * element of the root is a row, and each child element of a row a column.
 */
public class XMLData implements DataSourceContext
{
    private final DataSourceDefinition mDefinition;
    private InputStream                mData;
    private String                     mEncoding;
    /**
     * The parsed tree, cached across calls; it is null before the first getRows and again after
     * setData.
     */
    private Document                   mDocument;

    public XMLData(InputStream data, DataSourceDefinition definition)
    {
        mData = data;
        mDefinition = definition;
    }

    public DataSourceDefinition getDefinition()
    {
        return mDefinition;
    }

    /**
     * Replaces the document; a null encoding leaves it to the document.
     */
    public void setData(InputStream data, String encoding, Map params)
    {
        mData = data;
        mEncoding = encoding;
        // Without this reset, later calls would keep serving the old document.
        mDocument = null;
    }

    public ResultSet execute(int window_start, int window_count) throws ReformletException
    {
        List rows = getRows(window_start, window_count);
        List columns = new ArrayList();
        for (Iterator iter = rows.iterator(); iter.hasNext(); )
        {
            // Gathers each distinct child element name across the window's rows, first seen first;
            // a row that lacks a column never updates that column.
            for (Node n = ((Node)iter.next()).getFirstChild(); n != null; n = n.getNextSibling())
            {
                if (n instanceof Element && !columns.contains(n.getNodeName()))
                {
                    columns.add(n.getNodeName());
                }
            }
        }
        try
        {
            // With no row left to name the columns, the definition's declared columns, if any,
            // name them.
            ResultSetMetaData declared = rows.isEmpty() && mDefinition != null
                ? mDefinition.getMetaData(null, null) : null;
            for (int i = 1; declared != null && i <= declared.getColumnCount(); i++)
            {
                columns.add(declared.getColumnName(i));
            }
            RowSetMetaDataImpl metaData = new RowSetMetaDataImpl();
            // With no rows and no declared columns the list is empty, and the count is left unset.
            if (!columns.isEmpty())
            {
                metaData.setColumnCount(columns.size());
            }
            for (int i = 0; i < columns.size(); i++)
            {
                metaData.setColumnName(i + 1, (String)columns.get(i));
                // Every column is VARCHAR, even one the definition declares numeric, because only
                // the declared names are used.
                metaData.setColumnType(i + 1, Types.VARCHAR);
            }
            CachedRowSet rowSet = RowSetProvider.newFactory().createCachedRowSet();
            rowSet.setMetaData(metaData);
            for (Iterator iter = rows.iterator(); iter.hasNext(); )
            {
                rowSet.moveToInsertRow();
                for (Node n = ((Node)iter.next()).getFirstChild(); n != null; n = n.getNextSibling())
                {
                    if (n instanceof Element)
                    {
                        // Columns holds every element name of these same rows, so indexOf always
                        // finds the name; if a row repeats an element, its later value overwrites
                        // the earlier one.
                        rowSet.updateString(columns.indexOf(n.getNodeName()) + 1, n.getTextContent());
                    }
                }
                rowSet.insertRow();
            }
            // Leaves the insert row and puts the cursor before the first row, so a caller starts
            // with next().
            rowSet.moveToCurrentRow();
            rowSet.beforeFirst();
            return rowSet;
        }
        catch (SQLException e)
        {
            throw new ReformletException(e.toString());
        }
    }

    public XMLDocument executeXML(int window_start, int window_count) throws ReformletException
    {
        List rows = getRows(window_start, window_count);
        try
        {
            Document result = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            Element rowSet = result.createElement("ROWSET");
            result.appendChild(rowSet);
            for (Iterator iter = rows.iterator(); iter.hasNext(); )
            {
                // A deep import copies each row and its subtree into the new document, leaving
                // mDocument unchanged for later windows.
                rowSet.appendChild(result.importNode((Node)iter.next(), true));
            }
            return new XMLDocument(result);
        }
        catch (Exception e)
        {
            throw new ReformletException(e.toString());
        }
    }

    /**
     * The row elements from window_start (counted from 1), at most window_count of them (-1 for
     * all), in document order.
     */
    private List getRows(int window_start, int window_count) throws ReformletException
    {
        try
        {
            // The stream is read only on the first call; later windows reuse the parsed tree.
            if (mDocument == null)
            {
                InputSource source = new InputSource(mData);
                if (mEncoding != null)
                {
                    source.setEncoding(mEncoding);
                }
                mDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(source);
            }
        }
        catch (Exception e)
        {
            throw new ReformletException(e.toString());
        }
        List rows = new ArrayList();
        int position = 0;
        for (Node n = mDocument.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling())
        {
            // Position counts only element children, so text between rows never shifts the window.
            // Example over rows A, B, C, D: start 2 with count 2 gives B and C; count -1 gives B,
            // C and D; start 0 or start 1 both begin at A.
            if (n instanceof Element && ++position >= window_start
                && (window_count < 0 || rows.size() < window_count))
            {
                rows.add(n);
            }
        }
        return rows;
    }
}
