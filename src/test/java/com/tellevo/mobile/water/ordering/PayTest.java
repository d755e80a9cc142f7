/*
 * Exercises PayMentPage, started with an order's total, count, id and subject, which lists the
 * payment types and pays through PayTask. The test walks three outcomes of the confirm button: no
 * type chosen, a result the page treats as unfinished, and a result that finishes the page and
 * broadcasts PAY_ORDER_SUCESS. PayTask's result status outlives a single test, so @After sets it
 * back to the unfinished code.
 */
package com.tellevo.mobile.water.ordering;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.tellevo.mobile.water.activity.PayMentPage;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.util.TellevoEnum.BroadcastType;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Paying online (PayMentPage): the order stays unpaid unless the payment SDK answers paid. */
public class PayTest extends OrderingTest {

	@After
	public void unpaid() {
		// Resetting the status here means that even a failure after the switch to 9000 leaves
		// later tests on the unfinished result.
		PayTask.setResultStatus("6001");
	}

	@Test
	public void anOrderIsPaidOnlyWhenThePaymentSucceeds() {
		Intent intent = new Intent().putExtra("Total", 20d).putExtra("Number", 2).putExtra("OrderID", "1")
				.putExtra("OrderContent", "清泉纯净水18.9升 PCS:2 UP:10").putExtra("GoodSubject", "清泉纯净水18.9升")
				.putExtra("Refresh", true);
		PayMentPage page = Robolectric.buildActivity(PayMentPage.class, intent).setup().get();
		ListView types = (ListView) page.findViewById(R.id.zza_listView_paymentstylelist);
		// Two payment types are listed, and confirming before one is checked only shows a toast.
		waitUntil(() -> types.getAdapter().getCount() == 2);

		click(page.findViewById(R.id.zza_linearlayout_affirmPay));
		assertEquals(page.getString(R.string.toast_choosePay), ShadowToast.getTextOfLatestToast());

		// The click goes to the check box inside row 0, not to the row, which picks the first
		// type.
		click(types.getAdapter().getView(0, null, types).findViewById(R.id.zza_check_select));
		click(page.findViewById(R.id.zza_linearlayout_affirmPay));
		waitUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
		// With status 6001 the page stays open, so the user can try again.
		assertFalse(page.isFinishing());

		PayTask.setResultStatus("9000");
		click(page.findViewById(R.id.zza_linearlayout_affirmPay));
		waitUntil(() -> page.isFinishing());
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(shadowOf(app).getBroadcastIntents().stream()
				.anyMatch(i -> BroadcastType.PAY_ORDER_SUCESS.name().equals(i.getAction())));
	}
}
