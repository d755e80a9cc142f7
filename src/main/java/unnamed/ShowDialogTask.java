/*
 * Reveals the form body and submit button, calls CityQuYuSelector.show, then shows the city
 * dialog.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.AddNewAddressTel;

public final class ShowDialogTask implements Runnable {
	final AddNewAddressTel activity;

	public ShowDialogTask(AddNewAddressTel activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		AddNewAddressTel.getBodyView(activity).setVisibility(View.VISIBLE);
		AddNewAddressTel.getSubmitButton(activity).setVisibility(View.VISIBLE);
		CityQuYuSelector.show(activity);
		// The dialog is built from the province and city lists only on the first run and cached on
		// the activity; later runs reshow the same one.
		if (AddNewAddressTel.getCityDialog(activity) == null) {
			AddNewAddressTel.setCityDialog(activity, new CityQuYuChooser(activity).showDialog(
					AddNewAddressTel.getProvinceList(activity), AddNewAddressTel.getCityList(activity)));
		}
		AddNewAddressTel.getCityDialog(activity).show();
	}
}
