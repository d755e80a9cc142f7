/*
 * Second step of sign-up: the user enters the SMS code sent to the number from the "Tel" extra and
 * submits it, and may ask for a new code once a 120-second countdown ends. Listener and timer
 * classes work on the activity only through the static accessors and actions below. A submit is
 * guarded by a one-permit semaphore that handlePassResponse releases when the worker's answer
 * arrives, after which PassResultTask runs on the handler. finishRegistration stops the resend
 * timer before finishing, and a back press always asks for confirmation first.
 */
package com.tellevo.mobile.water.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;

import java.util.Timer;
import java.util.concurrent.Semaphore;

import unnamed.AddressDialogClickListener;
import unnamed.AddressLaterClickListener;
import unnamed.AlertDialogBuilder;
import unnamed.CancelDialogClickListener;
import unnamed.GetPassClickListener;
import unnamed.LoadingDialog;
import unnamed.PassClearClickListener;
import unnamed.PassCodeClickListener;
import unnamed.RegisterPassFocusListener;
import unnamed.PassResultTask;
import unnamed.RegisterPassTextWatcher;
import unnamed.RegisterBackClickListener;
import unnamed.RegisterDoneClickListener;
import unnamed.ResendTimerTask;

/**
 * 用户注册：输入短信验证码(即初始密码)完成注册
 */
public class UserRegisterGetUserPass extends BaseNormalActivity {

	/**
	 * Null if the intent has no "Tel" extra; the label then shows the text "null" after the
	 * prefix.
	 */
	private String tel;
	private EditText passInput;
	private TextView clearButton;
	private Button passButton;
	private TextView resendTextView;
	private View resendButton;
	/**
	 * Replaced on every startCountdown and only the latest instance is kept, so only that instance
	 * can be cancelled.
	 */
	private Timer resendTimer;
	/**
	 * Seconds left before a resend is allowed. startCountdown sets it to 120 and
	 * decrementCountdown lowers it.
	 */
	private int countdown = 0;
	private LoadingDialog loadingDialog;
	/** 一个许可，PassCodeClickListener 获取，handlePassResponse 释放 */
	private final Semaphore passSemaphore = new Semaphore(1);

	// 供回调类访问成员的静态方法
	public static String getTel(UserRegisterGetUserPass pass) {
		return pass.tel;
	}

	public static EditText getPassInput(UserRegisterGetUserPass pass) {
		return pass.passInput;
	}

	public static TextView getClearButton(UserRegisterGetUserPass pass) {
		return pass.clearButton;
	}

	public static Button getPassButton(UserRegisterGetUserPass pass) {
		return pass.passButton;
	}

	/**
	 * With one permit, a second acquire cannot succeed until handlePassResponse releases it.
	 */
	public static Semaphore getPassSemaphore(UserRegisterGetUserPass pass) {
		return pass.passSemaphore;
	}

	public static LoadingDialog getLoadingDialog(UserRegisterGetUserPass pass) {
		return pass.loadingDialog;
	}

	public static LoadingDialog setLoadingDialog(UserRegisterGetUserPass pass, LoadingDialog loadingDialog) {
		pass.loadingDialog = loadingDialog;
		return loadingDialog;
	}

	public static Timer getResendTimer(UserRegisterGetUserPass pass) {
		return pass.resendTimer;
	}

	public static TextView getResendTextView(UserRegisterGetUserPass pass) {
		return pass.resendTextView;
	}

	public static View getResendButton(UserRegisterGetUserPass pass) {
		return pass.resendButton;
	}

	public static int getCountdown(UserRegisterGetUserPass pass) {
		return pass.countdown;
	}

	/**
	 * 每秒一次(ResendTickTask)，倒计时减一
	 */
	public static void decrementCountdown(UserRegisterGetUserPass pass) {
		// Only the number changes; updating resendTextView or re-enabling resendButton is left to
		// the caller.
		pass.countdown--;
	}

	/**
	 * 在工作线程中调用：关闭加载框、释放许可，结果交给 handler 处理
	 */
	public static void handlePassResponse(UserRegisterGetUserPass pass, String result) {
		if (pass.loadingDialog != null) {
			pass.loadingDialog.dismiss();
		}
		// Released before the result is posted, so a new submit can already acquire the permit
		// before PassResultTask runs.
		pass.passSemaphore.release();
		pass.handler.post(new PassResultTask(pass, result));
	}

	/**
	 * 已有送货地址：提示后进入地址管理
	 */
	public static void showAddressDialog(UserRegisterGetUserPass pass, String dzs, int kid) {
		// dzs and kid are only forwarded to AddressDialogClickListener. The dialog is built
		// non-cancelable, so the user leaves it through one of its two buttons.
		new AlertDialogBuilder(pass).setIcon(R.drawable.msg_succeed).setMessage("注册成功，请确认您的送货地址")
				.setCancelable(false)
				.setPositiveButton(new AddressDialogClickListener(pass, dzs, kid))
				.setNegativeButton(R.string.nextSay, new AddressLaterClickListener(pass)).create().show();
	}

	/**
	 * 注册成功，返回登录界面(帐号和密码已写入 AppConfig)
	 */
	public static void showSuccessDialog(UserRegisterGetUserPass pass) {
		// Non-cancelable with a single button, so the user can leave it only through
		// RegisterDoneClickListener.
		new AlertDialogBuilder(pass).setIcon(R.drawable.msg_succeed).setMessage("注册成功，请登录")
				.setCancelable(false)
				.setPositiveButton(new RegisterDoneClickListener(pass)).create().show();
	}

	public static void finishRegistration(UserRegisterGetUserPass pass) {
		// Null only before onCreate has called startCountdown. Timer.cancel drops any pending
		// ResendTimerTask runs, so they do not tick on a finished screen.
		if (pass.resendTimer != null) {
			pass.resendTimer.cancel();
		}
		pass.finish();
	}

	/**
	 * 返回：确认后放弃注册
	 */
	public static void confirmGiveUp(UserRegisterGetUserPass pass) {
		// Only the positive button has a listener; the "取消" button is given null.
		new AlertDialogBuilder(pass).setIcon(R.drawable.msg_question).setMessage("确定要放弃注册吗？")
				.setPositiveButton(new CancelDialogClickListener(pass))
				.setNegativeButton("取消", null).create().show();
	}

	/**
	 * 重新获取验证码前：清空已输入的验证码，重新开始倒计时
	 */
	public static void resetForResend(UserRegisterGetUserPass pass) {
		// The old code is cleared first. startCountdown then cancels the running timer, so only
		// one timer ticks afterwards.
		pass.passInput.setText("");
		pass.startCountdown();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initNormalTitleWithListener(R.layout.user_register_get_user_pass, "设置密码",
				new RegisterBackClickListener(this));
		tel = getIntent().getStringExtra("Tel");

		((TextView) findViewById(R.id.regpass_textview_tel)).setText("验证码已发送至: " + tel);
		passInput = (EditText) findViewById(R.id.regpass_edittext_pass);
		clearButton = (TextView) findViewById(R.id.regpass_textview_clear);
		passButton = (Button) findViewById(R.id.regpass_button_submit);
		resendTextView = (TextView) findViewById(R.id.regpass_textview_resend);
		// Resend clicks are taken by a layout rather than the label, so it is held as a plain
		// View.
		resendButton = findViewById(R.id.regpass_layout_resend);

		passInput.addTextChangedListener(new RegisterPassTextWatcher(this));
		passInput.setOnFocusChangeListener(new RegisterPassFocusListener(this));
		clearButton.setOnClickListener(new PassClearClickListener(this));
		passButton.setOnClickListener(new PassCodeClickListener(this));
		resendButton.setOnClickListener(new GetPassClickListener(this));

		// The label already says the code was sent, so the resend wait starts as soon as the
		// screen opens.
		startCountdown();
	}

	/**
	 * 120 秒后才能重新获取，每秒一次
	 */
	private void startCountdown() {
		// Cancel any earlier timer so that two timers never each lower the count every second.
		if (resendTimer != null) {
			resendTimer.cancel();
		}
		countdown = 120;
		resendButton.setEnabled(false);
		resendTimer = new Timer();
		// The first tick comes after one second, then one every second, so 120 ticks take the
		// count from 120 to 0 in about two minutes.
		resendTimer.schedule(new ResendTimerTask(this), 1000, 1000);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is consumed for both down and up, so the base class never sees it. Only the down
		// event opens the dialog, so one press shows one dialog.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				confirmGiveUp(this);
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}
}
