/*
 * Dialog listing consecutive dates. Construction sets the layout and wires a DateAdapter, an
 * item-click listener and a cancel listener. loadDates then fills the shared dates list, which
 * DateItemClickListener reads by position when a row is tapped.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DateChooseDialog extends Dialog {
	private ListView			listView;
	private DateAdapter			adapter;
	/**
	 * Each element is a Map whose "DATE" key holds a formatted date. The field is package-visible
	 * so the item listener can index it.
	 */
	List 						dates = new ArrayList();
	private Context				context;
	public DateChooseDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
		initViews();
	}

	public DateChooseDialog(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	private void initViews() {
		setContentView(R.layout.dialog_send_choose_date);
		listView = (ListView) findViewById(R.id.dialog_choose_date_listview);
		adapter = new DateAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new DateItemClickListener(DateChooseDialog.this));
		TextView tv = (TextView) findViewById(R.id.dialog_textView_serviceTime_cancel);
		tv.setOnClickListener(new DateCancelListener(DateChooseDialog.this));
	}
	public void loadDates(Date today,int count){
		dates.clear();
		Map map ;
		// Entry i is today shifted by i days, so count 3 gives today, today plus one and today
		// plus two. A count of zero or less leaves the list empty.
		for(int i=0;i<count;i++){
			map = new HashMap();
			map.put("DATE", DateUtil.addAndFormat(today, Calendar.DATE, i, false));
			dates.add(map);
		}
		
		adapter.setData(dates);
		// The list height is recalculated from the new data before the adapter is notified.
		ListViewUtils.setListViewHeight(context, listView, adapter,50);
		adapter.notifyDataSetChanged();
		
	}
}
