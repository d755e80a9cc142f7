package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;

/**
 * Toggles the side menu, starting a service-date fetch first unless one is already running.
 */
public final class ShowListClickListener implements View.OnClickListener {
  
  final QuickSubmitSubscribe page;

  public ShowListClickListener(QuickSubmitSubscribe page) {
    this.page = page;
  }

  @Override
  public void onClick(View v) {
    boolean isQuerying = page.isQuerying();
    if (!isQuerying) {
      QuickSubmitSubscribe.invokeFetchServiceDate(page);
    }
    QuickSubmitSubscribe.getSlidingMenu(page).toggle();
  }

}
