package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.FindPass;

/**
 * Focus counterpart of the phone-field text watcher; losing focus always hides the clear control.
 */
public final class FindPassFocusListener implements View.OnFocusChangeListener {
	final FindPass findPassActivity;
	
    public FindPassFocusListener(FindPass instance) {
    	findPassActivity = instance;
		}
    
	@Override
	public void onFocusChange(View view, boolean focused) {
		// Same rule as FindPassTextWatcher, but using the focus flag passed in.
		boolean visible = false;
		if (focused && FindPass.getPhoneEdit(findPassActivity).getText().length() > 0) {
			visible = true;
		}
		FindPass.getClearPhoneView(findPassActivity).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

}
