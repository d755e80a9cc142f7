/*
 * Shows a Baidu map with one marker for each Coordinate passed in the intent extra "LIST", and
 * centres the map on the last marker. Each marker's title holds its Coordinate serialised to JSON
 * by Gson, and showPopup parses that title back to fill a popup view, which is drawn as a bitmap
 * over the map. The lifecycle callbacks forward pause, resume, destroy and state save and restore
 * to the MapView.
 */
package com.tellevo.mobile.water.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.tellevo.mobile.water.baseActivity.BaseActivity;
import com.tellevo.mobile.water.entity.Coordinate;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.AppSession;
import unnamed.ErrorLogger;
import unnamed.ImageDecoder;
import unnamed.ItemOverlay;
import unnamed.PopupTapListener;

public class TellevoBaiDuMap extends BaseActivity {

	private MapView mapView;
	/**
	 * Read from the intent in initViews. The code casts each element to Coordinate.
	 */
	private List coordinates;
	private Drawable markerIcon;
	private PopupOverlay popupOverlay = null;
	private ItemOverlay itemOverlay = null;
	private MapController mapController = null;
	/**
	 * Passed to every PopupOverlay that showPopup creates.
	 */
	PopupClickListener popupClickListener = new PopupTapListener(TellevoBaiDuMap.this);
	
	public static PopupOverlay getPopupOverlay(TellevoBaiDuMap mapRef){
		return mapRef.popupOverlay;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature is requested before super.onCreate and setContentView, since Android
		// only accepts it before any content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zl_show_baidumap);
		initViews();
	}
	
	private void initViews() {
		coordinates = (List) getIntent().getSerializableExtra("LIST");
		mapView = (MapView) findViewById(R.id.zl_bmapsView);
		itemOverlay = new ItemOverlay(TellevoBaiDuMap.this, getMarkerIcon(), mapView);
		// Any overlays are cleared before itemOverlay is added, so it is the only overlay shown.
		mapView.getOverlays().clear();
		mapView.setBuiltInZoomControls(true);
		mapController = mapView.getController();
		mapController.enableClick(true);
		// The zoom level comes from the shared AppSession instead of being fixed here.
		mapController.setZoom(AppSession.getInstance().mapZoom);
		int size = coordinates.size();
		for (int i = 0; i < size; i++) {
			Coordinate coordinate = (Coordinate) coordinates.get(i);
			String title = new Gson().toJson(coordinate);
			// Only the last coordinate moves the centre, so with a single entry the map centres on
			// it.
			if (i == size - 1) {
				GeoPoint point = toGeoPoint(coordinate.getLat(), coordinate.getLng());
				OverlayItem overlayItem = new OverlayItem(point, title, "");
				itemOverlay.addItem(overlayItem);
				mapController.setCenter(point);
			} else {
				OverlayItem overlayItem = new OverlayItem(toGeoPoint(coordinate.getLat(), coordinate.getLng()), title, "");
				itemOverlay.addItem(overlayItem);
			}
		}
		mapView.getOverlays().add(itemOverlay);
		mapView.refresh();
	}

	/**
	 * Loaded on first use and then cached in markerIcon.
	 */
	private Drawable getMarkerIcon() {
		if (markerIcon == null) {
			markerIcon = TellevoBaiDuMap.this.getResources().getDrawable(R.drawable.icon_marka);
		}
		return markerIcon;
	}

	public void showPopup(OverlayItem overlayItem) {
		try {
			// A new popup overlay is built on each call, replacing the field that getPopupOverlay
			// returns.
			popupOverlay = new PopupOverlay(mapView, popupClickListener);
			LayoutInflater inflater = TellevoBaiDuMap.this.getLayoutInflater();
			View layout = inflater.inflate(R.layout.zm_baidu_popup, null);
			if(overlayItem != null){
				// The title is the Gson JSON written in initViews, so the keys read below must
				// match Coordinate's serialised fields.
				JSONObject markerJson = new JSONObject(overlayItem.getTitle());
				if(markerJson != null){
					TextView mc = (TextView) layout.findViewById(R.id.zm_textView_name);
					TextView tel = (TextView) layout.findViewById(R.id.zm_textView_tel);
					TextView dz = (TextView) layout.findViewById(R.id.zm_textView_dz);
					// When myLo is true, the phone line is hidden and the values are shown without
					// the labelled prefixes used in the other branch.
					if(markerJson.getBoolean("myLo")){
						mc.setText(markerJson.getString("mc"));
						tel.setVisibility(View.GONE);
						dz.setText(markerJson.getString("dz"));
					}else{
						tel.setVisibility(View.VISIBLE);
						mc.setText("店名 : " + markerJson.getString("mc"));
						tel.setText("电话 : " + markerJson.getString("tel"));
						dz.setText("地址 : " + markerJson.getString("dz"));
					}
				}
			}
			// The inflated view is turned into a bitmap, because the popup overlay takes bitmaps
			// and not views.
			Bitmap mark = ImageDecoder.createBitmapFromView(layout);
			Bitmap[] markers = { mark };
			popupOverlay.showPopup(markers, overlayItem.getPoint(), 32);
		} catch (Exception e) {
			// Any JSON or map error is logged, and no popup is shown.
			ErrorLogger.logError("TellevoBaiDuMap", "showPopupOverlay", e.toString());
		}
	}
	
	/**
	 * Converts degrees to the integer microdegrees that GeoPoint takes. For example, 39.5 becomes
	 * 39500000, and the cast drops any fraction beyond six decimal places.
	 */
	private GeoPoint toGeoPoint(double lat, double lng) {
		return new GeoPoint((int) (lat * 1E6), (int) (lng * 1E6));
	}
	
	@Override
	protected void onPause() {
		// The map is paused before the activity's own pause, and resumed before the activity's own
		// resume.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// The map is destroyed before super.onDestroy, while the activity is still valid.
		mapView.destroy();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The base class saves first, and then the map writes its own state into the same bundle.
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mapView.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
			this.finish();
		}
		return super.dispatchKeyEvent(keyEvent);
	}
}
