/*
 * Supplies the message patterns of ReformletException through ListResourceBundle, which looks keys
 * up in contents. MessageFormat fills {0} with the constructor's parameter, and a key missing here
 * makes getString throw MissingResourceException.
 */
package oracle.webdb.reformlet.resource;

import java.util.ListResourceBundle;

/**
 * The messages of ReformletException, by key; {0} is the parameter.
 */
public class ReformletExceptionBundle extends ListResourceBundle
{
    /**
     * Keys must match the strings passed to the constructors exactly, such as UrlUnauthorized from
     * UrlConnectionException.
     */
    private static final Object[][] contents =
        {
            { "UrlTimeout",               "Timed out opening {0}." },
            { "FailerOpenUrl",            "Failed to open the URL: {0}" },
            { "UrlUnauthorized",          "The server refused the credentials ({0})." },
            { "SslHandshakeFailed",       "The SSL handshake with {0} failed." },
            { "BadUrl",                   "Not a valid URL, file or path: {0}" },
            { "ExpectedReformletPortlet", "The portlet is not a reformlet portlet." },
            { "DataGetMetaDataError",     "Cannot get the metadata of the data source." },
        };

    public Object[][] getContents()
    {
        return contents;
    }
}
