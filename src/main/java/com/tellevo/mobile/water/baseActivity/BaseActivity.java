/*
 * Shared base for the app's screens: it registers each instance with AppExitManager and a
 * close-all broadcast, offers toast, keyboard, sound and network helpers, and holds two
 * BackgroundTask slots. onCreate either exits the app or sets up the receiver, and onDestroy
 * undoes only what onCreate did. The public handler is created while the activity is built, so
 * worker threads post through it to reach that thread, as showNoNetwork and showDataError do.
 * openCheckout sends the user either to product picking or straight to an order screen, depending
 * on the saved usual goods.
 */
package com.tellevo.mobile.water.baseActivity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;
import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.WaterGallery;
import com.tellevo.mobile.water.entity.GoodsList;
import com.tellevo.mobile.water.util.TellevoEnum.BroadcastType;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppExitManager;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.AppSession;
import unnamed.BackgroundTask;
import unnamed.CartMerger;
import unnamed.ErrorLogger;

/**
 * 基础Activity
 * @file BaseActivity.java
 * @package com.tellevo.mobile.water.baseActivity
 */
public class BaseActivity extends Activity {

	/**
	 * Each activity holds its own pair, reached through the static accessors below; onDestroy
	 * drops both references.
	 */
	private BackgroundTask currentTask = null, secondaryTask = null;

	/**
	 * handler
	 */
	public Handler handler = new Handler();

	/**
	 * 注销时关闭界面; 只有发送广播时已经注册的界面会收到, 之后打开的登录界面不受影响
	 */
	private BroadcastReceiver closeAllReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			finish();
		}
	};
	/**
	 * Set only when onCreate registered the receiver, so onDestroy never unregisters one that was
	 * not registered.
	 */
	private boolean closeAllRegistered = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// When AppSettings.startedFromLogo is false, the app exits and super.onCreate is never called
		// here.
		if(!AppSettings.startedFromLogo){
			AppExitManager.getInstance().exit();
		}else{
			super.onCreate(savedInstanceState);
			//用来记录开启的子Activity
			AppExitManager.getInstance().addActivity(BaseActivity.this);
			// The filter action is the enum constant's name, so senders must use that same string.
			registerReceiver(closeAllReceiver, new IntentFilter(BroadcastType.WATER_CLOSEALL_ACTION.name()));
			closeAllRegistered = true;
		}
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

		if (closeAllRegistered) {
			unregisterReceiver(closeAllReceiver);
			closeAllRegistered = false;
		}

		// Only the references are dropped here; nothing is called on the tasks.
		if (currentTask != null) {
			currentTask = null;
		}

		if (secondaryTask != null) {
			secondaryTask = null;
		}
	}

	/**
	 * 隐藏软键盘
	 */
	public void hideSoftInput(){

		try {

			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

			if (imm != null){
				if(imm.isActive()){

					// getCurrentFocus is null when nothing has focus; the resulting exception is
					// caught and logged, so the call then does nothing.
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}

			}

		} catch (Exception e) {

			ErrorLogger.logError("BaseActivity", "hideInputKeys", e.toString());
		}

	}

	/**
	 * 显示输入法; 要显示的时候必须要焦点
	 * @param isDelay  是否延迟显示
	 */
	public void showSoftInput(final View view,boolean isDelay){

		try {

			final InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

			// Does nothing unless a view is given and the input manager is active.
			if (imm != null && view != null)
				if(imm.isActive()){

					if(isDelay){
						// The delayed path shows the keyboard 500 ms later on the timer's own
						// thread, then cancels the timer so its thread ends.
						final Timer timer = new Timer();
						
						timer.schedule(new TimerTask() {
							
							@Override
							public void run() {
								imm.showSoftInput(view, 0);
								timer.cancel();
							}
						}, 500);
					}else{
						imm.showSoftInput(view, 0);
					}

				}

		} catch (Exception e) {

			ErrorLogger.logError("BaseActivity", "showInputKeys", e.toString());
		}
	}

	public void showNoNetwork() {
		// Posted through handler so worker threads such as WaterGallery's loader can call it.
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(BaseActivity.this, R.string.networkUnconnect,Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 获取网络状态
	 * 
	 * @return
	 */
	private boolean isNetworkConnected() {

		boolean isConnet = false;

		try {
			// Mobile counts as connected while CONNECTING too. A device without mobile network info,
			// such as a wifi-only tablet, is judged by its wifi alone.
			ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo.State mobileState = mobileInfo == null ? null : mobileInfo.getState();
			boolean isGprsConnected = mobileState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTING;
			if (isGprsConnected)
				isConnet = true;

			// If a call here throws, for example on a null wifi info, the error is logged and the
			// result so far is returned, so a mobile connection found first still counts.
			WifiManager wimanager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

			// Wifi counts only when it is switched on and connected to a network.
			if(wimanager.getWifiState() == WifiManager.WIFI_STATE_ENABLED && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()){

				isConnet = true;
			}

		} catch (Exception e) {
			ErrorLogger.logError("Companylogo", "getNetWorkState", e.toString());
		}

		return isConnet;
	}

	/**
	 * 提示数据异常
	 */
	public void showDataError() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(BaseActivity.this, R.string.DataError,Toast.LENGTH_SHORT).show();

			}
		});

	}

	/**
	 * Unlike showDataError these show at once, so they must be called on a thread with a looper,
	 * normally the UI thread.
	 */
	public void showToastResource(int resource) {
		Toast.makeText(BaseActivity.this, resource, Toast.LENGTH_SHORT).show();

	}
	public void showToastText(String txt) {
		Toast.makeText(BaseActivity.this, txt, Toast.LENGTH_SHORT).show();

	}

	/**
	 * 去结算
	 */
	public void openCheckout() {

        // With no usual goods, the gallery opens in next mode. Otherwise chosenGoods is rebuilt
        // from the usual goods and an order screen opens directly, and pricingEnabled decides
        // which one.
        if (AppSession.getInstance().usualGoods.size() == 0) {

            // 购物空车，打开订水直接到商品选择界面
        	Intent openGallery = new Intent(BaseActivity.this, WaterGallery.class);
        	
            openGallery.putExtra("ISNEXT", true);
            startActivity(openGallery);

        } else {
            
        	//点击进入商品的时候，清空选购的商品列表
            AppSession.getInstance().chosenGoods.clear();
            
            for (GoodsList goods : (List<GoodsList>) AppSession.getInstance().usualGoods) {

                //将选中的商品加载到已选购列表中中
                CartMerger.addToCartKeepQuantity(goods, AppSession.getInstance().chosenGoods);

            }

            // 如果有价格体系启用，则跳到送水套餐界面
            if(AppSession.getInstance().pricingEnabled){
            	startActivity(new Intent(BaseActivity.this, QuickSubmitSubscribe.class));
            	
            }else{
            	startActivity(new Intent(BaseActivity.this, QuickSubmitOrder.class));
            }
        }
	}
	
	/**
	 * 播放声音
	 * @param ResID  资源ID
	 */
	public void playSound(int ResID){
		
		try {
			
			// MediaPlayer.create returns null on failure; the next call then throws and is logged.
			// Each player is released when its sound has played.
			final MediaPlayer mediaPlayer = MediaPlayer.create(BaseActivity.this, ResID);
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			mediaPlayer.start();
			
		} catch (Exception e) {
			
			ErrorLogger.logError("BaseActivity", "playSound", e.toString());
		}
	}
	
	/**
	 * These static accessors let other classes use a given activity's private network check and
	 * task slots.
	 */
	public static boolean isNetworkConnectedFor(BaseActivity baseActivity) {
		return baseActivity.isNetworkConnected();
	}

	public static BackgroundTask getCurrentTask(BaseActivity baseActivity) {
		return baseActivity.currentTask;
	}

	public static BackgroundTask setCurrentTask(BaseActivity baseActivity, BackgroundTask currentTask) {
		baseActivity.currentTask = currentTask;
		return currentTask;
	}

	public static BackgroundTask getSecondaryTask(BaseActivity baseActivity) {
		return baseActivity.secondaryTask;
	}

	public static BackgroundTask setSecondaryTask(BaseActivity baseActivity, BackgroundTask secondaryTask) {
		baseActivity.secondaryTask = secondaryTask;
		// Returns the stored field, which is the value just passed in.
		return baseActivity.secondaryTask;
	}
}
