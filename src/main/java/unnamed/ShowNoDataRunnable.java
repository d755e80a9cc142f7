package unnamed;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.ServiceDetail;

/** Tells the user that there is no service data. */
public final class ShowNoDataRunnable implements Runnable {
  final ServiceDetail detail;

  public ShowNoDataRunnable(ServiceDetail detail) {
    this.detail = detail;
  }

  @Override
  public void run() {
    // Shown as a toast; the screen stays open.
    detail.showToastResource(R.string.serviceNoData);
  }
}
