/*
 * Sets up the application once at process start: it initializes both image loaders, reads the map
 * and share keys from the systemConfig.properties asset when AppSettings does not already hold a
 * valid map key, then builds the location client and map manager with that key. ShareSDK starts
 * only if a share key was found, a crash handler is installed, and the VM heap settings are
 * adjusted.
 */
package com.tellevo.mobile.water.activity;

import android.text.TextUtils;

import cn.sharesdk.framework.ShareSDK;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.BMapManager;

import dalvik.system.VMRuntime;

import java.io.InputStream;
import java.util.Properties;

import unnamed.BaiduLocationListener;
import unnamed.AppSettings;
import unnamed.StringUtils;
import unnamed.CrashHandler;
import unnamed.ImageLoader;
import unnamed.GoodsImageLoader;

public class CrashApplication extends FrontiaApplication {
	public LocationClient locationClient = null;
	public BaiduLocationListener locationListener = new BaiduLocationListener();
	public BMapManager mapManager = null;
	
	/**
	 * 初始化
	 */
	public void onCreate() {
		super.onCreate();
		GoodsImageLoader.getInstance().init(this);
		ImageLoader.getInstance().init(this);
	    if(!StringUtils.isValidString(AppSettings.baiduKey)) {
	        // Any error while reading the asset is swallowed, so the keys keep their earlier
	        // values and the clients below start with them.
	        try (InputStream in = this.getAssets().open("systemConfig.properties")) {
	            Properties props = new Properties();
	            props.load(in);
	            AppSettings.baiduKey = props.getProperty("baiduKey");
	            AppSettings.shareSdkKey = props.getProperty("shareSDK");
	            props.clear();				
			} catch (Exception e) {
			}
        }
        if (locationClient == null){
        	locationClient = new LocationClient(this);
        	// 设置api密钥
        	locationClient.setAK(AppSettings.baiduKey);
        	locationClient.registerLocationListener(locationListener);
        }
        
        if (mapManager == null) {
        	mapManager = new BMapManager(this);	
			mapManager.init(AppSettings.baiduKey, null);	
		}
        //第三方分享 初始化
        if(!TextUtils.isEmpty(AppSettings.shareSdkKey))
			ShareSDK.initSDK(this);
		//崩溃监听，
        CrashHandler.getInstance().init(getApplicationContext());
        // Raises the heap minimum to 16 MiB (16 × 1024 × 1024 bytes) only when the current minimum
        // is lower.
        VMRuntime.getRuntime().setTargetHeapUtilization(0.75f);
        if (VMRuntime.getRuntime().getMinimumHeapSize()<16*1024*1024){
        	VMRuntime.getRuntime().setMinimumHeapSize(16*1024*1024);
        }		
	}

}
