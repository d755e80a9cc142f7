/*
 * Payment screen for an order: it shows the item count and total passed in the intent, loads the
 * available payment methods on a background thread and lets the user mark one as chosen. initViews
 * fills the amounts and calls loadData, which starts PayListLoader. handlePayTypeResult routes the
 * response to parsePayTypes, which rebuilds payTypeData, hands it to PaymentMethodAdapter and
 * posts PayListUpdater. selectPayType rewrites the Check flags in that same list, and helper
 * listeners read the list and views through the static accessors.
 */
package com.tellevo.mobile.water.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.DateUtil;
import unnamed.ErrorLogger;
import unnamed.LoadingDialog;
import unnamed.NetworkErrorDialogRunnable;
import unnamed.PayButtonClickListener;
import unnamed.PayListLoader;
import unnamed.PayListUpdater;
import unnamed.PaymentMethodAdapter;
import unnamed.VoucherClickListener;

public class PayMentPage extends BaseNormalActivity {
	private LinearLayout bodyLayout;
	private TextView numberText;
	private TextView moneyText;
	private TextView surplusMoneyText;
	private ListView payTypeListView;
	private LinearLayout payTypeListLayout;
	private LinearLayout voucherLayout;
	private TextView voucherMoneyText;
	private TextView affirmPayButton;

	/**
	 * Raw list of maps shared with payTypeAdapter and getPayTypeData. Each map holds Key, PayType,
	 * PayRemark, Check and the provider fields, and Check marks the chosen method.
	 */
	private List payTypeData = new ArrayList();
	private PaymentMethodAdapter payTypeAdapter;

	private LoadingDialog loadingDialog;

	/**
	 * 点击事件监听：确认支付订单
	 */
	private View.OnClickListener affirmListener = new PayButtonClickListener(this);

	// ----------------------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initNormalTitle(R.layout.zza_order_payment, (String) getText(R.string.payOrder));
		initViews();
	}

	private void initViews() {
		bodyLayout = (LinearLayout) findViewById(R.id.zza_lauout_body);
		numberText = (TextView) findViewById(R.id.zza_textView_number);
		moneyText = (TextView) findViewById(R.id.zza_textView_money);
		voucherLayout = (LinearLayout) findViewById(R.id.zza_lauoyt_voucher);
		voucherMoneyText = (TextView) findViewById(R.id.zza_textView_voucherMoney);
		surplusMoneyText = (TextView) findViewById(R.id.zza_textView_surplusMoney);
		payTypeListView = (ListView) findViewById(R.id.zza_listView_paymentstylelist);
		affirmPayButton = (TextView) findViewById(R.id.zza_linearlayout_affirmPay);
		payTypeListLayout = (LinearLayout) findViewById(R.id.zza_layout_paytypeList);

		// Number defaults to 0 and Total to 0.0 when the extras are absent.
		numberText.setText(String.valueOf(getIntent().getIntExtra("Number", 0)));
		moneyText.setText(DateUtil.formatPrice(getIntent().getDoubleExtra("Total", 0d)) + "元");
		// The tags keep the total as a Double beside the formatted text, which ends in 元. The
		// surplus starts equal to the full total, and the voucher amount starts empty.
		moneyText.setTag(getIntent().getDoubleExtra("Total", 0d));
		surplusMoneyText.setText(moneyText.getText());
		surplusMoneyText.setTag(getIntent().getDoubleExtra("Total", 0d));
		voucherMoneyText.setText("");

		payTypeAdapter = new PaymentMethodAdapter(this);
		payTypeListView.setAdapter(payTypeAdapter);

		voucherLayout.setOnClickListener(new VoucherClickListener(this));
		affirmPayButton.setOnClickListener(affirmListener);

		// Because initViews calls loadData, payment methods are fetched once each time the
		// activity is created.
		loadData();
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		if (AppSettings.networkAvailable) {
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(this, R.style.dialog);
			}

			loadingDialog.setMessage(R.drawable.msg_warn, R.string.loadData);
			loadingDialog.show();

			new Thread(new PayListLoader(this)).start();
		}
		else {
			showNoNetwork();
		}
	}

	/**
	 * 加载数据结束后刷新UI
	 * @param returnValue
	 */
	private void parsePayTypes(String returnValue) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

		// A null response keeps the previous list and posts NetworkErrorDialogRunnable. Any other
		// value clears the list first, so an empty string gives an empty adapter.
		if (returnValue != null) {
			payTypeData.clear();
			Map h;

			if (returnValue.length() > 0) {

				try {
					JSONArray jArray = new JSONArray(returnValue);
					if (jArray != null) {
						int len = jArray.length();
						JSONObject jItem;
						for (int i = 0; i < len; i++) {
							jItem = jArray.getJSONObject(i);
							h = new HashMap();
							h.put("Key", jItem.getInt("key"));
							h.put("PayType", jItem.getString("payType"));
							h.put("PayRemark", jItem.getString("payRemark"));
							// Every method starts unchosen until selectPayType sets the flags.
							h.put("Check", false);

							h.put("PartnerID", jItem.getString("partnerID"));
							h.put("UnderwriteKey", jItem.getString("underwriteKey"));
							h.put("GatheringNo", jItem.getString("gatheringNo"));
							h.put("PrivateKey", jItem.getString("privateKey"));
							h.put("PublicKey", jItem.getString("publicKey"));
							h.put("NotifyUrl", jItem.getString("notifyUrl"));
							payTypeData.add(h);
						}
					}
				}
				catch (Exception ex) {
					// A parse failure keeps the entries added before it, and the adapter update
					// and PayListUpdater still run below.
					ErrorLogger.logError("PayMentPage", "getDataResult", ex.toString());
				}
			}

			payTypeAdapter.setItems(payTypeData);

			handler.post(new PayListUpdater(this));
		}
		else {
			handler.post(new NetworkErrorDialogRunnable(this));
		}
	}

	/**
	 * 选择支付类型
	 * @param index
	 */
	public void selectPayType(int index) {
		// index is a list position; a value outside the list makes get throw
		// IndexOutOfBoundsException.
		Map item = (Map) payTypeData.get(index);
		if (item != null) {
			Object selectedKey = item.get("Key");
			// Every entry whose Key equals the chosen one is checked, and all others are cleared.
			// With keys 1, 2, 1 and index 0, entries 0 and 2 both end up checked.
			for (Map i : (List<Map>) payTypeData) {
				// 按值比较，避免Integer引用比较
				if (selectedKey == null ? i.get("Key") == null : selectedKey.equals(i.get("Key"))) {
					i.put("Check", true);
				}
				else {
					i.put("Check", false);
				}
			}

			// The same list is handed back, and notifyDataSetChanged makes the ListView redraw
			// with the new flags.
			payTypeAdapter.setItems(payTypeData);
			payTypeAdapter.notifyDataSetChanged();
		}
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
	public static void handlePayTypeResult(PayMentPage a, String returnValue) {
		a.parsePayTypes(returnValue);
	}

	public static List getPayTypeData(PayMentPage a) {
		return a.payTypeData;
	}

	public static LinearLayout getPayTypeListLayout(PayMentPage a) {
		return a.payTypeListLayout;
	}

	public static LinearLayout getBodyLayout(PayMentPage a) {
		return a.bodyLayout;
	}

	public static ListView getPayTypeListView(PayMentPage a) {
		return a.payTypeListView;
	}

	public static PaymentMethodAdapter getPayTypeAdapter(PayMentPage a) {
		return a.payTypeAdapter;
	}

	public static TextView getSurplusMoneyText(PayMentPage a) {
		return a.surplusMoneyText;
	}
}
