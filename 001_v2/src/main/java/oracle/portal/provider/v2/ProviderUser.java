package oracle.portal.provider.v2;

/**
 * The user that a request runs for.
 */
public class ProviderUser
{
}
