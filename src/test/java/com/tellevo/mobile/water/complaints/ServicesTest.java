/*
 * Tests the after-sales service screens against the WaterServer fake as customer 1 in city 1, with
 * a 10-minute cancel window, network and SD card flags set and a fresh picture directory. openForm
 * builds ServiceManager and waits for the project dialog it shows on its own. openDetail builds
 * ServiceDetail for one SHID and waits until its body and project are filled in. The photo and
 * project helpers of ComplaintsTest are reused, so both forms share their request codes and dialog
 * layout. Service order 1 exists on the server, order 3 sits in the second tab, and a newly booked
 * order gets ID 4.
 */
package com.tellevo.mobile.water.complaints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tellevo.mobile.water.AppTest;
import com.tellevo.mobile.water.activity.PicBrowse;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.ServiceDetail;
import com.tellevo.mobile.water.activity.ServiceList;
import com.tellevo.mobile.water.activity.ServiceManager;

import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;
import unnamed.AppSession;
import unnamed.AppSettings;
import unnamed.ServiceListAdapter;
import unnamed.ServiceProjectDialog;
import waterserver.WaterServer;

/** After-sales services: the list's two tabs, booking a service with a photo, and its detail. */
public class ServicesTest extends AppTest {

	@Before
	public void signIn() throws Exception {
		AppSession.getInstance().kid = 1;
		// Cancel window in minutes: detailShowsTheOrderAndCancelsWithinItsWindow widens it, and
		// cancelIsRefusedAfterItsWindow relies on this 10.
		AppSession.getInstance().cancelMinutes = 10;
		AppConfig.cityId = 1;
		AppSettings.networkAvailable = true;
		AppSettings.sdCardMounted = true;
		AppSettings.largeImageDir = Files.createTempDirectory("pics").toString();
	}

	static ServiceManager openForm() {
		ServiceManager form = Robolectric.buildActivity(ServiceManager.class).setup().get();
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ServiceProjectDialog);
		return form;
	}

	static ServiceDetail openDetail(int shid) {
		Intent intent = new Intent().putExtra("SHID", shid).putExtra("DANHAO", "FW" + shid);
		ServiceDetail detail = Robolectric.buildActivity(ServiceDetail.class, intent).setup().get();
		// Waits for both the body to show and the project text to be set, so the tests read a
		// fully loaded detail.
		waitUntil(() -> detail.findViewById(R.id.zx_layout_body).getVisibility() == View.VISIBLE
				&& ((TextView) detail.findViewById(R.id.zx_textView_project)).getText().length() > 0);
		return detail;
	}

	@Test
	public void listShowsBothTabsAndOpensARow() {
		ServiceList list = Robolectric.buildActivity(ServiceList.class).setup().get();
		ListView view = (ListView) list.findViewById(R.id.zw_listView_service);
		waitUntil(() -> view.getVisibility() == View.VISIBLE);
		ServiceListAdapter adapter = ServiceList.getAdapter(list);
		// The first tab lists two orders.
		assertEquals(2, adapter.getCount());

		list.findViewById(R.id.zw_radiobutton_sixMouthBefore).performClick();
		waitUntil(() -> view.getVisibility() == View.VISIBLE);
		// The same adapter object is refilled for the other tab and now holds one order.
		assertEquals(1, adapter.getCount());
		adapter.getView(0, null, view).performClick();
		ShadowActivity.IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(ServiceDetail.class.getName(), open.intent.getComponent().getClassName());
		// Clicking that row opens the detail of order 3 for a result.
		assertEquals(3, open.intent.getIntExtra("SHID", 0));
	}

	@Test
	public void titleButtonOpensTheBookingAndASavedOneIsListed() {
		ServiceList list = Robolectric.buildActivity(ServiceList.class).setup().get();
		ListView view = (ListView) list.findViewById(R.id.zw_listView_service);
		waitUntil(() -> view.getVisibility() == View.VISIBLE);
		list.findViewById(R.id.common_titleview_btn_operate_text).performClick();
		ShadowActivity.IntentForResult book = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(ServiceManager.class.getName(), book.intent.getComponent().getClassName());
		assertEquals(515241518, book.requestCode);

		// Saves a new order straight on the server, as a finished booking would, so the reload
		// after the result has something new to show.
		WaterServer.call("saveFwOrder", "Tag", "ADD", "FwJson", "{\"cityID\":1,\"kid\":1,\"fwid\":1,\"num\":1,\"dz\":\"中山路1号\"}");
		shadowOf(list).receiveResult(book.intent, 515241518, book.intent);
		// The list reloads on this result and grows from 2 to 3 rows.
		waitUntil(() -> ServiceList.getAdapter(list).getCount() == 3);
	}

	@Test
	public void serviceIsBookedWithItsPhoto() throws Exception {
		ServiceManager form = openForm();
		ComplaintsTest.chooseFirstProject();
		assertEquals("饮水机清洗", ((EditText) form.findViewById(R.id.u_editText_service_project)).getText().toString());
		((EditText) form.findViewById(R.id.u_editview_serviceNum)).setText("2");
		// Quantity 2 of the first project gives a total of 60.
		assertEquals(60.0, Double.parseDouble(((TextView) form.findViewById(R.id.u_textView_money)).getText().toString()), 0.001);
		((EditText) form.findViewById(R.id.u_editText_shuoming)).setText("请周末上门");
		ComplaintsTest.pickPhoto(form, R.id.u_imageView_picture);
		// The form fills in the send time asynchronously, so the test waits for it before saving.
		waitUntil(() -> ((EditText) form.findViewById(R.id.u_editText_send_time)).getText().length() > 0);

		form.findViewById(R.id.u_linearlayout_saveServiceOrder).performClick();
		// The new order is ID 4 on the server; waiting until its pictures are listed ensures the
		// save, photo included, has completed.
		waitUntil(() -> !WaterServer.call("getServicePics", "ID", "4").isEmpty());
		assertTrue(WaterServer.call("getServiceDetail", "CityID", "1", "Kid", "1", "SHID", "4").contains("请周末上门"));
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> form.isFinishing());
		// The form finishes with result code 515241518, the same number the list uses as its
		// request code.
		assertEquals(515241518, shadowOf(form).getResultCode());

		PicBrowse browse = Robolectric.buildActivity(PicBrowse.class,
				new Intent().putExtra("ID", 4).putExtra("TYPE", "getServicePics")).setup().get();
		ViewPager pager = PicBrowse.getPicPager(browse);
		waitUntil(() -> pager.getAdapter() != null);
		// The uploaded photo is the only page in the picture browser.
		assertEquals(1, pager.getAdapter().getCount());
	}

	@Test
	public void detailShowsTheOrderAndCancelsWithinItsWindow() {
		// Three days, 3 × 24 × 60 = 4320 minutes, keeps order 1 inside its cancel window, so the
		// cancel button shows.
		AppSession.getInstance().cancelMinutes = 3 * 24 * 60;
		ServiceDetail detail = openDetail(1);
		assertEquals("饮水机清洗", ((TextView) detail.findViewById(R.id.zx_textView_project)).getText().toString());
		TextView cancel = (TextView) detail.findViewById(R.id.zx_textView_cancel);
		assertEquals(View.VISIBLE, cancel.getVisibility());

		detail.findViewById(R.id.zx_textView_image).performClick();
		// The image row opens the picture browser for service pictures.
		assertEquals("getServicePics", nextStarted(detail).getStringExtra("TYPE"));

		cancel.performClick();
		ShadowActivity.IntentForResult reason = shadowOf(detail).getNextStartedActivityForResult();
		assertEquals(1, reason.intent.getIntExtra("ID", 0));
		// The reason screen receives the order ID 1 and type 2.
		assertEquals(2, reason.intent.getIntExtra("TYPE", 0));
		// Once the reason screen reports 515241520, the detail finishes with TYPE CANCEL in its
		// result.
		shadowOf(detail).receiveResult(reason.intent, 515241520, new Intent());
		assertTrue(detail.isFinishing());
		assertEquals("CANCEL", shadowOf(detail).getResultIntent().getStringExtra("TYPE"));
	}

	@Test
	public void cancelIsRefusedAfterItsWindow() {
		ServiceDetail detail = openDetail(1);
		TextView cancel = (TextView) detail.findViewById(R.id.zx_textView_cancel);
		// With the 10-minute window from signIn, order 1 is past it and the cancel button is
		// hidden.
		assertEquals(View.GONE, cancel.getVisibility());
		// performClick still runs the listener of a hidden view, which answers with a toast naming
		// the 10 minutes and starts nothing.
		cancel.performClick();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("10"));
		assertNull(shadowOf(detail).getNextStartedActivityForResult());
	}

	@Test
	public void bookingNeedsAProject() {
		ServiceManager form = openForm();
		ShadowDialog.getLatestDialog().dismiss();
		// Waits for the send time so that the refusal can come only from the missing project.
		waitUntil(() -> ((EditText) form.findViewById(R.id.u_editText_send_time)).getText().length() > 0);
		form.findViewById(R.id.u_linearlayout_saveServiceOrder).performClick();
		assertEquals(form.getString(R.string.toast_serviceProject), ShadowToast.getTextOfLatestToast());
		// Nothing was saved, so order 4 does not exist on the server.
		assertEquals("", WaterServer.call("getServiceDetail", "CityID", "1", "Kid", "1", "SHID", "4"));
	}

	@Test
	public void cancelledPickOrShotAfterAPhotoAddsNoOther() throws Exception {
		ServiceManager form = openForm();
		ComplaintsTest.pickPhoto(form, R.id.u_imageView_picture);
		ComplaintsTest.cancelPhoto(form, R.id.u_imageView_picture);
		// The cancelled gallery pick after one photo leaves the second slot hidden.
		assertEquals(View.GONE, form.findViewById(R.id.u_ralativeLayout_two).getVisibility());
		ComplaintsTest.cancelPhoto(form, R.id.u_imageView_camer);
		// The cancelled camera starts nothing further.
		assertNull(shadowOf(form).getNextStartedActivityForResult());
	}

	@Test
	public void emptyOrFailedRepliesAreReported() {
		// Customer 2 has no service orders, so the list reports serviceNoData.
		AppSession.getInstance().kid = 2;
		ServiceList empty = Robolectric.buildActivity(ServiceList.class).setup().get();
		waitUntil(() -> empty.getString(R.string.serviceNoData).equals(ShadowToast.getTextOfLatestToast()));

		// Switches back to customer 1 before taking the server down, so the failure comes from the
		// outage and not from missing data.
		AppSession.getInstance().kid = 1;
		WaterServer.setDown(true);
		try {
			Intent intent = new Intent().putExtra("SHID", 1).putExtra("DANHAO", "FW1");
			ServiceDetail detail = Robolectric.buildActivity(ServiceDetail.class, intent).setup().get();
			waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			// A down server gives the network_overtTime alert, and confirming it closes the
			// detail.
			assertEquals(detail.getString(R.string.network_overtTime),
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			waitUntil(() -> detail.isFinishing());
		} finally {
			// Always brings the server back up, since its down state carries over to later tests.
			WaterServer.setDown(false);
		}
	}
}
