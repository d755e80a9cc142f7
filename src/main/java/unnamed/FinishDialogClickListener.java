package unnamed;

import android.content.DialogInterface;

import com.tellevo.mobile.water.activity.ServiceDetail;

/** Closes the service detail screen when the dialog button is clicked. */
public final class FinishDialogClickListener implements DialogInterface.OnClickListener {
  final ServiceDetail detail;

  public FinishDialogClickListener(ServiceDetail activity) {
    detail = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int whichButton) {
    // Closes the detail screen whichever button was pressed.
    detail.finish();
  }
}
