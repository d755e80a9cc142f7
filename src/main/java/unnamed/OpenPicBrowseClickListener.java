/*
 * Opens PicBrowse for the current service order, passing its id under ID. TYPE here is the string
 * getServicePics, while ServiceCancelClickListener sends an int TYPE to its screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.PicBrowse;
import com.tellevo.mobile.water.activity.ServiceDetail;

/** Opens the picture browser for the service order. */
public final class OpenPicBrowseClickListener implements View.OnClickListener {
  final ServiceDetail detail;

  public OpenPicBrowseClickListener(ServiceDetail activity) {
    detail = activity;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(detail, PicBrowse.class);
    intent.putExtra("ID", ServiceDetail.getShId(detail));
    intent.putExtra("TYPE", "getServicePics");
    detail.startActivity(intent);
  }
}
