/*
 * When a group of the city list expands, collapses every other group index below the chooser's
 * matchedNames size, so the expanded group stays the only one left open.
 */
package unnamed;

import android.widget.ExpandableListView;

/** 组展开的监听事件 */
final class CityGroupExpandListener implements android.widget.ExpandableListView.OnGroupExpandListener {
	CityGroupExpandListener(CityQuYuChooser citychooser) {
		chooser = citychooser;
	}

	public void onGroupExpand(int groupPosition) {
		int groupCount = chooser.matchedNames.size();
		for (int i = 0; i < groupCount; i++) {
			if (i != groupPosition)
				chooser.listView.collapseGroup(i); // 收回其它组
		}
	}

	final CityQuYuChooser chooser;
}
