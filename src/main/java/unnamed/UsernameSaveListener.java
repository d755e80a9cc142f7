package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.EditUserName;
import com.tellevo.mobile.water.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Save button of the nickname screen: checks the field and network flag, then saves on a worker
 * thread. The save lock is released in EditUserName.handleSaveDone.
 */
public final class UsernameSaveListener implements View.OnClickListener {
	final EditUserName activity;

	public UsernameSaveListener(EditUserName editUserName) {
		activity = editUserName;
	}

	@Override
	public void onClick(View v) {
		// Runs before any early return, so the keyboard also closes when the name is refused.
		activity.hideSoftInput();
		// Trimmed, so a name of only spaces counts as empty.
		final String userName = EditUserName.getUsernameEdit(activity).getText().toString().trim();
		if (userName.length() == 0) {
			activity.showToastText("请输入昵称");
			return;
		}
		// Both checks come before taking the lock, so a refused attempt never leaves the lock
		// held.
		if (!AppSettings.networkAvailable) {
			activity.showNoNetwork();
			return;
		}
		// Only one save at a time; the layout stays disabled until the result arrives.
		if (!EditUserName.getSaveLock(activity).tryAcquire()) {
			return;
		}
		EditUserName.getSaveLayout(activity).setEnabled(false);
		// The loading dialog is created on the first save and reused on later ones.
		if (EditUserName.getProgressDialog(activity) == null) {
			EditUserName.setProgressDialog(activity, new LoadingDialog(activity, R.style.dialog));
		}
		EditUserName.getProgressDialog(activity).setMessage(R.drawable.msg_warn, R.string.submitDataWait);
		EditUserName.getProgressDialog(activity).show();
		// userName is captured as final; the blocking request runs on its own thread, and
		// handleSaveDone releases the lock.
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("Kid", String.valueOf(AppSession.getInstance().kid)));
				params.add(new BasicNameValuePair("UserName", userName));
				EditUserName.handleSaveDone(activity, ApiClient.request("updateUserName", params));
			}
		}).start();
	}
}
