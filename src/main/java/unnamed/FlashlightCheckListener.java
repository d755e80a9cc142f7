/*
 * Settings toggle handler. It sets FeatureFlags.scanFlashlight and stores the same value in the
 * private UserSettingShared preferences under the key IsopenFlashlight.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.tellevo.mobile.water.activity.UserSetting;

public final class FlashlightCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	final UserSetting activity;

	public FlashlightCheckListener(UserSetting userSettingActivity) {
		activity = userSettingActivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The static flag takes effect in memory right away; the preference keeps the choice
		// stored.
		FeatureFlags.scanFlashlight = isChecked;
		SharedPreferences siv = activity.getSharedPreferences(
				"UserSettingShared", Context.MODE_PRIVATE);
		SharedPreferences.Editor ea = siv.edit();
		ea.putBoolean("IsopenFlashlight", isChecked);
		// commit writes synchronously, so the value is saved before the handler returns.
		ea.commit();
	}
}
