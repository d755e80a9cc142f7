/*
 * Drives the order confirmation screen that follows a one-tap submit. A sliding menu holds a
 * product list on the right and the order form in the centre: phone, address, delivery date, time
 * slot, message and total. onCreate builds the views, shows a loading dialog and starts a
 * background loader. Network work runs on separate threads, and results come back as tasks posted
 * to the inherited handler. Other classes reach the private state and methods through the static
 * invoke, getter and setter methods at the end. Choosing an address or a delivery date calls
 * queryPsDates, which clears the current time slot and reloads the times for that address and
 * date.
 */
package com.tellevo.mobile.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellevo.mobile.water.baseActivity.BaseOperateActivity;
import com.tellevo.mobile.water.control.SlidingMenu;
import com.tellevo.mobile.water.entity.GoodsList;
import com.tellevo.mobile.water.entity.MoreTelAddress;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActionDispatcher;
import unnamed.ActionListener;
import unnamed.DateChooseDialog;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.AppSession;
import unnamed.AppSettings;
import unnamed.CartRefresher;
import unnamed.ChooseAddressClickListener;
import unnamed.CloseClickListener;
import unnamed.SendTimeDialog;
import unnamed.DateSelectListener;
import unnamed.DateUtil;
import unnamed.GoodsItemClickListener;
import unnamed.HideViewTask;
import unnamed.LoadSubscribeDateTask;
import unnamed.LoadingDialog;
import unnamed.ErrorLogger;
import unnamed.AlertDialogBuilder;
import unnamed.QuickProductLoader;
import unnamed.QuickSpListAdapter;
import unnamed.QuickSubmitSubscribeLoader;
import unnamed.RefreshGoodsTask;
import unnamed.RefreshListTask;
import unnamed.SendTimeListener;
import unnamed.ShoppingListAdapter;
import unnamed.ShowDialogClickListener;
import unnamed.ShowListClickListener;
import unnamed.ShowSecondDialogClickListener;
import unnamed.StringUtils;
import unnamed.SubmitClickListener;
import unnamed.QuickSubscribeResultTask;
import unnamed.SubscribeTimeLoadTask;

/** 一键提交进入下一页*/
public class QuickSubmitSubscribe extends BaseOperateActivity  implements SendTimeListener,DateSelectListener,ActionListener
{
	private View rightMenuView;// 右侧view
	private SlidingMenu slidingMenu;
	private QuickSpListAdapter productAdapter;
	private ListView orderDetailList, productListView;
	private ShoppingListAdapter orderDetailAdapter;
	private ScrollView orderScrollView;

	private TextView telText, addressText;
	private EditText psDateEdit;
	private TextView totalMoneyText;
	private LinearLayout submitLayout, moreTelLayout, loadLayout;// loadLayout加载中的布局
	private View centerView;// 主布局
	private EditText leaveMsgEdit, sendTimeEdit;// sendTimeEdit配送时间
	private LoadingDialog progressDialog;
	/**
	 * Date used when the delivery date box is empty; it starts empty and is set only through
	 * setDefaultDate.
	 */
	private String defaultDate = "";

	/**
	 * Time slot list, reached by other classes through getTimeList; queryPsDates empties it before
	 * every new date query.
	 */
	private List timeList = new ArrayList();
	private List orderTimes = new ArrayList();

	/**
	 * Holds a single permit; finishRequest releases it, and other classes reach it through
	 * getRequestLock.
	 */
	private final Semaphore requestLock = new Semaphore(1);
	/**
	 * Both dates start as the moment the activity object is created, and only their setters
	 * replace them.
	 */
	private Date queryDate = new Date();
	private Date serviceDate = new Date();
	

	private String orderGuid;
	/**
	 * Stays false until setProductsLoaded(true) is called; while it is false, MENU and onAction
	 * start another product load and loadGoodsList posts HideViewTask.
	 */
	private boolean productsLoaded = false;

	private DateChooseDialog dateDialog;

	private AdapterView.OnItemClickListener productItemClickListener = new GoodsItemClickListener(
			this);

	private View.OnClickListener submitClickListener = new SubmitClickListener(
			this);

	/**
	 * True until setFirstLoad changes it; read through isFirstLoad.
	 */
	private boolean firstLoad = true;

	private View.OnClickListener backClickListener = new CloseClickListener(this);

	private View.OnClickListener menuClickListener = new ShowListClickListener(this);

	private SendTimeDialog timeDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initOperateTitleWithBack(R.layout.zz_quick_slidingmenu, (String) getText(R.string.good_chooseList),
				R.drawable.btn_title_menu_selector, menuClickListener,
				backClickListener);

		// The alignment width is two fifths of the screen width, computed with integer division: a
		// 1080 px wide screen gives 1080 / 5 * 2 = 432.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		slidingMenu = (SlidingMenu) findViewById(R.id.zz_SlidingMenu);
		slidingMenu.setAlignScreenWidth(dm.widthPixels / 5 * 2);

		View leftMenuView = getLayoutInflater().inflate(R.layout.zz_left_menu,
				null);// 左侧view
		rightMenuView = getLayoutInflater()
				.inflate(R.layout.zz_right_menu, null);// 右侧view
		loadLayout = (LinearLayout) rightMenuView
				.findViewById(R.id.zz_layout_load);// loadLayout：刷新中的布局
		productListView = (ListView) rightMenuView
				.findViewById(R.id.zz_product_listview);// productListView：右侧 listview

		productAdapter = new QuickSpListAdapter(this);
		productListView.setAdapter(productAdapter);
		productListView.setOnItemClickListener(productItemClickListener);

		centerView = getLayoutInflater().inflate(
				R.layout.zz_next_quick_submitorder, null);// 主页面

		slidingMenu.setLeftView(leftMenuView, 1);
		// 140 dp is converted to pixels and rounded by adding 0.5 before the int cast; for
		// example, density 1.5 gives 210.5, which becomes 210.
		slidingMenu.setRightView(rightMenuView, (int) (140 * AppSettings.density + 0.5f));// 右侧布局的宽度
		slidingMenu.setCenterView(centerView);

		// initViews must run after centerView is inflated, because it looks up every form view
		// inside it.
		initViews();
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(this, R.style.dialog);
		}
		progressDialog.setMessage(R.drawable.msg_warn, R.string.loadData);
		progressDialog.show();

		// Initial data loads on a new thread, so onCreate returns while the dialog is still
		// showing.
		new Thread(new QuickSubmitSubscribeLoader(this)).start();

		// Registers this activity so that a dispatched action reaches onAction.
		ActionDispatcher.setActionListener(this);

	}

	/**
	 * Fetches the delivery addresses for the configured city and kid, and rebuilds the shared
	 * AppSession address list. A null reply shows the data error. Any non-null reply clears the
	 * list first, so an empty reply leaves the list empty. Entries with an empty phone or address
	 * are skipped. A JSON failure is logged, and the entries added before it stay in the list.
	 */
	private void loadSendAddresses() {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("CityID", String
				.valueOf(AppConfig.cityId)));
		params.add(new BasicNameValuePair("Kid", String
				.valueOf(AppSession.getInstance().kid)));
		String data = ApiClient.request("get_sendAddress", params);
		if (data != null) {// 获取地址成功
			AppSession.getInstance().addresses.clear();
			if (data.length() > 0) {
				try {
					JSONArray sendAddressArray = new JSONArray(data);
					int num = sendAddressArray.length();
					if (num > 0) {
						for (int i = 0; i < num; i++) {
							JSONObject address = sendAddressArray
									.getJSONObject(i);
							String telString = address.getString("ktel");
							String dzString = address.getString("kaddress");
							if (!TextUtils.isEmpty(telString)
									&& !TextUtils.isEmpty(dzString)) {
								boolean ifdefaultdz = address.getBoolean("ifdefaultdz");
								int did = address.getInt("did");
								boolean ifauditing = address.getBoolean("ifauditing");
								String linkMan = address.getString("linkMan");
								AppSession.getInstance().addresses
										.add(new MoreTelAddress(telString, dzString,
												ifdefaultdz, did, ifauditing, linkMan));
							}
						}
					}
				} catch (Exception e) {
					ErrorLogger.logError("QuickSubmitSubscribe", "getSendAddress", e.toString());
				}
			}
		} else {
			showDataError();
		}
	}

	private void initViews() {
		orderDetailList = (ListView) centerView
				.findViewById(R.id.zz_listView_orderdetail);// 订单详细信息

		orderDetailAdapter = new ShoppingListAdapter(this);
		orderDetailList.setAdapter(orderDetailAdapter);
		orderScrollView = (ScrollView) centerView
				.findViewById(R.id.zz_scrollView);
		telText = (TextView) centerView.findViewById(R.id.zz_textView_tel);// 手机号 联系人
		telText.setTag("");// 记录手机号
		telText.setTag(R.id.tag_url, "");// 记录联系人
		addressText = (TextView) centerView
				.findViewById(R.id.zz_textView_address);// 送货地址 DID
		// A did of 0 means no address has been chosen; checkAddressSelected tests for this value.
		addressText.setTag(Integer.valueOf(0));// 记录当前地址did
		psDateEdit = (EditText) centerView
				.findViewById(R.id.zz_editText_ps_date);// 配送时间
		totalMoneyText = (TextView) centerView
				.findViewById(R.id.zz_textView_totalMoney);// 总计
		submitLayout = (LinearLayout) centerView
				.findViewById(R.id.zz_linearlayout_affirmSubmit);// 确认提交
		moreTelLayout = (LinearLayout) centerView
				.findViewById(R.id.zz_linearLayout_moreTel);// 选择更多地址
		leaveMsgEdit = (EditText) centerView
				.findViewById(R.id.zz_editText_leave_msg);// 留言信息
		sendTimeEdit = (EditText) centerView
				.findViewById(R.id.zz_editText_send_time);

		// Clicks on the date box and the time slot box go to dialog listeners bound to this
		// activity.
		psDateEdit.setOnClickListener(new ShowDialogClickListener(this));// 配送时间

		sendTimeEdit.setOnClickListener(new ShowSecondDialogClickListener(this));// 送货时间段

		moreTelLayout.setOnClickListener(new ChooseAddressClickListener(this));
		submitLayout.setOnClickListener(submitClickListener);

	}

	/**
	 * Shows a warning dialog and returns false while the address tag still holds 0. Returns true
	 * once onActivityResult has stored a non-zero did.
	 */
	private boolean checkAddressSelected() {
		if (((Integer) addressText.getTag()).intValue() == 0) {
			AlertDialogBuilder messageDialog = new AlertDialogBuilder(
					QuickSubmitSubscribe.this);
			messageDialog.setIcon(R.drawable.msg_warn).setMessage(R.string.chooseAddress)
					.create().show();
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Defers the cart refresh by posting a CartRefresher to the inherited handler instead of
	 * running it in place.
	 */
	private void updateUi() {
		handler.post(new CartRefresher(this));
	}

	/**
	 * Returns the first ten characters of the server's current date reply. When the device is
	 * offline, or the reply fails StringUtils.isValidString, it formats the device's current date
	 * instead.
	 */
	private String queryServiceDate() {
		if (AppSettings.networkAvailable) {
			String response = ApiClient.request("getServiceNowDate",
					null);
			if (StringUtils.isValidString(response)) {
				return response.substring(0, 10);
			}
		}
		return DateUtil.formatDate(new Date());
	}

	/**
	 * Starts the product loader on a new thread only when the network is available; when offline,
	 * the call does nothing.
	 */
	private void loadProducts() {
		if (AppSettings.networkAvailable) {
			new Thread(new QuickProductLoader(this)).start();
		}
	}

	/**
	 * Parses the product JSON array into GoodsList items, each starting with checkHP and showHP
	 * set to false. It then replaces the adapter items and posts RefreshListTask. Invalid or empty
	 * data gives an empty list. A missing or mistyped field throws; the error is logged, the
	 * adapter keeps its old items and no refresh is posted.
	 */
	private void loadGoodsList(String data) {
		// The hide task is only posted while the products have not been loaded yet.
		if (!productsLoaded) {
			handler.post(new HideViewTask(this));
		}
		try {
			List productList = new ArrayList();
			if (StringUtils.isValidString(data)) {
				JSONArray productArray = new JSONArray(data);
				int num = productArray.length();

				for (int i = 0; i < num; i++) {
					JSONObject obj = productArray.getJSONObject(i);
					if (obj != null) {
						GoodsList info = new GoodsList();
						info.setCheckHP(false);
						info.setHuifu(obj.getString("huifu"));
						String imgurl = obj.getString("imgurl");
						info.setIfpjs(obj.getBoolean("ifpjs"));
						info.setImgurl(imgurl);
						info.setInsiderprice(obj.getDouble("insiderprice"));
						info.setQuotedprice(obj.getDouble("quotedprice"));
						info.setRemark(obj.getString("remark"));
						info.setRetailprice(obj.getDouble("retailprice"));
						info.setScarebuyprice(obj.getDouble("scarebuyprice"));
						info.setShowHP(false);
						info.setShuliang(obj.getInt("shuliang"));
						info.setSpid(obj.getInt("spid"));
						info.setSpname(obj.getString("spname"));
						info.setShuxing(obj.getString("shuxing"));// 显示属性名称的地方
						productList.add(info);
					}
				}
			}
			productAdapter.setItems(productList);

			handler.post(new RefreshListTask(this));

		} catch (Exception e) {
			ErrorLogger.logError("QuickSubmitOrder", "showRightProduct",
					e.toString());
		}
	}

	public boolean isProductsLoaded() {
		return this.productsLoaded;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 515241511 with non-null data is handled; every other result is
		// ignored.
		if (data != null) {
			switch (requestCode) {
			case 515241511:
				// With a contact name, the phone line reads TEL (LINKMAN); without one it reads
				// just TEL. The plain tag keeps the phone and tag_url keeps the contact name, or
				// an empty string when there is none.
				String linkman = data.getStringExtra("LINKMAN");
				if (!TextUtils.isEmpty(linkman)) {
					telText.setText(data.getStringExtra("TEL") + " ("
							+ linkman + ")");
					telText.setTag(R.id.tag_url, linkman);
				} else {
					telText.setText(data.getStringExtra("TEL"));
					telText.setTag(R.id.tag_url, "");
				}
				telText.setTag(data.getStringExtra("TEL"));
				addressText.setText(data.getStringExtra("ADDRESS"));
				// A missing DID extra defaults to 0, which checkAddressSelected treats as no
				// address.
				int did = data.getIntExtra("DID", 0);
				addressText.setTag(Integer.valueOf(did));

				String oldYn = psDateEdit.getText().toString();
				// With no delivery date entered yet, the default date is used for the new address
				// query.
				if (TextUtils.isEmpty(oldYn))
					oldYn = defaultDate;
				// Returning from address selection always reloads the delivery times and shows the
				// waiting dialog.
				queryPsDates(did, oldYn, true);
				break;
			}
		}
	}

	// 选择配送日期后回调，日期变化时重新查询配送时间
	@Override
	public void onDateSelected(String strTime) {
		String oldYn = psDateEdit.getText().toString();
		psDateEdit.setText(strTime);
		// The comparison ignores case. The box is updated even when the date is unchanged, but
		// then no query runs.
		if (!oldYn.equalsIgnoreCase(strTime)) {
			// Uses the did currently stored on the address tag, which is still 0 if no address has
			// been chosen.
			queryPsDates(((Integer) addressText.getTag()).intValue(),
					strTime, true);
		}
	}

	/**
	 * Closes the progress dialog, releases the request lock's permit, then posts
	 * QuickSubscribeResultTask with the result and order id. The permit is released before the
	 * result task runs.
	 */
	private void finishRequest(String result, String orderId) {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		this.requestLock.release();
		QuickSubscribeResultTask resultTask = new QuickSubscribeResultTask(this, result, orderId);
		handler.post(resultTask);
	}

	@Override
	public void onSendTimeSelected(String displayTime) {
		this.sendTimeEdit.setText(displayTime);
	}

	/**
	 * Clears the time list and the chosen time slot first, so no slot from the previous address or
	 * date survives a new query. When showOnFail is true it shows the waiting dialog. The flag is
	 * also passed to LoadSubscribeDateTask, which runs on a new thread.
	 */
	private void queryPsDates(int did, String chooseDate, boolean showOnFail) {
		getTimeList().clear();
		this.sendTimeEdit.setText("");
		if (showOnFail) {
			if (progressDialog == null) {
				progressDialog = new LoadingDialog(this, R.style.dialog);
			}
			progressDialog.setMessage(R.drawable.msg_warn, R.string.queryDateWait);
			progressDialog.show();
		}
		new Thread(new LoadSubscribeDateTask(this, did, chooseDate, showOnFail)).start();
	}

	private void notifyStatus(String data, boolean showTip) {
		// Passes the loaded time data and the showTip flag to SubscribeTimeLoadTask through the
		// handler instead of applying them in place.
		handler.post(new SubscribeTimeLoadTask(this, data, showTip));
	}

	public void updateTotal(int position) {
		// Posts RefreshGoodsTask for the given list position through the handler.
		handler.post(new RefreshGoodsTask(this, position));
	}

	@Override
	protected void onDestroy() {
		// The product adapter's items are cleared before super.onDestroy runs.
		if (productAdapter != null) {
			productAdapter.clearItems();
		}
		super.onDestroy();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Back and MENU are acted on only on key down, and the event is passed to super in every
		// case.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Clears the chosen goods before leaving so the next screen does not see them.
			AppSession.getInstance().chosenGoods.clear();
			finish();
		}
		if (event.getKeyCode() == KeyEvent.KEYCODE_MENU
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Pressing MENU loads the product panel unless the products are loaded already.
			if (!productsLoaded) {
				loadProducts();
			}
			// The menu toggles whether or not a load was started.
			slidingMenu.toggle();
		}
		return super.dispatchKeyEvent(event);
	}


	/**
	 * Called through ActionDispatcher after the registration in onCreate; it starts a product load
	 * only while productsLoaded is false.
	 */
	@Override
	public void onAction() {
		if(!productsLoaded){
			loadProducts();
		}
	}

	public ListView getOrderDetailList() {
		return orderDetailList;
	}

	public ShoppingListAdapter getOrderDetailAdapter() {
		return orderDetailAdapter;
	}

	public String getDefaultDate() {
		return defaultDate;
	}

	public List getTimeList() {
		return timeList;
	}

	public void setQueryDate(Date date) {
		this.queryDate = date;
	}

	public Date getQueryDate() {
		return queryDate;
	}

	public void setDefaultDate(String defaultDate) {
		this.defaultDate = defaultDate;
	}

	public void setProductsLoaded(boolean productsLoaded) {
		this.productsLoaded = productsLoaded;
	}

	public Date getServiceDate() {
		return serviceDate;
	}

	public void setServiceDate(Date serviceDate) {
		this.serviceDate = serviceDate;
	}

	/**
	 * From here on, static methods give other classes access to private methods and fields through
	 * a passed instance; they add no checks of their own.
	 */
	public static boolean invokeCheckAddressSelected(QuickSubmitSubscribe a) {
		return a.checkAddressSelected();
	}

	public static void invokeQueryPsDates(QuickSubmitSubscribe a, int did, String chooseDate, boolean showOnFail) {
		a.queryPsDates(did, chooseDate, showOnFail);
	}

	public static void invokeNotifyStatus(QuickSubmitSubscribe a, String data, boolean showTip) {
		a.notifyStatus(data, showTip);
	}

	public static void invokeLoadGoodsList(QuickSubmitSubscribe a, String data) {
		a.loadGoodsList(data);
	}

	public static void invokeFinishRequest(QuickSubmitSubscribe a, String result, String orderId) {
		a.finishRequest(result, orderId);
	}

	public static void invokeLoadProducts(QuickSubmitSubscribe a) {
		a.loadProducts();
	}

	/**
	 * Runs loadSendAddresses directly on the caller's thread.
	 */
	public static void loadAddresses(QuickSubmitSubscribe a) {
		a.loadSendAddresses();
	}

	public static void updateUi(QuickSubmitSubscribe a) {
		a.updateUi();
	}

	public static String preQueryDate(QuickSubmitSubscribe a) {
		return a.queryServiceDate();
	}

	public static TextView getTelText(QuickSubmitSubscribe a) {
		return a.telText;
	}

	public static TextView getAddressText(QuickSubmitSubscribe a) {
		return a.addressText;
	}

	public static TextView getTotalMoneyText(QuickSubmitSubscribe a) {
		return a.totalMoneyText;
	}

	public static EditText getPsDateEdit(QuickSubmitSubscribe a) {
		return a.psDateEdit;
	}

	public static EditText getSendTimeEdit(QuickSubmitSubscribe a) {
		return a.sendTimeEdit;
	}

	public static EditText getLeaveMsgEdit(QuickSubmitSubscribe a) {
		return a.leaveMsgEdit;
	}

	public static LinearLayout getSubmitLayout(QuickSubmitSubscribe a) {
		return a.submitLayout;
	}

	public static LinearLayout getLoadLayout(QuickSubmitSubscribe a) {
		return a.loadLayout;
	}

	public static ScrollView getOrderScrollView(QuickSubmitSubscribe a) {
		return a.orderScrollView;
	}

	public static LoadingDialog getProgressDialog(QuickSubmitSubscribe a) {
		return a.progressDialog;
	}

	public static void setProgressDialog(QuickSubmitSubscribe a, LoadingDialog progressDialog) {
		a.progressDialog = progressDialog;
	}

	public static QuickSpListAdapter getProductAdapter(QuickSubmitSubscribe a) {
		return a.productAdapter;
	}

	public static SlidingMenu getSlidingMenu(QuickSubmitSubscribe a) {
		return a.slidingMenu;
	}

	public static List getOrderTimes(QuickSubmitSubscribe a) {
		return a.orderTimes;
	}

	public static Semaphore getRequestLock(QuickSubmitSubscribe a) {
		return a.requestLock;
	}

	public static String getOrderGuid(QuickSubmitSubscribe a) {
		return a.orderGuid;
	}

	public static void setOrderGuid(QuickSubmitSubscribe a, String orderGuid) {
		a.orderGuid = orderGuid;
	}

	public static boolean isFirstLoad(QuickSubmitSubscribe a) {
		return a.firstLoad;
	}

	public static void setFirstLoad(QuickSubmitSubscribe a, boolean firstLoad) {
		a.firstLoad = firstLoad;
	}

	public static SendTimeDialog getTimeDialog(QuickSubmitSubscribe a) {
		return a.timeDialog;
	}

	public static void setTimeDialog(QuickSubmitSubscribe a, SendTimeDialog timeDialog) {
		a.timeDialog = timeDialog;
	}

	public static DateChooseDialog getDateDialog(QuickSubmitSubscribe a) {
		return a.dateDialog;
	}

	public static void setDateDialog(QuickSubmitSubscribe a, DateChooseDialog dateDialog) {
		a.dateDialog = dateDialog;
	}

}
