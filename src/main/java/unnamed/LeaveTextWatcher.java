/*
 * Keeps the leave screen's counter view equal to the current length of the message field, updating
 * it after each edit; the before and during callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.tellevo.mobile.water.activity.ComplaintAddLeave;

/**
 * Shows the number of characters typed so far.
 */
public final class LeaveTextWatcher implements TextWatcher {
    final ComplaintAddLeave leave;

    public LeaveTextWatcher(ComplaintAddLeave complaintAddLeave) {
        this.leave = complaintAddLeave;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Length counts chars, so a character stored as a surrogate pair adds two.
        ComplaintAddLeave.getLeaveSizeView(this.leave).setText(String.valueOf(s.length()));
    }
}
