/*
 * Validates the new-password form on the UI thread and submits the reset in the background. After
 * hiding the keyboard it checks, in order, that the new password is non-empty, that it exactly
 * matches the confirmation, and that the network flag is set. The first check that fails shows its
 * message and stops the click. Only when the activity's request lock is free does it show the
 * loading dialog and start a worker. The worker posts the phone tag, account tag, SMS code and new
 * password to resetPass and passes the raw reply to FindPass.showResult.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.FindPass;
import com.tellevo.mobile.water.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Step three: checks the new password and its confirmation and the network flag, then sends the
 * reset on a worker thread. The request lock is released in FindPass.showResult.
 */
public final class FindPassResetListener implements View.OnClickListener {
	final FindPass findPassActivity;
	
    public FindPassResetListener(FindPass instance) {
    	findPassActivity = instance;
		}
    
	@Override
	public void onClick(View view) {
		findPassActivity.hideSoftInput();
		
		// Captured as final so the worker sends the value read at click time.
		final String newPass = FindPass.getNewPassEdit(findPassActivity).getText().toString();
		if (newPass.length() == 0) {
			findPassActivity.showToastText("请输入新密码");
		}
		else if (!newPass.equals(FindPass.getConfirmPassEdit(findPassActivity).getText().toString())) {
			findPassActivity.showToastText("两次输入的新密码不一致");
		}
		else if (AppSettings.networkAvailable == false) {
			findPassActivity.showNoNetwork();
		}
		else if (FindPass.getRequestLock(findPassActivity).tryAcquire()) {
			if (FindPass.getLoadingDialog(findPassActivity) == null) {
				FindPass.setLoadingDialog(findPassActivity, new LoadingDialog(findPassActivity, R.style.dialog));
			}
			FindPass.getLoadingDialog(findPassActivity).setMessage(R.drawable.msg_warn, R.string.submitDataWait);
			FindPass.getLoadingDialog(findPassActivity).show();
			new Thread(new Runnable() {
				@Override
				public void run() {
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					// Phone and account id come from the tags set in step one.
					params.add(new BasicNameValuePair("Tel", FindPass.getSecondHintView(findPassActivity).getTag() != null ? FindPass.getSecondHintView(findPassActivity).getTag().toString() : ""));
					params.add(new BasicNameValuePair("Kid", FindPass.getFirstHintView(findPassActivity).getTag() != null ? FindPass.getFirstHintView(findPassActivity).getTag().toString() : "0"));
					params.add(new BasicNameValuePair("Code", FindPass.getSmsCodeEdit(findPassActivity).getText().toString()));
					params.add(new BasicNameValuePair("NewPass", newPass));
					String result = ApiClient.request("resetPass", params);
					FindPass.showResult(findPassActivity, result, newPass);
				}
			}).start();
		}
	}

}
