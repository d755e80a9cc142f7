/*
 * Recomputes the clear control's visibility after every change to the phone text, reading the
 * field's current focus and content rather than the callback arguments; the other two callbacks
 * are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tellevo.mobile.water.activity.FindPass;

/**
 * Shows the phone field's clear control only while the field is focused and non-empty.
 */
public final class FindPassTextWatcher implements TextWatcher {
	final FindPass findPassActivity;
	
    public FindPassTextWatcher(FindPass instance) {
    	findPassActivity = instance;
		}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		boolean visible = false;
		if (FindPass.getPhoneEdit(findPassActivity).isFocused() && FindPass.getPhoneEdit(findPassActivity).getText().length() > 0) {
			visible = true;
		}
		// INVISIBLE rather than GONE keeps the control's space, so the row layout does not shift.
		FindPass.getClearPhoneView(findPassActivity).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
