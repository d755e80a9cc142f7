/*
 * First step of sign-up: the user types a phone number and, once the agreement box is ticked, can
 * request a verification code. onCreate binds five views and passes this activity to listener
 * classes, which reach its private views and loading dialog only through the static accessors
 * below. A request shows a LoadingDialog stored with setLoadingDialog. The worker that receives
 * the answer calls handleAuthCodeResult, which dismisses that dialog and posts
 * GetAuthCodeResultTask to the handler with the raw result and the number it was for.
 */
package com.tellevo.mobile.water.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;

import unnamed.AgreementCheckListener;
import unnamed.AuthCodeClearListener;
import unnamed.AuthCodeFocusListener;
import unnamed.AuthCodeTextWatcher;
import unnamed.GetAuthCodeClickListener;
import unnamed.GetAuthCodeResultTask;
import unnamed.LoadingDialog;
import unnamed.RegisterAgreementClickListener;

/**
 * 用户注册：输入手机号码、同意协议、获取验证码
 */
public class UserRegisterGetAuthCode extends BaseNormalActivity {

	private EditText phoneInput;
	private TextView clearButton;
	private Button getCodeButton;
	private CheckBox agreementBox;
	private TextView agreementText;
	/**
	 * Null until a listener stores one with setLoadingDialog, which is why handleAuthCodeResult
	 * checks for null before dismissing.
	 */
	private LoadingDialog loadingDialog;

	// 供回调类访问成员的静态方法
	public static Button getGetCodeButton(UserRegisterGetAuthCode code) {
		return code.getCodeButton;
	}

	public static EditText getPhoneInput(UserRegisterGetAuthCode code) {
		return code.phoneInput;
	}

	public static TextView getClearButton(UserRegisterGetAuthCode code) {
		return code.clearButton;
	}

	public static LoadingDialog getLoadingDialog(UserRegisterGetAuthCode code) {
		return code.loadingDialog;
	}

	/**
	 * Returns the dialog it stores, so a caller can store it and use it in one expression.
	 */
	public static LoadingDialog setLoadingDialog(UserRegisterGetAuthCode code, LoadingDialog loadingDialog) {
		code.loadingDialog = loadingDialog;
		return loadingDialog;
	}

	/**
	 * 在工作线程中调用：关闭加载框，结果交给 handler 处理
	 */
	public static void handleAuthCodeResult(UserRegisterGetAuthCode code, String result, String tel) {
		if (code.loadingDialog != null) {
			code.loadingDialog.dismiss();
		}
		// The result and tel are passed on unparsed; all work on them happens in
		// GetAuthCodeResultTask on the handler's thread, not on the calling worker.
		code.handler.post(new GetAuthCodeResultTask(code, result, tel));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initNormalTitle(R.layout.user_register_get_auth_code, "用户注册");

		phoneInput = (EditText) findViewById(R.id.reg_edittext_phone);
		clearButton = (TextView) findViewById(R.id.reg_textview_clearphone);
		getCodeButton = (Button) findViewById(R.id.reg_button_getcode);
		agreementBox = (CheckBox) findViewById(R.id.reg_checkbox_agreement);
		agreementText = (TextView) findViewById(R.id.reg_textview_agreement);

		phoneInput.addTextChangedListener(new AuthCodeTextWatcher(this));
		phoneInput.setOnFocusChangeListener(new AuthCodeFocusListener(this));
		clearButton.setOnClickListener(new AuthCodeClearListener(this));
		getCodeButton.setOnClickListener(new GetAuthCodeClickListener(this));
		// 未同意协议时不能获取验证码
		getCodeButton.setEnabled(agreementBox.isChecked());
		// Attached after the initial setEnabled call, so the button starts in step with the box's
		// current state and later changes to the box go to AgreementCheckListener.
		agreementBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
		agreementText.setOnClickListener(new RegisterAgreementClickListener(this));
	}
}
