/*
 * Builds and returns a dialog that lists FWProject items in an expandable list, grouped by
 * getShuxing. showDialog rebuilds matchedNames and groupedItems, hands them to a
 * ServiceProjectAdapter and opens the first group when one exists. It then wires close,
 * group-expand and child-click listeners that reference this chooser. The dialog is returned
 * without being shown.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.FWProject;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

//选择服务的工具类

public class ServiceProjectChooser {

	// 父级服务集合
	List<String> matchedNames = new ArrayList<String>();

	// 子集服务
	List<List<FWProject>> groupedItems = new ArrayList<List<FWProject>>();

	/**
	 * Assigned by showDialog; ServiceGroupExpandListener collapses groups through it.
	 */
	ExpandableListView listView;

	View selectedView;// 当前选择的view

	Context context; // 上下文

	public ServiceProjectChooser(Context context) {
		this.context = context;
	}

	/**
	 * 创建选择服务项目的窗口
	 * 
	 * @return 选择服务项目的弹出窗口对象
	 */
	public ServiceProjectDialog showDialog(List<String> projectNames, List<FWProject> projectList) {

		
		// Grouping must run before the adapter is created, because ServiceProjectAdapter receives
		// these same two list objects.
		this.groupProjects(projectNames, projectList);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final ServiceProjectDialog dialog = new ServiceProjectDialog(context, R.style.dialog);
		View view = inflater.inflate(R.layout.dialog_choose_service_project, null);
		dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		listView = (ExpandableListView) view.findViewById(R.id.ExpandableListView_ServiceProject);

		TextView tv = (TextView) view.findViewById(R.id.dialog_service_close);
		tv.setOnClickListener(new ServiceProjectCloseListener(this,dialog));

		ServiceProjectAdapter adapter = new ServiceProjectAdapter(context, matchedNames, groupedItems);
		listView.setAdapter(adapter);
		// The first group is expanded before the expand listener is attached, so this initial
		// expansion triggers no collapsing.
		if(matchedNames.size() > 0){
			listView.expandGroup(0);
		}
		listView.setOnGroupExpandListener(new ServiceGroupExpandListener(this));
		listView.setOnChildClickListener(new ServiceProjectItemClickListener(this,dialog));

		dialog.setContentView(view);
		return dialog;
	}


	/**
	 * 对获取的数据按服务属性分组
	 */
	private void groupProjects(List<String> projectNames, List<FWProject> projectList) {
		// Both lists are cleared in place, so each call starts empty while keeping the same list
		// objects.
		matchedNames.clear();
		groupedItems.clear();

		Hashtable<String, List<FWProject>> itemsToBeGrouped = new Hashtable<String, List<FWProject>>();

		// Keeps, in projectNames order, each name that matches at least one item's getShuxing
		// ignoring case. For example, names [A, B] with items keyed b give matchedNames [B]. A
		// name repeated in projectNames is added again.
		for (String firstZM : projectNames) {
			boolean first = false;
			for (FWProject item : projectList) {
				if (item.getShuxing().equalsIgnoreCase(firstZM)) {
					first = true;
					break;
				}
			}
			if (first) {
				matchedNames.add(firstZM);
			}
		}

		// Buckets items by exact getShuxing in input order; this key is case-sensitive, unlike the
		// matching above.
		for (FWProject item : projectList) {
			String zm = item.getShuxing();
			if (!itemsToBeGrouped.containsKey(zm)) {
				List<FWProject> tempList = new ArrayList<FWProject>();
				tempList.add(item);
				itemsToBeGrouped.put(zm, tempList);
			} else {

				List<FWProject> tempList;
				tempList = itemsToBeGrouped.get(zm);
				tempList.add(item);
				itemsToBeGrouped.put(zm, tempList);

			}
		}

		Iterator<String> it = null;
		// Inclusion uses the same case-insensitive test as the first loop, so groupedItems lines
		// up index by index with matchedNames. When keys differ only by case, only the bucket the
		// Hashtable iterator reaches first is taken.
		for (String firstZM : projectNames) {
			it = itemsToBeGrouped.keySet().iterator();
			while (it.hasNext()) {
				String item = it.next();
				if (firstZM.equalsIgnoreCase(item)) {
					List<FWProject> tempList = itemsToBeGrouped.get(item);
					groupedItems.add(tempList);
					break;
				}
			}
		}
	}

}
