package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

final class DateItemClickListener implements android.widget.AdapterView.OnItemClickListener{
	DateItemClickListener(DateChooseDialog datedialog) {
		dialog = datedialog;
	}

	/**
	 * Negative ids are ignored. The dialog is dismissed first, and then the chosen DATE string is
	 * reported.
	 */
	public void onItemClick(AdapterView arg0, View arg1, int arg2, long id) {
		if (id < 0)
			return;
		Map map = (Map) dialog.dates.get(arg2);
		if (map != null) {
			dialog.dismiss();
			DateSelector.onDateSelected(map.get("DATE").toString());
		}
	}

	final DateChooseDialog dialog;
}
