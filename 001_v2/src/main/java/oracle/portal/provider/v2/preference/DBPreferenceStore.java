/*
 * Stores each preference as one row of portlet_preference through JDBC, keyed by context path,
 * name and type. Every public call takes its own connection from the DataSource and closes it
 * before returning, so setDataSource must come first. getOutputStream in the base class buffers
 * the bytes and calls store on close, which replaces the row in one transaction. list reads every
 * row and filters in Java with isListed, and exists and getInputStream share read.
 */
package oracle.portal.provider.v2.preference;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.sql.DataSource;

import oracle.portal.provider.v2.utils.ValidationError;

/**
 * Keeps one row per preference in the table portlet_preference, whose DDL is
 * DBPreferenceStore.sql beside this class.
 */
public class DBPreferenceStore extends PreferenceStore
{
    /**
     * The three placeholders are filled by prepare in the order context path, name, type, so every
     * statement built on KEY must keep them as parameters 1 to 3.
     */
    private static final String KEY = " WHERE context_path = ? AND name = ? AND type = ?";

    private DataSource mDataSource;

    public void setDataSource(DataSource pDataSource)
    {
        mDataSource = pDataSource;
    }

    /**
     * Only the DataSource is checked; the table itself is not touched until the first call.
     */
    public void validate(String pContext, ValidationError pErrorHandler)
    {
        if (mDataSource == null)
        {
            pErrorHandler.addError(ValidationError.newContext(pContext, "DBPreferenceStore", getName()),
                "DataSource must be set", null);
        }
    }

    public Iterator list(String pPath, List pExcludedNames) throws PreferenceStoreException
    {
        List tPrefs = new ArrayList();
        // No WHERE clause: the whole table is fetched and the context path and excluded names are
        // applied row by row, without reading the data column.
        try (Connection tConn = mDataSource.getConnection();
             ResultSet tRows = tConn.createStatement().executeQuery(
                 "SELECT context_path, name, type, data_class FROM portlet_preference"))
        {
            while (tRows.next())
            {
                Preference tPref = new Preference(tRows.getString(1), tRows.getString(2),
                    tRows.getString(3), tRows.getString(4));
                if (isListed(tPref, pPath, pExcludedNames))
                {
                    tPrefs.add(tPref);
                }
            }
        }
        catch (SQLException e)
        {
            throw new PreferenceStoreException("Cannot list preferences", e);
        }
        return tPrefs.iterator();
    }

    public boolean exists(Preference pPref) throws PreferenceStoreException
    {
        // Fetches the data bytes just to test for a row; a row whose data column is SQL NULL also
        // yields null and so counts as missing.
        return read(pPref) != null;
    }

    public InputStream getInputStream(Preference pPref) throws PreferenceStoreException
    {
        byte[] tData = read(pPref);
        if (tData == null)
        {
            throw new PreferenceStoreException("No such preference: " + pPref.getReferencePath());
        }
        return new ByteArrayInputStream(tData);
    }

    protected void store(Preference pPref, byte[] pData) throws IOException
    {
        try (Connection tConn = mDataSource.getConnection())
        {
            // Turning off auto-commit makes the DELETE and the INSERT commit together at commit,
            // so other readers see either the old row or the new one.
            tConn.setAutoCommit(false);
            prepare(tConn, "DELETE FROM portlet_preference" + KEY, pPref).executeUpdate();
            // prepare fills parameters 1 to 3 of the INSERT as well; only the data class and the
            // bytes are set here.
            PreparedStatement tInsert = prepare(tConn, "INSERT INTO portlet_preference"
                + " (context_path, name, type, data_class, data) VALUES (?, ?, ?, ?, ?)", pPref);
            tInsert.setString(4, pPref.getDataClassName());
            tInsert.setBytes(5, pData);
            tInsert.executeUpdate();
            tConn.commit();
        }
        catch (SQLException e)
        {
            // Wrapped as IOException because store runs inside the output stream's close, which
            // can only throw IOException.
            throw new IOException("Cannot store " + pPref.getReferencePath(), e);
        }
    }

    public void destroy(Preference pPref) throws PreferenceStoreException
    {
        try (Connection tConn = mDataSource.getConnection())
        {
            // Deleting a missing preference is not an error here: executeUpdate just reports 0
            // rows.
            prepare(tConn, "DELETE FROM portlet_preference" + KEY, pPref).executeUpdate();
        }
        catch (SQLException e)
        {
            throw new PreferenceStoreException("Cannot destroy " + pPref.getReferencePath(), e);
        }
    }

    private byte[] read(Preference pPref) throws PreferenceStoreException
    {
        try (Connection tConn = mDataSource.getConnection();
             ResultSet tRows = prepare(tConn, "SELECT data FROM portlet_preference" + KEY, pPref)
                 .executeQuery())
        {
            // Only the first matching row is read; a missing row gives null, which exists and
            // getInputStream turn into false and an exception.
            return tRows.next() ? tRows.getBytes(1) : null;
        }
        catch (SQLException e)
        {
            throw new PreferenceStoreException("Cannot read " + pPref.getReferencePath(), e);
        }
    }

    /**
     * Returns the statement with the key bound; callers may bind further parameters from 4 on
     * before executing it.
     */
    private static PreparedStatement prepare(Connection pConn, String pSql, Preference pPref)
        throws SQLException
    {
        PreparedStatement tStatement = pConn.prepareStatement(pSql);
        tStatement.setString(1, pPref.getContextPath());
        tStatement.setString(2, pPref.getName());
        tStatement.setString(3, pPref.getType());
        return tStatement;
    }
}
