/*
 * Shows one water order's details and its logistics log, loading both on background threads and
 * applying results through runnables posted on the inherited handler. loadData starts
 * OrderByGuidLoader with the intent's GUID, and handleRequestResult routes the order response into
 * parseOrderState. That method rebuilds orderState, starts OrderLogsLoader and posts
 * LogisticsRefreshRunnable; the log response reaches parseLogistics through handleLogisticsResult.
 * Deleting runs through submitRequest and onSubmitFinished, which share the submitLock permit and
 * the loadingDialog. The public static methods forward to private methods or return private
 * fields, so helper objects that hold this activity can reach its state.
 */
package com.tellevo.mobile.water.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellevo.mobile.water.R;
import com.tellevo.mobile.water.baseActivity.BaseOperateActivity;
import com.tellevo.mobile.water.entity.OrderStateDetail;
import com.tellevo.mobile.water.entity.OrderStateMain;
import com.tellevo.mobile.water.entity.OrderStateUpdate;
import com.tellevo.mobile.water.util.TellevoEnum.BroadcastType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AdapterRefreshRunnable;
import unnamed.AlertDialogBuilder;
import unnamed.AppSettings;
import unnamed.CancelOrderClickListener;
import unnamed.DeleteOrderClickListener;
import unnamed.DeleteOrderResult;
import unnamed.ErrorLogger;
import unnamed.LoadingDialog;
import unnamed.LogAdapter;
import unnamed.LogisticsRefreshRunnable;
import unnamed.NetworkOffClickListener;
import unnamed.OrderByGuidLoader;
import unnamed.OrderLogsLoader;
import unnamed.OrderNoDataRunnable;
import unnamed.OrderRefreshReceiver;
import unnamed.OrderSpDetailAdapter;
import unnamed.OrderDetailStateHandler;
import unnamed.PayNowClickListener;
import unnamed.PersonnelPhotoClickListener;
import unnamed.ReloadOrderClickListener;
import unnamed.DeleteOrderRunnable;
import unnamed.TimeoutDialogRunnable;

public class OrderLogisticsDetail extends BaseOperateActivity {
	/**
	 * Created lazily on the first load or submit and then reused; the load and delete paths show
	 * it, and their result handlers dismiss it.
	 */
	private LoadingDialog loadingDialog;
	/**
	 * A single permit serialises deletes: submitRequest takes it before starting
	 * DeleteOrderRunnable and onSubmitFinished gives it back, so a second submit blocks in acquire
	 * until the first has finished.
	 */
	private final Semaphore submitLock = new Semaphore(1);

	private LinearLayout bodyLayout;
	private ScrollView scrollView;

	private TextView sourceText;
	private TextView writeDateText;
	private TextView ydDateText;
	private TextView psyText;
	private TextView telText;
	private TextView sendAddressText;
	private TextView pdDateText;
	private ListView spListView;
	private TextView shopTotalText;
	private TextView paymentText;
	private TextView wcDateText;
	private TextView remarkText;

	private ListView logListView;
	private OrderSpDetailAdapter orderSpAdapter;
	private LogAdapter logAdapter;

	/**
	 * Order id read from the DHID intent extra (0 when absent) on each loadData, and stamped on
	 * the OrderStateUpdate sent when the state changes.
	 */
	private int dhId = 0;

	/**
	 * Null until the first parse; parseOrderState compares the received state against it to decide
	 * whether a change is reported, then replaces it with a fresh object.
	 */
	private OrderStateMain orderState;

	// 取消按钮
	private TextView cancelButton;
	// 删除订单按钮
	private TextView delOrderButton;
	// 继续付款按钮
	private TextView continuePayButton;

	/**
	 * 状态刷新Handler
	 */
	private Handler stateHandler = new OrderDetailStateHandler(this);

	/**
	 * 状态刷新-接收者
	 */
	private boolean receiverRegistered = false;
	/**
	 * Registered in onResume for the PAY_ORDER_SUCESS action name and unregistered in onDestroy.
	 */
	private BroadcastReceiver payReceiver = new OrderRefreshReceiver(this);

	/**
	 * 刷新订单监听
	 */
	private View.OnClickListener refreshListener = new ReloadOrderClickListener(this);

	// ----------------------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title's refresh button uses refreshListener; the first load passes true, so the
		// status controls stay visible.
		initOperateTitle(R.layout.r_orderstate_detail, "", R.drawable.btn_title_refresh_selector, refreshListener);
		initViews();
		loadData(true);
	}

	/**
	 * 加载数据
	 * @param isLoadWL 为false时先隐藏状态相关控件
	 */
	private void loadData(boolean isLoadWL) {
		// Offline, no request is made and a non-cancelable alert is shown, whose button is handled
		// by NetworkOffClickListener.
		if (AppSettings.networkAvailable) {
			// A false argument hides the dispatch, courier and completion fields and the cancel
			// and delete buttons, and makes the body INVISIBLE so it keeps its layout space until
			// refreshed data is shown.
			if (!isLoadWL) {
				pdDateText.setVisibility(View.GONE);
				psyText.setVisibility(View.GONE);
				wcDateText.setVisibility(View.GONE);
				cancelButton.setVisibility(View.GONE);
				delOrderButton.setVisibility(View.GONE);
				bodyLayout.setVisibility(View.INVISIBLE);
			}

			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(this, R.style.dialog);
			}

			loadingDialog.setMessage(R.drawable.msg_warn, R.string.loadData);
			loadingDialog.show();
			// GUID selects the order for the loader thread; DHID is kept in dhId for the state
			// update that may follow.
			String guid = getIntent().getStringExtra("GUID");
			dhId = getIntent().getIntExtra("DHID", 0);
			new Thread(new OrderByGuidLoader(this, guid)).start();
		}

		else {
			new AlertDialogBuilder(this).setIcon(R.drawable.msg_warn).setMessage(R.string.network_off).setCancelable(false).setPositiveButton(new NetworkOffClickListener(this)).show();
		}
	}

	/**
	 * 请求成功回调
	 * @param returnValue
	 */
	private void parseOrderState(String returnValue) {
		// Becomes true on the first parse (orderState still null) or when the server state
		// differs. For example, a stored state 2 and a received 3 sends one update message, while
		// receiving 3 again sends none.
		boolean stateChanged = false;

		// Dismissed before any parsing, so the dialog closes on the success, empty, null and error
		// paths alike.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

		if (returnValue != null) {
			if (returnValue.length() > 0) {

				try {
					// Fields are read with the strict JSONObject getters, so one missing key or
					// wrong type throws. That skips the rest, including the log request and the
					// refresh, and is only logged below.
					JSONObject jObject = new JSONObject(returnValue);
					if (jObject != null) {

						int state = jObject.getInt("state"); // 订单状态

						if (orderState == null) {
							stateChanged = true;
						}
						else {
							if (state != orderState.getState()) {
								stateChanged = true;
							}
						}

						orderState = new OrderStateMain();
						orderState.setBz(jObject.getString("bz")); // 备注
						orderState.setDanhao(jObject.getString("danhao")); // 单号
						orderState.setDhAddress(jObject.getString("dhAddress")); // 下单地址
						orderState.setDhIndex(jObject.getInt("dhIndex")); // 订货编号
						orderState.setLrDate(jObject.getString("lrDate")); // 录入时间
						orderState.setPdDate(jObject.getString("pdDate")); // 配送时间
						orderState.setPsy(jObject.getString("psy")); // 配送员
						orderState.setPsyq(jObject.getString("psyq")); // 配送员区域
						orderState.setTel(jObject.getString("tel")); // 电话
						orderState.setYdDate(jObject.getString("ydDate")); // 预订时间
						orderState.setState(state); // 订单状态
						orderState.setWcDate(jObject.getString("wcDate")); // 完成时间

						orderState.setPayType(jObject.getString("payType")); // 结算方式
						orderState.setIfzf(jObject.getBoolean("ifzf"));

						// 水商品明细
						List<OrderStateDetail> details = new ArrayList<OrderStateDetail>();
						// spmx is read as a string holding a JSON array, hence the second parse.
						JSONArray jArray = new JSONArray(jObject.getString("spmx"));
						int len = jArray.length();
						OrderStateDetail detail;
						JSONObject jItem;

						for (int i = 0; i < len; i++) {
							jItem = jArray.getJSONObject(i);
							detail = new OrderStateDetail();
							detail.setDgsl(jItem.getInt("dgsl")); // 订购数量
							detail.setHffs(jItem.getString("hffs")); // 回瓶方式
							detail.setId(jItem.getInt("id")); // id
							detail.setMoney(jItem.getDouble("money")); // 小计
							detail.setPrice(jItem.getDouble("price")); // 价格
							detail.setSpName(jItem.getString("spName")); // 商品名称
							String imgUrl = jItem.getString("imgUrl");
							detail.setImgURL(imgUrl);
							// ifDown is true exactly when imgUrl is empty.
							detail.setIfDown(TextUtils.isEmpty(imgUrl));
							details.add(detail);
						}
						orderState.setSpmx(details);

						// The logistics log is requested only after the order parse has succeeded.
						new Thread(new OrderLogsLoader(this)).start();

						// When the state changed, a what 0 message carrying dhId, the new state
						// and type 1 goes to OrderDetailStateHandler.
						if (stateChanged) {
							OrderStateUpdate dh = new OrderStateUpdate();
							dh.setDhid(dhId);
							dh.setState(orderState.getState());
							dh.setType(1);

							Message msg = new Message();
							msg.what = 0;
							msg.obj = dh;
							stateHandler.sendMessage(msg);
						}

						refreshView();
					}
				}
				catch (Exception ex) {
					ErrorLogger.logError("OrderLogisticsDetail", "getRequestResult", ex.toString());
				}
			}
			else {
				// An empty body posts OrderNoDataRunnable and a null one posts
				// TimeoutDialogRunnable; neither path touches orderState.
				handler.post(new OrderNoDataRunnable(this));
			}
		}
		else {
			handler.post(new TimeoutDialogRunnable(this));
		}
	}

	/**
	 * 物流请求回调
	 * @param value
	 */
	private void parseLogistics(String value) {
		// A null value is ignored. An empty string still posts an empty row list, so the log
		// adapter is handed no entries.
		if (value != null) {
			try {
				List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
				if (value.length() > 0) {

					JSONArray jArray = new JSONArray(value);
					int len = jArray.length();
					JSONObject jOjbect;
					Map<String, Object> item;

					// Each entry becomes a map with DATE, LOG and UNAME taken from date, remark
					// and uname. A missing key aborts the whole list, and nothing is posted.
					for (int i = 0; i < len; i++) {
						item = new HashMap<String, Object>();
						jOjbect = jArray.getJSONObject(i);
						item.put("DATE", jOjbect.getString("date"));
						item.put("LOG", jOjbect.getString("remark"));
						item.put("UNAME", jOjbect.getString("uname"));
						data.add(item);
					}
				}

				handler.post(new AdapterRefreshRunnable(this, data));
			}
			catch (Exception ex) {
				ErrorLogger.logError("OrderLogisticsDetail", "resultLogisticsAction", ex.toString());
			}
		}
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		bodyLayout = (LinearLayout) findViewById(R.id.r_linerLayout_body);
		ydDateText = (TextView) findViewById(R.id.r_textView_ydDate);
		writeDateText = (TextView) findViewById(R.id.r_textView_writeDate);
		sourceText = (TextView) findViewById(R.id.r_textView_laiyuan);
		remarkText = (TextView) findViewById(R.id.r_textView_remark);
		pdDateText = (TextView) findViewById(R.id.r_textView_pdDate);
		wcDateText = (TextView) findViewById(R.id.r_textView_wcDate);
		psyText = (TextView) findViewById(R.id.r_textView_psy);
		sendAddressText = (TextView) findViewById(R.id.r_textView_sendAddress);
		telText = (TextView) findViewById(R.id.r_textView_tel);
		paymentText = (TextView) findViewById(R.id.r_textView_paymeny);
		shopTotalText = (TextView) findViewById(R.id.r_textView_shopTotal);
		scrollView = (ScrollView) findViewById(R.id.r_scrollView);

		spListView = (ListView) findViewById(R.id.r_listView_order_splist);
		orderSpAdapter = new OrderSpDetailAdapter(this);
		spListView.setAdapter(orderSpAdapter);

		logListView = (ListView) findViewById(R.id.r_listView_orderLoglist);
		logAdapter = new LogAdapter(this);
		logListView.setAdapter(logAdapter);

		continuePayButton = (TextView) findViewById(R.id.r_linearlayout_continuePay);
		cancelButton = (TextView) findViewById(R.id.r_linearlayout_cancel);
		delOrderButton = (TextView) findViewById(R.id.r_linearlayout_del_order);

		// 继续付款
		continuePayButton.setOnClickListener(new PayNowClickListener(this));
		// 取消按钮
		cancelButton.setOnClickListener(new CancelOrderClickListener(this));
		// 删除
		delOrderButton.setOnClickListener(new DeleteOrderClickListener(this));
		// 配送员照片
		psyText.setOnClickListener(new PersonnelPhotoClickListener(this));
	}

	/**
	 * 刷新UI
	 */
	private void refreshView() {
		// Updating the views is left to LogisticsRefreshRunnable, posted on the inherited handler
		// rather than done on the calling thread.
		handler.post(new LogisticsRefreshRunnable(this));
	}

	/**
	 * 提交请求
	 */
	private void submitRequest() {
		try {
			if (AppSettings.networkAvailable) {
				// acquire waits until any earlier delete has reached onSubmitFinished; the delete
				// button is disabled as well.
				submitLock.acquire();
				delOrderButton.setEnabled(false);

				if (loadingDialog == null) {
					loadingDialog = new LoadingDialog(this, R.style.dialog);
				}

				loadingDialog.setMessage(R.drawable.msg_warn, R.string.submitDataWait);
				loadingDialog.show();

				new Thread(new DeleteOrderRunnable(this)).start();
			}
			else {
				showNoNetwork();
			}
		}
		catch (Exception ex) {
			// Any exception on this path releases the permit.
			submitLock.release();
		}
	}

	/**
	 * 结束提交
	 * @param returnValue
	 */
	private void onSubmitFinished(String returnValue) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

		// The permit is returned before the result is posted, so the next submit does not wait on
		// DeleteOrderResult.
		submitLock.release();

		handler.post(new DeleteOrderResult(this, returnValue));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 返回结果并关闭页面
		if (requestCode == 515241514 && data != null) {
			Intent intent = getIntent();
			// Only a result for request code 515241514 that carries data is answered. It reads
			// orderState, so the order must already be loaded, and it returns the order's dhIndex
			// with TYPE CANCEL under result code 515241515 before closing.
			intent.putExtra("DHID", orderState.getDhIndex());
			intent.putExtra("TYPE", "CANCEL");
			setResult(515241515, intent);
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 注册广播接收者
		if (!receiverRegistered) {
			registerReceiver(payReceiver, new IntentFilter(BroadcastType.PAY_ORDER_SUCESS.name()));
		}
		receiverRegistered = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Unregistering only when onResume has registered avoids the exception Android throws for
		// a receiver that was never registered.
		if (receiverRegistered) {
			unregisterReceiver(payReceiver);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back on key-down finishes at once; the event is still passed to the default dispatch
		// afterwards.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Static entry points forward to the private methods or return private fields for helper
	 * objects that hold this activity.
	 */
	public static void loadData(OrderLogisticsDetail detail, boolean isLoadWL) {
		detail.loadData(isLoadWL);
	}

	public static void handleRequestResult(OrderLogisticsDetail detail, String returnValue) {
		detail.parseOrderState(returnValue);
	}

	public static void handleLogisticsResult(OrderLogisticsDetail detail, String value) {
		detail.parseLogistics(value);
	}

	public static void submitRequest(OrderLogisticsDetail detail) {
		detail.submitRequest();
	}

	public static void onSubmitFinished(OrderLogisticsDetail detail, String returnValue) {
		detail.onSubmitFinished(returnValue);
	}

	public static OrderStateMain getOrderState(OrderLogisticsDetail detail) {
		return detail.orderState;
	}

	public static int getDhId(OrderLogisticsDetail detail) {
		return detail.dhId;
	}

	public static LogAdapter getLogAdapter(OrderLogisticsDetail detail) {
		return detail.logAdapter;
	}

	public static OrderSpDetailAdapter getOrderSpAdapter(OrderLogisticsDetail detail) {
		return detail.orderSpAdapter;
	}

	public static TextView getCancelButton(OrderLogisticsDetail detail) {
		return detail.cancelButton;
	}

	public static TextView getDelOrderButton(OrderLogisticsDetail detail) {
		return detail.delOrderButton;
	}

	public static TextView getContinuePayButton(OrderLogisticsDetail detail) {
		return detail.continuePayButton;
	}

	public static LinearLayout getBodyLayout(OrderLogisticsDetail detail) {
		return detail.bodyLayout;
	}

	public static ScrollView getScrollView(OrderLogisticsDetail detail) {
		return detail.scrollView;
	}

	public static TextView getSourceText(OrderLogisticsDetail detail) {
		return detail.sourceText;
	}

	public static TextView getWriteDateText(OrderLogisticsDetail detail) {
		return detail.writeDateText;
	}

	public static TextView getYdDateText(OrderLogisticsDetail detail) {
		return detail.ydDateText;
	}

	public static TextView getPsyText(OrderLogisticsDetail detail) {
		return detail.psyText;
	}

	public static TextView getTelText(OrderLogisticsDetail detail) {
		return detail.telText;
	}

	public static TextView getSendAddressText(OrderLogisticsDetail detail) {
		return detail.sendAddressText;
	}

	public static TextView getPdDateText(OrderLogisticsDetail detail) {
		return detail.pdDateText;
	}

	public static ListView getSpListView(OrderLogisticsDetail detail) {
		return detail.spListView;
	}

	public static TextView getShopTotalText(OrderLogisticsDetail detail) {
		return detail.shopTotalText;
	}

	public static TextView getPaymentText(OrderLogisticsDetail detail) {
		return detail.paymentText;
	}

	public static TextView getWcDateText(OrderLogisticsDetail detail) {
		return detail.wcDateText;
	}

	public static TextView getRemarkText(OrderLogisticsDetail detail) {
		return detail.remarkText;
	}
}
