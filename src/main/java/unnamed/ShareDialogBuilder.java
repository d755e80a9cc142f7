package unnamed;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.UserSetting;

/**
 * Builds the share dialog of the settings screen.
 */
public final class ShareDialogBuilder {
	final UserSetting activity;

	public ShareDialogBuilder(UserSetting userSettingActivity) {
		activity = userSettingActivity;
	}

	public ShareDialog build() {
		// No content is set here; setupContent adds the buttons.
		return new ShareDialog(activity, R.style.dialog);
	}
}
