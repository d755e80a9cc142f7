/*
 * Runs a one-tap order screen built on a sliding menu with a left pane, an order form in the
 * center and a product list on the right. onCreate builds the panes, shows the loading dialog,
 * starts QuickSubmitOrderLoader and registers with ActionDispatcher, so that onAction loads the
 * products the first time they are needed; the menu key does the same before toggling. Helper
 * classes reach the private steps and fields through the static methods, some of which post tasks
 * such as AddressRefresher or SubscribeTimeParser to the UI thread. The chosen phone, contact and
 * address id are kept as view tags.
 */
package com.tellevo.mobile.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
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
import unnamed.AddressRefresher;
import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.AppSession;
import unnamed.AppSettings;
import unnamed.CartExitClickListener;
import unnamed.DateChooseDialog;
import unnamed.DateSelectListener;
import unnamed.ErrorLogger;
import unnamed.GoodsListRefresher;
import unnamed.LoadingDialog;
import unnamed.OpenAddressPickerListener;
import unnamed.OrderSubmitClickListener;
import unnamed.OrderSubmitResultTask;
import unnamed.QuickOrderHideViewTask;
import unnamed.QuickOrderMenuClickListener;
import unnamed.QuickOrderProductLoader;
import unnamed.QuickSpListAdapter;
import unnamed.QuickSubmitItemClickListener;
import unnamed.QuickSubmitOrderLoader;
import unnamed.RefreshAdapterTask;
import unnamed.SendTimeDialog;
import unnamed.SendTimeListener;
import unnamed.ShoppingListAdapter;
import unnamed.ShowDateDialogListener;
import unnamed.ShowTimeDialogListener;
import unnamed.StringUtils;
import unnamed.SubscribeTimeParser;
import unnamed.SubscribeTimesRequest;

/** 一键下单（不按配送时间段计价） */
public class QuickSubmitOrder extends BaseOperateActivity implements SendTimeListener, DateSelectListener, ActionListener
{
	private SlidingMenu slidingMenu;
	private QuickSpListAdapter productAdapter;
	private ListView goodsList, productListView;
	private ShoppingListAdapter goodsAdapter;
	private ScrollView scrollView;

	private TextView telView, addressView;
	private EditText dateText, timeText, noteText;
	private TextView totalText;
	private LinearLayout submitButton, moreTelLayout;
	private View loadLayout;// 加载中的布局
	private View centerView;// 主布局
	private LoadingDialog loadingDialog;

	private DateChooseDialog dateDialog;
	private SendTimeDialog timeDialog;

	/**
	 * Cleared by queryDates before each new date query; helper code reads and fills it through
	 * getTimeList.
	 */
	private List timeList = new ArrayList();// 配送时间段
	private List orderTimes = new ArrayList();// 各地址最后下单时间

	/**
	 * One permit guards order submission; submitOrder releases it once a save result arrives.
	 */
	private final Semaphore submitLock = new Semaphore(1);
	/**
	 * Both dates start as the moment the screen is created and change only through their setters.
	 */
	private Date selectedDate = new Date();
	private Date queryDate = new Date();
	private String orderGuid;
	private boolean firstLoad = true;
	private boolean productsLoaded = false;// 商品已加载

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initOperateTitleWithBack(R.layout.zz_quick_slidingmenu, (String) getText(R.string.good_chooseList),
				R.drawable.btn_title_menu_selector, new QuickOrderMenuClickListener(this),
				new CartExitClickListener(this));

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		slidingMenu = (SlidingMenu) findViewById(R.id.zz_SlidingMenu);
		// Two fifths of the screen width, in integer steps: 1080 px gives 1080 / 5 * 2 = 432.
		slidingMenu.setAlignScreenWidth(dm.widthPixels / 5 * 2);

		View leftMenuView = getLayoutInflater().inflate(R.layout.zz_left_menu,
				null);// 左侧view
		View rightMenuView = getLayoutInflater()
				.inflate(R.layout.zz_right_menu, null);// 右侧view
		loadLayout = rightMenuView.findViewById(R.id.zz_layout_load);
		productListView = (ListView) rightMenuView
				.findViewById(R.id.zz_product_listview);

		productAdapter = new QuickSpListAdapter(this);
		productListView.setAdapter(productAdapter);
		productListView.setOnItemClickListener(new QuickSubmitItemClickListener(this));

		centerView = getLayoutInflater().inflate(
				R.layout.zz_next_quick_submitorder, null);// 主页面

		slidingMenu.setLeftView(leftMenuView, 1);
		// 140 dp turned into pixels and rounded: at density 2.0, (int)(280 + 0.5) = 280.
		slidingMenu.setRightView(rightMenuView, (int) (140 * AppSettings.density + 0.5f));// 右侧布局的宽度
		slidingMenu.setCenterView(centerView);

		initViews();
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this, R.style.dialog);
		}
		loadingDialog.setMessage(R.drawable.msg_warn, R.string.loadData);
		loadingDialog.show();

		new Thread(new QuickSubmitOrderLoader(this)).start();

		// 右侧商品栏被拖开时加载商品
		ActionDispatcher.setActionListener(this);
	}

	private void initViews() {
		goodsList = (ListView) centerView
				.findViewById(R.id.zz_listView_orderdetail);// 订单详细信息
		goodsAdapter = new ShoppingListAdapter(this);
		goodsList.setAdapter(goodsAdapter);
		scrollView = (ScrollView) centerView.findViewById(R.id.zz_scrollView);
		telView = (TextView) centerView.findViewById(R.id.zz_textView_tel);// 手机号 联系人
		// The tags keep the raw phone and contact apart from the display text, which may read
		// "phone (contact)"; both start as empty strings.
		telView.setTag("");// 记录手机号
		telView.setTag(R.id.tag_url, "");// 记录联系人
		addressView = (TextView) centerView
				.findViewById(R.id.zz_textView_address);// 送货地址 DID
		// Holds the did of the chosen address and starts at 0 until an address comes back from the
		// picker.
		addressView.setTag(Integer.valueOf(0));// 记录当前地址did
		dateText = (EditText) centerView.findViewById(R.id.zz_editText_ps_date);// 配送日期
		timeText = (EditText) centerView.findViewById(R.id.zz_editText_send_time);// 配送时间段
		noteText = (EditText) centerView.findViewById(R.id.zz_editText_leave_msg);// 留言信息
		totalText = (TextView) centerView.findViewById(R.id.zz_textView_totalMoney);// 总计
		submitButton = (LinearLayout) centerView
				.findViewById(R.id.zz_linearlayout_affirmSubmit);// 确认提交
		moreTelLayout = (LinearLayout) centerView
				.findViewById(R.id.zz_linearLayout_moreTel);// 选择更多地址

		dateText.setOnClickListener(new ShowDateDialogListener(this));
		timeText.setOnClickListener(new ShowTimeDialogListener(this));
		moreTelLayout.setOnClickListener(new OpenAddressPickerListener(this));
		submitButton.setOnClickListener(new OrderSubmitClickListener(this));
	}

	/**
	 * Blocks on the request in whatever thread calls startLoading. A non-null reply replaces the
	 * session's address list, even when it is empty; null keeps the old list and shows the data
	 * error.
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
					for (int i = 0; i < num; i++) {
						JSONObject address = sendAddressArray.getJSONObject(i);
						String telString = address.getString("ktel");
						String dzString = address.getString("kaddress");
						// Rows without a phone or an address are skipped, so every stored address
						// has both.
						if (!TextUtils.isEmpty(telString)
								&& !TextUtils.isEmpty(dzString)) {
							AppSession.getInstance().addresses
									.add(new MoreTelAddress(telString, dzString,
											address.getBoolean("ifdefaultdz"), address.getInt("did"),
											address.getBoolean("ifauditing"), address.getString("linkMan")));
						}
					}
				} catch (Exception e) {
					// A bad row ends parsing; addresses added before it stay in the session list.
					ErrorLogger.logError("QuickSubmitOrder", "getSendAddress", e.toString());
				}
			}
		} else {
			showDataError();
		}
	}

	/**
	 * Clears the cached time slots and the chosen send time first, so a stale slot cannot be
	 * submitted for the new date.
	 */
	private void queryDates(String chooseDate, boolean showDialog) {
		timeList.clear();
		timeText.setText("");
		if (showDialog) {
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(this, R.style.dialog);
			}
			loadingDialog.setMessage(R.drawable.msg_warn, R.string.queryDateWait);
			loadingDialog.show();
		}
		new Thread(new SubscribeTimesRequest(this, chooseDate, showDialog)).start();
	}

	private void loadProducts() {
		// Without a network nothing is loaded and productsLoaded stays false, so the next swipe or
		// menu key tries again.
		if (AppSettings.networkAvailable) {
			new Thread(new QuickOrderProductLoader(this)).start();
		}
	}

	private void loadGoodsList(String data) {
		// The hide task is only posted while the products have not been loaded yet.
		if (!productsLoaded) {
			handler.post(new QuickOrderHideViewTask(this));
		}
		try {
			List productList = new ArrayList();
			// Data that is not a valid string gives an empty product list, which is still set on
			// the adapter and refreshed.
			if (StringUtils.isValidString(data)) {
				JSONArray productArray = new JSONArray(data);
				int num = productArray.length();
				for (int i = 0; i < num; i++) {
					JSONObject obj = productArray.getJSONObject(i);
					if (obj != null) {
						GoodsList info = new GoodsList();
						info.setCheckHP(false);
						info.setHuifu(obj.getString("huifu"));
						info.setIfpjs(obj.getBoolean("ifpjs"));
						info.setImgurl(obj.getString("imgurl"));
						info.setInsiderprice(obj.getDouble("insiderprice"));
						info.setQuotedprice(obj.getDouble("quotedprice"));
						info.setRemark(obj.getString("remark"));
						info.setRetailprice(obj.getDouble("retailprice"));
						info.setScarebuyprice(obj.getDouble("scarebuyprice"));
						info.setShowHP(false);
						// The quantity comes from the reply, so a listed product can start with a
						// count.
						info.setShuliang(obj.getInt("shuliang"));
						info.setSpid(obj.getInt("spid"));
						info.setSpname(obj.getString("spname"));
						info.setShuxing(obj.getString("shuxing"));// 显示属性名称的地方
						productList.add(info);
					}
				}
			}
			// setItems runs on the calling thread; only the refresh is posted to the UI thread.
			productAdapter.setItems(productList);
			handler.post(new RefreshAdapterTask(this));
		} catch (Exception e) {
			// A parse error skips setItems, so the adapter keeps its earlier items and no refresh
			// is posted.
			ErrorLogger.logError("QuickSubmitOrder", "showRightProduct", e.toString());
		}
	}

	/**
	 * Cancels the dialog and frees the submit permit before posting the result, so another submit
	 * can begin while the result is still being shown.
	 */
	private void submitOrder(String resultStatus, String orderId) {
		if (loadingDialog != null) {
			loadingDialog.cancel();
		}
		submitLock.release();
		handler.post(new OrderSubmitResultTask(this, resultStatus, orderId));
	}

	/** 商品数量变化后刷新列表与合计 */
	public void updateTotal(int position) {
		// position names the changed row for GoodsListRefresher, which runs on the UI thread.
		handler.post(new GoodsListRefresher(this, position));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null intent, such as when the picker closes without a choice, changes nothing.
		if (data != null) {
			switch (requestCode) {
			// The reply carries TEL, ADDRESS, DID and an optional LINKMAN.
			case 515241511:
				//返回所选的电话和地址
				String linkMan = data.getStringExtra("LINKMAN");
				if (!TextUtils.isEmpty(linkMan)) {
					// With a contact the text combines both: tel 555 with contact A shows "555
					// (A)".
					telView.setText(data.getStringExtra("TEL") + " (" + linkMan + ")");
					telView.setTag(R.id.tag_url, linkMan);
				} else {
					telView.setText(data.getStringExtra("TEL"));
					telView.setTag(R.id.tag_url, "");
				}
				telView.setTag(data.getStringExtra("TEL"));
				addressView.setText(data.getStringExtra("ADDRESS"));
				// A reply without DID sets the tag back to 0.
				addressView.setTag(data.getIntExtra("DID", 0));
				break;
			default:
				break;
			}
		}
	}

	// 选择配送日期后回调，日期变化时重新查询配送时间
	@Override
	public void onDateSelected(String strTime) {
		String oldYn = dateText.getText().toString();
		dateText.setText(strTime);
		// The comparison ignores case; picking the same date again neither clears the chosen time
		// nor queries again.
		if (!oldYn.equalsIgnoreCase(strTime)) {
			queryDates(strTime, true);
		}
	}

	@Override
	public void onSendTimeSelected(String displayTime) {
		timeText.setText(displayTime);
	}

	@Override
	public void onAction() {
		// Products load only until productsLoaded is set through setProductsLoaded; after that,
		// swipes do nothing here.
		if (!productsLoaded) {
			loadProducts();
		}
	}

	@Override
	protected void onDestroy() {
		// Empties the product adapter before the activity is torn down.
		if (productAdapter != null) {
			productAdapter.clearItems();
		}
		super.onDestroy();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back discards the goods chosen in the session before the screen closes.
			AppSession.getInstance().chosenGoods.clear();
			finish();
		}
		if (event.getKeyCode() == KeyEvent.KEYCODE_MENU
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (!productsLoaded) {
				loadProducts();
			}
			// The menu key starts the product load itself and then opens or closes the menu.
			slidingMenu.toggle();
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * startLoading and setProductJson do their work on the caller's thread, while finishLoading
	 * and onSubscribeTimes post their work to the UI thread.
	 */
	public static void startLoading(QuickSubmitOrder o) {
		o.loadSendAddresses();
	}

	public static void finishLoading(QuickSubmitOrder o) {
		o.handler.post(new AddressRefresher(o));
	}

	public static void loadOrderData(QuickSubmitOrder o, String chooseDate, boolean showDialog) {
		o.queryDates(chooseDate, showDialog);
	}

	public static void onSubscribeTimes(QuickSubmitOrder o, String data, boolean showDialog) {
		o.handler.post(new SubscribeTimeParser(o, data, showDialog));
	}

	/**
	 * Goes through submitOrder, which frees the submit permit and posts the result.
	 */
	public static void onOrderSaved(QuickSubmitOrder o, String resultStatus, String orderId) {
		o.submitOrder(resultStatus, orderId);
	}

	public static void setProductJson(QuickSubmitOrder o, String data) {
		o.loadGoodsList(data);
	}

	public static void loadProducts(QuickSubmitOrder o) {
		o.loadProducts();
	}

	public static TextView getTelView(QuickSubmitOrder o) {
		return o.telView;
	}

	public static TextView getAddressView(QuickSubmitOrder o) {
		return o.addressView;
	}

	public static EditText getDateText(QuickSubmitOrder o) {
		return o.dateText;
	}

	public static EditText getTimeText(QuickSubmitOrder o) {
		return o.timeText;
	}

	public static EditText getNoteText(QuickSubmitOrder o) {
		return o.noteText;
	}

	public static TextView getTotalText(QuickSubmitOrder o) {
		return o.totalText;
	}

	public static View getSubmitButton(QuickSubmitOrder o) {
		return o.submitButton;
	}

	public static ScrollView getScrollView(QuickSubmitOrder o) {
		return o.scrollView;
	}

	public static ListView getGoodsList(QuickSubmitOrder o) {
		return o.goodsList;
	}

	public static ShoppingListAdapter getGoodsAdapter(QuickSubmitOrder o) {
		return o.goodsAdapter;
	}

	public static QuickSpListAdapter getProductAdapter(QuickSubmitOrder o) {
		return o.productAdapter;
	}

	public static View getLoadLayout(QuickSubmitOrder o) {
		return o.loadLayout;
	}

	public static SlidingMenu getSlidingMenu(QuickSubmitOrder o) {
		return o.slidingMenu;
	}

	public static DateChooseDialog getDateDialog(QuickSubmitOrder o) {
		return o.dateDialog;
	}

	public static void setDateDialog(QuickSubmitOrder o, DateChooseDialog dateDialog) {
		o.dateDialog = dateDialog;
	}

	public static SendTimeDialog getTimeDialog(QuickSubmitOrder o) {
		return o.timeDialog;
	}

	public static void setTimeDialog(QuickSubmitOrder o, SendTimeDialog timeDialog) {
		o.timeDialog = timeDialog;
	}

	public static List getTimeList(QuickSubmitOrder o) {
		return o.timeList;
	}

	public static List getOrderTimes(QuickSubmitOrder o) {
		return o.orderTimes;
	}

	public static Date getSelectedDate(QuickSubmitOrder o) {
		return o.selectedDate;
	}

	public static void setSelectedDate(QuickSubmitOrder o, Date selectedDate) {
		o.selectedDate = selectedDate;
	}

	public static Date getQueryDate(QuickSubmitOrder o) {
		return o.queryDate;
	}

	public static void setQueryDate(QuickSubmitOrder o, Date date) {
		o.queryDate = date;
	}

	public static String getOrderGuid(QuickSubmitOrder o) {
		return o.orderGuid;
	}

	public static void setOrderGuid(QuickSubmitOrder o, String orderGuid) {
		o.orderGuid = orderGuid;
	}

	/**
	 * Exposes the single-permit semaphore, which lets at most one holder proceed at a time.
	 */
	public static Semaphore getSubmitLock(QuickSubmitOrder o) {
		return o.submitLock;
	}

	public static boolean isFirstLoad(QuickSubmitOrder o) {
		return o.firstLoad;
	}

	public static void setFirstLoad(QuickSubmitOrder o, boolean firstLoad) {
		o.firstLoad = firstLoad;
	}

	public static boolean isProductsLoaded(QuickSubmitOrder o) {
		return o.productsLoaded;
	}

	public static void setProductsLoaded(QuickSubmitOrder o, boolean productsLoaded) {
		o.productsLoaded = productsLoaded;
	}

	public static LoadingDialog getLoadingDialog(QuickSubmitOrder o) {
		return o.loadingDialog;
	}

	public static void setLoadingDialog(QuickSubmitOrder o, LoadingDialog loadingDialog) {
		o.loadingDialog = loadingDialog;
	}

}
