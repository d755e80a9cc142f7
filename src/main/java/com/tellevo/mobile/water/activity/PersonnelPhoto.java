/*
 * Shows one delivery person's photo under a title taken from the NAME extra. With a network it
 * shows a loading dialog and starts PersonnelPhotoLoader on a thread, whose result returns through
 * handlePhotoResult into showPhoto. Without a network it shows an alert that cannot be cancelled,
 * whose button goes to PersonnelPhotoExitListener. showPhoto decodes the reply and posts one of
 * three UI tasks, which read the drawable and view through the static getters.
 */
package com.tellevo.mobile.water.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;

import unnamed.AlertDialogBuilder;
import unnamed.AppSettings;
import unnamed.ImageDecoder;
import unnamed.LoadingDialog;
import unnamed.NoPhotoToastRunnable;
import unnamed.PersonnelPhotoExitListener;
import unnamed.PersonnelPhotoLoader;
import unnamed.PersonnelPhotoUpdater;
import unnamed.PhotoTimeoutRunnable;

/**
 * Delivery person photo: the photo of a delivery person, looked up by the NAME extra.
 */
public class PersonnelPhoto extends BaseNormalActivity {

	private ImageView photoView;
	private Drawable photoDrawable;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initNormalTitle(R.layout.personnel_photo, getIntent().getStringExtra("NAME"));
		photoView = (ImageView) findViewById(R.id.personnel_imageView_photo);

		if (AppSettings.networkAvailable) {
			// The dialog is created only on the network path, which is why showPhoto checks it for
			// null.
			loadingDialog = new LoadingDialog(this, R.style.dialog);
			loadingDialog.setMessage(R.drawable.msg_warn, R.string.loadData);
			loadingDialog.show();
			new Thread(new PersonnelPhotoLoader(this)).start();
		} else {
			new AlertDialogBuilder(this).setIcon(R.drawable.msg_warn).setMessage(R.string.network_off).setCancelable(false).setPositiveButton(new PersonnelPhotoExitListener(this)).show();
		}
	}

	/**
	 * 照片请求回调
	 * @param returnValue null 超时, "" 无照片
	 */
	private void showPhoto(String returnValue) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		// Null goes straight to the timeout task without decoding, and photoDrawable is left as it
		// was.
		if (returnValue == null) {
			handler.post(new PhotoTimeoutRunnable(this));
			return;
		}
		// An empty reply skips decoding, so the no-photo task is posted unless photoDrawable
		// already holds a drawable.
		if (returnValue.length() > 0) {
			photoDrawable = ImageDecoder.loadDrawable(returnValue);
		}
		// If ImageDecoder returns null for a non-empty reply, the no-photo task is posted as well.
		if (photoDrawable == null) {
			handler.post(new NoPhotoToastRunnable(this));
		} else {
			handler.post(new PersonnelPhotoUpdater(this));
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
		}
		return super.dispatchKeyEvent(event);
	}

	public static void handlePhotoResult(PersonnelPhoto photo, String returnValue) {
		photo.showPhoto(returnValue);
	}

	public static Drawable getPhotoDrawable(PersonnelPhoto photo) {
		return photo.photoDrawable;
	}

	public static ImageView getPhotoView(PersonnelPhoto photo) {
		return photo.photoView;
	}
}
