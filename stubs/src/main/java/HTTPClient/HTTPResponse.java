// Stand-in for the vendor's HTTPClient library: the response to a request.
package HTTPClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Wraps an HttpURLConnection; statuses of 400 or above read its error stream.
 */
public class HTTPResponse
{
    private final HttpURLConnection mConnection;
    private final int               mStatus;

    HTTPResponse(HttpURLConnection pConnection, int pStatus)
    {
        mConnection = pConnection;
        mStatus = pStatus;
    }

    public int getStatusCode()
    {
        return mStatus;
    }

    public String getReasonLine() throws IOException
    {
        return mConnection.getResponseMessage();
    }

    public InputStream getInputStream() throws IOException
    {
        return mStatus < 400 ? mConnection.getInputStream() : mConnection.getErrorStream();
    }
}
