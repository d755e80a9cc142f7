/*
 * Shows the customer's account page. onCreate fills the text views with session and config values
 * and zero placeholders. Every resume refreshes the nickname, runs a LoadUserInfoRunnable on a new
 * thread and scrolls to the top. Each page row gets its own click listener object, while the five
 * bottom tab rows share one. The static methods near the top let those listener and runnable
 * classes read private fields and call private methods. For the avatar, pickImage opens the camera
 * or gallery aimed at a shared imageUri, onActivityResult encodes the saved file, and uploadImage
 * runs the upload on a thread whose reply goes through handleUploadResult.
 */
package com.tellevo.mobile.water.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellevo.mobile.water.R;
import com.tellevo.mobile.water.baseActivity.BaseOperateActivity;

import java.io.File;
import java.text.MessageFormat;

import unnamed.AlertDialogBuilder;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.CropImageFailedRunnable;
import unnamed.GlanceTwoCodeClickListener;
import unnamed.HibitWaterClickListener;
import unnamed.ImageDecoder;
import unnamed.LoadUserInfoRunnable;
import unnamed.LoadingDialog;
import unnamed.LogoutClickListener;
import unnamed.MyTwoCodeClickListener;
import unnamed.MyAccountNoOpClickListener;
import unnamed.OrderTotalClickListener;
import unnamed.PhotoClickListener;
import unnamed.PicUploadDialog;
import unnamed.PickImageFailedRunnable;
import unnamed.QuotedClickListener;
import unnamed.ErrorLogger;
import unnamed.MyAccountScrollTopRunnable;
import unnamed.SendRangeTimeClickListener;
import unnamed.AppSession;
import unnamed.ShowToastRunnable;
import unnamed.StringUtils;
import unnamed.SystemMsgClickListener;
import unnamed.TabClickListener;
import unnamed.TakeAddressClickListener;
import unnamed.UnameClickListener;
import unnamed.UpdatePassClickListener;
import unnamed.UploadImageRunnable;
import unnamed.UploadSuccessRunnable;
import unnamed.UserSettingClickListener;

/**
 * 功能：我的账户
 */
public class MyAccount extends BaseOperateActivity {
	private TextView nicknameText;
	private TextView settleStyleText;
	private TextView accountText;
	private TextView memberLevelText;
	private TextView integralText;
	private TextView orderInfoText;
	private TextView accountMsgText;
	private ScrollView scrollView;
	private RelativeLayout photoLayout;
	private LinearLayout unameLayout;
	private LinearLayout orderTotalLayout;
	private LinearLayout systemMsgLayout;
	private LinearLayout updatePassLayout;
	private LinearLayout hibitWaterLayout;
	private LinearLayout takeAddressLayout;
	private LinearLayout sendTimeLayout;
	private LinearLayout cancelTxtLayout;
	private LinearLayout userSettingLayout;
	private LinearLayout myTwoCodeLayout;
	private LinearLayout glanceTwoCodeLayout;
	private LinearLayout quotedLayout;
	private PicUploadDialog picUploadDialog;
	private LoadingDialog loadingDialog;
	private View quotedView;
	private LinearLayout homeLayout;
	private LinearLayout quickWaterLayout;
	private LinearLayout localOrderLayout;
	private LinearLayout serviceLayout;
	private LinearLayout accountLayout;
	/**
	 * File target for both camera and gallery picks. pickImage sets it before launching, and
	 * onActivityResult reads it back, so it must still hold the same value when the result
	 * arrives.
	 */
	private Uri imageUri;
	/**
	 * String returned by ImageDecoder.encodeImage for the chosen avatar. It is set on this
	 * activity before uploadImage starts its thread, and it is exposed through getImageBase64.
	 */
	private String imageBase64;

	/**
	 * Passed as the title button's listener in onCreate.
	 */
	private View.OnClickListener quitListener = new LogoutClickListener(this);
	/**
	 * A single instance is set on all five tab rows in initViews.
	 */
	private View.OnClickListener tabClickListener = new TabClickListener(this);

	// 供回调类访问成员的静态方法
	public static ScrollView getScrollView(MyAccount account) {
		return account.scrollView;
	}

	public static PicUploadDialog getPicUploadDialog(MyAccount account) {
		return account.picUploadDialog;
	}

	/**
	 * Returns the value it stores, so a caller can assign and use the dialog in one expression.
	 */
	public static PicUploadDialog setPicUploadDialog(MyAccount account, PicUploadDialog picUploadDialog) {
		account.picUploadDialog = picUploadDialog;
		return picUploadDialog;
	}

	public static String getImageBase64(MyAccount account) {
		return account.imageBase64;
	}

	/**
	 * Routes to the private handleUploadResult, which closes the loading dialog before looking at
	 * the reply.
	 */
	public static void handleUploadResult(MyAccount account, String result) {
		account.handleUploadResult(result);
	}

	/**
	 * Routes to the private showToast, which drops strings that StringUtils.isValidString rejects.
	 */
	public static void showToast(MyAccount account, String value) {
		account.showToast(value);
	}

	public static TextView getNicknameText(MyAccount account) {
		return account.nicknameText;
	}

	public static TextView getSettleStyleText(MyAccount account) {
		return account.settleStyleText;
	}

	public static TextView getMemberLevelText(MyAccount account) {
		return account.memberLevelText;
	}

	public static TextView getIntegralText(MyAccount account) {
		return account.integralText;
	}

	public static TextView getOrderInfoText(MyAccount account) {
		return account.orderInfoText;
	}

	public static TextView getAccountMsgText(MyAccount account) {
		return account.accountMsgText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews looks up views with findViewById, so it must run after this call, which
		// receives the content layout id.
		initOperateTitle(R.layout.e_myaccount,
				(String) getText(R.string.home_title_my_account),
				R.drawable.btn_title_quit_selector, quitListener);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-reads customerName on every resume so a value changed since onCreate is shown.
		// onCreate has already run initViews by now.
		if (nicknameText != null) {
			nicknameText.setText("昵称 : "
					+ AppSession.getInstance().customerName);
		}
		loadUserInfo();
		// Posted to the scroll view so the scroll runs after the layout has been measured.
		scrollView.post(new MyAccountScrollTopRunnable(this));
	}

	private void loadUserInfo() {
		// When offline, showNoNetwork is shown and no loader thread starts, so the placeholder
		// values stay on screen.
		if (AppSettings.networkAvailable == false) {
			showNoNetwork();
		} else {
			new Thread(new LoadUserInfoRunnable(this)).start();
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		nicknameText = (TextView) findViewById(R.id.e_textView_UserInfo);
		accountText = (TextView) findViewById(R.id.e_textview_account);
		settleStyleText = (TextView) findViewById(R.id.e_textView_settleStyle);
		memberLevelText = (TextView) findViewById(R.id.e_textview_member_level);
		integralText = (TextView) findViewById(R.id.e_textview_integral);
		orderInfoText = (TextView) findViewById(R.id.e_textView_orderInfo);
		accountMsgText = (TextView) findViewById(R.id.e_textView_accountMsg);
		// Member level is left blank, and points and order counts show 0, until fresh user info
		// replaces them.
		accountText.setText("帐号 : " + AppConfig.account);
		nicknameText.setText("昵称 : " + AppSession.getInstance().customerName);
		settleStyleText.setText("结算 : "
				+ AppSession.getInstance().payType);
		memberLevelText.setText("会员 : ");
		integralText.setText("积分 : " + 0);
		// The three zeros fill the three slots of the orderTotalFormat resource.
		orderInfoText.setText(MessageFormat.format(
				(String) getText(R.string.orderTotalFormat), 0, 0, 0));
		accountMsgText.setText(MessageFormat.format("{0}:{1}　{2}:{3}　{4}:{5}",
				(String) getText(R.string.sys_wztz), 0, (String) getText(R.string.sys_fwtx), 0,
				(String) getText(R.string.sys_qytx), 0));
		scrollView = (ScrollView) findViewById(R.id.e_scrollView);
		photoLayout = (RelativeLayout) findViewById(R.id.e_linearlayout_photo);
		photoLayout.setOnClickListener(new PhotoClickListener(this));
		unameLayout = (LinearLayout) findViewById(R.id.e_linearLayout_uname);
		unameLayout.setOnClickListener(new UnameClickListener(this));
		orderTotalLayout = (LinearLayout) findViewById(R.id.e_linearLayout_ordertatol);
		orderTotalLayout.setOnClickListener(new OrderTotalClickListener(this));
		systemMsgLayout = (LinearLayout) findViewById(R.id.e_linear_systemMsg);
		systemMsgLayout.setOnClickListener(new SystemMsgClickListener(this));
		hibitWaterLayout = (LinearLayout) findViewById(R.id.e_linearLayout_hibit_Water);
		hibitWaterLayout.setOnClickListener(new HibitWaterClickListener(this));
		takeAddressLayout = (LinearLayout) findViewById(R.id.e_linearLayout_take_address);
		takeAddressLayout
				.setOnClickListener(new TakeAddressClickListener(this));
		sendTimeLayout = (LinearLayout) findViewById(R.id.e_linearLayout_sendTime);
		sendTimeLayout.setOnClickListener(new SendRangeTimeClickListener(this));
		updatePassLayout = (LinearLayout) findViewById(R.id.e_linearLayout_updatePass);
		updatePassLayout.setOnClickListener(new UpdatePassClickListener(this));
		cancelTxtLayout = (LinearLayout) findViewById(R.id.e_linearLayout_canceltxt);
		cancelTxtLayout.setOnClickListener(new MyAccountNoOpClickListener(this));
		userSettingLayout = (LinearLayout) findViewById(R.id.e_linearLayout_userSetting);
		userSettingLayout.setOnClickListener(new UserSettingClickListener(this));
		myTwoCodeLayout = (LinearLayout) findViewById(R.id.e_linearLayout_mytwo2DCode);
		myTwoCodeLayout.setOnClickListener(new MyTwoCodeClickListener(this));
		glanceTwoCodeLayout = (LinearLayout) findViewById(R.id.e_linearLayout_glanceTwoCode);
		glanceTwoCodeLayout
				.setOnClickListener(new GlanceTwoCodeClickListener(this));
		quotedView = (View) findViewById(R.id.e_view_quoted);
		quotedLayout = (LinearLayout) findViewById(R.id.e_linearLayout_quoted);
		quotedLayout.setOnClickListener(new QuotedClickListener(this));

		homeLayout = (LinearLayout) findViewById(R.id.e_linearlayout_home);
		quickWaterLayout = (LinearLayout) findViewById(R.id.e_linearlayout_quick_water);
		localOrderLayout = (LinearLayout) findViewById(R.id.e_linearlayout_localtion_order);
		serviceLayout = (LinearLayout) findViewById(R.id.e_linearlayout_service);
		accountLayout = (LinearLayout) findViewById(R.id.e_linearlayout_account);
		homeLayout.setOnClickListener(tabClickListener);
		quickWaterLayout.setOnClickListener(tabClickListener);
		localOrderLayout.setOnClickListener(tabClickListener);
		serviceLayout.setOnClickListener(tabClickListener);
		accountLayout.setOnClickListener(tabClickListener);
	}

	/**
	 * Rejected values are dropped silently. Valid ones are handed to the base class handler
	 * instead of being shown here directly.
	 */
	private void showToast(String value) {
		if (StringUtils.isValidString(value)) {
			handler.post(new ShowToastRunnable(this, value));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// 1234, 1235 and 1236 match the codes that pickImage and the cropImage call use.
			switch (requestCode) {
			case 1234:/* 拍照的请求标志 */
				if (resultCode == RESULT_OK) {
					// A successful photo is sent on to a 100 by 100 crop with code 1236, so the
					// upload happens in the 1236 branch and not here.
					ImageDecoder.cropImage(this, imageUri, 100, 100, 1236);
				}
				break;
			case 1235:/* 选择图片标志 */
				// This branch does not look at resultCode. It continues whenever the file at
				// imageUri exists, and does nothing if the file is missing.
				if (imageUri != null) {
					File cacheImage = new File(imageUri.getPath());
					if (cacheImage != null && cacheImage.exists()) {
						imageBase64 = ImageDecoder.encodeImage(imageUri.getPath());
						if (TextUtils.isEmpty(imageBase64)) {
							// An empty encoding posts the pick-failed notice, and no upload
							// starts.
							handler.post(new PickImageFailedRunnable(this));
						} else {
							uploadImage();
						}
					}
				}
				break;
			case 1236:// 裁剪完成
				// The crop branch needs both RESULT_OK and an existing file. An empty encoding
				// posts the crop-failed notice instead of uploading.
				if (resultCode == RESULT_OK && imageUri != null) {
					File cacheImage = new File(imageUri.getPath());
					if (cacheImage != null && cacheImage.exists()) {
						imageBase64 = ImageDecoder.encodeImage(imageUri.getPath());
						if (TextUtils.isEmpty(imageBase64)) {
							handler.post(new CropImageFailedRunnable(this));
						} else {
							uploadImage();
						}
					}
				}
				break;
			case 515241513:
				// A non-empty RESULT extra is shown in a dialog. A null intent or an empty string
				// shows nothing.
				if (data != null) {
					String result = data.getStringExtra("RESULT");
					if (TextUtils.isEmpty(result) == false) {
						new AlertDialogBuilder(this)
								.setTitle("扫描结果")
								.setIcon(R.drawable.msg_succeed)
								.setMessage(result).create().show();
					}
				}
				break;
			default:
				break;
			}
		} catch (Exception ex) {
			// Any Exception thrown in the branches above is logged and not rethrown, so the
			// activity keeps running.
			ErrorLogger.logError("MyAccount", "onActivityResult", ex.toString());
		}
	}

	public void pickImage(int which) {
		// 1 opens the camera and 2 opens the gallery. Any other value does nothing and leaves
		// imageUri unchanged.
		if (which == 1) {
			Intent captureIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			imageUri = ImageDecoder.createImageUri();
			// 指定存储路径，这样就可以保存原图了
			captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			// 调用系统相机
			startActivityForResult(captureIntent, 1234);
		} else if (which == 2) {
			// A fresh uri is created on each pick, so each pick writes to a new file.
			imageUri = ImageDecoder.createImageUri();
			Intent systemPicIntent = new Intent(Intent.ACTION_GET_CONTENT,
					null);
			// These extras ask the picker to crop and save a JPEG to imageUri instead of returning
			// bitmap data ("return-data" false). That is why case 1235 reads the file instead of
			// the returned intent.
			systemPicIntent.setType("image/*");
			systemPicIntent.putExtra("crop", "true");/* 进行裁剪 */
			systemPicIntent.putExtra("aspectX", 2);
			systemPicIntent.putExtra("aspectY", 1);
			systemPicIntent.putExtra("outputX", 100);
			systemPicIntent.putExtra("outputY", 100);
			systemPicIntent.putExtra("scale", true);
			systemPicIntent.putExtra("return-data", false);
			systemPicIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			systemPicIntent.putExtra("outputFormat",
					Bitmap.CompressFormat.JPEG.toString());
			systemPicIntent.putExtra("noFaceDetection", true);
			// 指定存储路径，这样就可以保存原图了
			// 调用系统图库
			startActivityForResult(systemPicIntent, 1235);
		}
	}

	private void uploadImage() {
		// The dialog is created on the first upload and reused afterwards.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, R.style.dialog);
		}
		loadingDialog.setMessage(R.drawable.msg_warn,
				R.string.upload_userPicWait);
		loadingDialog.show();
		// imageBase64 is already set when this thread starts. The dialog stays open until
		// handleUploadResult dismisses it.
		new Thread(new UploadImageRunnable(this)).start();
	}

	private void handleUploadResult(String result) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		// The reply "1", in any letter case, posts the success runnable. Any other non-empty reply
		// only closes the dialog. A null or empty reply shows showDataError.
		if (result != null && result.length() > 0) {
			if (result.equalsIgnoreCase("1")) {
				handler.post(new UploadSuccessRunnable(this));
			}
		} else {
			showDataError();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
