// Stand-in for the vendor's search API: one property to order by.
package oracle.search;

public class QueryOrderBy
{
    private final String  mPropertyName;
    private final boolean mDescending;

    public QueryOrderBy(String pPropertyName, boolean pDescending)
    {
        mPropertyName = pPropertyName;
        mDescending = pDescending;
    }

    public String getPropertyName()
    {
        return mPropertyName;
    }

    public boolean isDescending()
    {
        return mDescending;
    }
}
