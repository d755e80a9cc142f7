/*
 * Shows the new-password clear button only when that field gains focus while it contains text, and
 * hides it in every other case, including whenever the field loses focus.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.FindPass;

final class PassFocusListener implements View.OnFocusChangeListener {
	final FindPassResultTwo resultAction;
	
    PassFocusListener(FindPassResultTwo resultTwo) {
    	resultAction = resultTwo;
		}
    
	@Override
	public void onFocusChange(View view, boolean focused) {
		boolean visible = false;
		if (focused && FindPass.getNewPassEdit(resultAction.activity).getText().length() > 0) {
			visible = true;
		}
		FindPass.getClearPassView(resultAction.activity).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

}
