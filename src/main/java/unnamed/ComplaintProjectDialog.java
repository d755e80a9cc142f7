package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * Plain dialog that hosts the complaint-project tree.
 */
public class ComplaintProjectDialog extends Dialog {
	/**
	 * themeResId goes straight to Dialog; ComplaintDialogFactory passes R.style.dialog.
	 */
	public ComplaintProjectDialog(Context context, int themeResId) {
		super(context, themeResId);
	}
}
