/*
 * Shows the SMS code field's clear button only while that field has focus and contains text;
 * losing focus, or focusing an empty field, hides it again.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.FindPass;

final class ClearButtonFocusListener implements View.OnFocusChangeListener {
	final FindPassResultOne resultAction;
	
    ClearButtonFocusListener(FindPassResultOne resultOne) {
    	resultAction = resultOne;
		}
    
	@Override
	public void onFocusChange(View view, boolean focused) {
		boolean visible = false;
		if (focused && FindPass.getSmsCodeEdit(resultAction.activity).getText().length() > 0) {
			visible = true;
		}
		FindPass.getClearCodeView(resultAction.activity).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

}
