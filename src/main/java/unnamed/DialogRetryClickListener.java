package unnamed;

import android.content.DialogInterface;

import com.tellevo.mobile.water.activity.UserRegisterGetUserPass;

/**
 * Hands the dialog button press to handleRetry, whichever button of the dialog was pressed.
 */
public final class DialogRetryClickListener implements
		DialogInterface.OnClickListener {
	final UserRegisterGetUserPass activity;

	public DialogRetryClickListener(UserRegisterGetUserPass getUserPassActivity2) {
		activity = getUserPassActivity2;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UserRegisterGetUserPass.handleRetry(activity);
	}
}
