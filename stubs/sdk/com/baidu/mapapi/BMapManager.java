// Stand-in for the Baidu map SDK's engine manager, which can't be had here: it only keeps the
// context and the key it is given; the stand-in map needs no engine.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	private final Context context;
	private String key;

	public BMapManager(Context context) {
		this.context = context;
	}

	/** The real SDK checks the key with Baidu; here it is kept and accepted. */
	public boolean init(String key, Object generalListener) {
		this.key = key;
		return true;
	}
}
