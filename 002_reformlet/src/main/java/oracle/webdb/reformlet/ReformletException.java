package oracle.webdb.reformlet;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * A failure of a reformlet. The message comes either as it is or from a key of
 * ReformletExceptionBundle, with its parameter filled in.
 */
public class ReformletException extends Exception
{
    private static final String BUNDLE = "oracle.webdb.reformlet.resource.ReformletExceptionBundle";

    private boolean mIsUserError = false;

    public ReformletException(String message)
    {
        super(message);
    }

    public ReformletException(Throwable cause, String key)
    {
        this(cause, key, null);
    }

    public ReformletException(Throwable cause, String key, String param)
    {
        super(MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), param), cause);
    }

    /**
     * Marks the error as caused by what the user entered, such as a bad URL.
     */
    public ReformletException setIsUserError(boolean isUserError)
    {
        mIsUserError = isUserError;
        return this;
    }

    public boolean isUserError()
    {
        return mIsUserError;
    }
}
