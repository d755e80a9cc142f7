package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.tellevo.mobile.water.activity.ServiceManager;

/**
 * Keeps the money at quantity × price while the quantity is typed; an empty quantity gives "0".
 */
public final class ServiceNumWatcher implements TextWatcher {
	final ServiceManager manager;

	public ServiceNumWatcher(ServiceManager manager) {
		this.manager = manager;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		try {
			if (TextUtils.isEmpty(s)) {
				ServiceManager.getMoneyText(manager).setText("0");
			} else {
				// A quantity that is not a whole number or is outside the int range throws here
				// and is logged below, so the money keeps its last value.
				int n = Integer.valueOf(s.toString()).intValue();
				double price = Double.valueOf(ServiceManager.getPriceText(manager).getText().toString()).doubleValue();
				// The product is a double before formatting, for example 3 × 12.5 = 37.5.
				ServiceManager.getMoneyText(manager).setText(DateUtil.formatPrice(n * price));
			}
		} catch (Exception ex) {
			// No project yet: the price text is not a number and the money stays as it was.
			ErrorLogger.logError("ServiceManager", "numTextWatcher", ex.toString());
		}
	}
}
