/*
 * Robolectric tests of the account screens against WaterServer: details loaded into MyAccount,
 * rows that open EditUserName, UpdatePass, UserSetting and the order list, nickname saving,
 * gallery photo upload, skipping upload when a crop is cancelled, password change, logout, and the
 * service centre entries. Each test clicks the real views, lets worker threads finish through
 * waitUntil, then checks the next started Intent, the shared AppConfig and AppSession state, or
 * asks WaterServer directly whether its data changed.
 */
package com.tellevo.mobile.water.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.ComplaintList;
import com.tellevo.mobile.water.activity.CustomerServiceCenter;
import com.tellevo.mobile.water.activity.EditUserName;
import com.tellevo.mobile.water.activity.MyAccount;
import com.tellevo.mobile.water.activity.OrderList;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.ServiceList;
import com.tellevo.mobile.water.activity.UpdatePass;
import com.tellevo.mobile.water.activity.UserLogin;
import com.tellevo.mobile.water.activity.UserSetting;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;
import unnamed.AppSession;
import unnamed.AppSettings;
import unnamed.LoadingDialog;
import waterserver.WaterServer;

public class MyAccountTest extends AccountTest {

	/**
	 * Each call takes one Intent off Robolectric's queue of started activities, so a test can
	 * click several rows and check each in turn.
	 */
	private static String next(android.app.Activity a) {
		Intent i = nextStarted(a);
		return i == null ? null : i.getComponent().getClassName();
	}

	@Test
	public void detailsComeFromTheServiceAndRowsOpenTheirScreens() {
		MyAccount account = Robolectric.buildActivity(MyAccount.class).setup().get();
		TextView member = (TextView) account.findViewById(R.id.e_textview_member_level);
		// The wait ends once text follows the "会员 : " label, i.e. the service reply has filled the
		// member level in.
		waitUntil(() -> member.getText().length() > "会员 : ".length());
		assertEquals("帐号 : 13800000000", ((TextView) account.findViewById(R.id.e_textview_account)).getText().toString());
		account.findViewById(R.id.e_linearLayout_uname).performClick();
		assertEquals(EditUserName.class.getName(), next(account));
		account.findViewById(R.id.e_linearLayout_updatePass).performClick();
		assertEquals(UpdatePass.class.getName(), next(account));
		account.findViewById(R.id.e_linearLayout_userSetting).performClick();
		assertEquals(UserSetting.class.getName(), next(account));
	}

	@Test
	public void orderTotalsOpenTheListOfAllOrders() {
		MyAccount account = Robolectric.buildActivity(MyAccount.class).setup().get();
		account.findViewById(R.id.e_linearLayout_ordertatol).performClick();
		// The Intent MyAccount started is handed to a new OrderList, so the list gets the same
		// extras a real launch would give it.
		OrderList orders = Robolectric.buildActivity(OrderList.class, nextStarted(account)).setup().get();
		waitUntil(() -> OrderList.getAdapter(orders).getCount() > 0);
		assertEquals("订单状态管理 (6)", ((TextView) orders.findViewById(R.id.common_titleview_normal_text)).getText().toString());
	}

	@Test
	public void nicknameIsSaved() {
		EditUserName edit = Robolectric.buildActivity(EditUserName.class).setup().get();
		((EditText) edit.findViewById(R.id.zn_edittext_username)).setText("老张");
		edit.findViewById(R.id.zn_linearlayout_save).performClick();
		waitUntil(() -> edit.isFinishing());
		assertEquals("老张", AppSession.getInstance().customerName);
		// Besides the session, the service itself must now return the new name for Kid 1.
		assertTrue(WaterServer.call("getUserInfo", "Kid", "1", "CityID", "1").contains("老张"));
	}

	@Test
	public void photoFromTheGalleryIsUploaded() throws Exception {
		// A fresh temp directory for largeImageDir gives the screen a writable place for the image
		// file.
		AppSettings.largeImageDir = Files.createTempDirectory("pics").toString();
		MyAccount account = Robolectric.buildActivity(MyAccount.class).setup().get();
		account.findViewById(R.id.e_linearlayout_photo).performClick();
		latestDialog().findViewById(R.id.zo_linear_local_pic).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(account).getNextStartedActivityForResult();
		// The gallery choice must start an activity for result with this request code; the Uri in
		// its EXTRA_OUTPUT is where the screen expects the image.
		assertEquals(1235, pick.requestCode);
		Uri out = (Uri) pick.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// An 8x8 black JPEG written to that path serves as the chosen photo, so the upload carries
		// real image bytes.
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
		shadowOf(account).receiveResult(pick.intent, Activity.RESULT_OK, new Intent());
		waitUntil(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
		// Base64 text of a JPEG begins "/9j/", so this checks that the service stored the uploaded
		// image as the photo.
		assertTrue(WaterServer.call("getUserInfo", "Kid", "1", "CityID", "1").contains("\"photo\":\"/9j/"));
	}

	/** Answers the media scan that starting a camera request for a file makes (the host has no media store). */
	public static class MediaScan extends ContentProvider {
		/**
		 * Answers with a file Uri built from arg under EXTRA_STREAM, so the caller gets a Uri back
		 * for the path it passed.
		 */
		@Override public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
			return out;
		}
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void photoWhoseCropIsCancelledIsNotUploaded() throws Exception {
		AppSettings.largeImageDir = Files.createTempDirectory("pics").toString();
		// Registering MediaScan under the media store authority lets the camera path's provider
		// call get an answer under Robolectric.
		Robolectric.setupContentProvider(MediaScan.class, MediaStore.AUTHORITY);
		MyAccount account = Robolectric.buildActivity(MyAccount.class).setup().get();
		account.findViewById(R.id.e_linearlayout_photo).performClick();
		latestDialog().findViewById(R.id.zo_linear_camera).performClick();
		ShadowActivity.IntentForResult shot = shadowOf(account).getNextStartedActivityForResult();
		Uri out = (Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", new File(out.getPath()));
		shadowOf(account).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
		// A successful camera shot must lead to a crop request with code 1236 rather than straight
		// to an upload.
		ShadowActivity.IntentForResult crop = shadowOf(account).getNextStartedActivityForResult();
		assertEquals(1236, crop.requestCode);
		// The crop is cancelled with a null data Intent, so the result handler must cope with null
		// data.
		shadowOf(account).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
		// no upload starts: its wait dialog would be the latest dialog
		assertFalse(latestDialog() instanceof LoadingDialog);
	}

	@Test
	public void passwordChangeNeedsTheOldPassword() {
		UpdatePass update = Robolectric.buildActivity(UpdatePass.class).setup().get();
		((EditText) update.findViewById(R.id.updatepass_edittext_old)).setText("000000");
		((EditText) update.findViewById(R.id.updatepass_edittext_new)).setText("222222");
		((EditText) update.findViewById(R.id.updatepass_edittext_confirm)).setText("222222");
		update.findViewById(R.id.updatepass_button_save).performClick();
		waitUntil(() -> alertMessage() != null);
		assertEquals("原密码错误", alertMessage());
		alert().dismiss();

		((EditText) update.findViewById(R.id.updatepass_edittext_old)).setText("123456");
		// The same screen is reused for the second try, with only the old password changed and the
		// new ones kept.
		update.findViewById(R.id.updatepass_button_save).performClick();
		waitUntil(() -> update.isFinishing());
		assertEquals("222222", AppConfig.password);
		// Success must reach both the stored AppConfig password and the service, which now accepts
		// the new one at login.
		assertTrue(WaterServer.call("userLogin", "Tel", "13800000000", "Pass", "222222", "CityID", "1", "IP", "").contains("\"tag\":\"1\""));
	}

	@Test
	public void logoutClearsTheSessionAndOpensLogin() {
		// autoLogin and a usual-goods entry are set first so the test can see logout clear both.
		AppConfig.autoLogin = true;
		AppSession.getInstance().usualGoods.add(new com.tellevo.mobile.water.entity.GoodsList());
		MyAccount account = Robolectric.buildActivity(MyAccount.class).setup().get();
		account.findViewById(R.id.common_titleview_btn_operate_text).performClick();
		// Logout asks for confirmation first; pressing the alert's positive button carries it out.
		alert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> account.isFinishing());
		Intent login = nextStarted(account);
		assertEquals(UserLogin.class.getName(), login.getComponent().getClassName());
		// This extra makes the next UserLogin confirm before Back exits, as LoginTest checks.
		assertTrue(login.getBooleanExtra("ExitDialog", false));
		assertFalse(AppConfig.autoLogin);
		assertEquals(0, AppSession.getInstance().usualGoods.size());
		assertTrue(account.isFinishing());
	}

	@Test
	public void serviceCentreEntriesOpenTheirScreens() {
		CustomerServiceCenter centre = Robolectric.buildActivity(CustomerServiceCenter.class).setup().get();
		centre.findViewById(R.id.t_imageView_complaint).performClick();
		assertEquals(ComplaintList.class.getName(), next(centre));
		centre.findViewById(R.id.t_imageView_service).performClick();
		assertEquals(ServiceList.class.getName(), next(centre));
		centre.findViewById(R.id.t_imageView_near_branch).performClick();
		// QueryBranchSite is matched by its class name as a string, since no class reference is
		// used for it here.
		assertEquals("com.tellevo.mobile.water.activity.QueryBranchSite", next(centre));
	}
}
