/*
 * Backs an expandable list whose groups are strings and whose children are FWProject entries shown
 * by name. The two lists are indexed in parallel: children.get(i) must hold the projects of
 * groups.get(i), or getChildrenCount and getChildView go out of range. Each child view carries its
 * FWProject as the view tag, which ServiceProjectItemClickListener reads on a tap.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.tellevo.mobile.water.entity.FWProject;

import java.util.List;

/** 服务项目的分组列表：组为服务属性，子项为项目，子项的 tag 是其 FWProject */
public class ServiceProjectAdapter extends BaseExpandableListAdapter {
	List<String> groups;
	List<List<FWProject>> children;
	LayoutInflater inflater;

	public ServiceProjectAdapter(Context context, List<String> groups, List<List<FWProject>> children) {
		this.groups = groups;
		this.children = children;
		this.inflater = LayoutInflater.from(context);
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
		// Child ids repeat across groups; with hasStableIds false, the list does not rely on them
		// being unique.
		return childPosition;
	}

	public boolean hasStableIds() {
		return false;
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// convertView is ignored and a fresh row is inflated each time, so no reused view can
		// carry a stale tag or text.
		TextView textView = (TextView) inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
		textView.setText(groups.get(groupPosition));
		return textView;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		FWProject project = children.get(groupPosition).get(childPosition);
		TextView textView = (TextView) inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
		textView.setText(project.getFwName());
		textView.setTag(project);
		return textView;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
