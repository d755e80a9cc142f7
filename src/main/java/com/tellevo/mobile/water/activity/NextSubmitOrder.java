/*
 * Confirms and submits an order. It shows the goods, contact phone, address, delivery date, send
 * time and message, and works with background tasks that load the order, fetch delivery times and
 * send the order. Each piece of work runs as a helper task on a new Thread, and its results come
 * back by posting runnables to handler. Choosing a date calls queryDates, which clears the old
 * time slots and starts SubscribeTimesLoader; postDates then hands that data to
 * SubscribeTimesParser. The static methods expose private members to these helpers, and dataLock,
 * a one-permit semaphore, is released when a submission result arrives.
 */
package com.tellevo.mobile.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;
import com.tellevo.mobile.water.entity.LocalOrderTime;
import com.tellevo.mobile.water.entity.MoreTelAddress;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DateChooseDialog;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.DateSelectListener;
import unnamed.SendTimeDialog;
import unnamed.DeliveryDateClickListener;
import unnamed.ErrorLogger;
import unnamed.LoadOrderTask;
import unnamed.LoadingDialog;
import unnamed.MoreTelClickListener;
import unnamed.OrderAdapter;
import unnamed.RefreshDatesRunnable;
import unnamed.SendTimeClickListener;
import unnamed.SendTimeListener;
import unnamed.AppSession;
import unnamed.SubmitOrderClickListener;
import unnamed.SubmitOrderResultRunnable;
import unnamed.SubscribeTimesLoader;
import unnamed.SubscribeTimesParser;

/**
 * 下单
 */
public class NextSubmitOrder extends BaseNormalActivity implements SendTimeListener, DateSelectListener{
	private ListView goodsList;
	private OrderAdapter orderAdapter;
	
	private ScrollView scrollView;
	private TextView telView;
	private TextView addressView;
	private EditText deliveryDateView;
	private TextView totalMoneyView;
	private LinearLayout submitLayout;
	private LinearLayout moreTelLayout;
	private EditText leaveMsgView;
	private LoadingDialog loadingDialog;
	private EditText sendTimeView;
	
	private SendTimeDialog timeDialog;
	/**
	 * Raw list of send-time choices, emptied each time a new date is queried.
	 */
	private List timeList = new ArrayList();
	private String orderGuid;
	/**
	 * One permit, which submitOrder releases. A release with no matching acquire raises the count
	 * above one, so more than one holder could then pass.
	 */
	private final Semaphore dataLock = new Semaphore(1);
	/**
	 * Starts at the activity's creation time and is replaced only through setOrderDate.
	 */
	private Date orderDate = new Date();	
	
	private List<LocalOrderTime> orderTimes = new ArrayList<LocalOrderTime>();
	
	/**
	 * Starts at creation time and is replaced only through setQueryDate.
	 */
	private Date queryDate = new Date();

	private View.OnClickListener submitClickListener = new SubmitOrderClickListener(this);
	private boolean firstLoad = true;
	private DateChooseDialog dateDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 initNormalTitle(R.layout.n_next_submitorder, (String)getText(R.string.affirmOrder));
		 
		 initViews();
		 
		 //下单
		if(loadingDialog == null)
			loadingDialog = new LoadingDialog(this, R.style.dialog);
		
		loadingDialog.setMessage(R.drawable.msg_warn, R.string.loadData);
		loadingDialog.show();		
		(new Thread(new LoadOrderTask(this))).start();
	}

	/**
	 * Asks ApiClient on the calling thread for the send addresses of the current city and
	 * customer, then rebuilds AppSession's address list. A null reply shows a data error and
	 * leaves the old list untouched. Any other reply clears the list first, so an empty reply
	 * leaves it empty. Rows with an empty ktel or kaddress are skipped. A JSON error stops the
	 * loop, keeps the rows already added, and is only logged.
	 */
	private void loadSendAddresses(){
		//Kid(客户ID) CityID(城市ID)
		List params = new ArrayList();	
		params.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
		params.add(new BasicNameValuePair("Kid", String.valueOf(AppSession.getInstance().kid)));

		String deliverData = ApiClient.request("get_sendAddress", params);

		if(deliverData != null){
			//能收到数据 重新加载
			AppSession.getInstance().addresses.clear();
			
			if(deliverData.length() > 0)	{
				try {
					JSONArray jsonArray = new JSONArray(deliverData);
					int iCount = jsonArray.length();
					
					if(iCount > 0){
						JSONObject json;
						String tel;
						String address;
						for(int i = 0; i < iCount; ++i){
							json = jsonArray.getJSONObject(i);
							tel = json.getString("ktel");
							address = json.getString("kaddress");
							if(!TextUtils.isEmpty(tel) && !TextUtils.isEmpty(address)){
								AppSession.getInstance().addresses.add(new 
										MoreTelAddress(tel,address,json.getBoolean("ifdefaultdz")
												,json.getInt("did"), json.getBoolean("ifauditing") 
												, json.getString("linkMan")));
							}
						}
					}
				} catch (Exception e) {
					ErrorLogger.logError("NextSubmitOrder",  "getSendAddress", e.toString());
				}				
			}				
		}else{ //数据出错
			showDataError();
		}		
	}
	
	private void initViews(){
		goodsList = (ListView)findViewById(R.id.n_listView_orderdetail);
		orderAdapter = new OrderAdapter(this);
		goodsList.setAdapter(orderAdapter);
		
		scrollView = (ScrollView)findViewById(R.id.n_scrollView);
		
		telView = (TextView)findViewById(R.id.n_textView_tel);
		// telView carries two tags: the default tag holds the bare phone number and tag_url holds
		// the contact name. Both stay empty until a choice comes back in onActivityResult.
		telView.setTag(""); //Tel
		telView.setTag(R.id.tag_url, ""); //LinkMan
		addressView = (TextView)findViewById(R.id.n_textView_address);
		// The tag holds the chosen address id (DID) and stays 0 until one is picked.
		addressView.setTag(0);
		deliveryDateView = (EditText)findViewById(R.id.n_editText_ps_date);
		totalMoneyView = (TextView)findViewById(R.id.n_textView_totalMoney);
		submitLayout = (LinearLayout)findViewById(R.id.n_linearlayout_affirmSubmit);
		moreTelLayout = (LinearLayout)findViewById(R.id.n_linearLayout_moreTel);
		leaveMsgView = (EditText)findViewById(R.id.n_editText_leave_msg);
		sendTimeView = (EditText)findViewById(R.id.n_editText_send_time);
		
		deliveryDateView.setOnClickListener(new DeliveryDateClickListener(this));
		sendTimeView.setOnClickListener(new SendTimeClickListener(this));
		moreTelLayout.setOnClickListener(new MoreTelClickListener(this));
		submitLayout.setOnClickListener( submitClickListener );
	}

	private void refreshDates() {
		handler.post( new RefreshDatesRunnable(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results that carry data and this request code change the views. resultCode is not
		// checked.
		if(data != null){
			switch (requestCode) {
			case 515241511:
				//返回所选的电话和地址
				String linkMan = data.getStringExtra("LINKMAN");
				// With a contact name the phone is shown as "tel (name)". Without one, the bare
				// number is shown and the name tag is reset to empty, so an earlier name does not
				// linger.
				if(!TextUtils.isEmpty(linkMan)){
					telView.setText(data.getStringExtra("TEL") + " (" + linkMan + ")");
					telView.setTag(R.id.tag_url, linkMan);
				}else{
					telView.setText(data.getStringExtra("TEL"));
					telView.setTag(R.id.tag_url,"");
				}
				telView.setTag(data.getStringExtra("TEL"));
				addressView.setText(data.getStringExtra("ADDRESS"));
				// A missing DID extra stores 0.
				addressView.setTag(data.getIntExtra("DID", 0));
				break;
			default:
				break;			
			}
		}
	}
	
	/**
	 * Cancels the dialog and returns the dataLock permit before posting SubmitOrderResultRunnable,
	 * so the lock is free again by the time the result is handled.
	 */
	private void submitOrder(String result, String orderId) {
		if (loadingDialog != null)
			loadingDialog.cancel();
		
		dataLock.release();
		handler.post(new SubmitOrderResultRunnable(this, result, orderId));
	}

	@Override
	public void onSendTimeSelected(String time) {
		sendTimeView.setText(time);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN))
			finish();
		
		return super.dispatchKeyEvent(event);
	}

	@Override
	public void onDateSelected(String date) {
		String oldDate = this.deliveryDateView.getText().toString();
		deliveryDateView.setText(date);
		// The comparison ignores case. Picking the date already shown starts no query, so the
		// times list and send time stay as they are.
		if (!oldDate.equalsIgnoreCase(date))
			queryDates(date, true);
	}

	/**
	 * Clears timeList and the send-time field before loading, so no slot from the previous date
	 * remains. The dialog shows only when showDialog is true, and that flag is also passed to
	 * SubscribeTimesLoader on its new thread.
	 */
	private void queryDates(final String chooseDate, final boolean showDialog){
		timeList.clear();
		sendTimeView.setText("");
		if(showDialog)
		{
			if(loadingDialog == null)
				loadingDialog = new LoadingDialog(this, R.style.dialog);
			
			loadingDialog.setMessage(R.drawable.msg_warn, R.string.queryDateWait);
			loadingDialog.show();
		}
		new Thread(new SubscribeTimesLoader(this, chooseDate, showDialog)).start();
	}
	
	private void postDates(final String data, final boolean showTip){
		// Parsing is posted to handler rather than done here, so it runs where handler runs its
		// messages, not on the caller's thread.
		handler.post(new SubscribeTimesParser(this, data, showTip));
	}

	/**
	 * The static methods below let the helper task, listener and runnable classes reach this
	 * activity's private methods and fields. Each one only forwards to, returns or sets the member
	 * of the given instance.
	 */
	public static void loadSendAddresses(NextSubmitOrder a) {
		a.loadSendAddresses();
	}

	public static void refreshDates(NextSubmitOrder a) {
		a.refreshDates();
	}

	public static void queryDates(NextSubmitOrder a, String date, boolean showDialog) {
		a.queryDates(date, showDialog);
	}

	public static void postDates(NextSubmitOrder a, String data, boolean showTip) {
		a.postDates(data, showTip);
	}

	public static void submitOrder(NextSubmitOrder a, String result, String guid) {
		a.submitOrder(result, guid);
	}

	public static TextView getTelView(NextSubmitOrder a) {
		return a.telView;
	}

	public static TextView getAddressView(NextSubmitOrder a) {
		return a.addressView;
	}

	public static TextView getTotalMoneyView(NextSubmitOrder a) {
		return a.totalMoneyView;
	}

	public static EditText getDeliveryDateView(NextSubmitOrder a) {
		return a.deliveryDateView;
	}

	public static EditText getSendTimeView(NextSubmitOrder a) {
		return a.sendTimeView;
	}

	public static EditText getLeaveMsgView(NextSubmitOrder a) {
		return a.leaveMsgView;
	}

	public static LinearLayout getSubmitLayout(NextSubmitOrder a) {
		return a.submitLayout;
	}

	public static ScrollView getScrollView(NextSubmitOrder a) {
		return a.scrollView;
	}

	public static ListView getGoodsList(NextSubmitOrder a) {
		return a.goodsList;
	}

	public static LoadingDialog getLoadingDialog(NextSubmitOrder a) {
		return a.loadingDialog;
	}

	public static void setLoadingDialog(NextSubmitOrder a, LoadingDialog loadingDialog) {
		a.loadingDialog = loadingDialog;
	}

	public static OrderAdapter getOrderAdapter(NextSubmitOrder a) {
		return a.orderAdapter;
	}

	public static List getTimeList(NextSubmitOrder a) {
		return a.timeList;
	}

	public static List<LocalOrderTime> getOrderTimes(NextSubmitOrder a) {
		return a.orderTimes;
	}

	public static Semaphore getDataLock(NextSubmitOrder a) {
		return a.dataLock;
	}

	public static String getOrderGuid(NextSubmitOrder a) {
		return a.orderGuid;
	}

	public static void setOrderGuid(NextSubmitOrder a, String orderGuid) {
		a.orderGuid = orderGuid;
	}

	public static Date getQueryDate(NextSubmitOrder a) {
		return a.queryDate;
	}

	public static void setQueryDate(NextSubmitOrder a, Date queryDate) {
		a.queryDate = queryDate;
	}

	public static Date getOrderDate(NextSubmitOrder a) {
		return a.orderDate;
	}

	public static void setOrderDate(NextSubmitOrder a, Date orderDate) {
		a.orderDate = orderDate;
	}

	public static boolean isFirstLoad(NextSubmitOrder a) {
		return a.firstLoad;
	}

	public static void setFirstLoad(NextSubmitOrder a, boolean firstLoad) {
		a.firstLoad = firstLoad;
	}

	public static DateChooseDialog getDateDialog(NextSubmitOrder a) {
		return a.dateDialog;
	}

	public static void setDateDialog(NextSubmitOrder a, DateChooseDialog dateDialog) {
		a.dateDialog = dateDialog;
	}

	public static SendTimeDialog getTimeDialog(NextSubmitOrder a) {
		return a.timeDialog;
	}

	public static void setTimeDialog(NextSubmitOrder a, SendTimeDialog timeDialog) {
		a.timeDialog = timeDialog;
	}

}
