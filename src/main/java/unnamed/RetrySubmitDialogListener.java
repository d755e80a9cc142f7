/*
 * Handles the retry button of the stale-dates dialog by querying delivery dates again for the
 * current address did, with fromNext true.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.tellevo.mobile.water.activity.NextSubmitSubscribe;

final class RetrySubmitDialogListener implements DialogInterface.OnClickListener {
    final NextSubscribeSubmitClickListener owner;

    RetrySubmitDialogListener(NextSubscribeSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The shown date is sent when present; otherwise the default date is used.
        String cacheDate = NextSubmitSubscribe.getPsDateEdit(owner.page).getText().toString();
        // Passing true marks this query as started from submit, unlike the page refresh, which
        // passes false.
        NextSubmitSubscribe.callQueryPsDates(owner.page, (Integer) NextSubmitSubscribe.getAddressView(owner.page).getTag(), (TextUtils.isEmpty(cacheDate) ? NextSubmitSubscribe.getDefaultDate(owner.page) : cacheDate), true);
    }
}
