package oracle.webdb.reformlet;

import oracle.portal.log.LogManager;

/**
 * Logging and checks shared by the reformlet classes.
 */
public class Reformlet
{
    /**
     * Logs a development trace, at debug level.
     */
    public static void devLog(String message)
    {
        LogManager.debug(message);
    }

    public static void log(String message)
    {
        LogManager.info(message);
    }

    public static void log(Throwable th)
    {
        LogManager.warning(String.valueOf(th));
    }

    /**
     * Throws an IllegalStateException when the condition does not hold.
     */
    public static void checkTrue(boolean condition)
    {
        if (!condition)
        {
            throw new IllegalStateException("Reformlet check failed");
        }
    }
}
