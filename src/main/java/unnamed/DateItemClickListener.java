/*
 * On a row tap, looks up that position in the dialog's dates list, dismisses the dialog and hands
 * the entry's "DATE" string to DateSelector.onDateSelected. A negative row id stops handling
 * before any lookup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

final class DateItemClickListener implements android.widget.AdapterView.OnItemClickListener{
	DateItemClickListener(DateChooseDialog datedialog) {
		dialog = datedialog;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (id < 0)
			return;
		Map map = (Map) dialog.dates.get(position);
		if (map != null) {
			dialog.dismiss();
			DateSelector.onDateSelected(map.get("DATE").toString());
		}
	}

	final DateChooseDialog dialog;
}
