/*
 * Launches TakeAddressManager for a result so the user can choose a delivery address.
 * ServiceManager must match the same request code when the choice comes back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.ServiceManager;
import com.tellevo.mobile.water.activity.TakeAddressManager;

/** Opens the address list so the user can pick the delivery address. */
public final class OpenTakeAddressClickListener implements View.OnClickListener {
  final ServiceManager manager;

  public OpenTakeAddressClickListener(ServiceManager manager) {
    this.manager = manager;
  }

  @Override
  public void onClick(View view) {
    Intent intent = new Intent(manager, TakeAddressManager.class);
    intent.putExtra("ClickResult", true);
    // The tag is the address id that RefreshDefaultAddress stores with setTag, and the Integer
    // cast relies on that.
    intent.putExtra("ChooseDID", (Integer) ServiceManager.getAddressText(manager).getTag());
    manager.startActivityForResult(intent, 515241511);
  }
}
