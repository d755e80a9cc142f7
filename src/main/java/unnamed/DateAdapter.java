/*
 * List adapter for delivery dates whose rows are centered black TextViews built in code, one per
 * map, showing the map's DATE value. setData replaces the list without copying, and getItem
 * returns null at or past the end.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 配送日期列表，每项为Map：DATE日期文字
 */
public class DateAdapter extends BaseAdapter {
	private List data = new ArrayList();
	private Context context;

	public DateAdapter(Context context) {
		this.context = context;
	}

	public void setData(List data) {
		this.data = data;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return position >= getCount() ? null : data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused as they are, so layout, gravity and color are set only when a
		// TextView is first made.
		TextView textView = (TextView) convertView;
		if (textView == null) {
			textView = new TextView(context);
			// Rows are 50dp high, the height the dialog gives the list per row.
			textView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
							context.getResources().getDisplayMetrics())));
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(0xFF000000);
		}
		// DATE must be present; calling toString on a missing value throws.
		textView.setText(((Map) data.get(position)).get("DATE").toString());
		return textView;
	}
}
