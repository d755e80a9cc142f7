/*
 * Dialog listing send times through a SendTimeAdapter. setTimes stores the list here, for
 * SendTimeItemClickListener to index by position, and passes it to the adapter before refreshing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.R;

import java.util.List;

public class SendTimeDialog extends Dialog {
	private SendTimeAdapter	adapter;
	/**
	 * Elements are read as Maps with a Boolean "FULL" and a "TIME" value. The field stays null
	 * until setTimes is called.
	 */
	List					times;
	Context					context;

	public SendTimeDialog(Context context ,int themeResId) {
		super(context, themeResId);
		this.context = context;
		initViews();
	}
	
	public SendTimeDialog(Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	private void initViews() {
		setContentView(R.layout.dialog_order_select_sendtime_layout);
		ListView listView = (ListView) findViewById(R.id.dialog_listView_orderSendTime);
		adapter = new SendTimeAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SendTimeItemClickListener(SendTimeDialog.this));
		TextView tv = (TextView) findViewById(R.id.dialog_textView_sendTime_cancel);
		tv.setOnClickListener(new SendTimeCancelListener(SendTimeDialog.this));
	}
	
	/**
	 * The same list reference is kept here and given to the adapter, so click positions index the
	 * entries the adapter received.
	 */
	public void setTimes(List times){
		this.times = times;
		adapter.setItems(times);
		adapter.notifyDataSetChanged();
	}
}
