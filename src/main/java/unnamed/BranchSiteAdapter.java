/*
 * Lists branch sites in the platform two-line row, with the name on top and the phone and address
 * below. setData swaps in the caller's list itself, and the caller must call notifyDataSetChanged
 * afterwards.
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
 * Branch sites; items are maps with "NAME", "ADDRESS", "TEL", "MAPX" and "MAPY".
 */
public class BranchSiteAdapter extends BaseAdapter {
	private List data = new ArrayList();
	private LayoutInflater inflater;

	public BranchSiteAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	public void setData(List value) {
		this.data = value;
	}

	public List getData() {
		return data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null past the end rather than throwing.
		if (position >= getCount()) {
			return null;
		}
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled rows are reused, and a new one is inflated only when none is given.
		if (convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_2, null);
		}
		if (position <= getCount() - 1) {
			// NAME must be present because toString() is called on it; TEL a and ADDRESS b show as
			// "电话 : a" above "地址 : b", and MAPX and MAPY are not shown.
			Map item = (Map) data.get(position);
			((TextView) convertView.findViewById(android.R.id.text1)).setText(item.get("NAME").toString());
			((TextView) convertView.findViewById(android.R.id.text2)).setText("电话 : " + item.get("TEL") + "\n地址 : " + item.get("ADDRESS"));
		}
		return convertView;
	}
}
