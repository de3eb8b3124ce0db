// Stand-in for the vendor's search API: one comparison of a property with a value.
package oracle.search;

public class PropertyComparator
{
    private final String mPropertyName;
    private final String mOperatorName;
    private final Object mValue;

    public PropertyComparator(String pPropertyName, String pOperatorName, Object pValue)
    {
        mPropertyName = pPropertyName;
        mOperatorName = pOperatorName;
        mValue = pValue;
    }

    public String getPropertyName()
    {
        return mPropertyName;
    }

    public String getOperatorName()
    {
        return mOperatorName;
    }

    public Object getValue()
    {
        return mValue;
    }
}
