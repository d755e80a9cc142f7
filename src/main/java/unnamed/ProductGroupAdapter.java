/*
 * List adapter for product groups. Each row shows a Map's GROUP_NAME and uses a checked or
 * unchecked background according to its GROUP_CHECK flag. Rows are reused through a
 * ProductGroupHolder kept as the view's tag.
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

public class ProductGroupAdapter extends BaseAdapter {
	private List items = new ArrayList();
	private LayoutInflater inflater;

	public ProductGroupAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * Stores the list by reference, and getItems returns that same list, so changes made through
	 * either one reach the adapter directly.
	 */
	public void setItems(List items) {
		this.items = items;
	}

	public List getItems() {
		return items;
	}

	public int getCount() {
		return this.items.size();
	}

	/**
	 * Returns null for any position at or past the end instead of throwing.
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
		ProductGroupHolder holder;
		if (convertView == null) {
			holder = new ProductGroupHolder(this);
			convertView = this.inflater.inflate(
					R.layout.x_productgroups_listitem, null);
			holder.label = ((TextView) convertView
					.findViewById(R.id.x_textview_group));

			convertView.setTag(holder);
		} else {
			holder = (ProductGroupHolder) convertView.getTag();
		}

		if (position <= getCount() - 1) {
			Map item = (Map) items.get(position);
			holder.label.setText(item.get("GROUP_NAME").toString());
			// GROUP_CHECK must hold a Boolean; a null value throws when it is unboxed.
			boolean ischeck = (Boolean) item.get("GROUP_CHECK");
			// Both branches set a background, because a reused row would otherwise keep the
			// previous item's background.
			if(ischeck){	
				convertView.setBackgroundResource(R.drawable.product_group_listitem_check_style);
			}
			else{
				convertView.setBackgroundResource(R.drawable.product_group_listitem_nocheck_style);
			}
		}
		return convertView;
	}

}
