/*
 * Builds the dialog for choosing a complaint project, grouping the projects under the type names
 * passed in and matching project types to those names ignoring case. create fills matchedNames and
 * groupedItems in step with the group and child maps given to the expandable list, so a clicked
 * group and child position index straight into groupedItems. A child click hands that project to
 * the complaint manager and closes the dialog, while the close text only closes it. create must
 * run before either click, since both use the dialog it stores.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.ComplaintManager;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.ComplaintProject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//选择投诉项目的工具类

public class ComplaintDialogFactory implements ExpandableListView.OnChildClickListener, View.OnClickListener {

	// 父级类型（投诉/建议）
	List<String> matchedNames = new ArrayList<String>();

	// 子集项目
	List<List<ComplaintProject>> groupedItems = new ArrayList<List<ComplaintProject>>();

	ComplaintManager manager;

	ComplaintProjectDialog dialog;

	public ComplaintDialogFactory(ComplaintManager manager) {
		this.manager = manager;
	}

	/**
	 * 创建选择投诉项目的窗口，项目按类型分组
	 * 
	 * @return 选择投诉项目的弹出窗口对象
	 */
	public ComplaintProjectDialog create(List<String> types, List<ComplaintProject> projectList) {
		// Group and child maps use the single key NAME, bound to text1 in the standard Android row
		// layouts.
		List<Map<String, String>> groupData = new ArrayList<Map<String, String>>();
		List<List<Map<String, String>>> childData = new ArrayList<List<Map<String, String>>>();
		for (String type : types) {
			List<ComplaintProject> items = new ArrayList<ComplaintProject>();
			List<Map<String, String>> children = new ArrayList<Map<String, String>>();
			for (ComplaintProject item : projectList) {
				if (item.getType().equalsIgnoreCase(type)) {
					items.add(item);
					Map<String, String> child = new HashMap<String, String>();
					child.put("NAME", item.getMingcheng());
					children.add(child);
				}
			}
			// A type without projects gets no group.
			if (items.size() > 0) {
				matchedNames.add(type);
				groupedItems.add(items);
				Map<String, String> group = new HashMap<String, String>();
				group.put("NAME", type);
				groupData.add(group);
				childData.add(children);
			}
		}

		dialog = new ComplaintProjectDialog(manager, R.style.dialog);
		View view = LayoutInflater.from(manager).inflate(R.layout.dialog_choose_service_project, null);
		dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		ExpandableListView listView = (ExpandableListView) view.findViewById(R.id.ExpandableListView_ServiceProject);

		TextView tv = (TextView) view.findViewById(R.id.dialog_service_close);
		tv.setOnClickListener(this);

		listView.setAdapter(new SimpleExpandableListAdapter(manager,
				groupData, android.R.layout.simple_expandable_list_item_1, new String[] { "NAME" }, new int[] { android.R.id.text1 },
				childData, android.R.layout.simple_list_item_1, new String[] { "NAME" }, new int[] { android.R.id.text1 }));
		// Every group starts expanded; matchedNames has as many entries as groupData because both
		// are added in the same branch.
		for (int i = 0; i < matchedNames.size(); i++) {
			listView.expandGroup(i);
		}
		listView.setOnChildClickListener(this);

		dialog.setContentView(view);
		return dialog;
	}

	/** 选中项目后交给投诉页面并关闭窗口 */
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// Positions follow the order built in create, e.g. group 1, child 0 is the first matching
		// project of the second type that had any projects.
		manager.onProjectSelected(groupedItems.get(groupPosition).get(childPosition));
		dialog.dismiss();
		// Returning false reports the click as not consumed to the list.
		return false;
	}

	/** 关闭 */
	public void onClick(View v) {
		dialog.dismiss();
	}
}
