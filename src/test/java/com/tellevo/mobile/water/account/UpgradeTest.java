/*
 * Walks the upgrade path from the home screen. The server is set to version 2.0, the app to 1.0,
 * and a check is left pending. CompanyHome then offers the new version, and its negative button
 * starts DownloadUpgrade with a local download URL. That screen saves MobileWater.apk under
 * AppSettings.appDir and starts an ACTION_VIEW intent to install it.
 */
package com.tellevo.mobile.water.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.tellevo.mobile.water.activity.CompanyHome;
import com.tellevo.mobile.water.activity.DownloadUpgrade;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import unnamed.AppSettings;
import waterserver.WaterServer;

public class UpgradeTest extends AccountTest {

	@Test
	public void newerVersionIsOfferedDownloadedAndInstalled() {
		WaterServer.setVersion(2.0, "新版本");
		AppSettings.currentVersionCode = 1.0;
		AppSettings.updateCheckPending = true;
		CompanyHome home = Robolectric.buildActivity(CompanyHome.class).setup().get();
		waitUntil(() -> alertMessage() != null && alertMessage().startsWith("发现新版本"));
		// In this dialog the negative button is the one that accepts the download.
		alert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitUntil(() -> !alert().isShowing());
		Intent download = nextStarted(home);
		assertEquals(DownloadUpgrade.class.getName(), download.getComponent().getClassName());
		// The download URL points at the local fake server.
		assertTrue(download.getStringExtra("DownUrl").startsWith("http://127.0.0.1:"));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Registers 100000 total, free and available blocks for the external storage directory, so
		// a free-space query on it reports room.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		// Keeps the downloaded file inside the app's cache directory.
		AppSettings.appDir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shop").getPath();
		DownloadUpgrade upgrade = Robolectric.buildActivity(DownloadUpgrade.class, download).setup().get();
		waitUntil(() -> upgrade.isFinishing());
		Intent install = nextStarted(upgrade);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertTrue(new File(AppSettings.appDir, "MobileWater.apk").length() > 0);
	}
}
