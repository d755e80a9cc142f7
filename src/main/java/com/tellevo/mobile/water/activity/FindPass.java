/*
 * Runs the forgotten-password screen: it shows the phone step first, sends a verification-code
 * request on a worker thread, and runs a 120-second resend countdown on a Timer. The listener,
 * runnable and timer-task helpers are each built with this activity and reach its private fields
 * through the static accessors. Worker threads report back through showPhoneResult,
 * showValidateResult, showSendCodeResult and showResult, which close the loading dialog and post
 * the screen update to handler. requestLock holds a single permit, and showResult is the only
 * place here that releases it.
 */
package com.tellevo.mobile.water.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;

import java.util.Timer;
import java.util.concurrent.Semaphore;

import unnamed.AppSettings;
import unnamed.ClearFieldClickListener;
import unnamed.FindPassBackListener;
import unnamed.FindPassCodeRequest;
import unnamed.FindPassCountdownTask;
import unnamed.FindPassFocusListener;
import unnamed.FindPassNotice;
import unnamed.FindPassPhoneVerifyListener;
import unnamed.FindPassResendListener;
import unnamed.FindPassResetListener;
import unnamed.FindPassResultOne;
import unnamed.FindPassResultThree;
import unnamed.FindPassResultTwo;
import unnamed.FindPassTextWatcher;
import unnamed.FindPassValidateListener;
import unnamed.LoadingDialog;

public class FindPass extends BaseNormalActivity {

	/**
	 * Set only by startCountdown or the static setter, and cancelled by the back key so its task
	 * stops firing after the screen closes.
	 */
	private Timer countdownTimer;
	private LoadingDialog loadingDialog;
	/**
	 * Seconds left before a code can be sent again. startCountdown sets it to 120, and it only
	 * goes down through decrementCountdown.
	 */
	private int countdown = 0;
	private LinearLayout contentLayout;
	private Button validateButton, nextButton, sendCodeButton;
	private TextView codeTipView, clearCodeView, clearPhoneView, firstHintView, secondHintView, clearPassView, clearConfirmView;
	private EditText phoneEdit, smsCodeEdit, newPassEdit, confirmPassEdit;
	/**
	 * Each listener is built during field initialisation with this activity, so all of them exist
	 * before onCreate wires any views.
	 */
	private View.OnClickListener nextClickListener = new FindPassPhoneVerifyListener(this);
	private View.OnClickListener validateClickListener = new FindPassValidateListener(this);
	private View.OnClickListener clearClickListener = new ClearFieldClickListener(this);
	private View.OnClickListener sendCodeClickListener = new FindPassResendListener(this);
	private View.OnClickListener resetClickListener = new FindPassResetListener(this);
	private View.OnClickListener titleBackListener = new FindPassBackListener(this);
	/**
	 * One permit, so at most one holder at a time. showResult gives the permit back.
	 */
	private final Semaphore requestLock = new Semaphore(1);
	
	/**
	 * These static accessors give code outside the class read and write access to the private
	 * fields. Each setter returns the value it just stored.
	 */
	public static Button setValidateButton(FindPass in, Button out){
		in.validateButton = out;
		return in.validateButton;
	}
	
	public static EditText getPhoneEdit(FindPass in){
		return in.phoneEdit;
	}
	
	public static EditText setSmsCodeEdit(FindPass in, EditText out){
		in.smsCodeEdit = out;
		return in.smsCodeEdit;
	}
	
	public static LinearLayout setContentLayout(FindPass in, LinearLayout out){
		in.contentLayout = out;
		return in.contentLayout;
	}
	
	public static TextView setFirstHintView(FindPass in, TextView out){
		in.firstHintView = out;
		return in.firstHintView;
	}
	
	public static Timer setCountdownTimer(FindPass in, Timer out){
		in.countdownTimer = out;
		return in.countdownTimer;
	}
	
	public static LoadingDialog setLoadingDialog(FindPass in, LoadingDialog out){
		in.loadingDialog = out;
		return in.loadingDialog;
	}
	
	public static void showPhoneResult(FindPass in, String message){
		in.showPhoneResult(message);
	}
	
	public static void showResult(FindPass in, String message, String newPass){
		in.showResult(message, newPass);
	}
	
	public static Button setSendCodeButton(FindPass in, Button out){
		in.sendCodeButton = out;
		return in.sendCodeButton;
	}
	
	public static EditText setNewPassEdit(FindPass in, EditText out){
		in.newPassEdit = out;
		return in.newPassEdit;
	}
	
	public static TextView getClearPhoneView(FindPass in){
		return in.clearPhoneView;
	}
	
	public static TextView setSecondHintView(FindPass in, TextView out){
		in.secondHintView = out;
		return in.secondHintView;
	}
	
	public static String maskPhone(FindPass in, String message){
		return in.maskPhone(message);
	}
	
	public static Button getNextButton(FindPass in){
		return in.nextButton;
	}
	
	public static EditText setConfirmPassEdit(FindPass in, EditText out){
		in.confirmPassEdit = out;
		return in.confirmPassEdit;
	}
	
	public static TextView setCodeTipView(FindPass in, TextView out){
		in.codeTipView = out;
		return in.codeTipView;
	}
	
	public static void showValidateResult(FindPass in, String message){
		in.showValidateResult(message);
	}
	
	public static TextView setClearCodeView(FindPass in, TextView out){
		in.clearCodeView = out;
		return in.clearCodeView;
	}
	
	public static LoadingDialog getLoadingDialog(FindPass in){
		return in.loadingDialog;
	}
	
	public static void showSendCodeResult(FindPass in, String message){
		in.showSendCodeResult(message);
	}
	
	public static EditText getSmsCodeEdit(FindPass in){
		return in.smsCodeEdit;
	}
	
	public static TextView setClearPassView(FindPass in, TextView out){
		in.clearPassView = out;
		return in.clearPassView;
	}
	
	public static TextView getClearCodeView(FindPass in){
		return in.clearCodeView;
	}
	
	public static TextView setClearConfirmView(FindPass in, TextView out){
		in.clearConfirmView = out;
		return in.clearConfirmView;
	}
	
	public static View.OnClickListener getSendCodeClickListener(FindPass in){
		return in.sendCodeClickListener;
	}
	
	public static Button getSendCodeButton(FindPass in){
		return in.sendCodeButton;
	}
	
	public static View.OnClickListener getValidateClickListener(FindPass in){
		return in.validateClickListener;
	}
	
	public static Button getValidateButton(FindPass in){
		return in.validateButton;
	}
	
	public static TextView getFirstHintView(FindPass in){
		return in.firstHintView;
	}
	
	public static TextView getSecondHintView(FindPass in){
		return in.secondHintView;
	}
	
	public static void sendVerification(FindPass in){
		in.sendVerification();
	}
	
	public static Timer getCountdownTimer(FindPass in){
		return in.countdownTimer;
	}
	
	public static View.OnClickListener getResetClickListener(FindPass in){
		return in.resetClickListener;
	}
	
	public static LinearLayout getContentLayout(FindPass in){
		return in.contentLayout;
	}
	
	public static EditText getNewPassEdit(FindPass in){
		return in.newPassEdit;
	}
	
	public static TextView getClearPassView(FindPass in){
		return in.clearPassView;
	}
	
	public static EditText getConfirmPassEdit(FindPass in){
		return in.confirmPassEdit;
	}
	
	public static TextView getClearConfirmView(FindPass in){
		return in.clearConfirmView;
	}
	
	public static View.OnClickListener getClearClickListener(FindPass in){
		return in.clearClickListener;
	}
	
	public static void startCountdownOf(FindPass in){
		in.startCountdown();
	}
	
	public static int getCountdown(FindPass in){
		return in.countdown;
	}
	
	public static TextView getCodeTipView(FindPass in){
		return in.codeTipView;
	}
	
	/**
	 * Post-decrement, so it returns the value before the step. With countdown at 1 it returns 1
	 * and leaves 0.
	 */
	public static int decrementCountdown(FindPass in){
		return in.countdown--;
	}
	
	public static Semaphore getRequestLock(FindPass in){
		return in.requestLock;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout and title go to the base class before initViews runs, because initViews looks
		// up its views in that layout.
		initNormalTitleWithListener(R.layout.f_findpass_one, (String) getText(R.string.forget_pass), titleBackListener);
		initViews();
	}

	private void initViews() {
		// Only the phone-step views are looked up here. smsCodeEdit, newPassEdit, the later hint
		// views and the buttons stay null until a helper stores them through the static setters.
		phoneEdit = (EditText) findViewById(R.id.f_edittext_phoneEmail);
		clearPhoneView = (TextView) findViewById(R.id.f_textview_clearphoneEmail);
		nextButton = (Button) findViewById(R.id.f_button_next);
		nextButton.setOnClickListener(nextClickListener);
		clearPhoneView.setOnClickListener(clearClickListener);
		phoneEdit.addTextChangedListener(new FindPassTextWatcher(FindPass.this));
		phoneEdit.setOnFocusChangeListener(new FindPassFocusListener(FindPass.this));
	}

	/**
	 * showPhoneResult, showValidateResult and showSendCodeResult close the loading dialog on the calling thread, then post
	 * the UI update through the handler. This lets a worker thread call them.
	 */
	private void showPhoneResult(String result) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		handler.post(new FindPassResultOne(this, result));
	}
	
	// masks the characters at positions 2 and 3, or appends a mask to short values
	private String maskPhone(String phoneNo) {
		// Worked example: "12345678" becomes "12" + "***" + "5678" = "12***5678", and the
		// four-character "abcd" becomes "abcd**".
		return phoneNo.length() >= 5 ? phoneNo.substring(0, 2) + "***" + phoneNo.substring(4) : phoneNo + "**";
	}
	
	private void showValidateResult(String result) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		handler.post(new FindPassResultTwo(this, result));
	}

	/**
	 * Hides the keyboard first. AppSettings.networkAvailable gates the request; when it is false,
	 * only the no-network message is shown.
	 */
	private void sendVerification() {
		hideSoftInput();
		if (!AppSettings.networkAvailable) {
			showNoNetwork();
		} else {
			// The dialog is created once and then reused by later sends and by the show* methods.
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(FindPass.this, R.style.dialog);
			}
			loadingDialog.setMessage(R.drawable.msg_warn, R.string.loadData);
			loadingDialog.show();
			// FindPassCodeRequest is given the activity, so its outcome can come back through the
			// static show* methods.
			new Thread(new FindPassCodeRequest(this)).start();
		}
	}
	
	private void showSendCodeResult(String message) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		handler.post(new FindPassNotice(this, message));
	}
	
	private void startCountdown() {
		// Each new start resets the count to the full 120 and replaces the earlier Timer
		// reference.
		countdown = 120;
		countdownTimer = new Timer();
		// First tick after one second, then one tick per second, so 120 ticks bring the count down
		// to 0.
		countdownTimer.schedule(new FindPassCountdownTask(this), 1000, 1000);
	}

	private void showResult(String result, String newPass) {
		if (loadingDialog != null) {
			// Unlike the other show* methods, this one uses cancel on the dialog rather than
			// dismiss.
			loadingDialog.cancel();
		}
		// The permit is returned before the result is posted, so another request can take it while
		// the result screen is being built.
		requestLock.release();
		handler.post(new FindPassResultThree(this, result, newPass));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
			// The timer exists only after a countdown has started, so it is null-checked.
			if(countdownTimer != null){
				countdownTimer.cancel();
			}
			this.finish();
		}
		// The event is still passed to the base class after finish, so the default key handling
		// also runs.
		return super.dispatchKeyEvent(keyEvent);
	}
}
