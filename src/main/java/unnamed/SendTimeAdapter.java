/*
 * Feeds delivery time slots into a list, building one centred TextView per row and greying out
 * slots marked full. The list arrives through setItems and is read only when the list view asks
 * for rows.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 配送时间段列表，每项为Map：TIME时间段文字，FULL(Boolean)是否已约满
 */
public class SendTimeAdapter extends BaseAdapter {
	private List items = new ArrayList();
	private Context context;

	public SendTimeAdapter(Context context) {
		this.context = context;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public int getCount() {
		// A null list from setItems counts as empty, so getCount gives 0 instead of throwing.
		return items == null ? 0 : items.size();
	}

	public Object getItem(int position) {
		return position >= getCount() ? null : items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView textView = (TextView) convertView;
		if (textView == null) {
			textView = new TextView(context);
			textView.setGravity(Gravity.CENTER);
			textView.setPadding(10, 20, 10, 20);
		}
		Map item = (Map) items.get(position);
		// Unboxing requires FULL to be present as a Boolean; a missing key throws
		// NullPointerException here.
		boolean full = (Boolean) item.get("FULL");
		// A full slot keeps its time and is marked and greyed out.
		textView.setText(full ? item.get("TIME") + " (" + context.getText(R.string.subscribeFull) + ")"
				: item.get("TIME").toString());
		textView.setTextColor(full ? 0xFF999999 : Color.BLACK);
		return textView;
	}
}
