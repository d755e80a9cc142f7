/*
 * Tests OrderList, opened with TAG and TEXT extras, against kid 1's orders, and against kid 2's
 * for the empty case. The list shows ten rows a page with a footer that loads more, has tabs for
 * all orders and unfinished ones, and opens OrderLogisticsDetail for a result. The result the
 * detail sets after a delete or cancel is fed back through receiveResult. The list then drops or
 * updates the row and the title count.
 */
package com.tellevo.mobile.water.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.tellevo.mobile.water.activity.OrderList;
import com.tellevo.mobile.water.activity.OrderLogisticsDetail;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.OrderStateMain;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppSession;
import waterserver.WaterServer;

public class OrderListTest extends OrdersTest {

	private static OrderList open(int tag) {
		// The tests use TAG 2 for the full list and TAG 1 for current orders only. TEXT is shown
		// in the title ahead of the count.
		Intent intent = new Intent().putExtra("TAG", tag).putExtra("TEXT", "订单");
		return Robolectric.buildActivity(OrderList.class, intent).setup().get();
	}

	private static ListView list(OrderList orders) {
		return (ListView) orders.findViewById(R.id.q_listView_orderlist);
	}

	private static int rows(OrderList orders) {
		// Rows are counted on the screen's adapter, not on the ListView.
		return OrderList.getAdapter(orders).getCount();
	}

	@Test
	public void aDeleteInTheDetailShowsInTheListOnReturn() {
		OrderList orders = open(2);
		waitUntil(() -> rows(orders) == 6);
		// newest first: 1006, then the cancelled 1005
		OrderStateMain cancelled = (OrderStateMain) OrderList.getAdapter(orders).getItem(1);
		assertEquals(1005, cancelled.getDhIndex());
		// The row's detail area starts the detail for a result.
		OrderList.getAdapter(orders).getView(1, null, list(orders)).findViewById(R.id.q_linearlayout_detail).performClick();
		ShadowActivity.IntentForResult started = shadowOf(orders).getNextStartedActivityForResult();
		assertEquals(OrderLogisticsDetail.class.getName(), started.intent.getComponent().getClassName());

		OrderLogisticsDetail detail = shown(Robolectric.buildActivity(OrderLogisticsDetail.class, started.intent).setup().get());
		// Delete is offered because 1005 is cancelled.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.r_linearlayout_del_order).getVisibility());
		detail.findViewById(R.id.r_linearlayout_del_order).performClick();
		waitUntil(() -> detail.getString(R.string.del_order_ok).equals(alertMessage()));
		confirmAlert();
		assertTrue(detail.isFinishing());
		// An empty reply shows the order is gone from the server.
		assertEquals("", WaterServer.call("getOrderByGUID", "GUID", "", "Kid", "1", "DHID", "1005"));

		// Handing back the detail's result removes the row and lowers the title count from 6 to 5.
		shadowOf(orders).receiveResult(started.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		assertEquals(5, rows(orders));
		assertEquals("订单 (5)", ((android.widget.TextView) orders.findViewById(R.id.common_titleview_normal_text)).getText().toString());
	}

	@Test
	public void aCancelInTheDetailShowsInTheListOnReturn() {
		AppSession.getInstance().cancelMinutes = 3 * 24 * 60;
		OrderList orders = open(2);
		waitUntil(() -> rows(orders) == 6);
		OrderList.getAdapter(orders).getView(0, null, list(orders)).findViewById(R.id.q_linearlayout_detail).performClick();
		ShadowActivity.IntentForResult started = shadowOf(orders).getNextStartedActivityForResult();
		OrderLogisticsDetail detail = shown(Robolectric.buildActivity(OrderLogisticsDetail.class, started.intent).setup().get());
		detail.findViewById(R.id.r_linearlayout_cancel).performClick();
		// the reason screen (see OrderDetailTest) confirms the cancel
		Intent reason = shadowOf(detail).getNextStartedActivityForResult().intent;
		// The detail is given this code as the reason screen's result, and it finishes as after a
		// confirmed cancel.
		shadowOf(detail).receiveResult(reason, 515241514, reason);
		assertTrue(detail.isFinishing());

		shadowOf(orders).receiveResult(started.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		// The row stays at position 0 with state -1 and the count stays at 6, so a cancel changes
		// a row while a delete removes one.
		OrderStateMain row = (OrderStateMain) OrderList.getAdapter(orders).getItem(0);
		assertEquals(1006, row.getDhIndex());
		assertEquals(-1, row.getState());
		assertEquals(6, rows(orders));
	}

	@Test
	public void tenAPageAndTheFooterGoesAtTheLastPage() {
		// Five more orders for kid 1 make eleven in all, more than one page of ten.
		for (int i = 0; i < 5; i++) {
			WaterServer.call("saveMobileOrder", "OrderJson", "[{\"groupGuid\":\"page-" + i + "\",\"cityID\":1,\"kid\":1,"
					+ "\"faithDate\":\"2030-01-01 08:00\",\"psyq\":\"08:00-10:00\",\"remark\":\"\",\"address\":\"\",\"tel\":\"\","
					+ "\"sellProject\":\"\",\"integral\":0,\"spid\":101,\"number\":1,\"price\":18.0,\"hffs\":\"现金\","
					+ "\"priceStyle\":\"\",\"orderLY\":\"ANDROID\",\"zffs\":\"货到付款\",\"did\":1}]");
		}
		OrderList orders = open(2);
		waitUntil(() -> rows(orders) == 10);
		View footer = OrderList.getFooterView(orders);
		// With more orders than fit on a page, the footer is visible.
		assertEquals(View.VISIBLE, footer.getVisibility());

		footer.findViewById(R.id.page_more_id).performClick();
		// The next page adds the eleventh row and, being the last page, hides the footer.
		waitUntil(() -> rows(orders) == 11);
		assertEquals(View.GONE, footer.getVisibility());
	}

	@Test
	public void theTabsSwitchBetweenAllAndUnfinishedOrders() {
		OrderList orders = open(2);
		waitUntil(() -> rows(orders) == 6);
		orders.findViewById(R.id.q_radiobutton_before).performClick();
		// unchecked, checked and delivering: 1006, 1004, 1003
		waitUntil(() -> rows(orders) == 3);
		// The other tab shows all six again.
		orders.findViewById(R.id.q_radiobutton_inside).performClick();
		waitUntil(() -> rows(orders) == 6);
	}

	@Test
	public void anEmptyReplyShowsNoOrders() {
		// customer 2 has only a finished order, so the current orders are none
		AppSession.getInstance().kid = 2;
		OrderList orders = open(1);
		// An empty reply is reported by a toast, and the footer and header are hidden.
		waitUntil(() -> orders.getString(R.string.orderNoData).equals(toast()));
		assertEquals(0, rows(orders));
		assertEquals(View.GONE, OrderList.getFooterView(orders).getVisibility());
		assertEquals(View.GONE, orders.findViewById(R.id.q_linearlayout_header).getVisibility());
	}
}
