/*
 * Settings toggle handler. It sets the in-memory autoGetMessages flag and stores the same value
 * under AutoGetMsg in the private UserSettingShared preferences.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.tellevo.mobile.water.activity.UserSetting;

public final class AutoGetMsgCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	final UserSetting activity;

	public AutoGetMsgCheckListener(UserSetting userSettingActivity) {
		activity = userSettingActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		FeatureFlags.autoGetMessages = isChecked;
		SharedPreferences siv = activity.getSharedPreferences(
				"UserSettingShared", Context.MODE_PRIVATE);
		SharedPreferences.Editor ea = siv.edit();
		ea.putBoolean("AutoGetMsg", isChecked);
		// commit writes synchronously, so the value is saved before this callback returns.
		ea.commit();
	}
}
