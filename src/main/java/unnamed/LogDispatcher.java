package unnamed;

/**
 * Holds one static listener; setting a new one replaces the old, and logs are dropped while none
 * is set.
 */
public class LogDispatcher {
    private static LogListener listener;

    static {
        LogDispatcher.listener = null;
    }

    public LogDispatcher() {
        super();
    }

    public static void setLogger(LogListener logger) {
        LogDispatcher.listener = logger;
    }

    public static void log(String text) {
        if(LogDispatcher.listener != null) {
            LogDispatcher.listener.submitComplaint(text);
        }
    }
}
