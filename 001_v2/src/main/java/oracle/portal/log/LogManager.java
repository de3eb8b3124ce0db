/*
 * Static facade over one java.util.logging logger that all callers share; debug maps to FINE, and
 * the handlers and levels set up for that logger decide what is printed.
 */
package oracle.portal.log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Logs through java.util.logging, under the logger "oracle.portal".
 */
public class LogManager
{
    private static final Logger sLogger = Logger.getLogger("oracle.portal");

    public static void debug(String pMessage)
    {
        sLogger.fine(pMessage);
    }

    public static void info(String pMessage)
    {
        sLogger.info(pMessage);
    }

    public static void warning(String pMessage)
    {
        sLogger.warning(pMessage);
    }

    public static void config(String pMessage)
    {
        sLogger.config(pMessage);
    }

    public static void config(String pMessage, Throwable pThrown)
    {
        sLogger.log(Level.CONFIG, pMessage, pThrown);
    }

    /**
     * Lets a caller skip building an INFO message that the logger would discard anyway.
     */
    public static boolean isInfoEnabled()
    {
        return sLogger.isLoggable(Level.INFO);
    }
}
