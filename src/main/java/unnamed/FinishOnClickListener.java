package unnamed;

import android.content.DialogInterface;

import com.tellevo.mobile.water.activity.ServiceManager;

/** Closes the service screen when the dialog button is clicked. */
public final class FinishOnClickListener implements DialogInterface.OnClickListener {
  /**
   * Ends the whole activity whichever dialog button was pressed.
   */
  final ServiceManager manager;

  public FinishOnClickListener(ServiceManager manager) {
    this.manager = manager;
  }

  @Override
  public void onClick(DialogInterface dialog, int whichButton) {
    manager.finish();
  }
}
