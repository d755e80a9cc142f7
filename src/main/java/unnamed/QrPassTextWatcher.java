/*
 * Keeps the confirm-password clear button in step with typing. After each change it shows the
 * button if the confirm field is focused and non-empty, and hides it otherwise. This matches
 * QrPassFocusListener, so typing and focus changes follow one rule. Only onTextChanged does any
 * work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tellevo.mobile.water.activity.FindPass;

final class QrPassTextWatcher implements TextWatcher {
	final FindPassResultTwo resultAction;
	
    QrPassTextWatcher(FindPassResultTwo resultTwo) {
    	resultAction = resultTwo;
    }

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		boolean visible = false;
		if (FindPass.getConfirmPassEdit(resultAction.activity).isFocused() && FindPass.getConfirmPassEdit(resultAction.activity).getText().length() > 0) {
			visible = true;
		}
		FindPass.getClearConfirmView(resultAction.activity).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
