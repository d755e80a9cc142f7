/*
 * On a row tap, reads the time entry at that position. A full slot only shows a short toast and
 * leaves the dialog open; otherwise the "TIME" value goes to SendTimeSelector.onTimeSelected and
 * the dialog closes.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tellevo.mobile.water.activity.R;

import java.util.Map;

/**选择item时事件*/
final class SendTimeItemClickListener implements android.widget.AdapterView.OnItemClickListener{
	SendTimeItemClickListener(SendTimeDialog sendtimedialog) {
		dialog = sendtimedialog;
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (id < 0)
			return;
		Map map = (Map) dialog.times.get(position);
		if (map != null) {
			// Unboxing means an entry without a "FULL" value throws NullPointerException.
			boolean full = (Boolean) map.get("FULL");
			if (full){
				Toast.makeText(dialog.context, R.string.subscribeFull, Toast.LENGTH_SHORT).show();
			}else{
				SendTimeSelector.onTimeSelected(map.get("TIME").toString());
				dialog.dismiss();
			}
			
		}
	}

	final SendTimeDialog dialog;
}
