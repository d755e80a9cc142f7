/*
 * Listens for taps on the Baidu map's popup overlay; the tapped index is ignored.
 */
package unnamed;

import com.baidu.mapapi.map.PopupClickListener;
import com.tellevo.mobile.water.activity.TellevoBaiDuMap;

/**
 * A tap on the popup closes it.
 */
public final class PopupTapListener implements PopupClickListener {
	final TellevoBaiDuMap map;

	public PopupTapListener(TellevoBaiDuMap map) {
		this.map = map;
	}

	public void onClickedPopup(int index) {
		TellevoBaiDuMap.getPopupOverlay(map).hidePop();
	}
}
