// Stand-in for the Baidu map SDK's map controller, which can't be had here: it keeps the zoom and
// the centre it is given.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private boolean clickEnabled;
	private int zoom;
	private GeoPoint center;

	public void enableClick(boolean enabled) {
		this.clickEnabled = enabled;
	}

	public void setZoom(int zoom) {
		this.zoom = zoom;
	}

	public void setCenter(GeoPoint center) {
		this.center = center;
	}
}
