// Stand-in for the vendor's HTTPClient library: a name and value pair.
package HTTPClient;

public class NVPair
{
    private final String mName;
    private final String mValue;

    public NVPair(String pName, String pValue)
    {
        mName = pName;
        mValue = pValue;
    }

    public String getName()
    {
        return mName;
    }

    public String getValue()
    {
        return mValue;
    }
}
