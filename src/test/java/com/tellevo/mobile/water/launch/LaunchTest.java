package com.tellevo.mobile.water.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Process;
import android.widget.TextView;

import com.tellevo.mobile.water.AppTest;
import com.tellevo.mobile.water.activity.ChooseCityListing;
import com.tellevo.mobile.water.activity.Companylogo;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.UserLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;

import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.CrashHandler;
import unnamed.PasswordCipher;
import waterserver.WaterServer;

public class LaunchTest extends AppTest {

	private static Class<?> launch() {
		Activity logo = Robolectric.buildActivity(Companylogo.class).setup().get();
		assertEquals("版权所有:示例水业", ((TextView) logo.findViewById(R.id.a_textView_company)).getText().toString());
		assertEquals("版本: v1.0", ((TextView) logo.findViewById(R.id.a_textView_version)).getText().toString());
		waitUntil(() -> logo.isFinishing());
		// Any screen other than UserLogin is reported as the city chooser.
		return nextStarted(logo).getComponent().getClassName().equals(UserLogin.class.getName()) ? UserLogin.class : ChooseCityListing.class;
	}

	@Test
	public void firstLaunchAsksForTheCity() {
		// With nothing saved, launch goes to the city chooser and loads two cities from the local
		// service.
		assertEquals(ChooseCityListing.class, launch());
		assertEquals(1.0, AppSettings.currentVersionCode, 0);
		assertTrue(AppSettings.serviceUrl.startsWith("http://127.0.0.1:"));
		assertEquals(2, AppSettings.cityList.size());
	}

	@Test
	public void aWifiOnlyTabletOnlineOverWifiFetchesAds() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Mobile data is absent and only Wi-Fi is connected, yet the network must still count as
		// available.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
		launch();
		assertTrue(AppSettings.networkAvailable);
	}

	@Test
	public void savedCityAndPasswordGoToLogin() throws Exception {
		// commit() writes synchronously, so the saved city, account and password are in place
		// before launch reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences("UserShared", Context.MODE_PRIVATE).edit()
				.putInt("CITYID", 2).putString("ACCOUNT", "13800000000")
				.putString("PASSWORD", PasswordCipher.encrypt("123456", "changeme"))
				.putBoolean("REMEMBERPASS", true).commit();
		assertEquals(UserLogin.class, launch());
		assertEquals(2, AppConfig.cityId);
		assertEquals("13800000000", AppConfig.account);
		// The stored password is PasswordCipher ciphertext, and launch decrypts it into
		// AppConfig.password.
		assertEquals("123456", AppConfig.password);
		assertTrue(AppConfig.rememberPassword);
	}

	@Test
	public void crashIsLoggedAndSentAtTheNextLaunch() throws Exception {
		// Mounted external storage gives the crash handler a log directory to write into.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		launch();
		File logs = new File(AppSettings.logDir);
		// With the server down, the log cannot be sent, so it must remain on disk.
		WaterServer.setDown(true);
		CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		// The handler kills the process after writing the log.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		String[] saved = logs.list();
		assertEquals(1, saved.length);
		WaterServer.setDown(false);
		launch();
		// At the next launch the log is uploaded and deleted. The server keeps its text under the
		// file name.
		waitUntil(() -> logs.list().length == 0);
		assertTrue(WaterServer.crashLog(saved[0]).contains("IllegalStateException: boom"));
	}

	@Test
	public void unreadablePasswordIsDropped() {
		RuntimeEnvironment.getApplication().getSharedPreferences("UserShared", Context.MODE_PRIVATE).edit()
				.putInt("CITYID", 1).putString("PASSWORD", "not a cipher text").commit();
		assertEquals(UserLogin.class, launch());
		// Text that cannot be decrypted still leads to login, with an empty password.
		assertEquals("", AppConfig.password);
	}
}
