package oracle.webdb.reformlet.api.data;

import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.rowset.RowSetMetaDataImpl;

import oracle.webdb.reformlet.ReformletException;
import oracle.webdb.reformlet.definition.ReformletPersonalizationObject;

/**
 * The definition of a data source, with the columns and SQL types it declares.
 */
public class DataSourceDefinition
{
    private final List mColumns = new ArrayList();

    public void addColumn(String name, int sqlType)
    {
        mColumns.add(new Object[] { name, Integer.valueOf(sqlType) });
    }

    /**
     * The metadata of the declared columns, or null when none is declared.
     */
    public ResultSetMetaData getMetaData(ReformletPersonalizationObject pref, Map params)
        throws ReformletException, SQLException
    {
        if (mColumns.isEmpty())
        {
            return null;
        }
        RowSetMetaDataImpl metaData = new RowSetMetaDataImpl();
        metaData.setColumnCount(mColumns.size());
        for (int i = 0; i < mColumns.size(); i++)
        {
            Object[] column = (Object[])mColumns.get(i);
            metaData.setColumnName(i + 1, (String)column[0]);
            metaData.setColumnType(i + 1, ((Integer)column[1]).intValue());
        }
        return metaData;
    }
}
