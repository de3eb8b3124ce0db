package oracle.portal.provider.v2;

/**
 * The definition of a portlet within its provider.
 */
public class PortletDefinition
{
    private int                mTimeout;
    private ProviderDefinition mProviderDefinition;

    /**
     * Seconds a portlet may take; 0 or less leaves the caller's default.
     */
    public int getTimeout()
    {
        return mTimeout;
    }

    public void setTimeout(int pSeconds)
    {
        mTimeout = pSeconds;
    }

    public ProviderDefinition getProviderDefinition()
    {
        return mProviderDefinition;
    }

    public void setProviderDefinition(ProviderDefinition pProviderDefinition)
    {
        mProviderDefinition = pProviderDefinition;
    }
}
