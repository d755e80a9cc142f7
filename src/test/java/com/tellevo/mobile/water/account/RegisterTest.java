/*
 * Drives sign-up through its screens against the WaterServer fake. askForCode fills the phone on
 * UserRegisterGetAuthCode, asks for a code and returns the intent that screen starts. enterCode
 * builds UserRegisterGetUserPass from that intent and submits a code. The tests read the issued
 * code back with WaterServer.lastCode, so they can type the right code or pick a wrong one on
 * purpose. Success ends in a login prompt for TEL but in the address step for 13800000000, which
 * is how the two outcomes are told apart.
 */
package com.tellevo.mobile.water.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.RegeditAddressManager;
import com.tellevo.mobile.water.activity.RegeditAgreement;
import com.tellevo.mobile.water.activity.UserRegisterGetAuthCode;
import com.tellevo.mobile.water.activity.UserRegisterGetUserPass;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.AppConfig;
import waterserver.WaterServer;

public class RegisterTest extends AccountTest {

	/**
	 * Phone number for which sign-up ends in the login prompt rather than the address step.
	 */
	private static final String TEL = "13700000000";

	private Intent askForCode(String tel) {
		UserRegisterGetAuthCode auth = Robolectric.buildActivity(UserRegisterGetAuthCode.class).setup().get();
		((EditText) auth.findViewById(R.id.reg_edittext_phone)).setText(tel);
		auth.findViewById(R.id.reg_button_getcode).performClick();
		// The code screen closes itself after the request, and waiting for that makes sure the
		// next screen's intent has been started before it is read.
		waitUntil(() -> auth.isFinishing());
		return nextStarted(auth);
	}

	private UserRegisterGetUserPass enterCode(Intent intent, String code) {
		UserRegisterGetUserPass pass = Robolectric.buildActivity(UserRegisterGetUserPass.class, intent).setup().get();
		((EditText) pass.findViewById(R.id.regpass_edittext_pass)).setText(code);
		pass.findViewById(R.id.regpass_button_submit).performClick();
		// Returns without waiting; callers wait for the alert or for the screen to finish
		// themselves.
		return pass;
	}

	@Test
	public void newCustomerRegistersAndCanLogIn() {
		Intent next = askForCode(TEL);
		assertEquals(UserRegisterGetUserPass.class.getName(), next.getComponent().getClassName());
		assertEquals(TEL, next.getStringExtra("Tel"));
		String code = WaterServer.lastCode(TEL);
		UserRegisterGetUserPass pass = enterCode(next, code);
		waitUntil(() -> alertMessage() != null);
		assertEquals("注册成功，请登录", alertMessage());
		// Sign-up stores the phone as the account and the typed code as the password in AppConfig.
		assertEquals(TEL, AppConfig.account);
		assertEquals(code, AppConfig.password);
		// Confirming the alert closes the password screen.
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> pass.isFinishing());
		// A direct userLogin with the code as password must answer with tag 1, which shows the
		// account now exists on the server.
		assertTrue(WaterServer.call("userLogin", "Tel", TEL, "Pass", code, "CityID", "1", "IP", "").contains("\"tag\":\"1\""));
	}

	@Test
	public void wrongCodeIsRefused() {
		Intent next = askForCode(TEL);
		// Types 000000 unless that happens to be the issued code, then 111111, so the typed code
		// always differs from the real one.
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
		// With the agreement unticked, the code button is disabled.
		assertFalse(auth.findViewById(R.id.reg_button_getcode).isEnabled());
		((CheckBox) auth.findViewById(R.id.reg_checkbox_agreement)).setChecked(true);
		// The phone field is still empty, so the click must be refused with the phone toast; no
		// code is issued for the empty number and no screen is started.
		auth.findViewById(R.id.reg_button_getcode).performClick();
		assertEquals(auth.getString(R.string.toast_phone), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		assertNull(WaterServer.lastCode(""));
		assertNull(nextStarted(auth));
	}

	@Test
	public void customerWithAddressesGoesOnToTheAddressStep() {
		// Unlike TEL, this number has addresses on the fake server, so success leads to the
		// address manager.
		String tel = "13800000000";
		UserRegisterGetUserPass pass = enterCode(askForCode(tel), WaterServer.lastCode(tel));
		waitUntil(() -> alertMessage() != null);
		assertEquals("注册成功，请确认您的送货地址", alertMessage());
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> pass.isFinishing());
		Intent addresses = nextStarted(pass);
		assertEquals(RegeditAddressManager.class.getName(), addresses.getComponent().getClassName());
		// The address step receives customer ID 1 and the address list as JSON.
		assertEquals(1, addresses.getIntExtra("KID", 0));
		assertTrue(addresses.getStringExtra("DZJSON").contains("东风路1号"));
	}

	@Test
	public void agreementLinkShowsTheAgreement() {
		UserRegisterGetAuthCode auth = Robolectric.buildActivity(UserRegisterGetAuthCode.class).setup().get();
		auth.findViewById(R.id.reg_textview_agreement).performClick();
		Intent next = nextStarted(auth);
		assertEquals(RegeditAgreement.class.getName(), next.getComponent().getClassName());
		RegeditAgreement agreement = Robolectric.buildActivity(RegeditAgreement.class, next).setup().get();
		// The agreement text reaches the WebView asynchronously, so the test waits until
		// loadDataWithBaseURL has been called before checking its content.
		waitUntil(() -> shadowOf(RegeditAgreement.getWebView(agreement)).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(RegeditAgreement.getWebView(agreement)).getLastLoadDataWithBaseURL().data.contains("用户注册协议"));
	}
}
