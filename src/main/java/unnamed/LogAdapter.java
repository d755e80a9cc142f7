/*
 * Feeds an order or service log into a list, each row a two-line platform layout with the log text
 * on top and the date plus user name below. Items are raw maps given through setData, which keeps
 * the caller's list itself.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Log of an order or a service order; items are maps with "DATE", "LOG" and "UNAME".
 */
public class LogAdapter extends BaseAdapter {
	private List items = new ArrayList();
	private LayoutInflater inflater;

	public LogAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * The value must not be null, because getCount reads its size.
	 */
	public void setData(List value) {
		this.items = value;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end give null instead of an index exception.
		if (position >= getCount()) {
			return null;
		}
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_2, null);
		}
		// LOG must be non-null since toString is called on it; a missing DATE or UNAME prints as
		// "null" through string concatenation.
		if (position <= getCount() - 1) {
			Map item = (Map) items.get(position);
			((TextView) convertView.findViewById(android.R.id.text1)).setText(item.get("LOG").toString());
			((TextView) convertView.findViewById(android.R.id.text2)).setText(item.get("DATE") + "  " + item.get("UNAME"));
		}
		return convertView;
	}
}
