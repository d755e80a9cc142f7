/*
 * Follows the nearby-branch path from CustomerServiceCenter through the QueryBranchSite list to
 * TellevoBaiDuMap. Each screen is built from the intent the screen before it started, so the LIST
 * extra is checked where it crosses over. On the map, overlay 0 holds the branch markers. A marker
 * tap adds a PopupOverlay, and a tap on the map removes it again.
 */
package com.tellevo.mobile.water.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupOverlay;
import com.tellevo.mobile.water.activity.CustomerServiceCenter;
import com.tellevo.mobile.water.activity.QueryBranchSite;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.TellevoBaiDuMap;
import com.tellevo.mobile.water.entity.Coordinate;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.ItemOverlay;

public class BranchSiteTest extends OrdersTest {

	@Test
	public void aBranchNearTheCustomerOpensOnTheMapWithItsPopup() {
		CustomerServiceCenter center = Robolectric.buildActivity(CustomerServiceCenter.class).setup().get();
		center.findViewById(R.id.t_imageView_near_branch).performClick();
		Intent intent = nextStarted(center);
		assertEquals(QueryBranchSite.class.getName(), intent.getComponent().getClassName());

		QueryBranchSite sites = Robolectric.buildActivity(QueryBranchSite.class, intent).setup().get();
		ListView list = (ListView) sites.findViewById(R.id.branch_listView_site);
		// Two branches come back, and row 0 is the one opened on the map.
		waitUntil(() -> list.getAdapter().getCount() == 2);
		tapRow(list, 0);
		Intent mapIntent = nextStarted(sites);
		assertEquals(TellevoBaiDuMap.class.getName(), mapIntent.getComponent().getClassName());
		Coordinate site = (Coordinate) ((List) mapIntent.getSerializableExtra("LIST")).get(0);
		assertEquals("东风路水站", site.getMc());
		assertEquals(39.915, site.getLat(), 0.0001);

		TellevoBaiDuMap map = Robolectric.buildActivity(TellevoBaiDuMap.class, mapIntent).setup().get();
		MapView mapView = (MapView) map.findViewById(R.id.zl_bmapsView);
		// Overlay 0 is the marker layer built from the LIST extra.
		ItemOverlay markers = (ItemOverlay) mapView.getOverlays().get(0);
		assertTrue(markers.getItem(0).getTitle().contains("0000-1000001"));
		markers.onTap(0);
		assertTrue(mapView.getOverlays().get(1) instanceof PopupOverlay);
		// This tap takes a null point and the map view, not a marker index, and it drops the popup
		// so only the markers remain.
		markers.onTap(null, mapView);
		assertEquals(1, mapView.getOverlays().size());
	}
}
