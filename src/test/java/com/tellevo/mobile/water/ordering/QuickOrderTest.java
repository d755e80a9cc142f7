/*
 * Tests QuickSubmitOrder, the quick order screen without pricing, for the customers set up by
 * OrderingTest. open() builds the screen and waits until it has loaded a send slot, so each test
 * starts from a filled form. Goods come either from the panel behind the title button or from
 * lines put into AppSession.chosenGoods beforehand. A saved order shows the pay-later dialog and
 * moves to OrderLogisticsDetail. The refusals checked here are no address, no slot, a repeat order
 * within the limit, and a save the server turns down; each keeps the page open.
 */
package com.tellevo.mobile.water.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.tellevo.mobile.water.activity.OrderLogisticsDetail;
import com.tellevo.mobile.water.activity.QuickSubmitOrder;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.GoodsList;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppSession;
import waterserver.WaterServer;

/** Quick order without pricing (QuickSubmitOrder): the order and the rules it is checked by. */
public class QuickOrderTest extends OrderingTest {

	private QuickSubmitOrder open() {
		QuickSubmitOrder page = Robolectric.buildActivity(QuickSubmitOrder.class).setup().get();
		// The time text fills only after the screen's slot query returns, and every test that
		// submits depends on it.
		waitUntil(() -> QuickSubmitOrder.getTimeText(page).length() > 0);
		return page;
	}

	@Test
	public void goodsFromThePanelAreOrderedForTheDefaultAddress() {
		QuickSubmitOrder page = open();
		// Setup leaves the session without addresses, so the phone and name come from the default
		// address the screen fetched.
		assertEquals("13800000000 (张先生)", QuickSubmitOrder.getTelView(page).getText().toString());
		assertEquals("08:00-10:00", QuickSubmitOrder.getTimeText(page).getText().toString());

		// the title button opens the goods panel; a tap adds the goods as a line
		click(page.findViewById(R.id.common_titleview_btn_operate_text));
		waitUntil(() -> QuickSubmitOrder.getProductAdapter(page).getCount() > 0);
		tapRow((ListView) page.findViewById(R.id.zz_product_listview), 0);
		// Both conditions are awaited: the total is rewritten and chosenGoods grows to one line
		// once the tapped product is added.
		waitUntil(() -> QuickSubmitOrder.getTotalText(page).getText().toString().startsWith("合计:￥")
				&& AppSession.getInstance().chosenGoods.size() == 1);

		click(QuickSubmitOrder.getSubmitButton(page));
		AlertDialog dialog = nextAlert(null);
		assertEquals(page.getString(R.string.paydialogRemark), message(dialog));
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitUntil(() -> page.isFinishing());

		Intent next = nextStarted(page);
		assertEquals(OrderLogisticsDetail.class.getName(), next.getComponent().getClassName());
		// Kid is "1" because that is the default customer from OrderingTest.
		String order = WaterServer.call("getOrderByGUID", "Kid", "1", "GUID", next.getStringExtra("GUID"));
		assertTrue(order, order.contains("08:00-10:00"));
		// A successful save clears the chosen goods.
		assertTrue(AppSession.getInstance().chosenGoods.isEmpty());
	}

	@Test
	public void anotherDateIsChosenAndItsSlotsQueried() {
		QuickSubmitOrder page = open();
		click(QuickSubmitOrder.getDateText(page));
		ListView days = (ListView) QuickSubmitOrder.getDateDialog(page).findViewById(R.id.dialog_choose_date_listview);
		// Seven dates, matching the bookDays of 7 set in OrderingTest.
		assertEquals(7, days.getAdapter().getCount());
		// The DATE value is read from the adapter item before the tap, so it can be compared with
		// the field afterwards.
		String day = ((Map) days.getAdapter().getItem(2)).get("DATE").toString();
		tapRow(days, 2);
		assertEquals(day, QuickSubmitOrder.getDateText(page).getText().toString());
		// Picking a date queries its slots again. The date is checked again after the query, so a
		// reload must not reset it.
		waitUntil(() -> QuickSubmitOrder.getTimeText(page).length() > 0);
		assertEquals(day, QuickSubmitOrder.getDateText(page).getText().toString());
	}

	@Test
	public void anOrderNeedsAnAddressAndASlot() {
		AppSession.getInstance().kid = 9;// no addresses
		addLine(AppSession.getInstance().chosenGoods, 101, "清泉纯净水18.9升", 1, 10.0);
		QuickSubmitOrder page = open();
		click(QuickSubmitOrder.getSubmitButton(page));
		// The address check comes first: the dialog appears even though a goods line is present.
		assertEquals(page.getString(R.string.inputAddress), message(nextAlert(null)));

		AppSession.getInstance().kid = 1;
		QuickSubmitOrder second = open();
		// With the slot cleared, submit fails on the time check and shows a toast rather than a
		// dialog.
		QuickSubmitOrder.getTimeText(second).setText("");
		click(QuickSubmitOrder.getSubmitButton(second));
		assertEquals(second.getString(R.string.toast_distributionTime), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSecondOrderForTheAddressWithinTheLimitIsRefused() {
		addLine(AppSession.getInstance().chosenGoods, 101, "清泉纯净水18.9升", 1, 10.0);
		QuickSubmitOrder page = open();
		// An entry for key 1 stamped with the current time counts as an order placed just now,
		// inside the 10-minute interval set in OrderingTest.
		page.getSharedPreferences("UserShared", 0).edit()
				.putString("XDTIMES", "[{\"key\":1,\"time\":" + System.currentTimeMillis() + "}]").commit();
		click(QuickSubmitOrder.getSubmitButton(page));
		// The message begins with the limit in minutes: orderIntervalMillis of 10 × 60000 gives
		// 10.
		assertEquals("10" + page.getString(R.string.nextTimeMsg), message(nextAlert(null)));
		// Nothing is started and the goods line stays, so nothing was saved.
		assertNull(nextStarted(page));
		assertEquals(1, AppSession.getInstance().chosenGoods.size());
	}

	@Test
	public void aRefusedSaveKeepsTheLinesAndAllowsAnotherTry() {
		// Goods 999 is not on sale, so the server refuses the save.
		addLine(AppSession.getInstance().chosenGoods, 999, "下架商品", 1, 10.0);
		QuickSubmitOrder page = open();
		click(QuickSubmitOrder.getSubmitButton(page));
		AlertDialog refused = nextAlert(null);
		assertEquals(page.getString(R.string.dataFailNextTry), message(refused));
		// After the refusal the submit button is enabled again.
		assertTrue(QuickSubmitOrder.getSubmitButton(page).isEnabled());
		assertEquals(1, AppSession.getInstance().chosenGoods.size());

		// the kept line, now of goods on sale, is saved on the next tap
		((GoodsList) AppSession.getInstance().chosenGoods.get(0)).setSpid(101);
		click(QuickSubmitOrder.getSubmitButton(page));
		// Passing the refusal dialog makes nextAlert wait for a different dialog, here the success
		// one.
		assertEquals(page.getString(R.string.paydialogRemark), message(nextAlert(refused)));
	}
}
