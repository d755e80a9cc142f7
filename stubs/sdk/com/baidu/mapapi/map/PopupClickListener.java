// Stand-in for the Baidu map SDK's popup click callback, which can't be had here.
package com.baidu.mapapi.map;

public interface PopupClickListener {
	void onClickedPopup(int index);
}
