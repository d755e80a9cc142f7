/*
 * Click listener that only dismisses the ActionDialog given to its constructor.
 */
package unnamed;

import android.view.View;

/** 取消按钮点击事件 */
final class DismissClickListener implements android.view.View.OnClickListener {
	DismissClickListener(ActionDialog actiondialog) {
		dialog = actiondialog;
	}

	public void onClick(View v) {
		dialog.dismiss();
	}

	final ActionDialog dialog;
}
