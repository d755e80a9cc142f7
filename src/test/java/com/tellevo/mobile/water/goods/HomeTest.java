/*
 * Robolectric tests of the CompanyHome screen: its ad pager with one dot per ad, the cart badge,
 * the shake-to-order sensor, the banner scroll thread's life, and loading ad images from files.
 * JUnit runs GoodsTest's customer setup before phone(), which gives the media player a playable
 * file and registers an accelerometer. Helpers find the first ad's page, count the scroll threads,
 * and feed sensor readings about 100 ms apart.
 */
package com.tellevo.mobile.water.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.CompanyHome;
import com.tellevo.mobile.water.activity.GoodsGroup;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.ShowProductList;
import com.tellevo.mobile.water.activity.WaterGallery;
import com.tellevo.mobile.water.entity.GoodsList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.stream.Stream;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import unnamed.AppSession;
import unnamed.AppSettings;
import unnamed.ImageLoader;

public class HomeTest extends GoodsTest {

	/**
	 * The sensor registered in phone(), so a test can check that the home screen listens to it.
	 */
	private Sensor accelerometer;

	@Before
	public void phone() {
		// The shake sound plays from a decodable file, and the phone has an accelerometer.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
	}

	@Test
	public void homeShowsTheAdsTheCartAndOpensTheTappedAdsGroup() {
		// One blank cart line is enough to make the cart badge read "1".
		AppSession.getInstance().cartGoods.add(new GoodsList());
		CompanyHome home = Robolectric.buildActivity(CompanyHome.class).setup().get();
		ViewPager pager = (ViewPager) home.findViewById(R.id.b_adv_pager);
		waitUntil(() -> pager.getAdapter() != null);

		// The city has five active ads; the service sends the first four, each with its dot.
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(4, ((ViewGroup) home.findViewById(R.id.b_viewGroup)).getChildCount());
		assertEquals(View.GONE, home.findViewById(R.id.b_linear_homeLogo).getVisibility());
		assertEquals("1", ((TextView) home.findViewById(R.id.b_textView_to_cart)).getText().toString());

		// The page tagged as position 1 opens ShowProductList for goods group 1.
		firstAd(pager).performClick();
		Intent group = nextStarted(home);
		assertEquals(ShowProductList.class.getName(), group.getComponent().getClassName());
		assertEquals("GROUP", group.getStringExtra("Type"));
		assertEquals(1, group.getIntExtra("ID", 0));

		home.findViewById(R.id.b_home_product_display).performClick();
		assertEquals(GoodsGroup.class.getName(), nextStarted(home).getComponent().getClassName());

		// Back on the home screen finishes it.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(home.isFinishing());
	}

	@Test
	public void aShakeStartsAQuickOrderOnceEveryThreeSeconds() throws Exception {
		CompanyHome home = Robolectric.buildActivity(CompanyHome.class).setup().get();
		SensorManager sensors = (SensorManager) home.getSystemService(Context.SENSOR_SERVICE);
		assertTrue(shadowOf(sensors).hasListener(home, accelerometer));
		// The home screen is registered for the accelerometer, so its listener is the one taken
		// from the manager's list.
		SensorEventListener listener = shadowOf(sensors).getListeners().get(0);

		// The first reading only sets the baseline for the next one.
		shake(listener, 0f);
		shake(listener, 5f);      // 5 units in about 100 ms is under the speed of 1500
		assertEquals(null, nextStarted(home));
		shake(listener, 35f);     // 30 units in about 100 ms is over it
		Intent quickOrder = nextStarted(home);
		// With no usual goods, a quick order starts in the goods picker.
		assertEquals(WaterGallery.class.getName(), quickOrder.getComponent().getClassName());
		assertTrue(quickOrder.getBooleanExtra("ISNEXT", false));
		shake(listener, 0f);      // a second shake within 3 s is ignored
		assertEquals(null, nextStarted(home));
		// Shaking starts an order without closing the home screen.
		assertFalse(home.isFinishing());
	}

	@Test
	public void theBannerScrollThreadEndsWithTheScreen() {
		// Threads left by screens from other tests are counted first, so the test measures only
		// this screen's thread.
		int others = scrollThreads();
		ActivityController<CompanyHome> home = Robolectric.buildActivity(CompanyHome.class).setup();
		waitUntil(() -> scrollThreads() == others + 1);
		// Taking the screen through pause, stop and destroy must end its scroll thread.
		home.pause().stop().destroy();
		waitUntil(() -> scrollThreads() == others);
	}

	@Test
	public void anAdKeptInTheImageFolderIsShownAndItsFileClosed() throws Exception {
		// Without a card the launch screen keeps images in the app's files.
		File ad = new File(RuntimeEnvironment.getApplication().getFilesDir(), "ad1.png");
		// Pointing the data path at the files directory makes the home screen look for the ad
		// image there.
		AppSettings.dataPath = ad.getParent();
		try (FileOutputStream out = new FileOutputStream(ad)) {
			// A 2×2 PNG is enough to decode into a bitmap.
			Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, out);
		}
		// Clearing the cache makes the image come from the file rather than from a bitmap kept by
		// an earlier test.
		ImageLoader.getInstance().clearCache();
		ViewPager pager = (ViewPager) Robolectric.buildActivity(CompanyHome.class).setup().get().findViewById(R.id.b_adv_pager);
		waitUntil(() -> pager.getAdapter() != null);
		// Shown from the file, and the file is not left open.
		assertTrue(firstAd(pager).getBackground() instanceof BitmapDrawable);
		// On Linux, /proc/self/fd lists each open descriptor of this process as a symbolic link to
		// its target. None of them may point at the ad file.
		try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
			assertFalse(fds.anyMatch(fd -> ad.toPath().equals(target(fd))));
		}
	}

	private static int scrollThreads() {
		// Counts the live threads that have an AdAutoScrollTask frame anywhere on their stack.
		return (int) Thread.getAllStackTraces().values().stream()
				.filter(stack -> Arrays.stream(stack).anyMatch(frame -> frame.getClassName().equals("unnamed.AdAutoScrollTask"))).count();
	}

	/**
	 * Returns null when a descriptor cannot be read, for example one that closed after the
	 * listing.
	 */
	private static Path target(Path fd) {
		try {
			return Files.readSymbolicLink(fd);
		} catch (IOException e) {
			return null;
		}
	}

	/** The page of the first ad (its goods group is 1). */
	private static View firstAd(ViewPager pager) {
		// Only the pages the pager currently holds as children are searched. Calling equals on the
		// boxed 1 also copes with a page that has no tag.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (Integer.valueOf(1).equals(pager.getChildAt(i).getTag(R.id.tag_position))) {
				return pager.getChildAt(i);
			}
		}
		// Fails the test when no held page is the first ad.
		throw new AssertionError("first ad not shown");
	}

	private static void shake(SensorEventListener listener, float x) throws InterruptedException {
		// The pause spaces the readings about 100 ms apart, which is the interval the speed
		// figures in the shake test rest on. Each event moves only x; y and z stay 0.
		Thread.sleep(100);
		listener.onSensorChanged(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER), new float[] {x, 0f, 0f}).build());
	}
}
