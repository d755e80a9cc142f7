package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.MyAccount;

/**
 * Scan a QR code: opens a scanner; its text comes back under 515241513 with the "RESULT" extra.
 */
public final class GlanceTwoCodeClickListener implements View.OnClickListener {
	final MyAccount myAccountActivity;
	
    public GlanceTwoCodeClickListener(MyAccount instance) {
    	myAccountActivity = instance;
		}
    
	@Override
	public void onClick(View view) {
		try {
			// The request code must match the one checked when the result comes back. Any app that
			// handles this action may answer.
			myAccountActivity.startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), 515241513);
		} catch (ActivityNotFoundException e) {
			// No scanner is installed on the device.
			myAccountActivity.showToastText("未找到二维码扫描程序");
		}
	}

}
