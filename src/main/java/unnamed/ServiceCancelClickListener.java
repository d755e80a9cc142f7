/*
 * Lets the user cancel only within the allowed time since the order was written. Within that time
 * it opens CancelOrderReason for a result with the order id and TYPE 2.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.CancelOrderReason;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.ServiceDetail;

import java.text.MessageFormat;
import java.util.Date;

/** Opens the cancel reason screen, unless the cancel period has passed. */
public final class ServiceCancelClickListener implements View.OnClickListener {
  final ServiceDetail detail;

  public ServiceCancelClickListener(ServiceDetail activity) {
    detail = activity;
  }

  @Override
  public void onClick(View view) {
    // The tag holds the raw lrdate string that ServiceDetailParser sets. While the tag is null,
    // the time check is skipped and the reason screen opens at once.
    if (ServiceDetail.getWriteDateText(detail).getTag() != null) {
      Date writeDate = DateUtil.parseDateTime(ServiceDetail.getWriteDateText(detail).getTag()
          .toString() + ":00");
      long cur = System.currentTimeMillis() - writeDate.getTime();
      // With a limit of 30 minutes, 1,800,000 ms are allowed; past that the user gets a toast and
      // the cancel button is also hidden.
      if (cur > AppSession.getInstance().cancelMinutes * 60 * 1000) {
        detail.showToastText(MessageFormat.format(
            detail.getText(R.string.overtime_NotCancel).toString(),
            AppSession.getInstance().cancelMinutes));
        ServiceDetail.getCancelButton(detail).setVisibility(View.GONE);
        return;
      }

    }

    Intent intent = new Intent(detail, CancelOrderReason.class);
    intent.putExtra("ID", ServiceDetail.getShId(detail));
    intent.putExtra("TYPE", 2);
    detail.startActivityForResult(intent, 515241520);
  }
}
