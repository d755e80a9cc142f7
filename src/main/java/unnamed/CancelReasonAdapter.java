/*
 * List adapter that shows one cancel reason per row. Each row's text comes from the RESON key of a
 * Map in the supplied list. Row views are reused through a ReasonHolder stored as the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CancelReasonAdapter extends BaseAdapter {
	private List items = new ArrayList();
	public int count = items.size();
	private LayoutInflater inflater;

	public CancelReasonAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * The caller's list is kept by reference, not copied; nothing here triggers a redraw.
	 */
	public void setItems(List value) {
		this.items = value;
	}

	public int getCount() {
		return this.items.size();
	}

	/**
	 * Returns null for any position at or past the end instead of throwing; with 3 items, position
	 * 3 gives null.
	 */
	public Object getItem(int position) {
		if (position >= getCount())
			return null;
		return this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ReasonHolder holder;
		if (convertView == null) {
			holder = new ReasonHolder(this);
			convertView = inflater.inflate(R.layout.zr_cancel_reson_list_item,
					null);
			holder.text = ((TextView) convertView
					.findViewById(R.id.zr_textView_cancelReson));

			convertView.setTag(holder);
		} else {
			holder = (ReasonHolder) convertView.getTag();
		}

		// Each item must be a Map with a non-null RESON value; otherwise the cast or toString
		// throws.
		if (position <= getCount() - 1) {
			Map item = (Map) this.items.get(position);
			holder.text.setText(item.get("RESON")
					.toString());
		}
		return convertView;
	}

}
