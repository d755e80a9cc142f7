/*
 * Lets the user pick one of five fixed cancel reasons and add a remark, then leaves the work to
 * listener classes. initViews turns REASONS into list rows for CancelReasonAdapter and attaches
 * the item and submit listeners, which reach the views and cancelType through the static getters.
 * The outcome comes back through handleResult, which posts CancelOrderResult through the handler.
 */
package com.tellevo.mobile.water.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CancelOrderResult;
import unnamed.CancelReasonAdapter;
import unnamed.CancelReasonItemClickListener;
import unnamed.CancelReasonSubmitListener;

/**
 * Cancel reason: picks a reason and a remark, then cancels an order (TYPE 1) or a service order (TYPE 2).
 */
public class CancelOrderReason extends BaseNormalActivity {

	/**
	 * 取消原因
	 */
	private static final String[] REASONS = { "不想要了", "下错单了", "送货时间不合适", "地址或电话填错了", "其他原因" };

	private TextView reasonView;
	private EditText remarkView;
	private Button submitButton;
	private ListView reasonListView;
	private CancelReasonAdapter reasonAdapter;

	/**
	 * 1--订单 2--服务单
	 */
	private int cancelType = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initNormalTitle(R.layout.cancel_order_reason, "取消原因");
		// Without a TYPE extra the screen falls back to 1, the order case.
		cancelType = getIntent().getIntExtra("TYPE", 1);
		initViews();
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		reasonView = (TextView) findViewById(R.id.cancel_textView_reason);
		remarkView = (EditText) findViewById(R.id.cancel_editText_remark);
		submitButton = (Button) findViewById(R.id.cancel_button_submit);
		reasonListView = (ListView) findViewById(R.id.cancel_listView_reason);

		List<Map<String, Object>> reasons = new ArrayList<Map<String, Object>>();
		for (String reason : REASONS) {
			Map<String, Object> item = new HashMap<String, Object>();
			// Each row is a one-entry map under the key "RESON", so code that reads rows must use
			// that exact spelling.
			item.put("RESON", reason);
			reasons.add(item);
		}
		reasonAdapter = new CancelReasonAdapter(this);
		reasonAdapter.setItems(reasons);
		reasonListView.setAdapter(reasonAdapter);
		reasonListView.setOnItemClickListener(new CancelReasonItemClickListener(this));

		submitButton.setOnClickListener(new CancelReasonSubmitListener(this));
	}

	/**
	 * 取消结果
	 * @param result
	 */
	private void showResult(String result) {
		// Posted through the handler so the UI work runs on the handler's thread, whatever thread
		// calls handleResult.
		handler.post(new CancelOrderResult(this, result));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Finishes on back key-down and still passes the event to the superclass; key-up is not
		// acted on here.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Static accessors for the listener classes; they hand out the live views, adapter and type.
	 */
	public static int getCancelType(CancelOrderReason reason) {
		return reason.cancelType;
	}

	public static TextView getReasonView(CancelOrderReason reason) {
		return reason.reasonView;
	}

	public static EditText getRemarkView(CancelOrderReason reason) {
		return reason.remarkView;
	}

	public static Button getSubmitButton(CancelOrderReason reason) {
		return reason.submitButton;
	}

	public static CancelReasonAdapter getReasonAdapter(CancelOrderReason reason) {
		return reason.reasonAdapter;
	}

	public static void handleResult(CancelOrderReason reason, String result) {
		reason.showResult(result);
	}
}
