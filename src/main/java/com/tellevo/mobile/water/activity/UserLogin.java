/*
 * Logs the user in with phone number and password. On success it fills the session and the saved
 * preferences, then moves to CompanyHome. onCreate restores the remember and auto-login flags and
 * the account from AppConfig. It logs in at once when auto login is on, unless the screen was
 * opened with ExitDialog. login validates the input and calls "userLogin" on a worker thread,
 * posting the reply to loginResult on the UI thread. In ExitDialog mode, back asks before exiting
 * the whole app.
 */
package com.tellevo.mobile.water.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import unnamed.AlertDialogBuilder;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.AppExitManager;
import unnamed.AppSession;
import unnamed.AppSettings;
import unnamed.ErrorLogger;
import unnamed.IpAddressHelper;
import unnamed.LoadingDialog;
import unnamed.PasswordCipher;
import unnamed.SyncStarter;

/**
 * 用户登录
 */
public class UserLogin extends BaseNormalActivity implements View.OnClickListener {

	private EditText accountEdit;
	private EditText passEdit;
	private CheckBox rememberPassBox;
	private CheckBox autoLoginBox;
	private Button loginButton;
	private LoadingDialog loadingDialog;
	/** 由注销打开时，返回键先询问是否退出程序 */
	private boolean exitDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initNormalTitle(R.layout.user_login, "用户登录");
		setBackVisibility(View.GONE);
		exitDialog = getIntent().getBooleanExtra("ExitDialog", false);

		accountEdit = (EditText) findViewById(R.id.login_edittext_account);
		passEdit = (EditText) findViewById(R.id.login_edittext_pass);
		rememberPassBox = (CheckBox) findViewById(R.id.login_checkbox_rememberpass);
		autoLoginBox = (CheckBox) findViewById(R.id.login_checkbox_autologin);
		loginButton = (Button) findViewById(R.id.login_button_login);
		loginButton.setOnClickListener(this);
		((TextView) findViewById(R.id.login_textview_register)).setOnClickListener(this);
		((TextView) findViewById(R.id.login_textview_findpass)).setOnClickListener(this);

		rememberPassBox.setChecked(AppConfig.rememberPassword);
		autoLoginBox.setChecked(AppConfig.autoLogin);
		showAccount();

		// 自动登录(注销后 AppConfig.autoLogin 已清除)
		if (AppConfig.autoLogin && !exitDialog) {
			login();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 注册或找回密码后帐号和密码已写入 AppConfig
		showAccount();
	}

	/**
	 * Fills both fields from AppConfig, so onResume replaces anything typed with the stored
	 * values.
	 */
	private void showAccount() {
		accountEdit.setText(AppConfig.account);
		passEdit.setText(AppConfig.password);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_button_login:
			login();
			break;
		case R.id.login_textview_register:
			startActivity(new Intent(this, UserRegisterGetAuthCode.class));
			break;
		case R.id.login_textview_findpass:
			startActivity(new Intent(this, FindPass.class));
			break;
		}
	}

	private void login() {
		hideSoftInput();
		// Only the account is trimmed; the password is sent exactly as typed.
		final String account = accountEdit.getText().toString().trim();
		final String pass = passEdit.getText().toString();
		if (account.length() == 0) {
			showToastResource(R.string.toast_phone);
			return;
		}
		if (pass.length() == 0) {
			showToastText("请输入密码");
			return;
		}
		if (!AppSettings.networkAvailable) {
			showNoNetwork();
			return;
		}
		loginButton.setEnabled(false);
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, R.style.dialog);
		}
		loadingDialog.setMessage(R.drawable.msg_warn, R.string.loadData);
		loadingDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("Tel", account));
				params.add(new BasicNameValuePair("Pass", pass));
				params.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
				// The device's local IP address is sent along with the credentials.
				params.add(new BasicNameValuePair("IP", new IpAddressHelper().getLocalIpAddress(UserLogin.this)));
				final String result = ApiClient.request("userLogin", params);
				handler.post(new Runnable() {
					@Override
					public void run() {
						loadingDialog.dismiss();
						loginResult(result, account, pass);
					}
				});
			}
		}).start();
	}

	private void loginResult(String result, String account, String pass) {
		loginButton.setEnabled(true);
		if (TextUtils.isEmpty(result)) {
			showDataError();
			return;
		}
		try {
			JSONObject json = new JSONObject(result);
			String tag = json.getString("tag");
			// tag 为 "1" 登录成功，其它为服务端的提示信息
			if (!tag.equalsIgnoreCase("1")) {
				new AlertDialogBuilder(this).setIcon(R.drawable.msg_error).setMessage(tag).create().show();
				return;
			}
			// kid, userName, payType, defaultPayMethod and pricingEnabled are required: a missing
			// one throws and ends in the data error below. The optional values keep their current
			// session value when absent.
			AppSession session = AppSession.getInstance();
			session.kid = json.getInt("kid");
			session.customerName = json.getString("userName");
			session.payType = json.getString("payType");
			session.defaultPayMethod = json.getString("defaultPayMethod");
			session.pricingEnabled = json.getBoolean("pricingEnabled");
			// The reply gives minutes, but the session keeps milliseconds. The default is turned
			// back into minutes before multiplying, so a stored 1800000 ms gives 30. A reply of 45
			// gives 2700000 ms.
			session.orderIntervalMillis = json.optInt("timeoutMinutes", (int) (session.orderIntervalMillis / 60000)) * 60000L;
			session.cancelMinutes = json.optInt("cancelMinutes", session.cancelMinutes);
			session.payMinutes = json.optInt("payMinutes", session.payMinutes);
			session.bookDays = json.optInt("bookDays", session.bookDays);
			// Both book-day values are read from the same "bookDays" key.
			session.serviceBookDays = json.optInt("bookDays", session.serviceBookDays);
			session.maxQuantity = json.optInt("maxQuantity", session.maxQuantity);

			// AppConfig changes only after the session fields are read, so a reply that fails to
			// parse leaves the previous account settings as they were.
			AppConfig.account = account;
			AppConfig.password = pass;
			AppConfig.rememberPassword = rememberPassBox.isChecked();
			AppConfig.autoLogin = autoLoginBox.isChecked();
			saveUserInfo(account, pass);

			// 同步消费习惯、配送时间和零售价
			SyncStarter.startSync(true);
			// finish keeps the login screen off the back stack once CompanyHome opens.
			startActivity(new Intent(this, CompanyHome.class));
			finish();
		} catch (Exception e) {
			ErrorLogger.logError("UserLogin", "loginResult", e.toString());
			showDataError();
		}
	}

	/**
	 * 保存帐号、密码(加密)、记住密码、自动登录和城市，Companylogo 下次启动时读取
	 */
	private void saveUserInfo(String account, String pass) {
		// Without remember password, an empty string is saved as PASSWORD and replaces any earlier
		// one. An encryption failure also leaves it empty. The city is saved with the account.
		String password = "";
		if (AppConfig.rememberPassword) {
			try {
				password = PasswordCipher.encrypt(pass, "changeme");
			} catch (Exception e) {
				ErrorLogger.logError("UserLogin", "saveUserInfo", e.toString());
			}
		}
		SharedPreferences.Editor editor = getSharedPreferences("UserShared", MODE_PRIVATE).edit();
		editor.putString("ACCOUNT", account);
		editor.putString("PASSWORD", password);
		editor.putBoolean("REMEMBERPASS", AppConfig.rememberPassword);
		editor.putBoolean("AUTOLOGIN", AppConfig.autoLogin);
		editor.putInt("CITYID", AppConfig.cityId);
		editor.commit();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// While exitDialog is set, both key down and key up are consumed, so the superclass never
		// sees back. The dialog only opens on key down.
		if (exitDialog && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				new AlertDialogBuilder(this).setIcon(R.drawable.msg_question).setMessage("确定要退出程序吗？")
						.setPositiveButton(new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Ends the whole app through AppExitManager, not just this screen.
								AppExitManager.getInstance().exit();
							}
						}).setNegativeButton("取消", null).create().show();
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
}
