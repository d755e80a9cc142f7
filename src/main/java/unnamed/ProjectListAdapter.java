package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * Plain dialog that hosts the complaint-project tree.
 */
public class ProjectListAdapter extends Dialog {
	public ProjectListAdapter(Context context, int themeResId) {
		super(context, themeResId);
	}
}
