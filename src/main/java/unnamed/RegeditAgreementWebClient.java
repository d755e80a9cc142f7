package unnamed;

import android.webkit.WebViewClient;

import com.tellevo.mobile.water.activity.RegeditAgreement;

/** Web client for the registration agreement page. */
public final class RegeditAgreementWebClient extends WebViewClient {
  /**
   * Has no overrides of its own; it keeps the agreement screen referenced.
   */
  final RegeditAgreement agreement;

  public RegeditAgreementWebClient(RegeditAgreement agreement) {
    this.agreement = agreement;
  }
}
