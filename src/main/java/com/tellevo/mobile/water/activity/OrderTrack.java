/*
 * Shows order tracking counts (accepted, in delivery, system notices) and a list of recent order
 * messages, with a bottom navigation bar. Every onResume starts OrderTotalLoader on a new thread
 * behind a loading dialog and posts ScrollResetRunnable. handleTrackResult routes the response
 * into parseTrackResult, which fills yslValue, pszValue, xttzValue and a row list, then posts
 * OrderTrackUpdater with them. Listener and runnable objects reach the private views and values
 * through the static accessors at the end.
 */
package com.tellevo.mobile.water.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellevo.mobile.water.R;
import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.ErrorLogger;
import unnamed.LoadingDialog;
import unnamed.MessageListAdapter;
import unnamed.OrderItemClickListener;
import unnamed.OrderStateFilterListener;
import unnamed.OrderTotalLoader;
import unnamed.OrderTrackNavListener;
import unnamed.OrderTrackUpdater;
import unnamed.ScrollResetRunnable;
import unnamed.SystemMessageClickListener;

/**
 * 订单跟踪
 */
public class OrderTrack extends BaseNormalActivity {

	private LinearLayout homeLayout;
	private LinearLayout quickWaterLayout;
	private LinearLayout localOrderLayout;
	private LinearLayout serviceLayout;
	private LinearLayout accountLayout;

	private ScrollView scrollView;

	private LinearLayout yslLayout;
	private LinearLayout pszLayout;
	private LinearLayout xttzLayout;
	private LinearLayout msgListLayout;

	private TextView yslText;
	private TextView pszText;
	private TextView xttzText;
	private LinearLayout quickOrderLayout;
	private LinearLayout allOrderLayout;

	private MessageListAdapter msgAdapter;
	private ListView msgListView;

	private LoadingDialog loadingDialog;

	/**
	 * Count strings kept as received from the server; parseTrackResult resets them to "0" at the
	 * start of each parse.
	 */
	private String yslValue = "";
	private String pszValue = "";
	private String xttzValue = "";

	// ----------------------------------------------------------------------
	/**
	 * 点击事件监听:菜单
	 */
	private View.OnClickListener menuClickListener = new OrderTrackNavListener(this);

	/**
	 * 点击事件监听:系统消息
	 */
	private View.OnClickListener xttzClickListener = new SystemMessageClickListener(this);

	/**
	 * 点击事件监听:立即下单及全部订单
	 */
	private View.OnClickListener orderClickListener = new OrderStateFilterListener(this);

	/**
	 * 消息Item点击事件监听
	 */
	private AdapterView.OnItemClickListener itemClickListener = new OrderItemClickListener(this);

	// ----------------------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initNormalTitle(R.layout.p_order_track, (String) getText(R.string.home_title_search_order));
		initViews();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		yslLayout = (LinearLayout) findViewById(R.id.p_linearlayout_ysl);
		pszLayout = (LinearLayout) findViewById(R.id.p_linearlayout_psz);
		xttzLayout = (LinearLayout) findViewById(R.id.p_linearlayout_xttz);
		xttzLayout.setOnClickListener(xttzClickListener);
		msgListLayout = (LinearLayout) findViewById(R.id.p_layout_msgList);

		yslText = (TextView) findViewById(R.id.p_textView_ysl);
		// The counts are drawn in fake bold and show "0" until a response is applied.
		yslText.getPaint().setFakeBoldText(true);
		yslText.setText("0");

		pszText = (TextView) findViewById(R.id.p_textView_psz);
		pszText.getPaint().setFakeBoldText(true);
		pszText.setText("0");

		xttzText = (TextView) findViewById(R.id.p_textView_xttz);
		xttzText.getPaint().setFakeBoldText(true);
		xttzText.setText("0");

		msgListView = (ListView) findViewById(R.id.p_listview_msg);
		msgAdapter = new MessageListAdapter(this);
		msgListView.setAdapter(msgAdapter);
		msgListView.setOnItemClickListener(itemClickListener);

		quickOrderLayout = (LinearLayout) findViewById(R.id.p_linearLayout_order_quick);
		allOrderLayout = (LinearLayout) findViewById(R.id.p_linearLayout_order_all);

		quickOrderLayout.setOnClickListener(orderClickListener);
		allOrderLayout.setOnClickListener(orderClickListener);

		homeLayout = (LinearLayout) findViewById(R.id.p_linearlayout_home);
		quickWaterLayout = (LinearLayout) findViewById(R.id.p_linearlayout_quick_water);
		localOrderLayout = (LinearLayout) findViewById(R.id.p_linearlayout_localtion_order);
		serviceLayout = (LinearLayout) findViewById(R.id.p_linearlayout_service);
		accountLayout = (LinearLayout) findViewById(R.id.p_linearlayout_account);
		scrollView = (ScrollView) findViewById(R.id.p_scrollView);

		homeLayout.setOnClickListener(menuClickListener);
		quickWaterLayout.setOnClickListener(menuClickListener);
		localOrderLayout.setOnClickListener(menuClickListener);
		serviceLayout.setOnClickListener(menuClickListener);
		accountLayout.setOnClickListener(menuClickListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here rather than in onCreate refreshes the counts each time the screen comes
		// back to the foreground. The scroll reset is posted, so it runs after the current message
		// has been handled.
		loadData();
		scrollView.post(new ScrollResetRunnable(this));
	}

	/**
	 * 数据加载
	 */
	private void loadData() {
		// Offline, nothing is fetched and the counts keep the values last shown.
		if (AppSettings.networkAvailable) {
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(this, R.style.dialog);
			}

			loadingDialog.setMessage(R.drawable.msg_warn, R.string.loadData);
			loadingDialog.show();
			new Thread(new OrderTotalLoader(this)).start();
		}
		else {
			showNoNetwork();
		}
	}

	/**
	 * 解析统计数据及消息列表
	 * @param returnValue
	 */
	private void parseTrackResult(String returnValue) {
		// Values are reset before parsing, so a null, empty or failed response leaves zeros. A key
		// missing midway keeps the earlier ones: if ysl and psz are read but xttz is absent, the
		// server's ysl and psz stay and xttz stays "0".
		yslValue = "0";
		pszValue = "0";
		xttzValue = "0";

		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

		// A null response shows the data error and an empty string does not. Both still fall
		// through to the dismiss and an update with zero rows.
		if (returnValue != null) {
			if (returnValue.length() > 0) {

				try {
					JSONObject jObject = new JSONObject(returnValue);
					if (jObject != null) {
						// 已受理
						yslValue = jObject.getString("ysl");
						// 配送中
						pszValue = jObject.getString("psz");
						// 系统通知
						xttzValue = jObject.getString("xttz");

						String logMsg = jObject.getString("logMsg");
						JSONArray jArray;
						int len;

						// logMsg holds a JSON array as a string; an empty string means no messages
						// and skips the second parse.
						if (logMsg.length() > 0) {
							jArray = new JSONArray(logMsg);
							len = jArray.length();
							JSONObject jOjbect;
							Map<String, Object> item;

							for (int i = 0; i < len; i++) {
								jOjbect = jArray.getJSONObject(i);
								item = new HashMap<String, Object>();
								// Each row maps DHID, LOG and DATE from dhid, bz and date. Because
								// data lives outside the try, an error on one row stops the loop
								// but keeps the rows added before it.
								item.put("DHID", jOjbect.getInt("dhid"));
								item.put("LOG", jOjbect.getString("bz"));
								item.put("DATE", jOjbect.getString("date"));
								data.add(item);
							}
						}
					}
				}
				catch (Exception ex) {
					ErrorLogger.logError("OrderTrack", "resultAction", ex.toString());
					showDataError();
				}
			}
		}
		else {
			showDataError();
		}

		// Dismissed after parsing on every path, including the error ones.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

		// 更新数据列表
		int size = data.size();

		// size is counted here and passed with the list, so an empty list reaches the updater as
		// 0.
		handler.post(new OrderTrackUpdater(this, size, data));
	}

	@Override
	protected void onDestroy() {
		// msgAdapter.release() runs before the base teardown, and only if initViews created the
		// adapter.
		if (msgAdapter != null) {
			msgAdapter.release();
		}
		super.onDestroy();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Static entry points forward to the private parse or return private fields for the helper
	 * objects that hold this activity.
	 */
	public static void handleTrackResult(OrderTrack track, String returnValue) {
		track.parseTrackResult(returnValue);
	}

	public static MessageListAdapter getMsgAdapter(OrderTrack track) {
		return track.msgAdapter;
	}

	public static TextView getYslText(OrderTrack track) {
		return track.yslText;
	}

	public static TextView getPszText(OrderTrack track) {
		return track.pszText;
	}

	public static TextView getXttzText(OrderTrack track) {
		return track.xttzText;
	}

	public static String getYslValue(OrderTrack track) {
		return track.yslValue;
	}

	public static String getPszValue(OrderTrack track) {
		return track.pszValue;
	}

	public static String getXttzValue(OrderTrack track) {
		return track.xttzValue;
	}

	public static LinearLayout getMsgListLayout(OrderTrack track) {
		return track.msgListLayout;
	}

	public static ScrollView getScrollView(OrderTrack track) {
		return track.scrollView;
	}
}
