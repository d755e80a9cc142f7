/*
 * Robolectric tests of the password reset on FindPass against WaterServer: a phone number is
 * submitted, the SMS code WaterServer recorded for it is typed in, then a new password is entered
 * twice. They check that the full path ends with the new password stored and accepted by
 * userLogin, that a wrong code or an unregistered number gets its matching alert, and that the
 * clear control empties the code field.
 */
package com.tellevo.mobile.water.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.tellevo.mobile.water.activity.FindPass;
import com.tellevo.mobile.water.activity.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.AppConfig;
import waterserver.WaterServer;

public class FindPassTest extends AccountTest {

	private static final String TEL = "13800000000";

	/** Steps one and two up to the moment the code has been sent. */
	private FindPass codeSent() {
		FindPass find = Robolectric.buildActivity(FindPass.class).setup().get();
		((EditText) find.findViewById(R.id.f_edittext_phoneEmail)).setText(TEL);
		find.findViewById(R.id.f_button_next).performClick();
		// The wait needs all three at once: the step-two code field exists, WaterServer has
		// recorded a code for TEL, and the get-code button is disabled, so step two is reachable
		// before the test types.
		waitUntil(() -> find.findViewById(R.id.f_editText_sms_code) != null && WaterServer.lastCode(TEL) != null
				&& !find.findViewById(R.id.f_button_getsmsCode).isEnabled());
		return find;
	}

	@Test
	public void newPasswordIsSetInThreeStepsAndLogsIn() {
		FindPass find = codeSent();
		((EditText) find.findViewById(R.id.f_editText_sms_code)).setText(WaterServer.lastCode(TEL));
		find.findViewById(R.id.f_button_twonext).performClick();
		waitUntil(() -> find.findViewById(R.id.f_edittext_new_pass) != null);
		((EditText) find.findViewById(R.id.f_edittext_new_pass)).setText("abcdef");
		((EditText) find.findViewById(R.id.f_edittext_new_qrpass)).setText("abcdef");
		find.findViewById(R.id.f_linearLayout_complete).performClick();
		waitUntil(() -> find.isFinishing());
		// Finishing alone is not enough: AppConfig must now hold the number and new password, and
		// the service must accept them at login.
		assertEquals(TEL, AppConfig.account);
		assertEquals("abcdef", AppConfig.password);
		assertTrue(WaterServer.call("userLogin", "Tel", TEL, "Pass", "abcdef", "CityID", "1", "IP", "").contains("\"tag\":\"1\""));
	}

	@Test
	public void wrongCodeIsRefused() {
		FindPass find = codeSent();
		((EditText) find.findViewById(R.id.f_editText_sms_code)).setText("x");
		find.findViewById(R.id.f_button_twonext).performClick();
		waitUntil(() -> alertMessage() != null);
		assertEquals("验证码错误或已过期", alertMessage());
		assertFalse(find.isFinishing());
	}

	@Test
	public void unknownPhoneIsRefused() {
		FindPass find = Robolectric.buildActivity(FindPass.class).setup().get();
		((EditText) find.findViewById(R.id.f_edittext_phoneEmail)).setText("13600000000");
		find.findViewById(R.id.f_button_next).performClick();
		waitUntil(() -> alertMessage() != null);
		assertEquals("该手机号码尚未注册", alertMessage());
	}

	@Test
	public void codeClearControlClearsTheField() {
		FindPass find = codeSent();
		EditText code = (EditText) find.findViewById(R.id.f_editText_sms_code);
		code.setText("123");
		find.findViewById(R.id.f_textview_two_clear_code).performClick();
		assertEquals("", code.getText().toString());
	}
}
