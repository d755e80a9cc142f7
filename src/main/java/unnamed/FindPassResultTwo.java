/*
 * Handles the server's verdict on the SMS code. A tag of "1" moves the find-password screen to its
 * third step, where the new and confirmed password are entered. Any other non-empty tag is shown
 * in an error dialog, and an empty one is reported as a data error. Exceptions are only logged.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.FindPass;
import com.tellevo.mobile.water.activity.R;

public final class FindPassResultTwo implements Runnable {
	final FindPass activity;
	final String resultTag;

	public FindPassResultTwo(FindPass activity, String tag) {
		this.activity = activity;
		resultTag = tag;
	}

	@Override
	public void run() {
		try {
			// Re-enabled before any branch, so the user can try again after a failure.
			FindPass.getValidateButton(activity).setEnabled(true);
			if (TextUtils.isEmpty(resultTag) == false) {
				if (resultTag.equalsIgnoreCase("1")) {
					// A running countdown timer is cancelled and the reference cleared, because
					// the code entry step is being left.
					if (FindPass.getCountdownTimer(activity) != null) {
						FindPass.getCountdownTimer(activity).cancel();
						FindPass.setCountdownTimer(activity, null);
					}

					// After the layout swap, each password field and clear view is looked up
					// again. Each field gets a focus listener and a text watcher that toggle its
					// own clear button, and both clear views share the activity's one clear
					// listener.
					activity.setContentView(R.layout.f_findpass_thress);
					FindPass.setNewPassEdit(activity, (EditText) activity.findViewById(R.id.f_edittext_new_pass));
					FindPass.setConfirmPassEdit(activity, (EditText) activity.findViewById(R.id.f_edittext_new_qrpass));
					FindPass.setClearPassView(activity, (TextView) activity.findViewById(R.id.f_textview_clearpass));
					FindPass.setClearConfirmView(activity, (TextView) activity.findViewById(R.id.f_textview_clearqrpass));
					FindPass.setContentLayout(activity, (LinearLayout) activity.findViewById(R.id.f_linearLayout_complete));

					FindPass.getContentLayout(activity).setOnClickListener(FindPass.getResetClickListener(activity));
					FindPass.getNewPassEdit(activity).setOnFocusChangeListener(new PassFocusListener(this));
					FindPass.getConfirmPassEdit(activity).setOnFocusChangeListener(new QrPassFocusListener(this));
					FindPass.getNewPassEdit(activity).addTextChangedListener(new PassTextWatcher(this));
					FindPass.getConfirmPassEdit(activity).addTextChangedListener(new QrPassTextWatcher(this));
					FindPass.getClearPassView(activity).setOnClickListener(FindPass.getClearClickListener(activity));
					FindPass.getClearConfirmView(activity).setOnClickListener(FindPass.getClearClickListener(activity));
				}
				else {
					new AlertDialogBuilder(activity)
							.setIcon(R.drawable.msg_error)
							.setMessage(resultTag)
							.create()
							.show();
				}
			}
			else {
				activity.showDataError();
			}
		} catch (Exception e) {
			ErrorLogger.logError("FindPass", "resultActionTwo", e.toString());
		}
	}

}
