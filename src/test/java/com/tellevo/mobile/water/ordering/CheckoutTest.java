/*
 * Drives the cart and quick-order checkout screens under Robolectric for the customer that
 * OrderingTest sets up before each test. Each checkout test fills AppSession's cart or
 * chosen-goods list with addLine, builds the screen and waits until it has loaded its send time.
 * It then clicks submit. savedOrder takes the success dialog's pay-later button and reads the
 * order back through WaterServer.call, using the GUID handed to the detail screen. Setting kid to
 * 2 and pricingEnabled to true moves a test onto the pricing screens and that customer's data. The
 * form-failure test checks which failures leave the submit lock, dialog and button usable.
 */
package com.tellevo.mobile.water.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.NextSubmitOrder;
import com.tellevo.mobile.water.activity.NextSubmitSubscribe;
import com.tellevo.mobile.water.activity.OrderLogisticsDetail;
import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.SendRangeTime;
import com.tellevo.mobile.water.entity.MoreTelAddress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppSession;
import waterserver.WaterServer;

/** Cart checkout with and without pricing, the pricing quick order, its slots and the delivery ranges. */
public class CheckoutTest extends OrderingTest {

	/** Pays later on the success dialog and returns the saved order as the server holds it. */
	private String savedOrder(android.app.Activity page) {
		// nextAlert(null) accepts any dialog that is showing, so this must be the first dialog
		// since the screen opened. Its message is checked so that a failure dialog is not taken
		// for the success one.
		AlertDialog dialog = nextAlert(null);
		assertEquals(page.getString(R.string.paydialogRemark), message(dialog));
		// The negative button is the pay-later choice: the page then finishes and starts
		// OrderLogisticsDetail with the new order's GUID.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitUntil(() -> page.isFinishing());
		// The started intent is read only after the page finishes, so the detail screen has
		// already been started.
		Intent next = nextStarted(page);
		assertEquals(OrderLogisticsDetail.class.getName(), next.getComponent().getClassName());
		// The lookup uses the session's current kid, so a test that switched to kid 2 reads that
		// customer's order. Callers match the returned string with contains, so no JSON layout is
		// pinned.
		return WaterServer.call("getOrderByGUID", "Kid", String.valueOf(AppSession.getInstance().kid),
				"GUID", next.getStringExtra("GUID"));
	}

	@Test
	public void cartIsCheckedOutWithoutPricing() {
		// The line is 3 × 12.0, which gives the 36 total checked below, shown without decimals.
		addLine(AppSession.getInstance().cartGoods, 102, "山泉矿泉水18.9升", 3, 12.0);
		NextSubmitOrder page = Robolectric.buildActivity(NextSubmitOrder.class).setup().get();
		// Waiting for the send time keeps the submit from running before the screen has finished
		// loading.
		waitUntil(() -> NextSubmitOrder.getSendTimeView(page).length() > 0);
		assertEquals("合计:￥36", NextSubmitOrder.getTotalMoneyView(page).getText().toString());
		click(NextSubmitOrder.getSubmitLayout(page));
		String order = savedOrder(page);
		// Setup clears the session's address list, so the address in the saved order is one the
		// screen fetched for kid 1 itself.
		assertTrue(order, order.contains("示例市城东区东风路1号"));
		assertTrue(AppSession.getInstance().cartGoods.isEmpty());
	}

	@Test
	public void cartIsCheckedOutWithPricing() {
		// kid 2 with pricing on selects the subscribe screen and a different customer's data than
		// kid 1.
		AppSession.getInstance().kid = 2;
		AppSession.getInstance().pricingEnabled = true;
		addLine(AppSession.getInstance().cartGoods, 101, "清泉纯净水18.9升", 2, 10.0);
		NextSubmitSubscribe page = Robolectric.buildActivity(NextSubmitSubscribe.class).setup().get();
		waitUntil(() -> NextSubmitSubscribe.getSendTimeEdit(page).length() > 0);
		click(NextSubmitSubscribe.getSubmitLayout(page));
		String order = savedOrder(page);
		// The saved address differs from kid 1's, which shows the screen followed the session
		// change.
		assertTrue(order, order.contains("示例市城东区解放路20号"));
		assertTrue(AppSession.getInstance().cartGoods.isEmpty());
	}

	@Test
	public void aSubmitThatFailsBeforeSendingLeavesTheFormUsable() {
		addLine(AppSession.getInstance().cartGoods, 102, "山泉矿泉水18.9升", 3, 12.0);
		NextSubmitOrder order = Robolectric.buildActivity(NextSubmitOrder.class).setup().get();
		waitUntil(() -> NextSubmitOrder.getSendTimeView(order).length() > 0);
		// a stored order time without its time fails before the lock is taken, which keeps one permit
		order.getSharedPreferences("UserShared", 0).edit().putString("XDTIMES", "[{\"key\":1}]").commit();
		click(NextSubmitOrder.getSubmitLayout(order));
		// With the permit still free, a later submit can still take the lock.
		assertEquals(1, NextSubmitOrder.getDataLock(order).availablePermits());
		// a slot without a dash fails after the wait dialog is shown: it closes again
		order.getSharedPreferences("UserShared", 0).edit().remove("XDTIMES").commit();
		NextSubmitOrder.getSendTimeView(order).setText("全天");
		click(NextSubmitOrder.getSubmitLayout(order));
		// Both the dialog and the button are checked, because either one left stuck would stop the
		// user from trying again.
		assertFalse(NextSubmitOrder.getLoadingDialog(order).isShowing());
		assertTrue(NextSubmitOrder.getSubmitLayout(order).isEnabled());

		// The same two failures are repeated on the pricing screen, whose lock is named the
		// request lock.
		AppSession.getInstance().kid = 2;
		AppSession.getInstance().pricingEnabled = true;
		NextSubmitSubscribe page = Robolectric.buildActivity(NextSubmitSubscribe.class).setup().get();
		waitUntil(() -> NextSubmitSubscribe.getSendTimeEdit(page).length() > 0);
		// As above, a stored entry with a key but no time makes the submit fail before the lock is
		// taken.
		page.getSharedPreferences("UserShared", 0).edit().putString("XDTIMES", "[{\"key\":3}]").commit();
		click(NextSubmitSubscribe.getSubmitLayout(page));
		assertEquals(1, NextSubmitSubscribe.getRequestLock(page).availablePermits());
		page.getSharedPreferences("UserShared", 0).edit().remove("XDTIMES").commit();
		NextSubmitSubscribe.getSendTimeEdit(page).setText("全天");
		click(NextSubmitSubscribe.getSubmitLayout(page));
		assertFalse(NextSubmitSubscribe.getLoadingDialog(page).isShowing());
		assertTrue(NextSubmitSubscribe.getSubmitLayout(page).isEnabled());
	}

	@Test
	public void quickOrderWithPricingSkipsTheFullSlot() {
		AppSession.getInstance().kid = 2;
		AppSession.getInstance().pricingEnabled = true;
		addLine(AppSession.getInstance().chosenGoods, 101, "清泉纯净水18.9升", 1, 10.0);
		QuickSubmitSubscribe page = Robolectric.buildActivity(QuickSubmitSubscribe.class).setup().get();
		// Four slots come back, and the first is put into the send-time field.
		waitUntil(() -> page.getTimeList().size() == 4);
		assertEquals("08:00-10:00", QuickSubmitSubscribe.getSendTimeEdit(page).getText().toString());

		// 10:00-12:00 has no capacity left: it is refused with its message
		click(QuickSubmitSubscribe.getSendTimeEdit(page));
		// The slot list lives in the dialog that the click opened, so it is looked up there and
		// not in the page.
		ListView times = (ListView) QuickSubmitSubscribe.getTimeDialog(page).findViewById(R.id.dialog_listView_orderSendTime);
		// Row 1 is the full 10:00-12:00 slot, so only the refusal toast follows.
		tapRow(times, 1);
		assertEquals(page.getString(R.string.subscribeFull), ShadowToast.getTextOfLatestToast());
		// Row 2 is accepted and written to the field.
		tapRow(times, 2);
		assertEquals("14:00-16:00", QuickSubmitSubscribe.getSendTimeEdit(page).getText().toString());

		click(QuickSubmitSubscribe.getSubmitLayout(page));
		String order = savedOrder(page);
		// The slot that was picked, not the one filled in first, is what the server saved.
		assertTrue(order, order.contains("14:00-16:00"));
	}

	@Test
	public void deliveryRangesOfTheDefaultAddress() {
		AppSession.getInstance().kid = 2;
		AppSession.getInstance().pricingEnabled = true;
		// the addresses as an order screen cached them: the default one is asked for, not the first
		AppSession.getInstance().addresses.add(new MoreTelAddress("13900000009", "示例市城西区新华路9号", false, 99, true, "李先生"));
		// This address is flagged true in the third argument, the only argument besides the text
		// that differs, and it is added last, so the ranges come from it and not from the first
		// entry.
		AppSession.getInstance().addresses.add(new MoreTelAddress("13900000000", "示例市城东区解放路20号", true, 3, true, "李女士"));
		SendRangeTime page = Robolectric.buildActivity(SendRangeTime.class).setup().get();
		// The row view is built straight from the adapter, so its text is what the adapter renders
		// for position 0.
		waitUntil(() -> SendRangeTime.getRangeAdapter(page).getCount() == 4);
		ListView list = (ListView) page.findViewById(R.id.s_listView_sendRangeTime);
		assertEquals("08:00-10:00", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());
	}
}
