/*
 * Copies one saved address into the manager's phone and address fields. It uses the first address
 * marked default. When none is marked, it uses the saved address only if exactly one exists. With
 * no addresses, or several with none default, both fields stay as they were. Each field also gets
 * a tag: the bare phone number, and the address id that OpenTakeAddressClickListener reads back.
 */
package unnamed;

import android.text.TextUtils;

import com.tellevo.mobile.water.activity.ServiceManager;
import com.tellevo.mobile.water.entity.MoreTelAddress;

import java.util.List;

/** Fills the phone and address fields from the default address, or from the only one saved. */
public final class RefreshDefaultAddress implements Runnable {
  final ServiceManager manager;

  public RefreshDefaultAddress(ServiceManager manager) {
    this.manager = manager;
  }

  @Override
  public void run() {
    if (AppSession.getInstance().addresses.size() > 0) {
      boolean foundDefault = false;
      for (MoreTelAddress address : (List<MoreTelAddress>) AppSession.getInstance().addresses) {
        if (!address.isIfdefault()) {
          continue;
        }

        foundDefault = true;

        // The link man is added in brackets when present, so tel T with link man L shows "T (L)",
        // and otherwise just "T".
        if (!TextUtils.isEmpty(address.getLinkMan())) {
          ServiceManager.getTelText(manager).setText(address.getTel() + " ("
              + address.getLinkMan() + ")");
        } else {
          ServiceManager.getTelText(manager).setText(address.getTel());
        }
        ServiceManager.getTelText(manager).setTag(address.getTel());

        ServiceManager.getAddressText(manager).setText(address.getAddress());
        ServiceManager.getAddressText(manager).setTag(address.getDid());

        break;
      }

      if (!foundDefault && AppSession.getInstance().addresses.size() == 1) {
        MoreTelAddress address = (MoreTelAddress) AppSession.getInstance().addresses.get(0);

        if (!TextUtils.isEmpty(address.getLinkMan())) {
          ServiceManager.getTelText(manager).setText(address.getTel() + " ("
              + address.getLinkMan() + ")");
        } else {
          ServiceManager.getTelText(manager).setText(address.getTel());
        }
        ServiceManager.getTelText(manager).setTag(address.getTel());

        ServiceManager.getAddressText(manager).setText(address.getAddress());
        ServiceManager.getAddressText(manager).setTag(address.getDid());
      }
    }
  }
}
