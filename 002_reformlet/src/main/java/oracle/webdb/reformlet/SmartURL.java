package oracle.webdb.reformlet;

import HTTPClient.AuthorizationInfo;
import HTTPClient.HTTPConnection;
import HTTPClient.HTTPResponse;
import HTTPClient.NVPair;
import HTTPClient.ParseException;
import HTTPClient.URI;
import HTTPClient.Util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import javax.servlet.ServletContext;

import oracle.portal.log.LogManager;
import oracle.portal.provider.v2.ProviderDefinition;
import oracle.portal.provider.v2.ProviderUser;
import oracle.portal.provider.v2.ProxyInformation;
import oracle.portal.provider.v2.render.PortletRenderRequest;
import oracle.portal.provider.v2.security.URLAuthHandler;
import oracle.security.ssl.OracleSSLCredential;
import oracle.webdb.utils.SimpleStringBuffer;

import sun.misc.BASE64Encoder;

// ----------------------------------------------------------------------------
/**
 * Opens a stream on a location, handling proxy, SSL wallet and HTTP
 * authentication information.
 * The information can also come from a Map (see setInfoFromMap).
 *
 */
public class SmartURL 
{
  private String           mLocation        = null;
  private int              mTimeOut         = TIMEOUT_LIMIT * 1000;

  // Will be set if a proxy information store is found.
  private ProxyInformation mHttpProxyInfo   = null;
  private ProxyInformation mHttpsProxyInfo  = null;
      
  // For Wallet info
  private String           mWalletLocation  = null;
  private String           mWalletPassword  = null;

  // For HTTP authentication
  private String           mHttpAuthUser     = null;
  private String           mHttpAuthPassword = null;

  private URL              mUrl              = null;

  private static final String KEY_SERVLET_CTX_PATH     = "owr_servlet_ctx_path";
  private              String mServletCtxPath          = null;

  private static final String KEY_SERVLET_CTX_USER     = "owr_servlet_ctx_user";
  private              ProviderUser mUser              = null;

  private static final int    TIMEOUT_LIMIT    = 30; // 30 (sec)
  private static final String COMMON_XML_CONTENT_TYPES = "text/xml,application/xml,application/xhtml+xml";
  private static       boolean sIsSSLEnabled            = false;
  private static final String JAVA_NET_SSL_KEYSTORE     = "java.net.ssl.KeyStore";

  /*
   * Constructor
   * @param location   this can be either an URL string, a file system path, or a URI system path
   */
  public SmartURL(String location)
  {
    mLocation = location;
  }

  /*
   * Constructor
   * @param location   this can be either an URL string, a file system path, or a URI system path
   * @param request    this passes PortletRenderRequest for its internal use.
   */
  public SmartURL(String location, PortletRenderRequest request)
  {
    this(location);

    Reformlet.devLog("SmartURL(String, PortletRenderRequest): Start.");
    
    if (null == request)
    {
      return;
    }

    mTimeOut = request.getPortletDefinition().getTimeout();

    if (mTimeOut <= 0)
    {
      mTimeOut = TIMEOUT_LIMIT;
    }
    
    mTimeOut = mTimeOut * 1000;

    mServletCtxPath = ( (ServletContext) request.getAttribute("oracle.portal.ServletContext") ).getRealPath("");

    ProviderDefinition providerDefinition =
                           request.getPortletDefinition().getProviderDefinition();
    
    if (!(providerDefinition instanceof ReformletProvider)) 
    {
      Reformlet.log("SmartURL: No URL provider instance found. No proxy info will be gathered.");
      return;
    }

    ReformletProvider provider = (ReformletProvider)providerDefinition;

    mHttpProxyInfo = provider.getProxyInfo();
 
    mHttpsProxyInfo = provider.getHttpsProxyInfo(); 
      
    mWalletLocation = provider.getTrustedCertificateLocation();

    if (mWalletLocation == null)
    {
      mWalletLocation = provider.getWalletLocation();
    }
    mWalletPassword = provider.getWalletPassword();
  }

  /*
   * Get the http proxy info.
   *
   * @return null if not set, otherwise return the ProxyInformation instance.
   */
  public ProxyInformation getHttpProxyInfo() {
    return mHttpProxyInfo;
  }

  /*
   * Get the https proxy info.
   *
   * @return null if not set, otherwise return the ProxyInformation instance.
   */
  public ProxyInformation getHttpsProxyInfo() {
    return mHttpsProxyInfo;
  }

  public String getHttpAuthUser() {
    return mHttpAuthUser;
  }

  public String getHttpAuthPassword() {
    return mHttpAuthPassword;
  }

  public void putInfoIntoMap(Map map)
  {
    if (null == map)
    {
      return;
    }

    Reformlet.devLog("SmartURL:putInfoIntoMap -> Start.");
    
    if (null != mHttpProxyInfo)
    {
      map.put("owr_key_http_proxy", mHttpProxyInfo);
      Reformlet.devLog("SmartURL:putInfoIntoMap -> Put HTTP proxy info.");
    }
    
    if (null != mHttpsProxyInfo)
    {
      map.put("owr_key_https_proxy", mHttpsProxyInfo);
      Reformlet.devLog("SmartURL:putInfoIntoMap -> Put HTTPS proxy info.");
    }
    
    if (null != mWalletLocation)
    {
      map.put("owr_key_wallet_location", mWalletLocation);
      Reformlet.devLog("SmartURL:putInfoIntoMap -> Put Wallet location info.");
    }
    
    if (null != mWalletPassword)
    {
      map.put("owr_key_wallet_password", mWalletPassword);
      Reformlet.devLog("SmartURL:putInfoIntoMap -> Put Wallet password info.");
    }
    
    if (null != mServletCtxPath)
    {
      map.put(KEY_SERVLET_CTX_PATH, mServletCtxPath);
      Reformlet.devLog("SmartURL:putInfoIntoMap -> Put Servlet Context.");
    }    
    
    if (null != mUser)
    {
      map.put(KEY_SERVLET_CTX_USER, mUser);
      Reformlet.devLog("SmartURL:putInfoIntoMap -> Put User.");
    }
  }

  /*
   * Update the ProxyInformation from the information if it has not been set.
   * When ProxyInformation has been set, it means the local objects also have the same
   * information, so the final information has been there.
   * @param Map to get the ProxyInformation
   * @return this object after updating from map
   */
  public SmartURL setInfoFromMap(Map map)
  {
    if ((map == null) || (map.size() == 0))
    {
      return this;
    }
    
    Reformlet.devLog("SmartURL:setInfoFromMap -> Start.");
    
    // only set proxy info from map when not already set
    if (null == mHttpProxyInfo)
    {
      Object obj = map.get("owr_key_http_proxy");
      
      if ((null != obj) && (obj instanceof ProxyInformation))
      {
        mHttpProxyInfo = (ProxyInformation)obj;
        Reformlet.devLog("SmartURL:setInfoFromMap -> Set HTTP proxy info.");
      }
    }
    
    // only set proxy info from map when not already set    
    if (null == mHttpsProxyInfo)
    {
      Object obj = map.get("owr_key_https_proxy");
      
      if ((null != obj) && (obj instanceof ProxyInformation))
      {
        mHttpsProxyInfo = (ProxyInformation)obj;
        Reformlet.devLog("SmartURL:setInfoFromMap -> Set HTTPS proxy info.");
      }
    }
    
    // only set Wallet location info if it has not been set.
    if (null == mWalletLocation)
    {
      Object location = map.get("owr_key_wallet_location");

      if (null != location)
      {
        mWalletLocation = (String)location;
        Reformlet.devLog("SmartURL:setInfoFromMap -> Set wallet location info.");
      }
    }
    
    // only set Wallet password info if it has not been set.
    if (null == mWalletPassword)
    {
      Object password = map.get("owr_key_wallet_password");

      if (null != password)
      {
        mWalletPassword = (String)password;
        Reformlet.devLog("SmartURL:setInfoFromMap -> Set wallet password info.");
      }
    }
      
    // only set HTTP authentication if it has not been set.
    Object obj = map.get("owrs.security.key");
    if ((null != obj) && (obj instanceof Map))
    {
      Map  securityMap = (Map)obj;

      if (null == mHttpAuthUser)
      {
        mHttpAuthUser = (String)securityMap.get("omniportlet_security_username");
        Reformlet.devLog("SmartURL:setInfoFromMap -> Set HTTP auth user.");
      }
      
      if (null == mHttpAuthPassword)
      {
        mHttpAuthPassword = (String)securityMap.get("omniportlet_security_password");
        Reformlet.devLog("SmartURL:setInfoFromMap -> Set HTTP auth password.");
      }        
    }

    if (null == mServletCtxPath)
    {
      mServletCtxPath = (String)map.get(KEY_SERVLET_CTX_PATH);

      if (null != mServletCtxPath)
      {
        Reformlet.devLog("SmartURL:setInfoFromMap -> Set servlet context.");
      }
    }

    if (null == mUser)
    {
      mUser = (ProviderUser)map.get(KEY_SERVLET_CTX_USER);

      if (null != mUser)
      {
        Reformlet.devLog("SmartURL:setInfoFromMap -> Set context user.");
      }      
    }

    return this;
  }

  /**
   * setup a connection: SSL credential, user context, proxy and default
   * headers. This should be useful in an occasion when user wants to
   * customise the connection before opening it.
   *
   * @param conn, the HTTPConnection object we passed in
   * @param host, the host we want to set the connection to
   *
   * @return the connection
   */
  public HTTPConnection setupConnection( HTTPConnection conn, final String host )
  {
    Reformlet.devLog("SmartURL:SetupConnection -> Start.");
    
    conn.setAllowUserInteraction(false);
      
    if (conn.getProtocol().equalsIgnoreCase("https") && sIsSSLEnabled)
    {
      conn.setSSLCredential(getSSLCredential());
    }

    if (null != mUser)
    {
      conn.setContext(mUser);
    }
    
    if (null != mHttpsProxyInfo)
    {
      ProxyHandler proxyHandler = new ProxyHandler(conn, host);
      proxyHandler.setProxyInformation(mHttpsProxyInfo);
    }
    else if (null != mHttpProxyInfo)
    {
       ProxyHandler proxyHandler = new ProxyHandler(conn, host);
       proxyHandler.setProxyInformation(mHttpProxyInfo);
    }    
    
    int count = 1;
      
    // add an HTTP authentication header when user and password are set.
    if ((null != mHttpAuthUser) && (null != mHttpAuthPassword))
    {
      ++count;
    }

    NVPair[] headers = new NVPair[count];
    headers[0] = new NVPair("Accept", COMMON_XML_CONTENT_TYPES);
    
    if (headers.length > 1)
    {
      Reformlet.devLog("SmartURL:openStream -> Going to get HTTP Auth info.");
      headers[1] = getHttpAuth();
    }

    conn.setDefaultHeaders(headers);

    return conn;
  }

  /*
   * Open the stream for connection.
   * @return an Inputstream from the connection.
   * @throw ReformletException when connection failed for some reason
   */
  public InputStream openStream() throws ReformletException
  {
    Reformlet.devLog("SmartURL:openStream -> Start.");
    
    try
    {
      URI uri;
      boolean isHttp;

      try
      {
        uri = new URI(mLocation);

        String scheme = uri.getScheme(); // can be http or https
      
        isHttp = scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https");

        if (!isHttp)
        {
          Reformlet.devLog("SmartURL -> Not a HTTP protocol, trying to create the URL.");
        }
      }
      catch (ParseException pe)
      {
        // must be a URL or a servlet context path relative to a local path.
        isHttp = false;
        uri    = null;
      }

      if (isHttp)
      {
        Reformlet.devLog("SmartURL:openStream -> Start processing to set proxy for the connection.");
        
        /*
         * register the proxy credentials for the user while connecting
         */
        NVPair proxyAuth = null;

        if (null != mHttpProxyInfo)
        {
          String proxyUsername = mHttpProxyInfo.getProxyUser();
          String proxyPassword = mHttpProxyInfo.getProxyPassword();

          if ((null != proxyUsername) && (null != proxyPassword))
          {
            proxyAuth = new NVPair(proxyUsername, proxyPassword);
            
            if (null != mUser)
            {
              URLAuthHandler.addAuthorization(mUser, proxyAuth);
            }
          }
        }
        
        HTTPConnection conn = null;
        try
        {
          Reformlet.devLog("SmartURL:openStream -> Creating HTTP connection.");
          conn = new HTTPConnection(uri);
          
          setupConnection( conn, uri.getHost() );
          
          conn.setTimeout(mTimeOut);
          
          Reformlet.devLog("SmartURL:openStream -> Going to get the response.");
          HTTPResponse response = conn.Get(uri.getPathAndQuery());
          
          checkStatus(response);
          
          return response.getInputStream();
        }
        catch (InterruptedIOException ex)
        {
          Reformlet.log( new SimpleStringBuffer(100).
                              append("Connection timeout: ").
                              append(mLocation).toString() );          
        
          if (null != conn)
          {
            conn.stop();
          }
          
          throw new ReformletException(ex, "UrlTimeout", mLocation);
        }
        catch (IOException ex)
        {
          String message = ex.getMessage();
          String errKey  = "FailerOpenUrl";

          if ((null != message) && (message.indexOf("SSLException") > 0))
          {
            Reformlet.log( new SimpleStringBuffer(100).
                                append("SSLException: ").
                                append(ex.toString()).toString() );
                                
            errKey = "SslHandshakeFailed";
          }

          throw new ReformletException(ex, errKey, mLocation);
        }
        catch (ReformletException e)
        {
          Reformlet.log( new SimpleStringBuffer(100).
                              append("Failed to create HttpConnection [").
                              append(mLocation).
                              append("]: Reason => ").
                              append(e.toString()).toString() );
          throw e;
        }
        catch (Throwable ex)
        {
          Reformlet.log( new SimpleStringBuffer(100).
                              append("Failed to create HttpConnection [").
                              append(mLocation).
                              append("]: Reason => ").
                              append(ex.toString()).toString() );
          
          throw new ReformletException(ex, "FailerOpenUrl", mLocation);
        }
        finally 
        {
          if (null != proxyAuth) 
          {
            URLAuthHandler.removeAuthorization(mUser);
          }
        }
      }
      else
      {
        URL url = createURL();
        return url.openStream();
      }    
    }
    catch (ReformletException e)
    {
      Reformlet.log( new SimpleStringBuffer(100).
                          append("Failed to create HttpConnection:").
                          append(mLocation).
                          append(" => ").toString() + e.toString() );
      
      throw e.setIsUserError(true);
    }
    catch (Throwable ex)
    {
      Reformlet.log( new SimpleStringBuffer(100).
                          append("Failed to create HttpConnection:").
                          append(mLocation).toString() );      
      
      throw new ReformletException(ex, "BadUrl", mLocation).setIsUserError(true);
    }
  }

  /*
   * Creates a URL for mLocation, which can be a file system path, or a URL
   */
  public URL createURL() throws ReformletException
  {
    Reformlet.checkTrue(null != mLocation);

    Reformlet.devLog("SmartURL:createURL -> Start.");
    
    try
    {
      // 1. try just a well-form URL
      URL url = new URL(mLocation);
      url.openConnection().getInputStream().close();
      return url;
    }
    catch (MalformedURLException e0)
    {
      Reformlet.devLog("SmartURL:createURL -> Not a well formed URL, trying to form the URL.");
      
      // this is to pick up the case that it is a relative local path.
      // we at here will bring up the real path from the servlet context
      // and then create a file URL instance.
      URL url;

      if (null != mServletCtxPath)
      {
        Reformlet.devLog("SmartURL:createURL -> Try to get the real path from the session.");
        
        String fileSeperator = System.getProperty("file.separator");
        char   firstChar     = '/';
        
        if (fileSeperator.length() == 1)
        {
          firstChar = fileSeperator.charAt(0);
        }

        SimpleStringBuffer buffer = new SimpleStringBuffer(250);
        buffer.append(mServletCtxPath);

        if ((mLocation.charAt(0) != firstChar) && // if mLocation does not start with "/"
            (mServletCtxPath.charAt(mServletCtxPath.length() - 1) != firstChar)) // and mServletCtxPath does not end
        {                                                                        // with "/", we need to add a "/"
          buffer.append(firstChar);
        }

        buffer.append(mLocation);
        
        String path = createFileURLPath(buffer.toString());
        try
        {
          url = new URL(path);
          url.openConnection().getInputStream().close();
          return url;
        }
        catch (Exception e1)
        {
          Reformlet.devLog(new SimpleStringBuffer(100).
                               append("Failed to create URL (1st Try): [").
                               append(path).
                               append("] ").
                               append(e1.toString()).toString());
        }
      }

      Reformlet.devLog("SmartURL:createURL -> Trying to get the OS file path from the file object.");

      // if it is a relative path then use this approach.
      String path = createFileURLPath((new File(mLocation)).getAbsolutePath()); // we can handle Windows dir too.
      try
      {
        url = new URL(path);
        url.openConnection().getInputStream().close();
        return url;
      }
      catch (Exception ex)
      {
        Reformlet.log(new SimpleStringBuffer(100).
                          append("Failed to create URL: [").
                          append(path).
                          append("] ").
                          append(ex.toString()).toString() );

        throw new ReformletException(ex, "BadUrl", mLocation);
      }
    }
    catch (Exception e)
    {
      Reformlet.log(new SimpleStringBuffer(100).
                        append("Failed to create URL: [").
                        append(mLocation).
                        append("] ").
                        append(e.toString()).toString());

      // mLocation is an invalid URL location, so throw exception.
      throw new ReformletException(e, "BadUrl", mLocation).setIsUserError(true);
    }
  }
  
  private NVPair getHttpAuth()
  {
    String text = new SimpleStringBuffer(300).
                      append(mHttpAuthUser).
                      append(":").
                      append(mHttpAuthPassword).toString();
    
    String encrypted = new BASE64Encoder().encode(text.getBytes());
    
    return new NVPair("Authorization", new SimpleStringBuffer(300).
                                           append("Basic ").
                                           append(encrypted).toString());
  } 

  private static void checkStatus(HTTPResponse response) throws ReformletException
  {
    int status = 0;
    try
    {
      status = response.getStatusCode();
      if (status >= 300)
      {
        if (status == HttpURLConnection.HTTP_UNAUTHORIZED)
        {
          throw new UrlConnectionException(status);
        }
        else
        {
          String reason = new SimpleStringBuffer(250).
                              append(status).
                              append(" - ").
                              append(response.getReasonLine()).toString();
                              
          LogManager.debug( new SimpleStringBuffer(250).
                                  append("SmartURL connection failed.  ").
                                  append(status).
                                  append(" [").
                                  append(reason).
                                  append("]").toString() );
          
          throw new ReformletException(null, "FailerOpenUrl", reason);
        }
      }      
    }
    catch (ReformletException e)
    {
      throw e;
    }    
    catch (Exception e2)
    {
      LogManager.debug("SmartURL: can not get the HTTP response reason.");      
      
      if (status >= 300) 
      {
        throw new ReformletException(e2, "FailerOpenUrl");
      }
    }
  } 

  private static String createFileURLPath(String path)
  {
    String fileSeperator = System.getProperty("file.separator");
    if (fileSeperator.length() == 1)
    {
      char nativeChar = fileSeperator.charAt(0);
      if (nativeChar != '/')
      {
        path = path.replace(nativeChar, '/');
      }
      if (path.charAt(0) != '/')
      {
        path = '/' + path;
      }
    }
    
    return new StringBuffer().
                   append("file://").
                   append(path).toString();    
  }

  private OracleSSLCredential getSSLCredential()
  {
    String location = mWalletLocation;
    String password = mWalletPassword;

    // if location is null use the default wallet file.
    if (location == null)
    {
      location = new SimpleStringBuffer(128).append(Utility.getOracleHomeDirectory()).append("/portal/conf/ca-bundle.crt").toString();
      
      boolean fileExists = new File(location).exists();
      if (!fileExists)
      {
        SimpleStringBuffer message;

        message = new SimpleStringBuffer(256).  
                          append("Trusted Certificates file not found at: ").   
                          append(location);                                     

        location = System.getProperty(JAVA_NET_SSL_KEYSTORE);
        message.append(". Using System Key Store: ").                        
                append(location);
        
        LogManager.config(message.toString());
      }
    }

    // Create a new Wallet for this Transaction
    OracleSSLCredential sslCred = new OracleSSLCredential();

    // Set Wallet Location
    if ((location != null) && (location.length() != 0))
    {
      try
      {
        sslCred.setWallet(location, password);
        
        LogManager.debug( new SimpleStringBuffer(256).
                                append("Using Trusted Certificates file at:").
                                append(location).toString() );

      }
      catch (java.io.IOException e)
      {
        // If there is an error, log it but don't throw an exception
        LogManager.config( new SimpleStringBuffer(256).
                               append("Error setting Trusted Certificates file at:").
                               append(location).toString(), e);
      }
    }

    return sslCred;
  }

  // ============================================================================

  static {
    try
    {
      HTTPConnection conn = new HTTPConnection("http://www.sslprobe.example");
      
      conn.setSSLCredential( new OracleSSLCredential() );
      
      sIsSSLEnabled = true;

      LogManager.info("OmniPortlet: HTTPS Connection is supported.");
    }
    catch (Throwable th)
    {
      LogManager.warning("OmniPortlet: HTTPS Connection is not supported.");
    }
  }

  // ============================================================================

  /*
   * this class is used to handle the following information
   * against  the provider instance.
   *   1. proxy host
   *   2. proxy port
   *   3. proxy user
   *   4. proxy password
   *
   */
  private class ProxyHandler 
  {
    private HTTPConnection mConn     = null;
    private String         mHost     = null;

    ProxyHandler(HTTPConnection conn, String host)
    {
      mConn = conn;
      mHost = host;
    }
    
    /*
     * Apply the proxy settings to the connection, or clear the proxy when the
     * host does not need one.
     */
    void setProxyInformation(ProxyInformation proxyInfo)
    {
      if (null == mConn)
      {
        return;
      }

      if (!isProxyRequired(proxyInfo))
      {
        if (LogManager.isInfoEnabled())
        {
          LogManager.info( new SimpleStringBuffer(100).
                                append("SmartURL => No proxy is required for ").
                                append(mHost).toString() );
        }

        mConn.setCurrentProxy(null, 80);
      }
      else // set up proxy
      {
        if (LogManager.isInfoEnabled())
        {
          LogManager.info( new SimpleStringBuffer(100).
                                append("SmartURL => Setting up proxy for ").
                                append(mHost).toString() );
        }

        String proxyHost = proxyInfo.getHttpsProxyHost();
        int    proxyPort = proxyInfo.getHttpsProxyPort();
      
        if (null == proxyHost)
        {
          proxyHost = proxyInfo.getHttpProxyHost();
          proxyPort = proxyInfo.getHttpProxyPort();
        }
        
        if (null != proxyInfo.getProxyUser())
        {
          // basic proxy authorization setup. :-)
          AuthorizationInfo.addBasicAuthorization( proxyHost, 
                                                   proxyPort,
                                                   proxyInfo.getProxyRealm(),
                                                   proxyInfo.getProxyUser(),
                                                   proxyInfo.getProxyPassword() );
        }
        
        mConn.setCurrentProxy(proxyHost, proxyPort);
        HTTPConnection.dontProxyFor(proxyInfo.getDontProxyFor());
      }
    }

    /*
     * This method is to handle both wildcard and IP address proxy black list.
     *
     * The black list entries can be formed as a host string: host.example or
     * in the IP address form: 203.0.113.10
     * or in the form: 203.0.113.10/255.255.255.0
     *
     * @return true if proxy is needed, else false.
     */
    private boolean isProxyRequired(ProxyInformation proxyInfo)
    {
      if (null == proxyInfo)
      {
        return false;
      }

      if (null == mHost)
      {
        return true;
      }
      
      String[] dontProxyFor = proxyInfo.getDontProxyFor();

      if (null == dontProxyFor)
      {
         return true;
      }

      String host = mHost.trim().toLowerCase();
      
      for (int i=0; i < dontProxyFor.length; ++i)
      {
        if (match(host, dontProxyFor[i]))
        {
          return false;
        }
      }

      return true;
    }

    private boolean match(String host, String pattern)
    {
      String lowerPattern = pattern.trim().toLowerCase();
      
      int len  = lowerPattern.length();
      boolean isNumericLiteral = true;

      // check numeric literal pattern (ip adress)
      for (int i = 0; i < len; i++)
      {
        char c = lowerPattern.charAt(i);

        if ((!Character.isDigit(c)) && (c != '.') && (c != '/'))
        {
          isNumericLiteral = false;
          break;
        }
      }

      if (isNumericLiteral)
      {
        int slash = lowerPattern.indexOf('/');
        String  address;
        String  mask;
        
        if (slash == -1) // no mask specified
        {
          address = lowerPattern;                                    // 203.0.113.10
          mask     = null;
        }
        else // mask specified.
        {
          address = lowerPattern.substring(0, slash);                // 203.0.113.10
          mask    = lowerPattern.substring(slash + 1);               // 255.255.255.255
        }
        
        byte[] addr = string2arr(address);
        byte[] filt;
        
        if (mask == null)
        {
          filt = new byte[addr.length];
          
          for (int i=0; i < filt.length; ++i)
          {
            filt[i] = -1;
          }
        }
        else
        {
          filt = string2arr(mask);
        }

        try
        {
          InetAddress ip[] = InetAddress.getAllByName(host);
          
          for (int i=0; i < ip.length; ++i)
          {             // compute bit-mask (filt)
            byte[] dest = ip[i].getAddress();
            
            if (dest.length != addr.length)
            {
              continue; // next ip address
            }
            int j = 0;
            for (; j < dest.length; ++j)
            {
              if ((dest[j] & filt[j]) != (addr[j] & filt[j]))
              {
                break;
              }
            }
            if (j == dest.length)
            {
              return true;
            }
          }
          
          return false;
        }
        catch (Exception x)
        {
          return false;
        }
      }
      else  // wildcard pattern
      {
        // stick the pattern string between two '*' and use the
        // wildcardMatch method on that.
        StringBuffer sb = new StringBuffer(len + 2);
        sb.append('*').append(lowerPattern).append('*');

        if (Util.wildcardMatch(sb.toString(), host))
        {
          return true;
        }
      }
    
      return false;
    }

    private byte[] string2arr(String s)
    {
      char[] c = new char[s.length()];
      s.getChars(0, c.length, c, 0);
      
      int cnt = 0;
      
      for (int i=0; i < c.length; ++i)
      {
        if (c[i] == '.')
        {
          ++cnt;
        }
      }
      
      byte[] addr = new byte[cnt + 1];
      
      int idx = 0;
      int p   = 0;
      for (int i=0; i < c.length; ++i)
      {
        if (c[i] == '.')
        {
          addr[idx++] = (byte) Integer.parseInt(s.substring(p, i));
          p = i + 1;
        }
      }

      addr[idx] = (byte) Integer.parseInt(s.substring(p));
      
      return addr;
    }
  } // end of inner class
}
