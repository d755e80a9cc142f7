/*
 * Loads the agreement HTML string into the activity's web view as UTF-8. With a null base URL, the
 * web view resolves relative links against about:blank.
 */
package unnamed;

import com.tellevo.mobile.water.activity.RegeditAgreement;

/** Shows the registration agreement HTML in the web view. */
public final class ShowAgreementHtmlRunnable implements Runnable {
  final RegeditAgreement agreement;
  final String html;

  public ShowAgreementHtmlRunnable(RegeditAgreement agreement, String html) {
    this.agreement = agreement;
    this.html = html;
  }

  @Override
  public void run() {
    RegeditAgreement.getWebView(agreement).loadDataWithBaseURL(null, html, "text/html", "utf-8",
        null);
  }
}
