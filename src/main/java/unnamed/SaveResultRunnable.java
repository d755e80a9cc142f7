package unnamed;

import android.text.TextUtils;

import com.tellevo.mobile.water.activity.EditUserName;
import com.tellevo.mobile.water.activity.R;

/**
 * Handles the nickname save reply on the UI thread: "1" keeps the new name in the session, which
 * MyAccount shows again in onResume, and closes the screen; other text is shown as the error.
 */
public final class SaveResultRunnable implements Runnable {
	final EditUserName activity;
	final String result;

	public SaveResultRunnable(EditUserName editUserName, String result) {
		activity = editUserName;
		this.result = result;
	}

	@Override
	public void run() {
		// Re-enabled first, so every outcome, errors included, lets the user save again.
		EditUserName.getSaveLayout(activity).setEnabled(true);
		if (TextUtils.isEmpty(result)) {
			activity.showDataError();
		} else if (result.equalsIgnoreCase("1")) {
			// The stored name is the field's trimmed text at the time the reply arrives.
			AppSession.getInstance().customerName = EditUserName.getUsernameEdit(activity).getText().toString().trim();
			activity.showToastText("昵称修改成功");
			activity.finish();
		} else {
			new AlertDialogBuilder(activity).setIcon(R.drawable.msg_error).setMessage(result).create().show();
		}
	}
}
