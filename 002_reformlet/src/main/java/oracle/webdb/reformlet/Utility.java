package oracle.webdb.reformlet;

import java.sql.Types;
import java.util.Map;

import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.webdb.reformlet.api.data.DataSourceDefinition;
import oracle.webdb.reformlet.definition.ReformletPersonalizationObject;

/**
 * Helpers shared by the reformlet classes.
 */
public class Utility
{
    /**
     * The installation's home: the system property oracle.home, else the environment's
     * ORACLE_HOME.
     */
    public static String getOracleHomeDirectory()
    {
        return System.getProperty("oracle.home", System.getenv("ORACLE_HOME"));
    }

    /**
     * The data source definition that the personalization object holds, or null.
     */
    public static DataSourceDefinition getActiveDataSource(ReformletPersonalizationObject pref,
        Map params, PortletRenderRequest request)
    {
        return pref == null ? null : pref.getDataSource();
    }

    public static boolean isNumericSqlType(int sqlType)
    {
        switch (sqlType)
        {
            case Types.TINYINT:
            case Types.SMALLINT:
            case Types.INTEGER:
            case Types.BIGINT:
            case Types.REAL:
            case Types.FLOAT:
            case Types.DOUBLE:
            case Types.NUMERIC:
            case Types.DECIMAL:
                return true;
            default:
                return false;
        }
    }

    /**
     * INTEGER for a whole number, DOUBLE for a decimal one, else VARCHAR, as Java's own number
     * parsing decides.
     */
    public static int getSqlTypeFromStringData(String data)
    {
        try
        {
            Long.parseLong(data);
            return Types.INTEGER;
        }
        catch (NumberFormatException e)
        {
            try
            {
                Double.parseDouble(data);
                return Types.DOUBLE;
            }
            catch (NumberFormatException e2)
            {
                return Types.VARCHAR;
            }
        }
    }
}
