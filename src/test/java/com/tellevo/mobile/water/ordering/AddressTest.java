/*
 * Robolectric tests of delivery addresses. Screens that return a result are driven by hand: the
 * intent requested for a result is taken from the caller's shadow, the target activity is built
 * from it, and its result code and intent are handed back through receiveResult. Server-side
 * effects are checked in the raw JSON that the addresses helper fetches for city 1 and customer 1.
 * Rows come from adapter.getView, so each call reads the current data.
 */
package com.tellevo.mobile.water.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.tellevo.mobile.water.activity.AddNewAddressTel;
import com.tellevo.mobile.water.activity.NextSubmitOrder;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.RegeditAddressManager;
import com.tellevo.mobile.water.activity.TakeAddressManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import waterserver.WaterServer;

/** Picking, managing and adding delivery addresses (TakeAddressManager, AddNewAddressTel, RegeditAddressManager). */
public class AddressTest extends OrderingTest {

	/**
	 * Waits until the address list has loaded from the server.
	 */
	private static TakeAddressManager openManager(Intent intent) {
		TakeAddressManager page = Robolectric.buildActivity(TakeAddressManager.class, intent).setup().get();
		ListView list = (ListView) page.findViewById(R.id.take_address_listview);
		waitUntil(() -> list.getAdapter().getCount() > 0);
		return page;
	}

	/**
	 * Returns the server's address list as raw JSON text, and tests match substrings in it.
	 */
	private static String addresses() {
		return WaterServer.call("get_sendAddress", "CityID", "1", "Kid", "1");
	}

	@Test
	public void anotherAddressIsPickedForTheOrder() {
		// The order screen needs a cart line before it can load.
		addLine(unnamed.AppSession.getInstance().cartGoods, 101, "清泉纯净水18.9升", 1, 10.0);
		NextSubmitOrder order = Robolectric.buildActivity(NextSubmitOrder.class).setup().get();
		// A filled send-time view shows that the order screen has loaded.
		waitUntil(() -> NextSubmitOrder.getSendTimeView(order).length() > 0);
		click(order.findViewById(R.id.n_linearLayout_moreTel));
		ShadowActivity.IntentForResult request = shadowOf(order).getNextStartedActivityForResult();

		TakeAddressManager picker = openManager(request.intent);
		// Picking row 1 returns that address and finishes the picker.
		tapRow((ListView) picker.findViewById(R.id.take_address_listview), 1);
		assertTrue(picker.isFinishing());
		shadowOf(order).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

		// The phone shows with the contact in brackets, and the address view's tag holds the
		// address id, 2.
		assertEquals("13800000001 (张太太)", NextSubmitOrder.getTelView(order).getText().toString());
		assertEquals(2, NextSubmitOrder.getAddressView(order).getTag());
	}

	@Test
	public void addressesAreMadeDefaultAndDeleted() {
		TakeAddressManager page = openManager(new Intent());
		ListView list = (ListView) page.findViewById(R.id.take_address_listview);
		View second = list.getAdapter().getView(1, null, list);
		click(second.findViewById(R.id.m_textView_item_default));
		// The wait checks the server's text, so it ends only once the default change has reached
		// the service.
		waitUntil(() -> addresses().contains("\"did\":2,\"ifauditing\"") && addresses().indexOf("\"ifdefaultdz\":true") > addresses().indexOf("\"did\":1,"));
		// The row is rebuilt on every poll until its label reads the default-address text.
		waitUntil(() -> page.getString(R.string.defaultAddress).equals(
				((android.widget.TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.m_textView_item_default)).getText().toString()));

		View first = list.getAdapter().getView(0, null, list);
		click(first.findViewById(R.id.m_imageView_del));
		// Deleting asks for confirmation, and the positive button goes ahead.
		nextAlert(null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> list.getAdapter().getCount() == 1);
		assertFalse(addresses().contains("东风路1号"));
	}

	@Test
	public void aNewAddressWithItsDistrictIsSavedAndListed() {
		TakeAddressManager manager = openManager(new Intent());
		click(manager.findViewById(R.id.take_address_add));
		ShadowActivity.IntentForResult request = shadowOf(manager).getNextStartedActivityForResult();

		AddNewAddressTel page = Robolectric.buildActivity(AddNewAddressTel.class, request.intent).setup().get();
		// The district dialog opens on its own once the page loads.
		waitUntil(() -> AddNewAddressTel.getCityDialog(page) != null && AddNewAddressTel.getCityDialog(page).isShowing());
		ExpandableListView districts = (ExpandableListView) AddNewAddressTel.getCityDialog(page).findViewById(R.id.ExpandableListView_CityQY);
		districts.expandGroup(0);
		View child = districts.getExpandableListAdapter().getChildView(0, 1, false, null, districts);
		// With group 0 expanded, flat position 2 is its second child (header 0, children 1 and 2),
		// which matches childPosition 1 above.
		districts.performItemClick(child, 2, 1);
		assertEquals("解放街道", AddNewAddressTel.getAreaEdit(page).getText().toString());

		AddNewAddressTel.getTelEdit(page).setText("13800000009");
		AddNewAddressTel.getLinkmanEdit(page).setText("王师傅");
		AddNewAddressTel.getAddressEdit(page).setText("解放路66号");
		click(AddNewAddressTel.getSubmitButton(page));
		waitUntil(() -> page.isFinishing());
		assertEquals(515241512, shadowOf(page).getResultCode());
		// The manager receives the same result code that the add page finished with.
		shadowOf(manager).receiveResult(request.intent, 515241512, shadowOf(page).getResultIntent());

		ListView list = (ListView) manager.findViewById(R.id.take_address_listview);
		assertEquals(3, list.getAdapter().getCount());
		// The list grows to three, and the server stores the district followed by the street.
		assertTrue(addresses().contains("解放街道解放路66号"));
	}

	@Test
	public void theAddressesFoundAtRegistrationAreDeletedAndClosed() {
		// The addresses reach this page as JSON text in the DZJSON extra, so the list is full
		// right after setup without waiting.
		Intent intent = new Intent().putExtra("KID", 1).putExtra("DZJSON",
				"[{\"tel\":\"13800000000\",\"dz\":\"示例市城东区东风路1号\",\"ifdefault\":true,\"did\":1},"
				+ "{\"tel\":\"13800000001\",\"dz\":\"示例市城西区新华路8号\",\"ifdefault\":false,\"did\":2}]");
		RegeditAddressManager page = Robolectric.buildActivity(RegeditAddressManager.class, intent).setup().get();
		ListView list = (ListView) page.findViewById(R.id.zs_listView_take_address);
		assertEquals(2, list.getAdapter().getCount());

		click(list.getAdapter().getView(0, null, list).findViewById(R.id.zs_imageView_del));
		nextAlert(null).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> list.getAdapter().getCount() == 1);
		// Deleting a row here also removes the address on the server.
		assertFalse(addresses().contains("东风路1号"));

		click(page.findViewById(R.id.zs_linearlayout_complete));
		assertTrue(page.isFinishing());
		// Completing finishes the page with its own result code.
		assertEquals(515241521, shadowOf(page).getResultCode());
	}
}
