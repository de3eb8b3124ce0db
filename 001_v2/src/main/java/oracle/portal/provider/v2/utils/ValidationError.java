package oracle.portal.provider.v2.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.webdb.utils.SimpleStringBuffer;

/**
 * Collects configuration errors, each with the context it was found in, so that all of them can
 * be reported at once.
 */
public class ValidationError
{
    private final List mErrors = new ArrayList();

    /**
     * Builds a context such as "MigrationTool > FilePreferenceStore pref1". The parent and the
     * name may be null.
     */
    public static String newContext(String pParent, String pClassName, String pName)
    {
        SimpleStringBuffer tBuffer = new SimpleStringBuffer(100);
        if (pParent != null)
        {
            tBuffer.append(pParent).append(" > ");
        }
        tBuffer.append(pClassName);
        if (pName != null)
        {
            tBuffer.append(' ').append(pName);
        }
        return tBuffer.toString();
    }

    public void addError(String pContext, String pError, String pValues)
    {
        mErrors.add(new Error(pContext, pError, pValues));
    }

    public boolean isEmpty()
    {
        return mErrors.isEmpty();
    }

    /**
     * Iterates over the errors as ValidationError.Error, in the order they were added.
     */
    public Iterator iterator()
    {
        return mErrors.iterator();
    }

    public static class Error
    {
        private final String mContext;
        private final String mError;
        private final String mValues;

        Error(String pContext, String pError, String pValues)
        {
            mContext = pContext;
            mError = pError;
            mValues = pValues;
        }

        public String getContext()
        {
            return mContext;
        }

        public String getError()
        {
            return mError;
        }

        public String getValues()
        {
            return mValues;
        }
    }
}
