package unnamed;

import com.tellevo.mobile.water.activity.AddNewAddressTel;
import com.tellevo.mobile.water.entity.CityQuYu;

/**
 * Remembers the screen that opened the district dialog and hands it the chosen district.
 */
public class CityQuYuSelector {
	private static AddNewAddressTel activity;

	/**
	 * Must be called before the dialog opens; otherwise onCitySelected drops the choice.
	 */
	public static void show(AddNewAddressTel addNewAddressTel) {
		activity = addNewAddressTel;
	}

	public static void onCitySelected(CityQuYu cityQuYu) {
		if (activity != null) {
			activity.onCitySelected(cityQuYu);
		}
	}
}
