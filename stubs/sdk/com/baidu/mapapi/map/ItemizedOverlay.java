// Stand-in for the Baidu map SDK's marker overlay, which can't be had here: it holds the items the
// app adds; taps reach it through onTap, as the SDK's map would call them.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private final Drawable marker;
	private final MapView mapView;
	private final List<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable marker, MapView mapView) {
		this.marker = marker;
		this.mapView = mapView;
	}

	public void addItem(Item item) {
		items.add(item);
	}

	public Item getItem(int index) {
		return items.get(index);
	}

	/** A tap on the item at index. */
	protected boolean onTap(int index) {
		return false;
	}

	/** A tap on the map at a point that is no item. */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
