package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.FindPass;

/**
 * Title back button; stops the countdown timer, if any, and closes the screen, as Back does.
 */
public final class FindPassBackListener implements View.OnClickListener {
	final FindPass findPassActivity;
	
    public FindPassBackListener(FindPass instance) {
    	findPassActivity = instance;
		}
    
	@Override
	public void onClick(View view) {
		// The timer may not have been started yet, so it is checked for null before cancel.
		if (FindPass.getCountdownTimer(findPassActivity) != null) {
			FindPass.getCountdownTimer(findPassActivity).cancel();
		}
		findPassActivity.finish();
	}

}
