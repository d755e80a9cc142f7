/*
 * Shows the tel field's clear view only while that field has focus and holds at least one
 * character, re-checking after each text change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tellevo.mobile.water.activity.AddNewAddressTel;

public final class TelTextWatcher implements TextWatcher {
	final AddNewAddressTel activity;

	public TelTextWatcher(AddNewAddressTel activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Both conditions are read from the field itself, not from the callback's arguments.
		int visibility = AddNewAddressTel.getTelEdit(activity).isFocused()
				&& AddNewAddressTel.getTelEdit(activity).getText().length() > 0 ? View.VISIBLE
				: View.INVISIBLE;
		AddNewAddressTel.getTelClearView(activity).setVisibility(visibility);
	}
}
