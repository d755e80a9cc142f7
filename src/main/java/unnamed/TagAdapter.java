/*
 * Shows evaluation tags as clickable TextViews whose colours follow each map's IsCheck flag. Taps
 * go through one shared TagClickListener, which reads the row position from the view tag and calls
 * toggle. toggle flips the flag in the map itself and redraws. getTags returns that same list, so
 * the caller sees the checked state directly.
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
 * Evaluation tags; items are maps with "Tag", "Id" and "IsCheck". A tap on a tag checks or
 * unchecks it.
 */
public class TagAdapter extends BaseAdapter {
	private List<Map<String, Object>> tags = new ArrayList<Map<String, Object>>();
	private Context context;

	public TagAdapter(Context context) {
		this.context = context;
	}

	public void setTags(List<Map<String, Object>> value) {
		this.tags = value;
	}

	public List<Map<String, Object>> getTags() {
		return tags;
	}

	@Override
	public int getCount() {
		return tags.size();
	}

	@Override
	public Object getItem(int position) {
		if (position >= getCount()) {
			return null;
		}
		return tags.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tagView = (TextView) convertView;
		if (tagView == null) {
			tagView = new TextView(context);
			tagView.setGravity(Gravity.CENTER);
			tagView.setPadding(4, 12, 4, 12);
			// Only new views get the listener. Recycled ones already have it, and the position tag
			// is refreshed on each bind.
			tagView.setOnClickListener(tagClickListener);
		}
		Map<String, Object> tag = tags.get(position);
		tagView.setTag(position);
		tagView.setText(tag.get("Tag").toString());
		// A checked tag is shown in the focus colour.
		if ((Boolean) tag.get("IsCheck")) {
			tagView.setTextColor(context.getResources().getColor(R.color.radio_focus));
			tagView.setBackgroundColor(Color.parseColor("#FFF1E0"));
		} else {
			tagView.setTextColor(context.getResources().getColor(R.color.radio_normal));
			tagView.setBackgroundColor(Color.TRANSPARENT);
		}
		return tagView;
	}

	/**
	 * Flips the tapped tag's IsCheck and redraws.
	 */
	void toggle(int position) {
		Map<String, Object> tag = tags.get(position);
		tag.put("IsCheck", !(Boolean) tag.get("IsCheck"));
		notifyDataSetChanged();
	}

	/**
	 * Field initialisers run before the constructor body, so the listener exists before any
	 * getView call.
	 */
	private View.OnClickListener tagClickListener = new TagClickListener(this);
}
