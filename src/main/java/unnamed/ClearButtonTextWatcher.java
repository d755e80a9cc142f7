/*
 * Updates the SMS code clear button as the user types. It uses the same rule as
 * ClearButtonFocusListener: the button is visible only if the field is focused and non-empty.
 * Between them, the two listeners keep the button correct after both typing and focus moves. Only
 * onTextChanged does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tellevo.mobile.water.activity.FindPass;

final class ClearButtonTextWatcher implements TextWatcher {
	final FindPassResultOne resultAction;
	
    ClearButtonTextWatcher(FindPassResultOne resultOne) {
    	resultAction = resultOne;
		}


	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		boolean visible = false;
		if (FindPass.getSmsCodeEdit(resultAction.activity).isFocused() && FindPass.getSmsCodeEdit(resultAction.activity).getText().length() > 0) {
			visible = true;
		}
		FindPass.getClearCodeView(resultAction.activity).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
