/*
 * Changes the logged-in user's password. onClick checks the three fields in order and requires
 * network. It then disables the save button and sends Kid, OldPass and NewPass to "updatePass" on
 * a worker thread. The reply is handed back on the UI thread to updateResult, which re-enables the
 * button. A reply of "1" counts as success and updates the stored password; any other non-empty
 * reply is shown in an error dialog.
 */
package com.tellevo.mobile.water.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import unnamed.AlertDialogBuilder;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.AppSession;
import unnamed.AppSettings;
import unnamed.ErrorLogger;
import unnamed.LoadingDialog;
import unnamed.PasswordCipher;

/**
 * 修改密码
 */
public class UpdatePass extends BaseNormalActivity implements View.OnClickListener {

	private EditText oldPassEdit;
	private EditText newPassEdit;
	private EditText confirmPassEdit;
	private Button saveButton;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initNormalTitle(R.layout.update_pass, "修改密码");
		oldPassEdit = (EditText) findViewById(R.id.updatepass_edittext_old);
		newPassEdit = (EditText) findViewById(R.id.updatepass_edittext_new);
		confirmPassEdit = (EditText) findViewById(R.id.updatepass_edittext_confirm);
		saveButton = (Button) findViewById(R.id.updatepass_button_save);
		saveButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		hideSoftInput();
		final String oldPass = oldPassEdit.getText().toString();
		final String newPass = newPassEdit.getText().toString();
		// The checks stop at the first failure. They only test for empty fields and for the new
		// password matching the confirmation field.
		if (oldPass.length() == 0) {
			showToastText("请输入原密码");
			return;
		}
		if (newPass.length() == 0) {
			showToastText("请输入新密码");
			return;
		}
		if (!newPass.equals(confirmPassEdit.getText().toString())) {
			showToastText("两次输入的新密码不一致");
			return;
		}
		if (!AppSettings.networkAvailable) {
			showNoNetwork();
			return;
		}
		// The button stays disabled until updateResult runs, which blocks a second submit while
		// the request is in flight.
		saveButton.setEnabled(false);
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, R.style.dialog);
		}
		loadingDialog.setMessage(R.drawable.msg_warn, R.string.submitDataWait);
		loadingDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("Kid", String.valueOf(AppSession.getInstance().kid)));
				params.add(new BasicNameValuePair("OldPass", oldPass));
				params.add(new BasicNameValuePair("NewPass", newPass));
				final String result = ApiClient.request("updatePass", params);
				handler.post(new Runnable() {
					@Override
					public void run() {
						loadingDialog.dismiss();
						updateResult(result, newPass);
					}
				});
			}
		}).start();
	}

	private void updateResult(String result, String newPass) {
		saveButton.setEnabled(true);
		if (TextUtils.isEmpty(result)) {
			showDataError();
		} else if (result.equalsIgnoreCase("1")) {
			// The in-memory password always changes. The saved copy in UserShared is rewritten
			// only when remember password is on, encrypted with PasswordCipher under the same key
			// UserLogin uses. A failure there is only logged, and the change still counts as a
			// success.
			AppConfig.password = newPass;
			// 记住密码时同时更新保存的密码
			if (AppConfig.rememberPassword) {
				try {
					getSharedPreferences("UserShared", MODE_PRIVATE).edit()
							.putString("PASSWORD", PasswordCipher.encrypt(newPass, "changeme")).commit();
				} catch (Exception e) {
					ErrorLogger.logError("UpdatePass", "updateResult", e.toString());
				}
			}
			showToastText("密码修改成功");
			finish();
		} else {
			new AlertDialogBuilder(this).setIcon(R.drawable.msg_error).setMessage(result).create().show();
		}
	}
}
