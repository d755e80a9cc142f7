/*
 * Shows the detail screen for one service order. onCreate binds the views and calls loadData. If
 * the network flag is set, loadData shows a loading dialog, reads the order id from the launching
 * intent's "SHID" extra and starts LoadServiceDetailRunnable on a new thread. Static accessors
 * give the listener, runnable and handler classes access to the private views and state:
 * deliverResult feeds a result string into handleResult, which posts a parse, no-data or error
 * runnable to the base class handler, and deliverLogs feeds a JSON log array into parseLogs. When
 * request code 515241520 returns data, the screen finishes and passes back the order id with a
 * "CANCEL" type.
 */
package com.tellevo.mobile.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellevo.mobile.water.baseActivity.BaseOperateActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AlertDialogBuilder;
import unnamed.AppSettings;
import unnamed.ServiceCancelClickListener;
import unnamed.DetailHandler;
import unnamed.ErrorLogger;
import unnamed.FinishDialogClickListener;
import unnamed.LoadServiceDetailRunnable;
import unnamed.LoadingDialog;
import unnamed.LogAdapter;
import unnamed.LogUpdateRunnable;
import unnamed.OpenPicBrowseClickListener;
import unnamed.ServiceDetailParser;
import unnamed.ShowNoDataRunnable;
import unnamed.DetailErrorRunnable;
import unnamed.ServiceRefreshClickListener;

/** 维修详情 */
public class ServiceDetail extends BaseOperateActivity {

	private TextView ydDateText;// 预订时间
	private TextView writeDateText;// 填写时间
	private TextView imageText;
	private TextView psyText;
	private TextView remarkText;// 维修内容
	private TextView sendAddressText;// 配送地址
	private TextView telText;// 联系方式
	private TextView cancelButton;// 取消
	private TextView projectText;// 项目
	private TextView numPriceText;
	private TextView pdDateText;// 配送时间
	private TextView wcDateText;// 完成日期
	private LoadingDialog loadingDialog;
	private LinearLayout bodyLayout;
	private ListView serviceLogListView;
	private LogAdapter logAdapter;
	private ScrollView scrollView;
	/**
	 * Order id used for the detail request. It stays 0 until loadData reads the intent's "SHID"
	 * extra, which also falls back to 0 when the extra is missing, and it is echoed back in the
	 * cancel result.
	 */
	private int shId = 0;
	/**
	 * Holds -10 until setOrderState stores a value; getOrderState exposes it to the helper
	 * classes.
	 */
	private int orderState = -10;
	/**
	 * Built with this activity, so the handler holds a reference to it; other classes reach it
	 * through getStateHandler.
	 */
	private Handler stateHandler = new DetailHandler(this);

	// 供监听器和回调访问页面状态
	public static int getShId(ServiceDetail detail) {
		return detail.shId;
	}

	/**
	 * Returns the stored value so a caller can assign it and use it in one expression.
	 */
	public static int setOrderState(ServiceDetail detail, int state) {
		detail.orderState = state;
		return state;
	}

	public static void deliverResult(ServiceDetail detail, String result) {
		detail.handleResult(result);
	}

	public static void startLoad(ServiceDetail detail, boolean showProgress) {
		detail.loadData(showProgress);
	}

	public static TextView getWriteDateText(ServiceDetail detail) {
		return detail.writeDateText;
	}

	public static void deliverLogs(ServiceDetail detail, String json) {
		detail.parseLogs(json);
	}

	public static TextView getCancelButton(ServiceDetail detail) {
		return detail.cancelButton;
	}

	public static TextView getYdDateText(ServiceDetail detail) {
		return detail.ydDateText;
	}

	public static TextView getSendAddressText(ServiceDetail detail) {
		return detail.sendAddressText;
	}

	public static TextView getTelText(ServiceDetail detail) {
		return detail.telText;
	}

	public static TextView getPsyText(ServiceDetail detail) {
		return detail.psyText;
	}

	public static TextView getPdDateText(ServiceDetail detail) {
		return detail.pdDateText;
	}

	public static TextView getRemarkText(ServiceDetail detail) {
		return detail.remarkText;
	}

	public static TextView getProjectText(ServiceDetail detail) {
		return detail.projectText;
	}

	public static TextView getWcDateText(ServiceDetail detail) {
		return detail.wcDateText;
	}

	public static TextView getNumPriceText(ServiceDetail detail) {
		return detail.numPriceText;
	}

	public static int getOrderState(ServiceDetail detail) {
		return detail.orderState;
	}

	public static Handler getStateHandler(ServiceDetail detail) {
		return detail.stateHandler;
	}

	public static ScrollView getScrollView(ServiceDetail detail) {
		return detail.scrollView;
	}

	public static LinearLayout getBodyLayout(ServiceDetail detail) {
		return detail.bodyLayout;
	}

	public static LogAdapter getLogAdapter(ServiceDetail detail) {
		return detail.logAdapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化表头控件
		initOperateTitle(R.layout.zx_service_detail, "",
				R.drawable.btn_title_refresh_selector, refreshListener);

		initViews();
		// The first load passes true, which leaves the views as laid out; startLoad lets other
		// classes reload with false, which hides them first.
		loadData(true);
	}

	/**
	 * 初始化页面控件
	 */
	private void initViews() {
		bodyLayout = (LinearLayout) findViewById(R.id.zx_layout_body);
		serviceLogListView = (ListView) findViewById(R.id.zx_listView_serviceLoglist);
		ydDateText = (TextView) findViewById(R.id.zx_textView_ydDate);
		writeDateText = (TextView) findViewById(R.id.zx_textView_lrDate);
		psyText = (TextView) findViewById(R.id.zx_textView_psyq);
		remarkText = (TextView) findViewById(R.id.zx_textView_remark);
		pdDateText = (TextView) findViewById(R.id.zx_textView_pdDate);
		sendAddressText = (TextView) findViewById(R.id.zx_textView_sendAddress);
		telText = (TextView) findViewById(R.id.zx_textView_tel);
		imageText = (TextView) findViewById(R.id.zx_textView_image);
		scrollView = (ScrollView) findViewById(R.id.zx_scrollView);
		projectText = (TextView) findViewById(R.id.zx_textView_project);
		numPriceText = (TextView) findViewById(R.id.zx_textView_numPrice);
		wcDateText = (TextView) findViewById(R.id.zx_textView_wcDate);
		cancelButton = (TextView) findViewById(R.id.zx_textView_cancel);
		logAdapter = new LogAdapter(this);
		serviceLogListView.setAdapter(logAdapter);

		imageText.setOnClickListener(new OpenPicBrowseClickListener(this));
		// 取消
		cancelButton.setOnClickListener(new ServiceCancelClickListener(this));
	}

	/**
	 * 加载数据
	 * 
	 * @param showProgress
	 */
	private void loadData(boolean showProgress) {
		// 检查网络，提示用户网络未打开
		if (!AppSettings.networkAvailable) {
			new AlertDialogBuilder(ServiceDetail.this)
					.setIcon(R.drawable.msg_warn).setMessage(R.string.network_off)
					.setCancelable(false)
					.setPositiveButton(new FinishDialogClickListener(this)).show();
		} else {
			// Both values show the loading dialog; false also hides the delivery date, completion
			// date, cancel button and body before the reload.
			if (!showProgress) {
				pdDateText.setVisibility(View.GONE);// 隐藏配送时间
				wcDateText.setVisibility(View.GONE);// 隐藏完成时间
				cancelButton.setVisibility(View.GONE);// 隐藏取消
				bodyLayout.setVisibility(View.INVISIBLE);// 隐藏详情
			}

			// The dialog is created once and reused by later loads, so repeated refreshes don't
			// build new dialogs.
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(ServiceDetail.this,
						R.style.dialog);
			}

			loadingDialog.setMessage(R.drawable.msg_warn, R.string.loadData);
			loadingDialog.show();

			// 获取订单ID
			Intent it = getIntent();
			// The id is read on every load, before the thread starts, so the runnable and getShId
			// see the current value.
			shId = it.getIntExtra("SHID", 0);

			// The request runs on a new thread, so view changes from here on go through a handler,
			// as handleResult and parseLogs do by posting runnables.
			new Thread(new LoadServiceDetailRunnable(this)).start();
		}
	}

	// 处理结果
	private void handleResult(String result) {
		// Guarded because the dialog only exists once loadData has passed the network check.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

		// A null result means the request failed. An empty string means there is no such record.
		// Anything else is parsed. Each case is posted to super.handler so the view work runs there.
		if (result != null) {
			if (result.length() > 0) {
				super.handler.post(new ServiceDetailParser(this, result));
			} else {
				super.handler.post(new ShowNoDataRunnable(this));
			}
		} else {
			super.handler.post(new DetailErrorRunnable(this));
		}
	}

	/**
	 * 解析维修日志
	 * 
	 * @param json
	 */
	private void parseLogs(String json) {
		// A null log string does nothing: the adapter keeps its old rows and no update is posted.
		// An empty string skips parsing and sets an empty list.
		if (json != null) {
			try {
				List dataList = new ArrayList();
				if (json.length() > 0) {
					JSONArray array = new JSONArray(json);

					// 获取长度
					int leng = array.length();

					// Each element needs date, remark and uname. getString throws on a missing key
					// and jumps to the catch, so the adapter keeps its previous data and the
					// partly built list is dropped.
					for (int i = 0; i < leng; i++) {
						Map itemMap = new HashMap();
						JSONObject obj = array.getJSONObject(i);
						itemMap.put("DATE", obj.getString("date"));// 时间
						itemMap.put("LOG", obj.getString("remark"));// 内容
						itemMap.put("UNAME", obj.getString("uname"));// 操作人
						dataList.add(itemMap);
					}
				}

				// The adapter gets the data here, and LogUpdateRunnable is posted so the list
				// refresh runs on the handler's thread.
				logAdapter.setData(dataList);
				super.handler.post(new LogUpdateRunnable(this));
			} catch (Exception err) {
				ErrorLogger.logError("OrderLogisticsDetail",
						"resultLogisticsAction", err.toString());
			}
		}
	}

	private View.OnClickListener refreshListener = new ServiceRefreshClickListener(
			this);

	/**
	 * 页面回调处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 取消
		if (requestCode == 515241520) {
			// A null data intent leaves the screen open. Otherwise the launching intent is reused
			// as the result, so its other extras go back too, and SHID and TYPE match what
			// ServiceList reads for the same request code.
			if (data != null) {
				Intent initIntent = getIntent();
				initIntent.putExtra("SHID", shId);
				initIntent.putExtra("TYPE", "CANCEL");
				setResult(515241520, initIntent);
				finish();
			}
		}
	}

	/**
	 * Pressing back finishes the screen on key down, and the event still reaches the superclass
	 * afterwards.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// 按返回键关闭页面
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
		}
		return super.dispatchKeyEvent(event);
	}
}
