package oracle.portal.provider.v2.preference;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.portal.provider.v2.utils.ValidationError;

/**
 * A place where preferences are kept, one block of bytes each.
 */
public abstract class PreferenceStore
{
    private String mName;

    public void setName(String pName)
    {
        mName = pName;
    }

    public String getName()
    {
        return mName;
    }

    /**
     * Adds an error to pErrorHandler for each setting the store lacks.
     */
    public abstract void validate(String pContext, ValidationError pErrorHandler);

    /**
     * Lists every preference at or below the context path; "" lists all of them.
     */
    public Iterator list(String pPath) throws PreferenceStoreException
    {
        return list(pPath, Collections.EMPTY_LIST);
    }

    /**
     * Lists every preference at or below the context path whose name is not in pExcludedNames.
     */
    public abstract Iterator list(String pPath, List pExcludedNames)
        throws PreferenceStoreException;

    public abstract boolean exists(Preference pPref) throws PreferenceStoreException;

    public abstract InputStream getInputStream(Preference pPref) throws PreferenceStoreException;

    /**
     * The data written is stored when the stream is closed. Without pOverwrite an existing
     * preference is an error.
     */
    public OutputStream getOutputStream(final Preference pPref, boolean pOverwrite)
        throws PreferenceStoreException
    {
        if (!pOverwrite && exists(pPref))
        {
            throw new PreferenceStoreException("Preference exists: " + pPref.getReferencePath());
        }
        return new ByteArrayOutputStream()
        {
            public void close() throws IOException
            {
                store(pPref, toByteArray());
            }
        };
    }

    /**
     * Stores the data of a preference, replacing what it held.
     */
    protected abstract void store(Preference pPref, byte[] pData) throws IOException;

    public abstract void destroy(Preference pPref) throws PreferenceStoreException;

    /**
     * True when the preference lies at or below pPath and its name is not excluded.
     */
    protected static boolean isListed(Preference pPref, String pPath, List pExcludedNames)
    {
        String tContextPath = pPref.getContextPath();
        boolean tBelow = pPath.length() == 0 || pPath.equals(tContextPath)
            || (tContextPath != null && tContextPath.startsWith(pPath + "/"));
        return tBelow && !pExcludedNames.contains(pPref.getName());
    }
}
