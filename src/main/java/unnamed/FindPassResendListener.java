/*
 * Resend button handler: each click calls FindPass.sendVerification on the stored activity and
 * performs no checks of its own.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.FindPass;

public final class FindPassResendListener implements View.OnClickListener {
	final FindPass findPassActivity;
	
    public FindPassResendListener(FindPass instance) {
    	findPassActivity = instance;
		}
    
	@Override
	public void onClick(View view) {
		FindPass.sendVerification(findPassActivity);
	}

}
