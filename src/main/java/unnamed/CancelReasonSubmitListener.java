/*
 * Checks for a reason first and for the network second, and only then shows the confirm dialog.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.CancelOrderReason;
import com.tellevo.mobile.water.activity.R;

/**
 * Submit button of the cancel reason screen: needs a chosen reason, then asks to confirm.
 */
public final class CancelReasonSubmitListener implements View.OnClickListener {
	final CancelOrderReason activity;

	public CancelReasonSubmitListener(CancelOrderReason activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		// A reason of only spaces counts as empty.
		if (CancelOrderReason.getReasonView(this.activity).getText().toString().trim().length() == 0) {
			this.activity.showToastText("请选择取消原因");
			return;
		}
		if (!AppSettings.networkAvailable) {
			this.activity.showNoNetwork();
			return;
		}
		// The positive button gets the builder's default 确定 text; 返回 has no listener, so it just
		// closes the dialog.
		new AlertDialogBuilder(this.activity).setIcon(R.drawable.msg_warn).setMessage("确定要取消吗？")
				.setPositiveButton(new CancelConfirmListener(this)).setNegativeButton("返回", null).show();
	}
}
