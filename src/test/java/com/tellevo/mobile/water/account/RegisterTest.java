package com.tellevo.mobile.water.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.UserRegisterGetAuthCode;
import com.tellevo.mobile.water.activity.UserRegisterGetUserPass;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.AppConfig;
import waterserver.WaterServer;

public class RegisterTest extends AccountTest {

	private static final String TEL = "13700000000";

	private Intent askForCode() {
		UserRegisterGetAuthCode auth = Robolectric.buildActivity(UserRegisterGetAuthCode.class).setup().get();
		((EditText) auth.findViewById(R.id.reg_edittext_phone)).setText(TEL);
		auth.findViewById(R.id.reg_button_getcode).performClick();
		waitUntil(() -> auth.isFinishing());
		return nextStarted(auth);
	}

	private UserRegisterGetUserPass enterCode(Intent intent, String code) {
		UserRegisterGetUserPass pass = Robolectric.buildActivity(UserRegisterGetUserPass.class, intent).setup().get();
		((EditText) pass.findViewById(R.id.regpass_edittext_pass)).setText(code);
		pass.findViewById(R.id.regpass_button_submit).performClick();
		return pass;
	}

	@Test
	public void newCustomerRegistersAndCanLogIn() {
		Intent next = askForCode();
		assertEquals(UserRegisterGetUserPass.class.getName(), next.getComponent().getClassName());
		assertEquals(TEL, next.getStringExtra("Tel"));
		String code = WaterServer.lastCode(TEL);
		UserRegisterGetUserPass pass = enterCode(next, code);
		waitUntil(() -> alertMessage() != null);
		assertEquals("注册成功，请登录", alertMessage());
		assertEquals(TEL, AppConfig.sessionToken);
		assertEquals(code, AppConfig.language);
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> pass.isFinishing());
		assertTrue(WaterServer.call("userLogin", "Tel", TEL, "Pass", code, "CityID", "1", "IP", "").contains("\"tag\":\"1\""));
	}

	@Test
	public void wrongCodeIsRefused() {
		Intent next = askForCode();
		UserRegisterGetUserPass pass = enterCode(next, "000000".equals(WaterServer.lastCode(TEL)) ? "111111" : "000000");
		waitUntil(() -> alertMessage() != null);
		assertEquals("验证码错误或已过期", alertMessage());
		assertFalse(pass.isFinishing());
		// the submit button works again for a second try
		assertTrue(pass.findViewById(R.id.regpass_button_submit).isEnabled());
	}

	@Test
	public void codeNeedsAgreementAndPhone() {
		UserRegisterGetAuthCode auth = Robolectric.buildActivity(UserRegisterGetAuthCode.class).setup().get();
		((CheckBox) auth.findViewById(R.id.reg_checkbox_agreement)).setChecked(false);
		assertFalse(auth.findViewById(R.id.reg_button_getcode).isEnabled());
		((CheckBox) auth.findViewById(R.id.reg_checkbox_agreement)).setChecked(true);
		auth.findViewById(R.id.reg_button_getcode).performClick();
		assertEquals(auth.getString(R.string.toast_phone), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertNull(WaterServer.lastCode(""));
		assertNull(nextStarted(auth));
	}
}
