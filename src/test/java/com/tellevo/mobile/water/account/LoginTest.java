/*
 * Robolectric tests of the login flow against WaterServer: choosing a city, logging in, refusing a
 * wrong password or empty fields, refilling the fields from AppConfig on resume, and auto-login
 * and the exit dialog. The login helper blanks AppConfig's account and password before launch, so
 * the values AccountTest set are not filled in, then types the given ones, ticks remember-password
 * and taps login; callers wait on the main looper for the worker reply.
 */
package com.tellevo.mobile.water.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.tellevo.mobile.water.activity.ChooseCityListing;
import com.tellevo.mobile.water.activity.CompanyHome;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.UserLogin;
import com.tellevo.mobile.water.entity.CityListing;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;
import unnamed.AppSession;
import unnamed.AppSettings;
import unnamed.PasswordCipher;

public class LoginTest extends AccountTest {

	private UserLogin login(String tel, String pass) {
		AppConfig.account = "";
		AppConfig.password = "";
		UserLogin login = Robolectric.buildActivity(UserLogin.class).setup().get();
		((EditText) login.findViewById(R.id.login_edittext_account)).setText(tel);
		((EditText) login.findViewById(R.id.login_edittext_pass)).setText(pass);
		((CheckBox) login.findViewById(R.id.login_checkbox_rememberpass)).setChecked(true);
		login.findViewById(R.id.login_button_login).performClick();
		return login;
	}

	@Test
	public void tappedCityIsChosenAndLoginFollows() {
		AppConfig.cityId = 0;
		AppSettings.cityList.clear();
		AppSettings.cityList.add(new CityListing(1, "示例市"));
		AppSettings.cityList.add(new CityListing(2, "东湖市"));
		ChooseCityListing chooser = Robolectric.buildActivity(ChooseCityListing.class).setup().get();
		ListView list = (ListView) chooser.findViewById(R.id.choose_city_listview);
		assertEquals(2, list.getAdapter().getCount());
		// Position 1 is the second row, CityListing 2, so cityId must change from 0 to 2 and login
		// must open next.
		list.performItemClick(null, 1, 1);
		assertEquals(2, AppConfig.cityId);
		assertEquals(UserLogin.class.getName(), nextStarted(chooser).getComponent().getClassName());
		assertTrue(chooser.isFinishing());
	}

	@Test
	public void customerLogsInAndHomeOpens() throws Exception {
		UserLogin login = login("13800000000", "123456");
		waitUntil(() -> login.isFinishing());
		assertEquals(CompanyHome.class.getName(), nextStarted(login).getComponent().getClassName());
		assertEquals(1, AppSession.getInstance().kid);
		assertEquals("张先生", AppSession.getInstance().customerName);
		assertEquals("现金", AppSession.getInstance().payType);
		SharedPreferences prefs = login.getSharedPreferences("UserShared", Context.MODE_PRIVATE);
		assertEquals("13800000000", prefs.getString("ACCOUNT", ""));
		// The password is stored encrypted while the account is stored plain; decrypting with the
		// key "changeme" must give back the typed password.
		assertEquals("123456", PasswordCipher.decrypt(prefs.getString("PASSWORD", ""), "changeme"));
		assertTrue(prefs.getBoolean("REMEMBERPASS", false));
		assertEquals(1, prefs.getInt("CITYID", 0));
	}

	@Test
	public void wrongPasswordIsRefused() {
		UserLogin login = login("13800000000", "654321");
		waitUntil(() -> alertMessage() != null);
		assertEquals("帐号或密码错误", alertMessage());
		assertNull(nextStarted(login));
	}

	@Test
	public void emptyFieldsAreRefused() {
		// No waitUntil is needed: an empty field is reported by a toast straight from the click,
		// before any request is made.
		UserLogin login = login("13800000000", "");
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		login = login("", "123456");
		assertEquals(login.getString(R.string.toast_phone), ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(login));
	}

	@Test
	public void accountSetByRegistrationIsShownOnReturn() {
		ActivityController<UserLogin> controller = Robolectric.buildActivity(UserLogin.class).setup();
		// Pause and resume mimic leaving for registration and coming back; the fields must be
		// refilled from the AppConfig values set in between, not only at creation.
		controller.pause();
		AppConfig.account = "13700000000";
		AppConfig.password = "111111";
		controller.resume();
		UserLogin login = controller.get();
		assertEquals("13700000000", ((EditText) login.findViewById(R.id.login_edittext_account)).getText().toString());
		assertEquals("111111", ((EditText) login.findViewById(R.id.login_edittext_pass)).getText().toString());
	}

	@Test
	public void autoLoginRunsAtLaunchButBackAsksFirstAfterLogout() {
		AppConfig.autoLogin = true;
		// With autoLogin on, setup alone logs in with AppConfig's saved account and moves to
		// CompanyHome, without any tap.
		UserLogin auto = Robolectric.buildActivity(UserLogin.class).setup().get();
		waitUntil(() -> auto.isFinishing());
		assertEquals(CompanyHome.class.getName(), nextStarted(auto).getComponent().getClassName());

		AppConfig.autoLogin = false;
		// The ExitDialog extra, which logout in MyAccount sets, makes Back ask for confirmation
		// instead of leaving; autoLogin is off so this screen stays.
		UserLogin afterLogout = Robolectric.buildActivity(UserLogin.class,
				new Intent().putExtra("ExitDialog", true)).setup().get();
		afterLogout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("确定要退出程序吗？", alertMessage());
		assertFalse(afterLogout.isFinishing());
	}
}
