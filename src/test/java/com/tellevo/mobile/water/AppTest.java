package com.tellevo.mobile.water;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppSettings;
import waterserver.WaterServer;

/**
 * Base of the app's Robolectric tests: the stand-in web service runs in the test JVM with its
 * starting data, and the main looper is run while the app's worker threads finish.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@Before
	public void startServer() {
		// reset after start, so every test begins from the starting data, whatever an earlier test
		// changed.
		WaterServer.start();
		WaterServer.reset();
		// What Companylogo sets at launch; screens opened directly in a test need it too.
		AppSettings.startedFromLogo = true;
		AppSettings.networkAvailable = true;
		Properties config = new Properties();
		try {
			// The service address and company come from the app's systemConfig.properties asset; a
			// missing file fails setup.
			config.load(RuntimeEnvironment.getApplication().getAssets().open("systemConfig.properties"));
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		AppSettings.serviceUrl = config.getProperty("serviceUrl");
		AppSettings.company = config.getProperty("company");
	}

	/** Runs the main looper until the condition holds (10 s at most); fails when it never does. */
	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idles the main looper on each pass, so results posted by worker threads run before
			// the condition is checked.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			// Checked after the condition, so a condition already true at the deadline still
			// passes.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in 10 s");
			}
			try {
				// A short sleep gives worker threads time between looper passes.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The next activity that the given one started, or null. */
	public static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
}
