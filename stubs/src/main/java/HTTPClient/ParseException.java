// Stand-in for the vendor's HTTPClient library: a location that is no absolute URI.
package HTTPClient;

public class ParseException extends Exception
{
    public ParseException(String pMessage)
    {
        super(pMessage);
    }
}
