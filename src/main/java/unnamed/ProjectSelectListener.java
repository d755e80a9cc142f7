package unnamed;

/**
 * Receives the project chosen in a project dialog (ComplaintProject for complaints, FWProject for
 * services).
 */
public interface ProjectSelectListener<T> {
    /**
     * Called once with the project the user picked in the dialog.
     */
    void onProjectSelected(T project);
}
