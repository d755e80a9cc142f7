/*
 * Exercises the complaint screens against the WaterServer fake as customer 1 in city 1, with
 * network and SD card flags set and a fresh temporary picture directory. The static helpers stand
 * in for the camera, the gallery and the project dialog. ServicesTest reuses pickPhoto,
 * cancelPhoto and chooseFirstProject, so their request codes and dialog layout apply to both
 * forms. On the fake server, order 1001 is completed without a complaint and order 1002 has
 * complaint 1 with two messages. The tests check both what the screens show and what the server
 * stored.
 */
package com.tellevo.mobile.water.complaints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.tellevo.mobile.water.AppTest;
import com.tellevo.mobile.water.activity.ComplaintAddLeave;
import com.tellevo.mobile.water.activity.ComplaintDetail;
import com.tellevo.mobile.water.activity.ComplaintList;
import com.tellevo.mobile.water.activity.ComplaintManager;
import com.tellevo.mobile.water.activity.PicBrowse;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.OrderStateMain;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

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
import unnamed.OrderListAdapter;
import unnamed.ComplaintProjectDialog;
import waterserver.WaterServer;

/** Complaints: the list's two tabs, filing a complaint with a photo, and the complaint's detail. */
public class ComplaintsTest extends AppTest {

	@Before
	public void signIn() throws Exception {
		AppSession.getInstance().kid = 1;
		AppConfig.cityId = 1;
		AppSettings.networkAvailable = true;
		AppSettings.sdCardMounted = true;
		// Each run gets its own new directory for large images.
		AppSettings.largeImageDir = Files.createTempDirectory("pics").toString();
	}

	/** Picks a photo from the gallery as the gallery would: it writes the picture to EXTRA_OUTPUT. */
	static void pickPhoto(Activity activity, int galleryButton) throws Exception {
		// The gallery is started for a result with request code 1235; the camera, seen in
		// atMostTwoPhotosAndOneCanBeRemoved, uses 1234.
		activity.findViewById(galleryButton).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(1235, pick.requestCode);
		Uri out = (Uri) pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The screen reads the picture from the file it named in EXTRA_OUTPUT, so an 8 by 8 JPEG
		// is written there before the result arrives; the result data itself is an empty intent.
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
	}

	/** Opens the camera or the gallery and comes back from it without a picture. */
	static void cancelPhoto(Activity activity, int button) {
		activity.findViewById(button).performClick();
		ShadowActivity.IntentForResult open = shadowOf(activity).getNextStartedActivityForResult();
		// A cancelled result must leave the form unchanged, and the tests check that no photo slot
		// appears.
		shadowOf(activity).receiveResult(open.intent, Activity.RESULT_CANCELED, new Intent());
	}

	/** Chooses the first project of the first group in the project dialog shown last. */
	static void chooseFirstProject() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		ExpandableListView tree = (ExpandableListView) dialog.findViewById(R.id.ExpandableListView_ServiceProject);
		// In the flat list, position 1 is the first child of the first group only while that group
		// is expanded; the click passes position 1 and id 1 to the item listener.
		tree.performItemClick(tree.getAdapter().getView(1, null, tree), 1, 1);
	}

	static ComplaintManager openForm(int dhid) {
		// The form expects the order ID under DHID and its number under DANHAO, built here as DH
		// followed by the ID, e.g. DH1001.
		Intent intent = new Intent().putExtra("DHID", dhid).putExtra("DANHAO", "DH" + dhid);
		ComplaintManager form = Robolectric.buildActivity(ComplaintManager.class, intent).setup().get();
		// The form opens the project dialog by itself, possibly after setup returns, so the helper
		// waits for it before handing the form back.
		waitUntil(() -> ShadowDialog.getLatestDialog() instanceof ComplaintProjectDialog);
		return form;
	}

	@Test
	public void listShowsCompletedOrdersAndComplaints() {
		ComplaintList list = Robolectric.buildActivity(ComplaintList.class).setup().get();
		ListView view = (ListView) list.findViewById(R.id.zu_listView_complaint);
		// The list becomes visible only once the server reply has been loaded.
		waitUntil(() -> view.getVisibility() == View.VISIBLE);
		// The completed-orders tab holds two orders.
		assertEquals(2, ComplaintList.getCompleteAdapter(list).getCount());

		list.findViewById(R.id.zu_radiobutton_complaintList).performClick();
		waitUntil(() -> view.getVisibility() == View.VISIBLE);
		assertEquals(1, ComplaintList.getComplaintAdapter(list).getCount());
		View row = ComplaintList.getComplaintAdapter(list).getView(0, null, view);
		// The single complaint is still waiting to be handled, so its state reads waitCL.
		assertEquals(list.getString(R.string.waitCL), ((TextView) row.findViewById(R.id.zu_textView_complaint_state)).getText().toString());
		row.performClick();
		Intent next = nextStarted(list);
		assertEquals(ComplaintDetail.class.getName(), next.getComponent().getClassName());
		// Clicking a complaint row opens its detail for order 1002.
		assertEquals(1002, next.getIntExtra("DHID", 0));
	}

	@Test
	public void aCompletedOrderOpensTheFormAndThenShowsItsComplaint() {
		ComplaintList list = Robolectric.buildActivity(ComplaintList.class).setup().get();
		ListView view = (ListView) list.findViewById(R.id.zu_listView_complaint);
		waitUntil(() -> view.getVisibility() == View.VISIBLE);
		OrderListAdapter adapter = ComplaintList.getCompleteAdapter(list);
		// Row order is not fixed, so the test finds the row holding order 1001: row 0 if it is
		// there, else row 1.
		int row = ((OrderStateMain) adapter.getItem(0)).getDhIndex() == 1001 ? 0 : 1;
		TextView add = (TextView) adapter.getView(row, null, view).findViewById(R.id.zu_textView_AddComplaint);
		// An order without a complaint offers the add-complaint label.
		assertEquals(list.getString(R.string.myAddComplaint), add.getText().toString());
		add.performClick();
		ShadowActivity.IntentForResult form = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(ComplaintManager.class.getName(), form.intent.getComponent().getClassName());
		assertEquals(515241516, form.requestCode);

		// The result code passed is the same number as the request code, and the form's own intent
		// serves as data because it carries DHID; after this the same row shows the complaint as
		// waiting.
		shadowOf(list).receiveResult(form.intent, 515241516, form.intent);
		add = (TextView) adapter.getView(row, null, view).findViewById(R.id.zu_textView_AddComplaint);
		assertEquals(list.getString(R.string.waitCL), add.getText().toString());
	}

	@Test
	public void complaintIsFiledWithItsPhoto() throws Exception {
		ComplaintManager form = openForm(1001);
		chooseFirstProject();
		// Choosing the first project fills the type field with that project's text.
		assertEquals("(投诉) 送水不及时", ((EditText) form.findViewById(R.id.v_editText_type)).getText().toString());
		((EditText) form.findViewById(R.id.v_editText_shuoming)).setText("水桶破了");
		pickPhoto(form, R.id.v_imageView_picture);
		// After one photo, the first picture slot becomes visible.
		assertEquals(View.VISIBLE, form.findViewById(R.id.v_ralativeLayout_one).getVisibility());

		form.findViewById(R.id.v_linearlayout_saveComplaint).performClick();
		// The new complaint has ID 2 on the server; the test waits until pictures are listed for
		// it, then checks that order 1001's complaint holds the description.
		waitUntil(() -> !WaterServer.call("getComplaintPics", "ID", "2").isEmpty());
		assertTrue(WaterServer.call("getComplaintDetail", "Kid", "1", "DHID", "1001").contains("水桶破了"));
		AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
		// Confirming the completion alert closes the form, which returns DHID 1001 as its result.
		done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> form.isFinishing());
		assertEquals(1001, shadowOf(form).getResultIntent().getIntExtra("DHID", 0));
	}

	@Test
	public void detailTakesAMessageIsSolvedAndOpensItsPictures() {
		Intent intent = new Intent().putExtra("DHID", 1002).putExtra("DANHAO", "DH1002");
		ComplaintDetail detail = Robolectric.buildActivity(ComplaintDetail.class, intent).setup().get();
		TextView state = (TextView) detail.findViewById(R.id.zv_textView_state);
		// The state text stays empty until the detail arrives from the server.
		waitUntil(() -> state.getText().length() > 0);
		assertEquals(detail.getString(R.string.waitCL), state.getText().toString());
		// The complaint starts with two messages.
		assertEquals(2, ComplaintDetail.getAdapter(detail).getCount());

		detail.findViewById(R.id.zv_textView_write_leave).performClick();
		ShadowActivity.IntentForResult write = shadowOf(detail).getNextStartedActivityForResult();
		ComplaintAddLeave leave = Robolectric.buildActivity(ComplaintAddLeave.class, write.intent).setup().get();
		((EditText) leave.findViewById(R.id.zu_editText_leave)).setText("请尽快处理");
		leave.findViewById(R.id.zu_linearlayout_leave_save).performClick();
		waitUntil(() -> leave.isFinishing());
		// The detail takes the leave screen's result intent with result code 515241519 and
		// reloads, so its message count rises from 2 to 3.
		shadowOf(detail).receiveResult(write.intent, 515241519, shadowOf(leave).getResultIntent());
		waitUntil(() -> ComplaintDetail.getAdapter(detail).getCount() == 3);

		detail.findViewById(R.id.zv_textView_solve).performClick();
		// Picks the first option offered when marking the complaint solved; the state then changes
		// to solve and the server's detail records the rating.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		waitUntil(() -> state.getText().toString().equals(detail.getString(R.string.solve)));
		assertTrue(WaterServer.call("getComplaintDetail", "Kid", "1", "DHID", "1002").contains("满意"));

		detail.findViewById(R.id.zv_linearLayout_pic).performClick();
		Intent pics = nextStarted(detail);
		assertEquals(PicBrowse.class.getName(), pics.getComponent().getClassName());
		assertEquals("getComplaintPics", pics.getStringExtra("TYPE"));
		// The picture screen is told which list to fetch through TYPE, and which complaint through
		// ID 1.
		assertEquals(1, pics.getIntExtra("ID", 0));
	}

	@Test
	public void complaintNeedsAProjectAndADescription() {
		ComplaintManager form = openForm(1001);
		// Dismissing the dialog that opened on its own leaves the project unset, so the first save
		// is refused for the missing project.
		ShadowDialog.getLatestDialog().dismiss();
		View save = form.findViewById(R.id.v_linearlayout_saveComplaint);
		save.performClick();
		assertEquals("请选择投诉项目", ShadowToast.getTextOfLatestToast());
		// Clicking the type field opens the project dialog again.
		form.findViewById(R.id.v_editText_type).performClick();
		chooseFirstProject();
		save.performClick();
		// With a project but no description, the save is refused again.
		assertEquals("请填写投诉说明", ShadowToast.getTextOfLatestToast());
		waitUntil(() -> true);
		// Neither refused save reached the server, so order 1001 still has no complaint detail.
		assertEquals("", WaterServer.call("getComplaintDetail", "Kid", "1", "DHID", "1001"));
	}

	@Test
	public void atMostTwoPhotosAndOneCanBeRemoved() throws Exception {
		ComplaintManager form = openForm(1001);
		pickPhoto(form, R.id.v_imageView_picture);
		// Two picks fill both picture slots.
		pickPhoto(form, R.id.v_imageView_picture);
		assertEquals(View.VISIBLE, form.findViewById(R.id.v_ralativeLayout_two).getVisibility());

		form.findViewById(R.id.v_imageView_camer).performClick();
		assertEquals(form.getString(R.string.img_num_over), ShadowToast.getTextOfLatestToast());
		// At the limit, the camera button shows the img_num_over toast and starts nothing.
		assertEquals(null, shadowOf(form).getNextStartedActivityForResult());

		form.findViewById(R.id.v_image_clear_one).performClick();
		// Removing the first photo hides its slot and frees a place, so the camera opens again
		// with request code 1234.
		assertEquals(View.GONE, form.findViewById(R.id.v_ralativeLayout_one).getVisibility());
		form.findViewById(R.id.v_imageView_camer).performClick();
		assertEquals(1234, shadowOf(form).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void cancelledCameraOrGalleryAddsNoPhoto() {
		ComplaintManager form = openForm(1001);
		cancelPhoto(form, R.id.v_imageView_camer);
		// Nothing further was started after the cancelled camera.
		assertNull(shadowOf(form).getNextStartedActivityForResult());
		cancelPhoto(form, R.id.v_imageView_picture);
		// The cancelled gallery pick leaves the first slot hidden.
		assertEquals(View.GONE, form.findViewById(R.id.v_ralativeLayout_one).getVisibility());
	}

	@Test
	public void emptyOrFailedRepliesAreReported() {
		Intent none = new Intent().putExtra("DHID", 1001).putExtra("DANHAO", "DH1001");
		ComplaintDetail empty = Robolectric.buildActivity(ComplaintDetail.class, none).setup().get();
		// Order 1001 has no complaint, so the detail screen reports complaintNoData with a toast.
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(empty.getString(R.string.complaintNoData), ShadowToast.getTextOfLatestToast());

		PicBrowse noPics = Robolectric.buildActivity(PicBrowse.class,
				new Intent().putExtra("ID", 1).putExtra("TYPE", "getComplaintPics")).setup().get();
		// Complaint 1 has no uploaded pictures in this test, and PicBrowse reports that in an
		// alert.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(noPics.getString(R.string.noUploadPic), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// The down flag is static state on the fake server, so the finally block restores it even
		// when an assertion fails, keeping later tests unaffected.
		WaterServer.setDown(true);
		try {
			ComplaintList list = Robolectric.buildActivity(ComplaintList.class).setup().get();
			waitUntil(() -> list.getString(R.string.DataError).equals(ShadowToast.getTextOfLatestToast()));
			// A failed load reports DataError and leaves the completed-orders adapter empty.
			assertEquals(0, ComplaintList.getCompleteAdapter(list).getCount());
		} finally {
			WaterServer.setDown(false);
		}
	}
}
