package unnamed;

/**
 * Holds one static listener; setting a new one replaces the old, and evaluations are dropped while
 * none is set.
 */
public class EvaluationDispatcher {
    private static EvaluationListener listener;

    static {
        EvaluationDispatcher.listener = null;
    }

    public EvaluationDispatcher() {
        super();
    }

    /**
     * Passing null stops delivery.
     */
    public static void setListener(EvaluationListener listener) {
        EvaluationDispatcher.listener = listener;
    }

    /**
     * The listener runs on the caller's thread. With no listener, the call does nothing.
     */
    public static void dispatch(String evaluation) {
        if(EvaluationDispatcher.listener != null) {
            EvaluationDispatcher.listener.submitComplaint(evaluation);
        }
    }
}
