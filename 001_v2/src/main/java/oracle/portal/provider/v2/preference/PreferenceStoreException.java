package oracle.portal.provider.v2.preference;

/**
 * Signals that a preference store could not complete an operation.
 */
public class PreferenceStoreException extends Exception
{
    public PreferenceStoreException(String pMessage)
    {
        super(pMessage);
    }

    public PreferenceStoreException(String pMessage, Throwable pCause)
    {
        super(pMessage, pCause);
    }
}
