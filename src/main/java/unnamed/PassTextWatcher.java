/*
 * Keeps the new-password clear button in step with typing. After each change it shows the button
 * if the field is focused and non-empty, and hides it otherwise. This matches PassFocusListener,
 * so typing and focus changes follow one rule. Only onTextChanged does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tellevo.mobile.water.activity.FindPass;

final class PassTextWatcher implements TextWatcher {
	final FindPassResultTwo resultAction;
	
    PassTextWatcher(FindPassResultTwo resultTwo) {
    	resultAction = resultTwo;
    }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
			int count) {
		boolean visible = false;
		if (FindPass.getNewPassEdit(resultAction.activity).isFocused() && FindPass.getNewPassEdit(resultAction.activity).getText().length() > 0) {
			visible = true;
		}
		FindPass.getClearPassView(resultAction.activity).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
