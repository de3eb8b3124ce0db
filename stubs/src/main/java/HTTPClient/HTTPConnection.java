// Stand-in for the vendor's HTTPClient library: a connection to one http or https server,
// making real requests with java.net.HttpURLConnection.
package HTTPClient;

import java.io.IOException;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Proxy;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

import oracle.security.ssl.OracleSSLCredential;

public class HTTPConnection
{
    private static final Set<String> sDontProxyFor = new CopyOnWriteArraySet<>();

    static
    {
        // The JDK offers Basic credentials to an https tunnel's proxy only when this property,
        // read once before its first http connection, leaves Basic enabled.
        System.getProperties().putIfAbsent("jdk.http.auth.tunneling.disabledSchemes", "");
    }

    private final URI           mUri;
    private boolean             mAllowUserInteraction;
    private OracleSSLCredential mCredential;
    private NVPair[]            mHeaders = new NVPair[0];
    private int                 mTimeout;
    private String              mProxyHost;
    private int                 mProxyPort;
    private HttpURLConnection   mConnection;

    public HTTPConnection(URI pUri)
    {
        mUri = pUri;
    }

    public HTTPConnection(String pUrl) throws ParseException
    {
        this(new URI(pUrl));
    }

    /**
     * Hosts that are reached without a proxy: names, with * and ? wildcards.
     */
    public static void dontProxyFor(String[] pHosts)
    {
        for (int i = 0; pHosts != null && i < pHosts.length; i++)
        {
            sDontProxyFor.add(pHosts[i].trim().toLowerCase());
        }
    }

    public void setAllowUserInteraction(boolean pAllow)
    {
        mAllowUserInteraction = pAllow;
    }

    public String getProtocol()
    {
        return mUri.getScheme();
    }

    /**
     * An https request trusts the certificates of the credential's wallet.
     */
    public void setSSLCredential(OracleSSLCredential pCredential)
    {
        mCredential = pCredential;
    }

    /**
     * The context that credentials are kept under; this stand-in keeps none per context.
     */
    public void setContext(Object pContext)
    {
    }

    public void setDefaultHeaders(NVPair[] pHeaders)
    {
        mHeaders = pHeaders;
    }

    /**
     * Milliseconds to wait for the connection and for each read.
     */
    public void setTimeout(int pMillis)
    {
        mTimeout = pMillis;
    }

    /**
     * A null host means no proxy.
     */
    public void setCurrentProxy(String pHost, int pPort)
    {
        mProxyHost = pHost;
        mProxyPort = pPort;
    }

    public HTTPResponse Get(String pPathAndQuery) throws IOException
    {
        URL tUrl = new URL(mUri.getScheme(), mUri.getHost(), mUri.getPort(), pPathAndQuery);
        boolean tProxied = mProxyHost != null && !isDontProxy(mUri.getHost().toLowerCase());
        mConnection = (HttpURLConnection)(tProxied
            ? tUrl.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress(mProxyHost, mProxyPort)))
            : tUrl.openConnection(Proxy.NO_PROXY));
        mConnection.setAllowUserInteraction(mAllowUserInteraction);
        mConnection.setConnectTimeout(mTimeout);
        mConnection.setReadTimeout(mTimeout);
        for (int i = 0; i < mHeaders.length; i++)
        {
            mConnection.setRequestProperty(mHeaders[i].getName(), mHeaders[i].getValue());
        }
        final PasswordAuthentication tProxyAuth = tProxied ? AuthorizationInfo.getCredentials(mProxyHost, mProxyPort) : null;
        if (tProxyAuth != null && mConnection instanceof HttpsURLConnection)
        {
            // The tunnel's CONNECT request gets the credentials when the proxy asks for them.
            mConnection.setAuthenticator(new Authenticator()
            {
                protected PasswordAuthentication getPasswordAuthentication()
                {
                    return getRequestorType() == RequestorType.PROXY ? tProxyAuth : null;
                }
            });
        }
        else if (tProxyAuth != null)
        {
            mConnection.setRequestProperty("Proxy-Authorization", AuthorizationInfo.getBasicAuthorization(tProxyAuth));
        }
        if (mConnection instanceof HttpsURLConnection && mCredential != null
            && mCredential.getSocketFactory() != null)
        {
            ((HttpsURLConnection)mConnection).setSSLSocketFactory(mCredential.getSocketFactory());
        }
        try
        {
            return new HTTPResponse(mConnection, mConnection.getResponseCode());
        }
        catch (SSLException e)
        {
            throw new IOException("Handshake failed, SSLException: " + e.getMessage(), e);
        }
    }

    public void stop()
    {
        if (mConnection != null)
        {
            mConnection.disconnect();
        }
    }

    private static boolean isDontProxy(String pHost)
    {
        for (String tPattern : sDontProxyFor)
        {
            if (Util.wildcardMatch(tPattern, pHost))
            {
                return true;
            }
        }
        return false;
    }
}
