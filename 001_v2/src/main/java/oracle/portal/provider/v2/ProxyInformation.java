/*
 * Plain holder for a provider's proxy settings, filled through its setters and read back
 * unchanged. No method checks or combines the values, so unset hosts, credentials and host lists
 * stay null and unset ports stay 0.
 */
package oracle.portal.provider.v2;

/**
 * The proxy settings of a provider: the http and https proxies, the credentials they take and
 * the hosts to reach without a proxy.
 */
public class ProxyInformation
{
    private String   mHttpProxyHost;
    /**
     * Starts at 0, since int fields default to zero; nothing here tells an unset port apart from a
     * port set to 0.
     */
    private int      mHttpProxyPort;
    private String   mHttpsProxyHost;
    private int      mHttpsProxyPort;
    private String   mProxyUser;
    private String   mProxyPassword;
    private String   mProxyRealm;
    /**
     * Stored as given, with no copy: getDontProxyFor hands back this same array, so a caller's
     * changes to its elements show through later reads.
     */
    private String[] mDontProxyFor;

    public String getHttpProxyHost()
    {
        return mHttpProxyHost;
    }

    public void setHttpProxyHost(String pHost)
    {
        mHttpProxyHost = pHost;
    }

    public int getHttpProxyPort()
    {
        return mHttpProxyPort;
    }

    public void setHttpProxyPort(int pPort)
    {
        mHttpProxyPort = pPort;
    }

    public String getHttpsProxyHost()
    {
        return mHttpsProxyHost;
    }

    public void setHttpsProxyHost(String pHost)
    {
        mHttpsProxyHost = pHost;
    }

    public int getHttpsProxyPort()
    {
        return mHttpsProxyPort;
    }

    public void setHttpsProxyPort(int pPort)
    {
        mHttpsProxyPort = pPort;
    }

    public String getProxyUser()
    {
        return mProxyUser;
    }

    public void setProxyUser(String pUser)
    {
        mProxyUser = pUser;
    }

    public String getProxyPassword()
    {
        return mProxyPassword;
    }

    public void setProxyPassword(String pPassword)
    {
        mProxyPassword = pPassword;
    }

    public String getProxyRealm()
    {
        return mProxyRealm;
    }

    public void setProxyRealm(String pRealm)
    {
        mProxyRealm = pRealm;
    }

    public String[] getDontProxyFor()
    {
        return mDontProxyFor;
    }

    /**
     * Host names (with * and ? wildcards), addresses, or addresses with a mask such as
     * 203.0.113.0/255.255.255.0.
     */
    public void setDontProxyFor(String[] pHosts)
    {
        mDontProxyFor = pHosts;
    }
}
