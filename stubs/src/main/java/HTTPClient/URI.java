// Stand-in for the vendor's HTTPClient library: an absolute URI, parsed by java.net.URI.
package HTTPClient;

import java.net.URISyntaxException;

/**
 * getPort gives -1 when no port is given; getPathAndQuery gives / for an empty path, plus any raw
 * query.
 */
public class URI
{
    private final java.net.URI mUri;

    /**
     * @throws ParseException for a relative or malformed location
     */
    public URI(String pLocation) throws ParseException
    {
        try
        {
            mUri = new java.net.URI(pLocation);
        }
        catch (URISyntaxException e)
        {
            throw new ParseException(e.getMessage());
        }
        if (!mUri.isAbsolute())
        {
            throw new ParseException("Not an absolute URI: " + pLocation);
        }
    }

    public String getScheme()
    {
        return mUri.getScheme();
    }

    public String getHost()
    {
        return mUri.getHost();
    }

    public int getPort()
    {
        return mUri.getPort();
    }

    public String getPathAndQuery()
    {
        String tPath = mUri.getRawPath();
        if (tPath == null || tPath.length() == 0)
        {
            tPath = "/";
        }
        return mUri.getRawQuery() == null ? tPath : tPath + "?" + mUri.getRawQuery();
    }
}
