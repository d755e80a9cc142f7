package unnamed;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.tellevo.mobile.water.activity.TellevoBaiDuMap;

/**
 * The markers of the map screen: a tap on a marker opens its popup, a tap elsewhere closes it.
 */
public class ItemOverlay extends ItemizedOverlay<OverlayItem> {
	final TellevoBaiDuMap map;

	public ItemOverlay(TellevoBaiDuMap map, Drawable marker, MapView mapView) {
		super(marker, mapView);
		this.map = map;
	}

	@Override
	public boolean onTap(int index) {
		map.showPopup(getItem(index));
		// True consumes the tap, so the map does not also treat it as a tap elsewhere.
		return true;
	}

	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		// No popup exists until the first marker tap.
		if (TellevoBaiDuMap.getPopupOverlay(map) != null) {
			TellevoBaiDuMap.getPopupOverlay(map).hidePop();
		}
		// False lets the map go on handling the tap after the popup is hidden.
		return false;
	}
}
