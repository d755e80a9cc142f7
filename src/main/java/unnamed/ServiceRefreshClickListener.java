package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.ServiceDetail;

/** Reloads the service detail. */
public final class ServiceRefreshClickListener implements View.OnClickListener {
  final ServiceDetail detail;

  public ServiceRefreshClickListener(ServiceDetail detail) {
    this.detail = detail;
  }

  @Override
  public void onClick(View view) {
    // Reloads the detail; the body stays hidden until the new result is shown.
    ServiceDetail.startLoad(detail, false);
  }
}
