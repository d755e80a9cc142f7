/*
 * Lists the latest order log lines in two-line platform rows, the log text above its date. The
 * page sets the maps with setData, may read them back through getItems, and calls release when it
 * closes, which empties the list in place.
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
 * Latest order log lines of the order tracking page; items are maps with "DHID", "LOG" and
 * "DATE".
 */
public class MessageListAdapter extends BaseAdapter {
	private List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
	private LayoutInflater inflater;

	public MessageListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * The list is kept by reference, so the caller's later changes show after
	 * notifyDataSetChanged, and release empties the caller's list too.
	 */
	public void setData(List<Map<String, Object>> value) {
		this.items = value;
	}

	public List<Map<String, Object>> getItems() {
		return items;
	}

	/**
	 * Drops the data when the page closes.
	 */
	public void release() {
		// Clearing leaves getCount at zero, so a later redraw shows no rows.
		items.clear();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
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
		// Both LOG and DATE are read with toString, so each item needs both keys non-null.
		if (position <= getCount() - 1) {
			Map<String, Object> item = items.get(position);
			((TextView) convertView.findViewById(android.R.id.text1)).setText(item.get("LOG").toString());
			((TextView) convertView.findViewById(android.R.id.text2)).setText(item.get("DATE").toString());
		}
		return convertView;
	}
}
