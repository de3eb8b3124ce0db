package oracle.webdb.reformlet;

/**
 * A server that asks for authentication (HTTP 401) which the request did not satisfy.
 */
public class UrlConnectionException extends ReformletException
{
    public UrlConnectionException(int status)
    {
        super(null, "UrlUnauthorized", String.valueOf(status));
    }
}
