/*
 * Handles a tap on a child row of the city chooser's expandable list. It restyles the previously
 * selected row, records the tapped row as the chooser's selection, passes the row's tagged
 * CityQuYu to CityQuYuSelector.onCitySelected, and dismisses the dialog. It shares selectedView,
 * listView and context with the CityQuYuChooser that built the dialog.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.CityQuYu;

/** 子项的点击事件 */
final class CityChildClickListener implements android.widget.ExpandableListView.OnChildClickListener {

	CityChildClickListener(CityQuYuChooser citychooser,CityTreeDialog citydialog) {
		cityChooser = citychooser;
		dialog =citydialog;
	}

	
	final CityQuYuChooser cityChooser;
	final CityTreeDialog dialog;
	
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// On the first tap selectedView is still null, so there is no earlier row to restyle.
		if (cityChooser.selectedView != null) {
			cityChooser.listView.clearChildFocus(cityChooser.selectedView);
			try {
				// Failures while restyling, including a failed cast to TextView, are caught and
				// logged, so the new selection still goes ahead.
				cityChooser.selectedView.setBackgroundDrawable(cityChooser.context.getResources().getDrawable(
						R.color.listitem_pressed_bg));
				((TextView)cityChooser.selectedView).setTextColor(Color.BLACK);
			} catch (Exception e) {
				ErrorLogger.logError("Choose_CityQYTreeDialog","create", e.toString());
			}
		}

		TextView textView = (TextView) v;
		textView.setTextColor(Color.BLACK);
		cityChooser.selectedView = v;

		// A row without a tag still becomes the selected view but reports no city.
		Object obj = textView.getTag();
		if (obj != null) {
			CityQuYuSelector.onCitySelected((CityQuYu) obj);

		}
		if(dialog!=null){
			dialog.dismiss();
			
		}
		
		// Returning false reports the click as not handled to the list.
		return false;
	}
}
