/*
 * Holds one static ActionListener and calls its onAction when dispatch runs; setActionListener
 * replaces any earlier one, and dispatch does nothing while none is set.
 */
package unnamed;

public class ActionDispatcher {
    private static ActionListener actionListener;

    static {
        ActionDispatcher.actionListener = null;
    }

    public ActionDispatcher() {
        super();
    }

    public static void setActionListener(ActionListener listener) {
        ActionDispatcher.actionListener = listener;
    }

    public static void dispatch() {
        if(ActionDispatcher.actionListener != null) {
            ActionDispatcher.actionListener.onAction();
        }
    }
}
