/*
 * Handles the validate button of the code step. An empty code shows a toast, and a cleared network
 * flag shows the no-network message. Otherwise the button is disabled, the shared loading dialog
 * is shown and ValidateCodeRequest runs on a new thread.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.FindPass;
import com.tellevo.mobile.water.activity.R;

public final class FindPassValidateListener implements View.OnClickListener {
	final FindPass findPassActivity;
	
    public FindPassValidateListener(FindPass instance) {
    	findPassActivity = instance;
		}
    
	@Override
	public void onClick(View view) {
		findPassActivity.hideSoftInput();
		
		String verifyCode = FindPass.getSmsCodeEdit(findPassActivity).getText().toString();
		if (verifyCode.length() == 0) {
			findPassActivity.showToastResource(R.string.toast_pyzCode);
		}
		else if (AppSettings.networkAvailable == false) {
			findPassActivity.showNoNetwork();
		}
		else {
			// FindPassResultTwo turns the button back on once it has handled the reply.
			FindPass.getValidateButton(findPassActivity).setEnabled(false);
			if (FindPass.getLoadingDialog(findPassActivity) == null) {
				FindPass.setLoadingDialog(findPassActivity, new LoadingDialog(findPassActivity, R.style.dialog));
			}
			FindPass.getLoadingDialog(findPassActivity).setMessage(R.drawable.msg_warn, R.string.loadData);
			FindPass.getLoadingDialog(findPassActivity).show();
			new Thread(new ValidateCodeRequest(this)).start();
		}
	}

}
