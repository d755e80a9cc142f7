/*
 * Turns the JSON reply of a complaint save into feedback on the ComplaintManager screen. On tag
 * "1" it requests the photo upload for the returned id and shows a success dialog that cannot be
 * cancelled, so its button, handled by UploadDoneDialogListener, is the only way out. An empty or
 * failed reply re-enables the save layout and shows a warning.
 */
package unnamed;

import android.text.TextUtils;

import com.tellevo.mobile.water.activity.ComplaintManager;
import com.tellevo.mobile.water.activity.R;

import org.json.JSONObject;

/**
 * Handles the complaint save reply. The tag "1" means success, then the photos upload and a
 * success dialog is shown.
 */
public final class UploadDoneRunnable implements Runnable {
	final ComplaintManager manager;
	final String json;

	public UploadDoneRunnable(ComplaintManager manager, String json) {
		this.manager = manager;
		this.json = json;
	}

	@Override
	public void run() {
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject data = new JSONObject(json);
				String message = data.getString("tag");

				if (message.equalsIgnoreCase("1")) {
					ComplaintManager.requestUploadPhoto(manager, data.getInt("id"));
					manager.playSound(R.raw.succeed);

					new AlertDialogBuilder(manager)
					.setCancelable(false)
					.setIcon(R.drawable.msg_succeed)
					.setPositiveButton(new UploadDoneDialogListener(this))
					.setMessage("投诉提交成功")
					.create()
					.show();
				} else {
					// A tag of at most one character, e.g. "0", is only a code, so the generic
					// retry text replaces it; a longer tag is shown as the message itself.
					if (message.length() <= 1) {
						message = (String) manager.getText(R.string.dataFailNextTry);
					}
					ComplaintManager.getSaveLayout(manager).setEnabled(true);
					manager.playSound(R.raw.failed);

					new AlertDialogBuilder(manager)
					.setIcon(R.drawable.msg_warn)
					.setMessage(message).create()
					.show();
				}
			} catch (Exception ex) {
				// Bad JSON or a missing "tag" or "id" is only logged: no dialog shows and the save
				// layout is left as it was.
				ErrorLogger.logError("ComplaintManager", "resultCaoZuo", ex.toString());
			}
		} else {
			ComplaintManager.getSaveLayout(manager).setEnabled(true);
			manager.playSound(R.raw.failed);

			new AlertDialogBuilder(manager)
			.setIcon(R.drawable.msg_warn)
			.setMessage(R.string.dataFailNextTry)
			.create()
			.show();
		}
	}
}
