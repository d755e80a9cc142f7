/*
 * Runs the home screen. Each feature tile, the phone row and the cart badge get a click listener.
 * The ad list is fetched on a new thread when the network flag is set. A fast enough accelerometer
 * change plays a sound and opens the checkout. Helper classes reach the private state through the
 * static accessors and hand view work back through the activity's handler. onCreate builds the
 * views and starts the first fetch; onResume registers the accelerometer, refreshes the cart badge
 * and refetches ads after ten minutes; onStop unregisters the listener and onDestroy releases the
 * player.
 */
package com.tellevo.mobile.water.activity;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellevo.mobile.water.baseActivity.BaseActivity;
import com.tellevo.mobile.water.entity.Advertisement;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdBannerRunnable;
import unnamed.AdEmptyRunnable;
import unnamed.AdLoadTask;
import unnamed.AdPageHandler;
import unnamed.AppExitManager;
import unnamed.AppSettings;
import unnamed.CartBadgeUpdater;
import unnamed.CartClickListener;
import unnamed.AppUpdateTask;
import unnamed.ErrorLogger;
import unnamed.GroupAdClickListener;
import unnamed.MyAccountClickListener;
import unnamed.NewPrivilegeClickListener;
import unnamed.ProductDisplayClickListener;
import unnamed.QuickWaterClickListener;
import unnamed.SearchOrderClickListener;
import unnamed.ServiceCentreClickListener;
import unnamed.TelClickListener;

/**
 * Home screen with the advertisement banner, the feature tiles and the cart badge. It also listens
 * to the accelerometer so that a shake opens the checkout.
 */
public class CompanyHome extends BaseActivity implements SensorEventListener {
    private LinearLayout b_layout_tel;
    private ViewGroup container;
    private TextView cto_txtView;
    private LinearLayout home_logo_layout;
    private MediaPlayer mediaPlayer;
    /**
     * Null until initSensor runs in onCreate, and the lifecycle runs onCreate before onResume, so
     * onResume always finds it set.
     */
    private SensorManager sensorManager = null;
    /**
     * Last accepted accelerometer reading per axis. It starts at zero, so the first accepted
     * reading is compared with (0, 0, 0).
     */
    private float lastX;
    private float lastY;
    private float lastZ;
    /**
     * Time of the last accepted reading. It starts at 0, so the first event's elapsed value is the
     * whole clock value and its computed speed comes out near zero.
     */
    private long lastSensorTime;
    /**
     * Time of the last shake that fired. A new shake needs at least 3000 ms after it.
     */
    private long lastShakeTime;
    private boolean isRegisted;
    /**
     * Starts at construction time, so the onResume right after onCreate does not refetch the ads
     * that initView has just requested.
     */
    private long lastAdLoadTime = System.currentTimeMillis();
    private RelativeLayout ad_relativeLayout;
    /**
     * Filled by jieXiResult with at most four Advertisement entries and cleared before each parse.
     */
    private List advList = new ArrayList();
    private ViewPager adv_pager;
    private ImageView[] imageViews = null;
    private ImageView imageView = null;
    /**
     * Current banner page, kept by changePoint in the range 0 to imageViews.length - 1. It is
     * atomic so that reads and updates from different threads stay consistent.
     */
    private AtomicInteger bannerIndex = new AtomicInteger(0);
    private boolean isContinue = true;
    private Thread scrollThread;
    private LinearLayout b_home_quick_water;
    private LinearLayout b_home_new_privilege;
    private LinearLayout b_home_search_order;
    private LinearLayout b_home_my_account;
    private LinearLayout b_home_product_display;
    private RelativeLayout b_home_service_centre;
    private Handler adPageHandler = new AdPageHandler(this);
    private View.OnClickListener adClickListener = new GroupAdClickListener(this);

    // Accessors used by the helper classes in the unnamed package.
    public static ViewGroup setContainer(CompanyHome home, ViewGroup container) {
        home.container = container;
        return container;
    }

    public static ImageView setImageView(CompanyHome home, ImageView imageView) {
        home.imageView = imageView;
        return imageView;
    }

    public static List getAdvertisements(CompanyHome home) {
        return home.advList;
    }

    public static void parseAdvResult(CompanyHome home, String result) {
        home.jieXiResult(result);
    }

    public static boolean setContinue(CompanyHome home, boolean isContinue) {
        home.isContinue = isContinue;
        return isContinue;
    }

    public static ImageView[] setImageViews(CompanyHome home, ImageView[] imageViews) {
        home.imageViews = imageViews;
        return imageViews;
    }

    public static LinearLayout getHomeLogoLayout(CompanyHome home) {
        return home.home_logo_layout;
    }

    public static RelativeLayout getAdRelativeLayout(CompanyHome home) {
        return home.ad_relativeLayout;
    }

    public static ViewGroup getContainer(CompanyHome home) {
        return home.container;
    }

    public static View.OnClickListener getAdClickListener(CompanyHome home) {
        return home.adClickListener;
    }

    public static ImageView getImageView(CompanyHome home) {
        return home.imageView;
    }

    public static ImageView[] getImageViews(CompanyHome home) {
        return home.imageViews;
    }

    public static ViewPager getAdvPager(CompanyHome home) {
        return home.adv_pager;
    }

    public static Thread getScrollThread(CompanyHome home) {
        return home.scrollThread;
    }

    public static Thread setScrollThread(CompanyHome home, Thread scrollThread) {
        home.scrollThread = scrollThread;
        return scrollThread;
    }

    public static boolean isContinue(CompanyHome home) {
        return home.isContinue;
    }

    public static AtomicInteger getBannerIndex(CompanyHome home) {
        return home.bannerIndex;
    }

    public static Handler getPageHandler(CompanyHome home) {
        return home.adPageHandler;
    }

    /**
     * Advances the banner index and then blocks the caller for five seconds (see changePoint).
     */
    public static void advancePoint(CompanyHome home) {
        home.changePoint();
    }

    public static TextView getCartTextView(CompanyHome home) {
        return home.cto_txtView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView or Android throws, so it is the
        // first call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.b_home);
        initView();
        initSensor();
        // The static flag is cleared before scheduling, so the update check is scheduled once
        // until something sets the flag again. The task starts 200 ms later on a Timer thread.
        if (AppSettings.updateCheckPending) {
            AppSettings.updateCheckPending = false;
            new Timer().schedule(new AppUpdateTask(this), 200L);
        }
    }

    private void initSensor() {
        this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // MediaPlayer.create returns null when the resource can't be prepared, which is why
        // onDestroy checks for null.
        this.mediaPlayer = MediaPlayer.create(this, R.raw.mzm);
    }

    private void initView() {
        this.b_layout_tel = (LinearLayout) findViewById(R.id.b_layout_tel);
        this.home_logo_layout = (LinearLayout) findViewById(R.id.b_linear_homeLogo);
        this.adv_pager = (ViewPager) findViewById(R.id.b_adv_pager);
        this.ad_relativeLayout = (RelativeLayout) findViewById(R.id.b_ralative_gg);
        this.b_home_quick_water = (LinearLayout) findViewById(R.id.b_home_quick_water);
        this.b_home_new_privilege = (LinearLayout) findViewById(R.id.b_home_new_privilege);
        this.b_home_search_order = (LinearLayout) findViewById(R.id.b_home_search_order);
        this.b_home_my_account = (LinearLayout) findViewById(R.id.b_home_my_account);
        this.b_home_product_display = (LinearLayout) findViewById(R.id.b_home_product_display);
        this.b_home_service_centre = (RelativeLayout) findViewById(R.id.b_home_service_centre);
        this.cto_txtView = (TextView) findViewById(R.id.b_textView_to_cart);
        // Draws the cart text in fake bold through its Paint.
        this.cto_txtView.getPaint().setFakeBoldText(true);
        this.b_layout_tel.setOnClickListener(new TelClickListener(this));
        this.b_home_quick_water.setOnClickListener(new QuickWaterClickListener(this));
        this.b_home_new_privilege.setOnClickListener(new NewPrivilegeClickListener(this));
        this.b_home_search_order.setOnClickListener(new SearchOrderClickListener(this));
        this.b_home_my_account.setOnClickListener(new MyAccountClickListener(this));
        this.b_home_product_display.setOnClickListener(new ProductDisplayClickListener(this));
        this.b_home_service_centre.setOnClickListener(new ServiceCentreClickListener(this));
        this.cto_txtView.setOnClickListener(new CartClickListener(this));
        // Runs last, after every view field has been assigned.
        getAdvList();
    }

    private void getAdvList() {
        // networkAvailable is set once at startup by Companylogo.getNetWorkState. Without it no
        // fetch is started and advList keeps what it had.
        if (AppSettings.networkAvailable) {
            new Thread(new AdLoadTask(this)).start();
        }
    }

    /**
     * Parses the ad JSON array into advList, at most its first four entries, and posts the banner
     * runnable. An empty or null reply posts the empty-banner runnable instead.
     */
    private void jieXiResult(String reply) {
        if (!TextUtils.isEmpty(reply)) {
            // Clearing first means a reply that fails to parse leaves only the entries added
            // before the failure, never stale ones from an older reply.
            this.advList.clear();
            try {
                JSONArray jSONArray = new JSONArray(reply);
                int length = jSONArray.length();
                // Stops at four entries: a six-item array fills indexes 0 to 3 only.
                for (int i = 0; i < length && i < 4; i++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                    Advertisement advertisement = new Advertisement();
                    // getString throws on a missing key. An entry without pic or flid therefore
                    // ends the whole parse in the catch below, and the banner runnable is not
                    // posted.
                    advertisement.setPic(jSONObject.getString("pic"));
                    if (!TextUtils.isEmpty(jSONObject.getString("flid"))) {
                        // Integer.valueOf throws NumberFormatException on non-numeric text, which
                        // also lands in the catch. An empty flid leaves the field unset.
                        advertisement.setFlid(Integer.valueOf(jSONObject.getString("flid")));
                    }
                    this.advList.add(advertisement);
                }
                // Posted only after every taken entry has parsed.
                this.handler.post(new AdBannerRunnable(this));
            } catch (Exception e) {
                ErrorLogger.logError("CompanyHome", "jieXiResult", e.toString());
            }
        } else {
            this.handler.post(new AdEmptyRunnable(this));
        }
    }

    /**
     * Moves bannerIndex one step forward with wrap-around, then blocks the calling thread for 5 s,
     * which paces the banner. With four images, index 3 becomes 4, is above 3, and drops by 4 to
     * 0. imageViews must be set before the first call. An interrupt only ends the sleep early.
     */
    private void changePoint() {
        this.bannerIndex.incrementAndGet();
        if (this.bannerIndex.get() > this.imageViews.length - 1) {
            this.bannerIndex.getAndAdd(this.imageViews.length * (-1));
        }
        try {
            Thread.sleep(5000L);
        } catch (InterruptedException e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A device without an accelerometer registers nothing, so isRegisted stays false.
        List<Sensor> sensorList = this.sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
        if (sensorList.size() > 0) {
            Sensor sensor = sensorList.get(0);
            this.sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            this.isRegisted = true;
        }
        // Refreshes the cart badge on every resume, so changes made on other screens show on
        // return.
        this.handler.post(new CartBadgeUpdater(this));
        // Ads are fetched again only after ten minutes (600000 ms) have passed since the last
        // load. The time is updated before the fetch.
        if (System.currentTimeMillis() - this.lastAdLoadTime > 600000) {
            this.lastAdLoadTime = System.currentTimeMillis();
            getAdvList();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregisters only when onResume actually registered a sensor.
        if (this.isRegisted) {
            this.sensorManager.unregisterListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's native resources once the screen is gone.
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    /**
     * Readings closer than 70 ms apart are skipped, so elapsed is at least 70 and the division below
     * never divides by zero.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = currentTimeMillis - this.lastSensorTime;
        if (elapsed >= 70) {
            this.lastSensorTime = currentTimeMillis;
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];
            float dx = x - this.lastX;
            float dy = y - this.lastY;
            float dz = z - this.lastZ;
            this.lastX = x;
            this.lastY = y;
            this.lastZ = z;
            // Speed is the change magnitude per ms times 10000. It fires at 1500 or more, and only
            // if 3000 ms have passed since the last shake. Example: 100 ms elapsed and a change of
            // 15 give 15 / 100 * 10000 = 1500, which fires; a change of 10 gives 1000, which does
            // not.
            if ((Math.sqrt((dx * dx) + (dy * dy) + (dz * dz)) / elapsed) * 10000.0d >= 1500.0d && System.currentTimeMillis() - this.lastShakeTime >= 3000) {
                // Stamped before playing and opening, so readings in the next 3 s cannot fire
                // again.
                this.lastShakeTime = System.currentTimeMillis();
                this.mediaPlayer.start();
                openCheckout();
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the press of BACK counts. This check keeps the exit call from firing
        // twice, once on press and once on release. The event is still passed to super afterwards.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            AppExitManager.getInstance().exit();
        }
        return super.dispatchKeyEvent(event);
    }
}
