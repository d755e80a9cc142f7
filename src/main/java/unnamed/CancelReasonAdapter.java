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

/**
 * Backs a list of cancel reasons; each item is a Map whose "RESON" value is shown as the row text.
 */
public class CancelReasonAdapter extends BaseAdapter {
	private List items = new ArrayList();
	public int count = items.size();
	private LayoutInflater inflater;

	public CancelReasonAdapter(Context paramContext) {
		this.inflater = LayoutInflater.from(paramContext);
	}

	/**
	 * Replaces the list reference without copying, so later changes to the caller's list show up
	 * here after the next refresh.
	 */
	public void setItems(List paramList) {
		this.items = paramList;
	}

	public int getCount() {
		return this.items.size();
	}

	/**
	 * Returns null for an index at or past the end instead of throwing.
	 */
	public Object getItem(int paramInt) {
		if (paramInt >= getCount())
			return null;
		return this.items.get(paramInt);
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		ReasonHolder localAddressHolder;
		// Inflates a new row and caches its TextView in a holder only when there is no view to
		// reuse; reused rows get the holder from their tag.
		if (paramView == null) {
			localAddressHolder = new ReasonHolder(this);
			paramView = inflater.inflate(R.layout.zr_cancel_reson_list_item,
					null);
			localAddressHolder.text = ((TextView) paramView
					.findViewById(R.id.zr_textView_cancelReson));

			paramView.setTag(localAddressHolder);
		} else {
			localAddressHolder = (ReasonHolder) paramView.getTag();
		}

		// Rows whose position is past the current list size keep the text they already had.
		if (paramInt <= getCount() - 1) {
			Map localHashMap = (Map) this.items.get(paramInt);
			localAddressHolder.text.setText(localHashMap.get("RESON")
					.toString());
		}
		return paramView;
	}

}
