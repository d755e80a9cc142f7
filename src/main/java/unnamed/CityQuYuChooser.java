/*
 * Builds and returns a dialog that lists CityQuYu items in an expandable list, grouped by
 * getFname. showDialog first rebuilds matchedNames and groupedItems, then inflates the layout and
 * hands both lists to a CityAdapter. It wires close, group-expand and child-click listeners, which
 * read this object's listView, selectedView and context. The dialog is returned without being
 * shown.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.CityQuYu;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

//选择城市的工具类

public class CityQuYuChooser {

	// 父级城市集合
	List<String> matchedNames = new ArrayList<String>();

	// 子集城市
	List<List<CityQuYu>> groupedItems = new ArrayList<List<CityQuYu>>();

	/**
	 * Assigned by showDialog; the expand and child-click listeners use it to collapse groups and
	 * clear focus.
	 */
	ExpandableListView listView;

	View selectedView;// 当前选择的view

	Context context; // 上下文

	public CityQuYuChooser(Context context) {
		this.context = context;
	}

	/**
	 * 创建选择城市区域的窗口
	 * 
	 * @return 选择城市区域的弹出窗口对象
	 */
	public CityTreeDialog showDialog(List<String> cityNames, List<CityQuYu> cityQuYuList) {

		
		// Grouping must run before the adapter is created, because CityAdapter receives these same
		// two list objects.
		this.groupCities(cityNames, cityQuYuList);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final CityTreeDialog dialog = new CityTreeDialog(context, R.style.dialog);
		View view = inflater.inflate(R.layout.dialog_choose_city_quyu, null);
		dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		listView = (ExpandableListView) view.findViewById(R.id.ExpandableListView_CityQY);

		TextView tv = (TextView) view.findViewById(R.id.dialog_cityQY_close);
		tv.setOnClickListener(new CityChooserCloseListener(CityQuYuChooser.this,dialog));

		CityAdapter adapter = new CityAdapter(context, matchedNames, groupedItems);
		listView.setAdapter(adapter);

		listView.setOnGroupExpandListener(new CityGroupExpandListener(CityQuYuChooser.this));
		listView.setOnChildClickListener(new CityChildClickListener(CityQuYuChooser.this,dialog));

		dialog.setContentView(view);
		return dialog;
	}


	/**
	 * 对获取的数据按父级城市分组
	 */
	private void groupCities(List<String> cityNames, List<CityQuYu> cityQuYuList) {
		// Both lists are cleared in place, so each call starts empty while keeping the same list
		// objects.
		matchedNames.clear();
		groupedItems.clear();

		Hashtable<String, List<CityQuYu>> itemsToBeGrouped = new Hashtable<String, List<CityQuYu>>();

		// Keeps, in cityNames order, each name that matches at least one item's getFname ignoring
		// case. For example, names [A, B, C] with items whose getFname is a and C give
		// matchedNames [A, C]. A name repeated in cityNames is added again.
		for (String firstZM : cityNames) {
			boolean first = false;
			for (CityQuYu item : cityQuYuList) {
				if (item.getFname().equalsIgnoreCase(firstZM)) {
					first = true;
					break;
				}
			}
			if (first) {
				matchedNames.add(firstZM);
			}
		}

		// Buckets items by exact getFname in input order. Unlike the matching above, this key is
		// case-sensitive, so a and A form separate buckets.
		for (CityQuYu item : cityQuYuList) {
			String zm = item.getFname();
			if (!itemsToBeGrouped.containsKey(zm)) {
				List<CityQuYu> tempList = new ArrayList<CityQuYu>();
				tempList.add(item);
				itemsToBeGrouped.put(zm, tempList);
			} else {

				List<CityQuYu> tempList;
				tempList = itemsToBeGrouped.get(zm);
				tempList.add(item);
				itemsToBeGrouped.put(zm, tempList);

			}
		}

		Iterator<String> it = null;
		// Inclusion uses the same case-insensitive test as the first loop, so groupedItems lines
		// up index by index with matchedNames. For example, names [A, B, C] with items keyed a and
		// C give [a-items, C-items]. When keys differ only by case, only the bucket the Hashtable
		// iterator reaches first is taken.
		for (String firstZM : cityNames) {
			it = itemsToBeGrouped.keySet().iterator();
			while (it.hasNext()) {
				String item = it.next();
				if (firstZM.equalsIgnoreCase(item)) {
					List<CityQuYu> tempList = itemsToBeGrouped.get(item);
					groupedItems.add(tempList);
					break;
				}
			}
		}
	}

}
