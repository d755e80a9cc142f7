/*
 * Empties one of the four find-password input fields and hides that field's clear button. The
 * field is chosen from the clicked view's tag, so one instance can serve every clear button.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.FindPass;

public final class ClearFieldClickListener implements View.OnClickListener {
	final FindPass findPassActivity;
	
    public ClearFieldClickListener(FindPass instance) {
    	findPassActivity = instance;
		}
    
	@Override
	public void onClick(View view) {
		// The tag must hold a decimal integer string: a null tag or non-numeric text throws here.
		// Values outside 0 to 3 match no case and change nothing.
		int index = Integer.valueOf(view.getTag().toString());
		switch (index) {
		case 0:
			FindPass.getPhoneEdit(findPassActivity).setText("");
			FindPass.getClearPhoneView(findPassActivity).setVisibility(View.INVISIBLE);
			break;
		case 1:
			FindPass.getSmsCodeEdit(findPassActivity).setText("");
			FindPass.getClearCodeView(findPassActivity).setVisibility(View.INVISIBLE);
			break;
		case 2:
			FindPass.getNewPassEdit(findPassActivity).setText("");
			FindPass.getClearPassView(findPassActivity).setVisibility(View.INVISIBLE);
			break;
		case 3:
			FindPass.getConfirmPassEdit(findPassActivity).setText("");
			FindPass.getClearConfirmView(findPassActivity).setVisibility(View.INVISIBLE);
			break;
		}
	}

}
