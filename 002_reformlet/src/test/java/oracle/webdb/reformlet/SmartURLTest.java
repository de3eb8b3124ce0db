/*
 * Tests how SmartURL opens locations. The targets are local HttpServer and HttpsServer instances
 * on the loopback address that record what they receive, a hand-written proxy for https tunnels,
 * and files in a temporary folder. Each test builds a render request through request(). Its
 * portlet has a one second timeout and belongs to the shared mProvider, so a test steers proxies
 * and certificates by setting that provider before it opens a location. Servers and sockets are
 * registered in lists and shut down after each test. mSeen gathers one line per request, in
 * arrival order, for the assertions.
 */
package oracle.webdb.reformlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.servlet.ServletContext;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import oracle.portal.provider.v2.PortletDefinition;
import oracle.portal.provider.v2.ProviderUser;
import oracle.portal.provider.v2.ProxyInformation;
import oracle.portal.provider.v2.render.PortletRenderRequest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SmartURLTest
{
    @Rule
    public TemporaryFolder mTemp = new TemporaryFolder();

    /**
     * Every server and server socket a test starts, kept so stopServers can close them.
     */
    private final List mServers = new ArrayList();
    private final List mSockets = new ArrayList();
    /** What the servers saw: request URI, Accept, Authorization and Proxy-Authorization. */
    private final List mSeen = new ArrayList();
    /**
     * Shared by every request a test builds; a change to it applies to later openings in the same
     * test.
     */
    private final ReformletProvider mProvider = new ReformletProvider();

    @After
    public void stopServers() throws IOException
    {
        // Closing the sockets first ends the tunnel proxy's accept loop through its IOException;
        // stop(0) then stops each server without waiting for exchanges.
        for (int i = 0; i < mSockets.size(); i++)
        {
            ((ServerSocket)mSockets.get(i)).close();
        }
        for (int i = 0; i < mServers.size(); i++)
        {
            ((HttpServer)mServers.get(i)).stop(0);
        }
    }

    /** Answers each request with the status and body, after a delay in milliseconds. */
    HttpServer serve(HttpServer server, final int status, final String body, final long delay)
    {
        // The context at / catches every path, so every request URI reaches this handler.
        server.createContext("/", new HttpHandler()
        {
            public void handle(HttpExchange exchange) throws java.io.IOException
            {
                // getFirst gives null for an absent header, so the assertions expect the word
                // null, for example when no Proxy-Authorization was sent.
                mSeen.add(exchange.getRequestURI() + " " + exchange.getRequestHeaders().getFirst("Accept")
                    + " " + exchange.getRequestHeaders().getFirst("Authorization")
                    + " " + exchange.getRequestHeaders().getFirst("Proxy-Authorization"));
                try
                {
                    // The delay lets a test run past the one second timeout; the slow test uses
                    // three seconds.
                    Thread.sleep(delay);
                }
                catch (InterruptedException e)
                {
                    return;
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(status, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        mServers.add(server);
        return server;
    }

    HttpServer http(int status, String body, long delay) throws Exception
    {
        // Port 0 lets the system choose a free port, which the tests read back through getAddress.
        return serve(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0), status, body, delay);
    }

    /** A request for a portlet of mProvider with a 1 second timeout, in a servlet context at root. */
    PortletRenderRequest request(final String root)
    {
        final PortletDefinition portlet = new PortletDefinition();
        portlet.setTimeout(1);
        portlet.setProviderDefinition(mProvider);
        final Object context = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { ServletContext.class }, (proxy, method, args) -> root);
        return new PortletRenderRequest()
        {
            public PortletDefinition getPortletDefinition()
            {
                return portlet;
            }

            public Object getAttribute(String name)
            {
                return name.equals("oracle.portal.ServletContext") ? context : null;
            }
        };
    }

    String read(String location) throws Exception
    {
        // Resolves against the temporary folder, so a bare name such as rows.xml means a file in
        // that folder.
        InputStream in = new SmartURL(location, request(mTemp.getRoot().getPath())).openStream();
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The message of the user error that opening the location ends in. */
    String failure(SmartURL url)
    {
        try
        {
            url.openStream();
            // fail throws AssertionError, which is not a ReformletException, so it escapes the
            // catch and fails the test.
            fail("opened");
        }
        catch (ReformletException e)
        {
            // Each failure checked here must also be marked as a user error.
            assertTrue(e.isUserError());
            // The class name comes before the message, so one assertion tells
            // UrlConnectionException apart from a plain ReformletException.
            return e.getClass().getSimpleName() + ": " + e.getMessage();
        }
        return null;
    }

    String failure(String location)
    {
        return failure(new SmartURL(location, request(mTemp.getRoot().getPath())));
    }

    @Test
    public void httpSendsAcceptAndBasicAuthorization() throws Exception
    {
        String url = "http://localhost:" + http(200, "<ROWSET/>", 0).getAddress().getPort() + "/rows?x=1";
        // The credentials go in a map under owrs.security.key, and setInfoFromMap hands that map
        // to the SmartURL.
        Map security = new HashMap();
        security.put("omniportlet_security_username", "scott");
        security.put("omniportlet_security_password", "tiger");
        Map info = new HashMap();
        info.put("owrs.security.key", security);
        InputStream in = new SmartURL(url, request("/")).setInfoFromMap(info).openStream();

        assertEquals("<ROWSET/>", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        // The server must see the query string kept in the URI, the Accept list of three XML
        // types, a Basic Authorization header, and no Proxy-Authorization.
        assertEquals("[/rows?x=1 text/xml,application/xml,application/xhtml+xml Basic c2NvdHQ6dGlnZXI= null]",
            mSeen.toString());
    }

    @Test
    public void failedStatusesAndTimeoutsAreUserErrors() throws Exception
    {
        // A 401 becomes UrlConnectionException with the status in its message; any other failing
        // status becomes a plain ReformletException with the status and its reason phrase.
        assertEquals("UrlConnectionException: The server refused the credentials (401).",
            failure("http://localhost:" + http(401, "no", 0).getAddress().getPort() + "/"));
        assertEquals("ReformletException: Failed to open the URL: 500 - Internal Server Error",
            failure("http://localhost:" + http(500, "no", 0).getAddress().getPort() + "/"));
        // The three second delay runs past the one second timeout, which must surface as the
        // UrlTimeout message naming the URL.
        String slow = "http://localhost:" + http(200, "late", 3000).getAddress().getPort() + "/";
        assertEquals("ReformletException: Timed out opening " + slow + ".", failure(slow));
    }

    @Test
    public void proxyIsUsedWithAuthorizationUnlessHostIsExempt() throws Exception
    {
        // The proxy is an ordinary HTTP server; a request sent through a proxy carries the full
        // URL as its request URI, which is what mSeen records.
        int proxyPort = http(200, "from proxy", 0).getAddress().getPort();
        String direct = "http://localhost:" + http(200, "direct", 0).getAddress().getPort() + "/";
        ProxyInformation proxy = new ProxyInformation();
        // Only the https proxy is set, yet the plain http location must go through it.
        proxy.setHttpsProxyHost("127.0.0.1");
        proxy.setHttpsProxyPort(proxyPort);
        proxy.setProxyUser("squid");
        proxy.setProxyPassword("pw");
        proxy.setDontProxyFor(new String[] { "intranet.test" });
        mProvider.setHttpsProxyInfo(proxy);

        assertEquals("from proxy", read("http://www.example.test/data.xml"));
        // Through the proxy, the credentials arrive as Proxy-Authorization while Authorization
        // stays null.
        assertEquals("[http://www.example.test/data.xml text/xml,application/xml,application/xhtml+xml"
            + " null Basic c3F1aWQ6cHc=]", mSeen.toString());

        String[] exempt = { "localh", "127.0.0.1", "127.1.2.3/255.0.0.0" };
        for (int i = 0; i < exempt.length; i++)
        {
            proxy.setDontProxyFor(new String[] { "intranet.test", exempt[i] });
            assertEquals(exempt[i], "direct", read(direct));
        }
        proxy.setDontProxyFor(new String[] { "127.1.2.3", "10.0.0.0/255.0.0.0", "remote" });
        assertEquals("from proxy", read(direct));
    }

    String keytool(String... args) throws Exception
    {
        String[] command = new String[args.length + 1];
        // Runs keytool from the bin folder of the running JDK.
        command[0] = System.getProperty("java.home") + "/bin/keytool";
        System.arraycopy(args, 0, command, 1, args.length);
        // Errors are merged into the output, which is read fully before waitFor so a full pipe
        // cannot stall the process; that output becomes the assertion message when the exit code
        // isn't 0.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(output, 0, process.waitFor());
        return output;
    }

    /** A new self-signed certificate for localhost: its key store, and beside it alias.pem. */
    File certificate(String alias) throws Exception
    {
        File store = new File(mTemp.getRoot(), alias + ".p12");
        // CN and SAN are both localhost, so https URLs naming localhost match the certificate.
        keytool("-genkeypair", "-alias", alias, "-keyalg", "RSA", "-keystore", store.getPath(),
            "-storepass", "secret", "-dname", "CN=localhost", "-ext", "SAN=dns:localhost", "-validity", "2");
        // -rfc writes the certificate as PEM text beside the key store.
        keytool("-exportcert", "-rfc", "-alias", alias, "-keystore", store.getPath(), "-storepass", "secret",
            "-file", new File(mTemp.getRoot(), alias + ".pem").getPath());
        return store;
    }

    /** The URL of an https server on localhost that answers "secure", with the certificate server.pem. */
    String https() throws Exception
    {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream(certificate("server")), "secret".toCharArray());
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "secret".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        // No trust managers are given; the server needs only its own key.
        ssl.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        return "https://localhost:" + serve(server, 200, "secure", 0).getAddress().getPort() + "/";
    }

    @Test
    public void httpsTrustsTheProvidersCertificatesOnly() throws Exception
    {
        String url = https();
        // A second, unrelated certificate whose other.pem serves as the wrong file.
        certificate("other");
        String pem = new File(mTemp.getRoot(), "server.pem").getPath();

        // With only the wallet location set, and pointing at the unrelated certificate, the
        // handshake fails; this must be a user error naming the URL.
        mProvider.setWalletLocation(new File(mTemp.getRoot(), "other.pem").getPath());
        assertEquals("ReformletException: The SSL handshake with " + url + " failed.", failure(url));
        // Naming server.pem as the certificate location makes the same URL open, even though the
        // wallet location still points at other.pem.
        mProvider.setTrustedCertificateLocation(pem);
        assertEquals("secure", read(url));

        File home = mTemp.newFolder("home");
        // Builds a home folder with portal/conf/ca-bundle.crt holding the server's certificate,
        // then points the oracle.home property at that folder.
        new File(home, "portal/conf").mkdirs();
        Files.copy(new File(pem).toPath(), new File(home, "portal/conf/ca-bundle.crt").toPath());
        System.setProperty("oracle.home", home.getPath());
        try
        {
            // With the bundle in place, opening must work both with the provider's locations set
            // and with both of them cleared.
            assertEquals("secure", read(url));
            mProvider.setTrustedCertificateLocation(null);
            mProvider.setWalletLocation(null);
            assertEquals("secure", read(url));
        }
        finally
        {
            // Cleared in finally, so the property never carries over into other tests in the same
            // JVM.
            System.clearProperty("oracle.home");
        }
    }

    /** Copies in to out on a thread of its own until in ends. */
    static void pipe(final InputStream in, final OutputStream out)
    {
        // Each copy runs on its own thread, so both directions of a tunnel flow at once.
        new Thread(() -> {
            try
            {
                in.transferTo(out);
                out.close();
            }
            catch (IOException e)
            {
                // the other side closed
            }
        }).start();
    }

    /** The port of a proxy for https tunnels that asks for the user squid with password pw. */
    int tunnelProxy() throws Exception
    {
        // Listens on loopback at a port the system chooses; registering it lets stopServers close
        // it and end the accept loop.
        final ServerSocket server = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        mSockets.add(server);
        new Thread(() -> {
            try
            {
                // Serves one client at a time; once a tunnel is set up, its pipes run on their own
                // threads and the loop accepts the next connection.
                while (true)
                {
                    Socket client = server.accept();
                    BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(),
                        StandardCharsets.ISO_8859_1));
                    String connect = in.readLine();
                    String auth = null;
                    // Reads header lines up to the blank line, matching the header name without
                    // regard to case.
                    for (String line = in.readLine(); !line.isEmpty(); line = in.readLine())
                    {
                        if (line.toLowerCase().startsWith("proxy-authorization:"))
                            auth = line.substring("proxy-authorization:".length()).trim();
                    }
                    // Records the request line and the credential, which is null when the client
                    // sent none.
                    mSeen.add(connect + " " + auth);
                    OutputStream out = client.getOutputStream();
                    // Anything but the expected Basic value gets a 407 with a Basic challenge, and
                    // the connection is closed; the client must retry on a new connection.
                    if (!"Basic c3F1aWQ6cHc=".equals(auth))
                    {
                        out.write(("HTTP/1.1 407 Proxy Authentication Required\r\nProxy-Authenticate: Basic"
                            + " realm=\"proxy\"\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                            .getBytes(StandardCharsets.ISO_8859_1));
                        client.close();
                        continue;
                    }
                    Socket target = new Socket("127.0.0.1", Integer.parseInt(connect.replaceAll(".*:(\\d+) .*", "$1")));
                    // After the 200 reply, bytes are relayed unchanged, so the TLS handshake runs
                    // directly between the client and the https server.
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    pipe(client.getInputStream(), target.getOutputStream());
                    pipe(target.getInputStream(), out);
                }
            }
            catch (IOException e)
            {
                // the proxy was closed
            }
        }).start();
        return server.getLocalPort();
    }

    @Test
    public void httpsGoesThroughAProxyThatAsksForCredentials() throws Exception
    {
        String url = https();
        // The tunnelled handshake succeeds only once the server's certificate file is named.
        mProvider.setTrustedCertificateLocation(new File(mTemp.getRoot(), "server.pem").getPath());
        ProxyInformation proxy = new ProxyInformation();
        proxy.setHttpsProxyHost("127.0.0.1");
        proxy.setHttpsProxyPort(tunnelProxy());
        proxy.setProxyUser("squid");
        proxy.setProxyPassword("pw");
        mProvider.setHttpsProxyInfo(proxy);

        assertEquals("secure", read(url));
        // url ends with a slash, so the substring is host:port; each recorded line is the request
        // line, a space, and then the credential.
        String connect = "CONNECT " + url.substring("https://".length(), url.length() - 1) + " HTTP/1.1 ";
        // Expected: a CONNECT without credentials, answered with 407; a second CONNECT with them;
        // then the https server's own line, with the Accept list and null for both authorization
        // headers.
        assertEquals("[" + connect + "null, " + connect + "Basic c3F1aWQ6cHc=,"
            + " / text/xml,application/xml,application/xhtml+xml null null]", mSeen.toString());
        proxy.setProxyPassword("wrong");
        // With the wrong password the proxy keeps answering 407, which must be a user error giving
        // the status and reason.
        assertEquals("ReformletException: Failed to open the URL: 407 - Proxy Authentication Required", failure(url));
    }

    @Test
    public void filesOpenByUrlAbsoluteAndContextRelativePath() throws Exception
    {
        File file = mTemp.newFile("rows.xml");
        Files.write(file.toPath(), "<ROWSET/>".getBytes(StandardCharsets.UTF_8));

        // The same file must open by file URI, by absolute path, by a name relative to the context
        // root, and by a path starting with a slash when the root ends with one.
        assertEquals("<ROWSET/>", read(file.toURI().toString()));
        assertEquals("<ROWSET/>", read(file.getPath()));
        assertEquals("<ROWSET/>", read("rows.xml"));
        assertEquals("<ROWSET/>", new String(new SmartURL("/rows.xml", request(mTemp.getRoot().getPath() + "/"))
            .openStream().readAllBytes(), StandardCharsets.UTF_8));
        // A relative name with no such file, and a file URI with an extra character, must both
        // fail with the BadUrl message naming the location.
        assertEquals("ReformletException: Not a valid URL, file or path: missing.xml", failure("missing.xml"));
        assertEquals("ReformletException: Not a valid URL, file or path: " + file.toURI() + "x",
            failure(file.toURI() + "x"));
    }

    @Test
    public void infoPutIntoAMapCarriesOver() throws Exception
    {
        ProxyInformation proxy = new ProxyInformation();
        mProvider.setProxyInfo(proxy);
        mProvider.setHttpsProxyInfo(new ProxyInformation());
        mProvider.setWalletLocation("/wallet.pem");
        mProvider.setWalletPassword("pw");
        Map user = new HashMap();
        user.put("owr_servlet_ctx_user", new ProviderUser());
        // request("/ctx") makes every context method return /ctx, which must appear as
        // owr_servlet_ctx_path; the ProviderUser goes in under owr_servlet_ctx_user.
        SmartURL first = new SmartURL("x", request("/ctx")).setInfoFromMap(user);

        Map info = new HashMap();
        first.putInfoIntoMap(info);
        Map again = new HashMap();
        // A SmartURL built from a location alone, with no request, must write back a map equal to
        // the one it was given.
        new SmartURL("y").setInfoFromMap(info).putInfoIntoMap(again);

        // Six entries in all; beyond owr_servlet_ctx_path the keys are checked only through
        // equality of the two maps.
        assertEquals(6, info.size());
        assertEquals(info, again);
        assertEquals("/ctx", info.get("owr_servlet_ctx_path"));
        // The proxy object itself must be one of the map's values.
        assertTrue(info.containsValue(proxy));
    }
}
