package oracle.portal.provider.v2.security;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import HTTPClient.NVPair;

import oracle.portal.provider.v2.ProviderUser;

/**
 * The credentials registered for each user while a connection is made for them.
 */
public class URLAuthHandler
{
    private static final Map sAuthorizations = Collections.synchronizedMap(new HashMap());

    public static void addAuthorization(ProviderUser pUser, NVPair pCredentials)
    {
        sAuthorizations.put(pUser, pCredentials);
    }

    public static void removeAuthorization(ProviderUser pUser)
    {
        sAuthorizations.remove(pUser);
    }
}
