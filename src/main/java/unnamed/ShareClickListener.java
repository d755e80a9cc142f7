/*
 * Share button handler on the settings screen. It builds a share dialog, shows it, and only then
 * calls setupContent on it.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.UserSetting;

public final class ShareClickListener implements View.OnClickListener {
	final UserSetting activity;

	public ShareClickListener(UserSetting userSettingActivity) {
		activity = userSettingActivity;
	}

	@Override
	public void onClick(View v) {
		ShareDialogBuilder builder = new ShareDialogBuilder(activity);
		ShareDialog dialog = builder.build();
		dialog.show();
		dialog.setupContent();
	}
}
