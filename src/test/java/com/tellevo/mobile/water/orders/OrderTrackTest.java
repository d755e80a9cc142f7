/*
 * Robolectric tests of the order-tracking page and the system-notice tab, run against
 * WaterServer's in-memory data for the customer that OrdersTest sets up. They check the counts,
 * the list of latest log lines, where a tap on a row or a block leads, that opening the notices
 * clears their unread count, and what the page shows while the service is down.
 */
package com.tellevo.mobile.water.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.OrderList;
import com.tellevo.mobile.water.activity.OrderLogisticsDetail;
import com.tellevo.mobile.water.activity.OrderTrack;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.SystemMessageTab;

import org.junit.Test;
import org.robolectric.Robolectric;

import waterserver.WaterServer;

public class OrderTrackTest extends OrdersTest {

	@Test
	public void countsAndLatestLinesOpenTheirScreens() {
		OrderTrack track = Robolectric.buildActivity(OrderTrack.class).setup().get();
		ListView msgList = (ListView) track.findViewById(R.id.p_listview_msg);
		// The counts are read only once the list has rows; getWebOrderTotal sends the counts and
		// the log lines in the same reply.
		waitUntil(() -> msgList.getAdapter().getCount() > 0);
		// ysl counts the kid's orders in state 1 and psz those in state 2, so the seeded 1003 and
		// 1004 give one each; xttz counts notices this kid has not yet read.
		assertEquals("1", ((TextView) track.findViewById(R.id.p_textView_ysl)).getText().toString());
		assertEquals("1", ((TextView) track.findViewById(R.id.p_textView_psz)).getText().toString());
		assertEquals("3", ((TextView) track.findViewById(R.id.p_textView_xttz)).getText().toString());

		// the newest line is the delivery of order 1004
		tapRow(msgList, 0);
		// Row 0 is the newest because getWebOrderTotal builds logMsg from the latest log date
		// downward, keeping at most 10 lines.
		Intent detail = nextStarted(track);
		assertEquals(OrderLogisticsDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals(1004, detail.getIntExtra("DHID", 0));

		track.findViewById(R.id.p_linearLayout_order_quick).performClick();
		Intent list = nextStarted(track);
		assertEquals(OrderList.class.getName(), list.getComponent().getClassName());
		assertEquals(1, list.getIntExtra("TAG", 0));
		assertEquals(track.getString(R.string.orderState_quick), list.getStringExtra("TEXT"));

		track.findViewById(R.id.p_linearlayout_xttz).performClick();
		assertEquals(SystemMessageTab.class.getName(), nextStarted(track).getComponent().getClassName());
	}

	@Test
	public void noticesAreListed() {
		SystemMessageTab tab = Robolectric.buildActivity(SystemMessageTab.class).setup().get();
		ListView list = (ListView) tab.findViewById(R.id.system_listView_msg);
		// getSystemMsg marks each notice it lists as read by this kid, and the xttz check below
		// relies on that.
		waitUntil(() -> list.getAdapter().getCount() == 3);
		TextView title = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.system_textView_title);
		assertEquals("饮水机清洗提醒", title.getText().toString());
		// once read they no longer count as new
		assertTrue(WaterServer.call("getWebOrderTotal", "Kid", "1").contains("\"xttz\":\"0\""));
	}

	@Test
	public void aFailedReplyShowsADataErrorAndZeros() {
		// While down, every /service/ call answers HTTP 503. The finally turns the service back on
		// even when an assertion fails, so later tests still get replies.
		WaterServer.setDown(true);
		try {
			OrderTrack track = Robolectric.buildActivity(OrderTrack.class).setup().get();
			waitUntil(() -> track.getString(R.string.DataError).equals(toast()));
			assertEquals("0", ((TextView) track.findViewById(R.id.p_textView_ysl)).getText().toString());
			assertEquals(0, ((ListView) track.findViewById(R.id.p_listview_msg)).getAdapter().getCount());
		} finally {
			WaterServer.setDown(false);
		}
	}
}
