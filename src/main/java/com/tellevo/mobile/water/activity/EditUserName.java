/*
 * Lets the user edit the customer name held in AppSession. The field is pre-filled from the
 * session, and the save layout's UsernameSaveListener handles saving. When the save finishes,
 * handleSaveDone dismisses the progress dialog, releases the save lock and posts a
 * SaveResultRunnable with the server result.
 */
package com.tellevo.mobile.water.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;

import java.util.concurrent.Semaphore;

import unnamed.UsernameSaveListener;
import unnamed.SaveResultRunnable;
import unnamed.LoadingDialog;
import unnamed.AppConfig;
import unnamed.AppSession;

public class EditUserName extends BaseNormalActivity {
	private LinearLayout saveLayout;
	private EditText usernameEdit;
	private LoadingDialog progressDialog;
	/**
	 * One permit, so one save at a time; onSaveDone gives it back.
	 */
	private final Semaphore saveLock = new Semaphore(1);

	// 供回调类访问成员的静态方法
	public static EditText getUsernameEdit(EditUserName name) {
		return name.usernameEdit;
	}

	public static LoadingDialog setProgressDialog(EditUserName name, LoadingDialog progressDialog) {
		name.progressDialog = progressDialog;
		return progressDialog;
	}

	public static void handleSaveDone(EditUserName name, String result) {
		name.onSaveDone(result);
	}

	public static Semaphore getSaveLock(EditUserName name) {
		return name.saveLock;
	}

	public static LinearLayout getSaveLayout(EditUserName name) {
		return name.saveLayout;
	}

	public static LoadingDialog getProgressDialog(EditUserName name) {
		return name.progressDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.initNormalTitle(R.layout.zn_edit_username, this.getString(R.string.edit_uname));
		this.initViews();
	}

	private void initViews() {
		usernameEdit = (EditText) findViewById(R.id.zn_edittext_username);
		saveLayout = (LinearLayout) findViewById(R.id.zn_linearlayout_save);

		// 设置用户名
		usernameEdit.setText(AppSession.getInstance().customerName);
		saveLayout.setOnClickListener(new UsernameSaveListener(this));

		// The cursor is placed after the last character only when a name exists; for an empty name
		// the field keeps its default cursor.
		if (AppSession.getInstance().customerName.length() > 0) {
			// 将光标定位到文本框最后
			usernameEdit.setSelection(AppSession.getInstance().customerName
					.length());
		}
	}

	private void onSaveDone(String result) {
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}

		// Released before the result runnable is posted, so a new save can start while the result
		// is still being shown.
		saveLock.release();
		handler.post(new SaveResultRunnable(this, result));
	}

	public boolean dispatchKeyEvent(KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			// Back finishes on key-down and still passes the event to the superclass.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				this.finish();
			}

			break;
		}

		return super.dispatchKeyEvent(event);
	}
}
