// Stand-in for the vendor's JDBC connection cache: a DataSource whose connections come from
// java.sql.DriverManager with the URL, user and password set on it (no pooling).
package oracle.jdbc.pool;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.DataSource;

/**
 * Keeps the URL, user and password and opens each connection anew through DriverManager; the log
 * writer and login timeout are DriverManager's static settings, so they apply process-wide to
 * every driver.
 */
public class OracleConnectionCacheImpl implements DataSource
{
    private String mURL;
    private String mUser;
    private String mPassword;

    public void setURL(String pURL) throws SQLException
    {
        mURL = pURL;
    }

    public void setUser(String pUser) throws SQLException
    {
        mUser = pUser;
    }

    public void setPassword(String pPassword) throws SQLException
    {
        mPassword = pPassword;
    }

    public Connection getConnection() throws SQLException
    {
        return DriverManager.getConnection(mURL, mUser, mPassword);
    }

    public Connection getConnection(String pUser, String pPassword) throws SQLException
    {
        return DriverManager.getConnection(mURL, pUser, pPassword);
    }

    public PrintWriter getLogWriter()
    {
        return DriverManager.getLogWriter();
    }

    public void setLogWriter(PrintWriter pWriter)
    {
        DriverManager.setLogWriter(pWriter);
    }

    public void setLoginTimeout(int pSeconds)
    {
        DriverManager.setLoginTimeout(pSeconds);
    }

    public int getLoginTimeout()
    {
        return DriverManager.getLoginTimeout();
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException();
    }

    public <T> T unwrap(Class<T> pInterface) throws SQLException
    {
        throw new SQLException("Not a wrapper");
    }

    public boolean isWrapperFor(Class<?> pInterface)
    {
        return false;
    }
}
