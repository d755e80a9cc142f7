// Stand-in for the Baidu map SDK's popup, which can't be had here: showing it puts it, with its
// bitmaps and point, among the map's overlays; hiding it takes it out again.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {
	private final MapView mapView;
	private final PopupClickListener listener;
	private Bitmap[] bitmaps;
	private GeoPoint point;
	private int yOffset;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.mapView = mapView;
		this.listener = listener;
	}

	public void showPopup(Bitmap[] bitmaps, GeoPoint point, int yOffset) {
		this.bitmaps = bitmaps;
		this.point = point;
		this.yOffset = yOffset;
		if (!mapView.getOverlays().contains(this)) {
			mapView.getOverlays().add(this);
		}
		mapView.refresh();
	}

	public void hidePop() {
		mapView.getOverlays().remove(this);
		mapView.refresh();
	}
}
