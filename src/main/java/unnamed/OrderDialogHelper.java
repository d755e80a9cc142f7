package unnamed;

import com.tellevo.mobile.water.entity.FWProject;

/**
 * Holds the screen that receives the service project chosen in the project dialog.
 */
public class OrderDialogHelper {
	/**
	 * Static, so there is one receiver at a time; reset replaces it, and null makes selections go
	 * nowhere.
	 */
	private static ProjectSelectListener<FWProject> listener;

	public static void reset(ProjectSelectListener<FWProject> projectSelectListener) {
		listener = projectSelectListener;
	}

	public static void onProjectSelected(FWProject project) {
		if (listener != null) {
			listener.onProjectSelected(project);
		}
	}
}
