package unnamed;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;

/**
 * Confirms the stale-slots dialog by reloading delivery dates for the current address.
 */
final class OverTimeConfirmListener implements DialogInterface.OnClickListener {
  
  final SubmitClickListener submitClick;

  OverTimeConfirmListener(SubmitClickListener submitClick) {
    this.submitClick = submitClick;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    String queryDate = QuickSubmitSubscribe.getPsDateEdit(submitClick.subscribePage).getText().toString();
    // Uses the entered date when there is one, otherwise the page's default date; the final true
    // asks for failures to be shown.
    QuickSubmitSubscribe.invokeQueryPsDates(submitClick.subscribePage, (Integer)(QuickSubmitSubscribe.getAddressText(submitClick.subscribePage).getTag()), 
        TextUtils.isEmpty(queryDate) ? submitClick.subscribePage.getDefaultDate() : queryDate, true);
  }

}
