// Stand-in for the vendor's HTTPClient library: the basic credentials registered for each
// proxy, which HTTPConnection sends to that proxy.
package HTTPClient;

import java.net.PasswordAuthentication;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AuthorizationInfo
{
    private static final Map<String, PasswordAuthentication> sBasic = new ConcurrentHashMap<>();

    /**
     * The realm argument is ignored in this stub, unlike HTTPClient, which stores basic
     * credentials per realm.
     */
    public static void addBasicAuthorization(String pHost, int pPort, String pRealm, String pUser,
                                             String pPassword)
    {
        sBasic.put(pHost + ":" + pPort, new PasswordAuthentication(pUser, String.valueOf(pPassword).toCharArray()));
    }

    static PasswordAuthentication getCredentials(String pHost, int pPort)
    {
        return sBasic.get(pHost + ":" + pPort);
    }

    static String getBasicAuthorization(PasswordAuthentication pCredentials)
    {
        return "Basic " + Base64.getEncoder().encodeToString((pCredentials.getUserName() + ":"
            + new String(pCredentials.getPassword())).getBytes(StandardCharsets.UTF_8));
    }
}
