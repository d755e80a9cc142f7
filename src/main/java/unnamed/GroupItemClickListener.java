/*
 * When a main group is tapped, it is flagged as checked and every other main group as unchecked.
 * The second list is then refilled with the sub-groups that belong under the chosen group, and
 * both lists are redrawn.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.tellevo.mobile.water.activity.GoodsGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GroupItemClickListener implements AdapterView.OnItemClickListener {
	final GoodsGroup goodsGroupActivity;
	
    public GroupItemClickListener(GoodsGroup instance) {
    	goodsGroupActivity = instance;
		}
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Negative ids are ignored.
		if (id >= 0) {
			// position indexes the main-group list directly, so that list has to line up row for
			// row with the first list's adapter.
			Map<String, Object> group = (Map<String, Object>) GoodsGroup.getMainGroups(goodsGroupActivity).get(position);
			if (group != null) {
				group.put("GROUP_CHECK", true);
				int count = GoodsGroup.getMainGroups(goodsGroupActivity).size();
				for (int i = 0; i < count; i++) {
					if (i != position) {
						((Map<String, Object>) GoodsGroup.getMainGroups(goodsGroupActivity).get(i)).put("GROUP_CHECK", false);
					}
				}
					
				String group_no = group.get("GROUP_NO").toString();
				GoodsGroup.getGroupAdapterTwo(goodsGroupActivity).getItems().clear();
				// Example: with group_no "002", entries "002" and "002003" are kept, while
				// "001001" and an entry with an empty GROUP_NO are dropped.
				List<Map<String, Object>> matchingGroups = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> item : (List<Map<String, Object>>) GoodsGroup.getSubGroups(goodsGroupActivity)) {
					// A prefix match on GROUP_NO decides membership; for example, group "001"
					// includes "001001", and the brand entry's empty GROUP_NO just the brands.
					if (item.get("GROUP_NO").toString().startsWith(group_no) && item.get("GROUP_NO").toString().isEmpty() == group_no.isEmpty()) {
						matchingGroups.add(item);
					}
				}
				// The new list replaces the adapter's items only after both the check flags and
				// the matches are settled; the two notify calls below then redraw both lists.
				GoodsGroup.getGroupAdapterTwo(goodsGroupActivity).setItems(matchingGroups);

				GoodsGroup.getGroupAdapterOne(goodsGroupActivity).notifyDataSetChanged();
				GoodsGroup.getGroupAdapterTwo(goodsGroupActivity).notifyDataSetChanged();
			}					
		}
	}

}
