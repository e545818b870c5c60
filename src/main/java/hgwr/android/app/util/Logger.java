package hgwr.android.app.util;

/**
 * Discards everything; DateUtils2 uses app.log.Logger, not this class.
 */
public class Logger {

    /**
     * Logging is disabled; this method does nothing.
     *
     * @param classTag    - ie. class simple name wherein this method is being called from
     * @param errorString - the string to log
     */
    public static void log(String classTag, String errorString) {
    }

}
