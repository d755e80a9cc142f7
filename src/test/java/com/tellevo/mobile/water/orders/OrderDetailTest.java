/*
 * Tests OrderLogisticsDetail and the screens it opens, for orders the server holds by id and the
 * customer OrdersTest sets up. openDetail builds the detail for an order id. The action rows it
 * shows depend on the order's state and on the session's cancelMinutes and payMinutes, so tests
 * that need an action widen the limit before opening. The cancel, pay, evaluate and photo tests
 * follow the intent each action starts, and some check the change on the server.
 */
package com.tellevo.mobile.water.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.CancelOrderReason;
import com.tellevo.mobile.water.activity.MyEvaluate;
import com.tellevo.mobile.water.activity.OrderLogisticsDetail;
import com.tellevo.mobile.water.activity.PayMentPage;
import com.tellevo.mobile.water.activity.PersonnelPhoto;
import com.tellevo.mobile.water.activity.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import unnamed.AppSession;
import waterserver.WaterServer;

public class OrderDetailTest extends OrdersTest {

	private static View view(OrderLogisticsDetail detail, int id) {
		return detail.findViewById(id);
	}

	@Test
	public void theDetailShowsHeaderGoodsPaymentAndLog() {
		OrderLogisticsDetail detail = openDetail(1004);
		ListView logs = (ListView) view(detail, R.id.r_listView_orderLoglist);
		// Order 1004 has three log entries. The header fields are checked only after these arrive.
		waitUntil(() -> logs.getAdapter().getCount() == 3);
		assertEquals("￥36", ((TextView) view(detail, R.id.r_textView_shopTotal)).getText().toString());
		assertEquals("货到付款", ((TextView) view(detail, R.id.r_textView_paymeny)).getText().toString());
		assertEquals(1, ((ListView) view(detail, R.id.r_listView_order_splist)).getAdapter().getCount());
		// This unfinished order offers cancel and continue-pay, hides delete and has no completion
		// date.
		assertEquals(View.VISIBLE, view(detail, R.id.r_textView_psy).getVisibility());
		assertEquals(View.VISIBLE, view(detail, R.id.r_linearlayout_cancel).getVisibility());
		assertEquals(View.VISIBLE, view(detail, R.id.r_linearlayout_continuePay).getVisibility());
		assertEquals(View.GONE, view(detail, R.id.r_linearlayout_del_order).getVisibility());
		assertEquals(View.GONE, view(detail, R.id.r_textView_wcDate).getVisibility());
	}

	@Test
	public void refreshShowsTheOrderAfterTheShopSendsItOut() {
		OrderLogisticsDetail detail = openDetail(1003);
		ListView logs = (ListView) view(detail, R.id.r_listView_orderLoglist);
		waitUntil(() -> logs.getAdapter().getCount() == 2);
		// Moving order 1003 to state 2 on the server stands for the shop sending it out. The
		// title's refresh button reloads the detail and adds a third log line.
		WaterServer.setOrderState(1003, 2);
		view(detail, R.id.common_titleview_btn_operate_text).performClick();
		waitUntil(() -> logs.getAdapter().getCount() == 3);
		TextView title = (TextView) view(detail, R.id.common_titleview_operate_text);
		assertTrue(title.getText().toString().endsWith("1003(配送中)"));
		assertEquals("配送员： 王师傅", ((TextView) view(detail, R.id.r_textView_psy)).getText().toString());
		assertEquals("配送员王师傅正在配送", ((TextView) logs.getAdapter().getView(2, null, logs)
				.findViewById(android.R.id.text1)).getText().toString());
	}

	@Test
	public void aRecycledGoodsRowKeepsNoPaymentOfTheRowBefore() {
		// an order of two lines, the second with no payment value
		String line = "{\"groupGuid\":\"g8\",\"kid\":1,\"cityID\":1,\"did\":1,\"number\":1,\"price\":18.0,";
		// Both lines share groupGuid g8, so the detail opened with that GUID shows the two
		// together.
		WaterServer.call("saveMobileOrder", "OrderJson", "[" + line + "\"spid\":101,\"hffs\":\"现金\"}," + line + "\"spid\":102,\"hffs\":\"\"}]");
		OrderLogisticsDetail detail = shown(Robolectric.buildActivity(OrderLogisticsDetail.class,
				new Intent().putExtra("GUID", "g8").putExtra("DHID", 0)).setup().get());
		ListView goods = (ListView) view(detail, R.id.r_listView_order_splist);
		View row = goods.getAdapter().getView(0, null, goods);
		assertEquals("支付方式：现金", ((TextView) row.findViewById(R.id.r_textView_item_huifu)).getText().toString());
		// Row 0's view is passed back as the recycled view for row 1. Its payment text has to be
		// cleared, not left showing cash.
		goods.getAdapter().getView(1, row, goods);
		assertEquals("", ((TextView) row.findViewById(R.id.r_textView_item_huifu)).getText().toString());
	}

	@Test
	public void aCancelWithinTheLimitTakesAReason() {
		// A three-day cancel limit puts order 1006 inside it. With the default limit the next test
		// is refused.
		AppSession.getInstance().cancelMinutes = 3 * 24 * 60;
		OrderLogisticsDetail detail = openDetail(1006);
		view(detail, R.id.r_linearlayout_cancel).performClick();
		// The cancel screen is started for a result, so it is taken from the for-result queue with
		// its request intent.
		ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(CancelOrderReason.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(1006, started.intent.getIntExtra("ID", 0));

		CancelOrderReason reason = Robolectric.buildActivity(CancelOrderReason.class, started.intent).setup().get();
		// Row 1 picks a reason and the remark adds text. Submit first asks for confirmation and
		// then shows the success message, and each is closed by confirmAlert.
		tapRow((ListView) reason.findViewById(R.id.cancel_listView_reason), 1);
		((EditText) reason.findViewById(R.id.cancel_editText_remark)).setText("买多了");
		reason.findViewById(R.id.cancel_button_submit).performClick();
		confirmAlert();
		waitUntil(() -> reason.getString(R.string.cancel_order_ok).equals(alertMessage()));
		confirmAlert();
		assertTrue(reason.isFinishing());
		// State -1 on the server marks the order as cancelled.
		assertTrue(WaterServer.call("getOrderByGUID", "GUID", "", "Kid", "1", "DHID", "1006").contains("\"state\":-1"));

		// Passing the reason screen's result back makes the detail finish with TYPE CANCEL, which
		// OrderList acts on.
		shadowOf(detail).receiveResult(started.intent, shadowOf(reason).getResultCode(), shadowOf(reason).getResultIntent());
		assertTrue(detail.isFinishing());
		assertEquals("CANCEL", shadowOf(detail).getResultIntent().getStringExtra("TYPE"));
	}

	@Test
	public void aCancelAfterTheLimitIsRefused() {
		OrderLogisticsDetail detail = openDetail(1006);
		view(detail, R.id.r_linearlayout_cancel).performClick();
		// With the default limit, a toast refuses the cancel, the cancel row is hidden and nothing
		// is started.
		assertEquals("下单已超过30分钟，不能取消", toast());
		assertEquals(View.GONE, view(detail, R.id.r_linearlayout_cancel).getVisibility());
		assertNull(nextStarted(detail));
	}

	@Test
	public void payingTheRestOnlyWithinThePayLimit() {
		// A one-day pay limit lets order 1004 be paid.
		AppSession.getInstance().payMinutes = 24 * 60;
		OrderLogisticsDetail detail = openDetail(1004);
		view(detail, R.id.r_linearlayout_continuePay).performClick();
		Intent pay = nextStarted(detail);
		assertEquals(PayMentPage.class.getName(), pay.getComponent().getClassName());
		assertEquals("1004", pay.getStringExtra("OrderID"));
		// The total passed on is the order's 36.
		assertEquals(36.0, pay.getDoubleExtra("Total", 0), 0.001);

		// Lowering the limit while the page is open takes effect on the next click, so the check
		// reads the session at click time.
		AppSession.getInstance().payMinutes = 30;
		view(detail, R.id.r_linearlayout_continuePay).performClick();
		assertEquals(detail.getString(R.string.toast_PayOverTime), toast());
		assertEquals(View.GONE, view(detail, R.id.r_linearlayout_continuePay).getVisibility());
		assertNull(nextStarted(detail));
	}

	@Test
	public void aDeliveredItemIsEvaluated() {
		OrderLogisticsDetail detail = openDetail(1001);
		ListView goods = (ListView) view(detail, R.id.r_listView_order_splist);
		// The evaluate link sits in goods row 0 of delivered order 1001.
		goods.getAdapter().getView(0, null, goods).findViewById(R.id.r_textView_evaluate).performClick();
		Intent intent = nextStarted(detail);
		assertEquals(MyEvaluate.class.getName(), intent.getComponent().getClassName());

		MyEvaluate evaluate = Robolectric.buildActivity(MyEvaluate.class, intent).setup().get();
		GridView tags = (GridView) evaluate.findViewById(R.id.ze_gridView);
		// three tags for every product and one for this one
		waitUntil(() -> tags.getAdapter().getCount() == 4);
		((RatingBar) evaluate.findViewById(R.id.ze_ratingbar_agree)).setRating(5);
		// Tapping tag 0 selects it before submit.
		tags.getAdapter().getView(0, null, tags).performClick();
		((EditText) evaluate.findViewById(R.id.ze_edittext_evaluate)).setText("很好");
		evaluate.findViewById(R.id.ze_linearlayout_submit).performClick();
		waitUntil(() -> alertMessage() != null);
		confirmAlert();
		assertTrue(evaluate.isFinishing());
		// Saving the same item again is answered as already evaluated, which shows the first save
		// reached the server.
		assertEquals("该商品已评价", WaterServer.call("saveOponion", "OponionJson",
				"{\"dhid\":1001,\"spid\":101,\"kid\":1,\"jbint\":5}"));
	}

	@Test
	public void theDeliveryPersonsPhotoOpensFromTheDetail() {
		OrderLogisticsDetail detail = openDetail(1004);
		view(detail, R.id.r_textView_psy).performClick();
		Intent intent = nextStarted(detail);
		assertEquals(PersonnelPhoto.class.getName(), intent.getComponent().getClassName());
		// The NAME extra carries the delivery person shown in the detail.
		assertEquals("王师傅", intent.getStringExtra("NAME"));

		PersonnelPhoto photo = Robolectric.buildActivity(PersonnelPhoto.class, intent).setup().get();
		ImageView image = (ImageView) photo.findViewById(R.id.personnel_imageView_photo);
		// The photo arrives after the screen is built, so the test waits for the drawable.
		waitUntil(() -> image.getDrawable() != null);
		assertNotNull(image.getDrawable());
	}

	@Test
	public void aPersonWithoutAPhotoGetsANotice() {
		// A name with no photo on the server leads to the noloadPic toast.
		Intent intent = new Intent().putExtra("NAME", "赵师傅");
		PersonnelPhoto photo = Robolectric.buildActivity(PersonnelPhoto.class, intent).setup().get();
		waitUntil(() -> photo.getString(R.string.noloadPic).equals(toast()));
	}
}
