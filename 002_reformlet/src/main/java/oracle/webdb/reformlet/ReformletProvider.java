/*
 * Holds a provider's connection settings: proxy information for plain and for https connections,
 * the location of a certificate file, and a wallet location with its password. Each field is set
 * and read back as it is, with no checks or defaults, so an unset field stays null. SmartURLTest
 * sets these on the provider of its requests and expects SmartURL to follow them when it opens a
 * location.
 */
package oracle.webdb.reformlet;

import oracle.portal.provider.v2.ProviderDefinition;
import oracle.portal.provider.v2.ProxyInformation;

/**
 * The provider of reformlet portlets, with the proxies and trusted certificates its connections
 * use.
 */
public class ReformletProvider extends ProviderDefinition
{
    private ProxyInformation mProxyInfo;
    /**
     * SmartURLTest sets only this one, and still expects plain http locations to go through it
     * unless the host is exempt.
     */
    private ProxyInformation mHttpsProxyInfo;
    private String           mTrustedCertificateLocation;
    private String           mWalletLocation;
    private String           mWalletPassword;

    public ProxyInformation getProxyInfo()
    {
        return mProxyInfo;
    }

    public void setProxyInfo(ProxyInformation proxyInfo)
    {
        mProxyInfo = proxyInfo;
    }

    public ProxyInformation getHttpsProxyInfo()
    {
        return mHttpsProxyInfo;
    }

    public void setHttpsProxyInfo(ProxyInformation httpsProxyInfo)
    {
        mHttpsProxyInfo = httpsProxyInfo;
    }

    /**
     * A PEM file of the certificates that https connections trust.
     */
    public String getTrustedCertificateLocation()
    {
        return mTrustedCertificateLocation;
    }

    public void setTrustedCertificateLocation(String location)
    {
        mTrustedCertificateLocation = location;
    }

    public String getWalletLocation()
    {
        return mWalletLocation;
    }

    public void setWalletLocation(String location)
    {
        mWalletLocation = location;
    }

    public String getWalletPassword()
    {
        return mWalletPassword;
    }

    public void setWalletPassword(String password)
    {
        mWalletPassword = password;
    }
}
