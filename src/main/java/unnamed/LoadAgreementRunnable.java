/*
 * Sends getRegeditXieYi with an empty parameter list and passes the response string straight to
 * RegeditAgreement.invokeShowContent; nothing here checks or parses it.
 */
package unnamed;

import com.tellevo.mobile.water.activity.RegeditAgreement;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;

/** Requests the registration agreement text. */
public final class LoadAgreementRunnable implements Runnable {
  final RegeditAgreement agreement;

  public LoadAgreementRunnable(RegeditAgreement agreement) {
    this.agreement = agreement;
  }

  @Override
  public void run() {
    List<NameValuePair> params = new ArrayList<>();
    RegeditAgreement.invokeShowContent(agreement, ApiClient.request("getRegeditXieYi", params));
  }
}
