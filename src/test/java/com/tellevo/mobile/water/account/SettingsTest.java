/*
 * Checks UserSetting against its stored state and its share entry. The auto-get-messages switch
 * starts from FeatureFlags, a click writes it to the UserSettingShared preferences, and a newly
 * built screen shows the saved value. The share row opens a dialog with one child per ShareSDK
 * platform plus one more, and pressing one shares and closes it.
 */
package com.tellevo.mobile.water.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.UserSetting;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.sharesdk.framework.ShareSDK;
import unnamed.FeatureFlags;

public class SettingsTest extends AccountTest {

	@Test
	public void switchesAreSavedAndShownAgain() {
		FeatureFlags.autoGetMessages = true;
		UserSetting setting = Robolectric.buildActivity(UserSetting.class).setup().get();
		CheckBox autoGetMsg = (CheckBox) setting.findViewById(R.id.setting_checkbox_autogetmsg);
		assertTrue(autoGetMsg.isChecked());
		autoGetMsg.performClick();
		// The default passed is true, so only an explicitly stored false passes this check.
		assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("UserSettingShared", Context.MODE_PRIVATE)
				.getBoolean("AutoGetMsg", true));
		// A fresh instance proves the switch is read back from preferences and not from the flag
		// set above.
		UserSetting again = Robolectric.buildActivity(UserSetting.class).setup().get();
		assertFalse(((CheckBox) again.findViewById(R.id.setting_checkbox_autogetmsg)).isChecked());
	}

	@Test
	public void shareOffersThePlatformsAndShares() {
		// ShareSDK is initialised first so getPlatformList can supply the expected child count.
		ShareSDK.initSDK(RuntimeEnvironment.getApplication());
		UserSetting setting = Robolectric.buildActivity(UserSetting.class).setup().get();
		setting.findViewById(R.id.setting_layout_share).performClick();
		Dialog share = latestDialog();
		assertTrue(share.isShowing());
		ViewGroup content = (ViewGroup) share.findViewById(android.R.id.content);
		ViewGroup list = (ViewGroup) content.getChildAt(0);
		// For example, with three platforms the list holds four children.
		assertEquals(ShareSDK.getPlatformList().length + 1, list.getChildCount());
		((Button) list.getChildAt(1)).performClick();
		waitUntil(() -> !share.isShowing());
		assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
	}
}
