/*
 * Settings screen: three check boxes start from the current FeatureFlags values and each reports
 * changes to its own listener, and a share row gets a click listener. The setChecked calls come
 * before any listener is attached, so loading the saved values is not reported as a user change.
 */
package com.tellevo.mobile.water.activity;

import android.os.Bundle;
import android.widget.CheckBox;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;

import unnamed.AutoGetMsgCheckListener;
import unnamed.CameraPlayerCheckListener;
import unnamed.FeatureFlags;
import unnamed.FlashlightCheckListener;
import unnamed.ShareClickListener;

/**
 * 设置：开关保存在 UserSettingShared，分享
 */
public class UserSetting extends BaseNormalActivity {

	private CheckBox autoGetMsgBox;
	private CheckBox cameraPlayerBox;
	private CheckBox flashlightBox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initNormalTitle(R.layout.user_setting, "设置");
		autoGetMsgBox = (CheckBox) findViewById(R.id.setting_checkbox_autogetmsg);
		cameraPlayerBox = (CheckBox) findViewById(R.id.setting_checkbox_cameraplayer);
		flashlightBox = (CheckBox) findViewById(R.id.setting_checkbox_flashlight);

		// 初始状态来自启动时读取的设置
		autoGetMsgBox.setChecked(FeatureFlags.autoGetMessages);
		cameraPlayerBox.setChecked(FeatureFlags.scanSound);
		flashlightBox.setChecked(FeatureFlags.scanFlashlight);
		autoGetMsgBox.setOnCheckedChangeListener(new AutoGetMsgCheckListener(this));
		cameraPlayerBox.setOnCheckedChangeListener(new CameraPlayerCheckListener(this));
		flashlightBox.setOnCheckedChangeListener(new FlashlightCheckListener(this));

		// The share row is looked up by id and not kept in a field, because nothing else here uses
		// it.
		findViewById(R.id.setting_layout_share).setOnClickListener(new ShareClickListener(this));
	}
}
