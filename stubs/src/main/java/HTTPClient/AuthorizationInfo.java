// Stand-in for the vendor's HTTPClient library: the basic credentials registered for each
// proxy, which HTTPConnection sends to that proxy.
package HTTPClient;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AuthorizationInfo
{
    private static final Map<String, String> sBasic = new ConcurrentHashMap<>();

    public static void addBasicAuthorization(String pHost, int pPort, String pRealm, String pUser,
                                             String pPassword)
    {
        sBasic.put(pHost + ":" + pPort, "Basic " + Base64.getEncoder().encodeToString(
            (pUser + ":" + pPassword).getBytes(StandardCharsets.UTF_8)));
    }

    static String getBasicAuthorization(String pHost, int pPort)
    {
        return sBasic.get(pHost + ":" + pPort);
    }
}
