// Stand-in for the Baidu location SDK's client, which can't be had here: it keeps the key and the
// listeners it is given and never reports a location (there is no location device).
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final Context context;
	private String key;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();

	public LocationClient(Context context) {
		this.context = context;
	}

	public void setAK(String key) {
		this.key = key;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}
}
