package oracle.portal.provider.v2.preference;

import java.util.Objects;

/**
 * Identifies one stored preference: its context path (segments separated by '/'), its name and
 * its type. The data class names the class that the stored bytes hold.
 */
public class Preference
{
    private final String mContextPath;
    private final String mName;
    private final String mType;
    private final String mDataClassName;

    public Preference(String pContextPath, String pName, String pType, String pDataClassName)
    {
        mContextPath = pContextPath;
        mName = pName;
        mType = pType;
        mDataClassName = pDataClassName;
    }

    public String getContextPath()
    {
        return mContextPath;
    }

    public String getName()
    {
        return mName;
    }

    public String getType()
    {
        return mType;
    }

    public String getDataClassName()
    {
        return mDataClassName;
    }

    /**
     * The context path and the name, such as "provider/portlet1/en_US (type)".
     */
    public String getReferencePath()
    {
        return mContextPath + "/" + mName + " (" + mType + ")";
    }

    public boolean equals(Object pOther)
    {
        if (!(pOther instanceof Preference))
        {
            return false;
        }
        Preference tOther = (Preference)pOther;
        return Objects.equals(mContextPath, tOther.mContextPath)
            && Objects.equals(mName, tOther.mName)
            && Objects.equals(mType, tOther.mType);
    }

    public int hashCode()
    {
        return Objects.hash(mContextPath, mName, mType);
    }
}
