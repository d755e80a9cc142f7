/*
 * Builds a two-level city tree out of plain TextViews created in code, with group rows for the
 * parent names and child rows for the CityQuYu districts. Each child row carries its CityQuYu as
 * its tag, so a click handler reads the district straight from the view. Ids are positions and are
 * not stable.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tellevo.mobile.water.entity.CityQuYu;

import java.util.List;

/**
 * 城市区域树：组为上级名称，子项为区域，子项TextView的tag即其CityQuYu
 */
public class CityAdapter extends BaseExpandableListAdapter {
	private Context context;
	private List<String> groups;
	/**
	 * Parallel to groups: children.get(i) holds the districts under groups.get(i), so both lists
	 * need the same length.
	 */
	private List<List<CityQuYu>> children;

	public CityAdapter(Context context, List<String> groups, List<List<CityQuYu>> children) {
		this.context = context;
		this.groups = groups;
		this.children = children;
	}

	public int getGroupCount() {
		return groups.size();
	}

	public int getChildrenCount(int groupPosition) {
		return children.get(groupPosition).size();
	}

	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public boolean hasStableIds() {
		return false;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A recycled view is always one of the TextViews this adapter built, so the cast holds.
		TextView textView = (TextView) convertView;
		if (textView == null) {
			textView = new TextView(context);
			// Group rows are indented 60 pixels and child rows 90 pixels, which sets children
			// visually under their group.
			textView.setPadding(60, 20, 10, 20);
			textView.setTextColor(Color.BLACK);
		}
		textView.setText(groups.get(groupPosition));
		return textView;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		TextView textView = (TextView) convertView;
		if (textView == null) {
			textView = new TextView(context);
			textView.setPadding(90, 20, 10, 20);
			textView.setTextColor(Color.BLACK);
		}
		CityQuYu item = children.get(groupPosition).get(childPosition);
		textView.setText(item.getName());
		// The tag is reset on every bind, so a recycled row never keeps an earlier district.
		textView.setTag(item);
		return textView;
	}

	/**
	 * Returning true lets every district row deliver child click events.
	 */
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
