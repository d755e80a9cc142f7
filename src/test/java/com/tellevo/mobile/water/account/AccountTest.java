package com.tellevo.mobile.water.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;

import com.tellevo.mobile.water.AppTest;


import org.junit.Before;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppConfig;
import unnamed.AppSession;
import unnamed.AppSettings;

/** What the account screens need from the launch: the service address, a city, a customer. */
public abstract class AccountTest extends AppTest {

	@Before
	public void launched() throws Exception {
		// Static state set directly, as after a login; kid 1 and this account must match a
		// customer in the server's starting data.
		AppConfig.cityId = 1;
		AppConfig.account = "13800000000";
		AppConfig.password = "123456";
		// Off, so opening UserLogin does not log in by itself.
		AppConfig.autoLogin = false;
		AppConfig.rememberPassword = false;
		AppSession.getInstance().kid = 1;
		AppSession.getInstance().customerName = "张先生";
	}

	/** The message of the alert dialog shown last, or null when none is showing. */
	static String alertMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A dismissed dialog counts as none, so an alert closed earlier cannot satisfy a wait.
		return dialog == null || !dialog.isShowing() ? null : shadowOf(dialog).getMessage().toString();
	}

	static AlertDialog alert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}
}
