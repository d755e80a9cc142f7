/*
 * Handles the server's reply to an order save. A failed reply re-enables the submit layout, plays
 * the failure sound, and shows either the reply itself with an order-list button (when it starts
 * with "[") or a generic retry message. On success it stamps the address's last order time and
 * saves it under XDTIMES, totals and clears the cart, and then shows either the payment choice
 * dialog or the plain success dialog.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tellevo.mobile.water.activity.NextSubmitOrder;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.GoodsList;
import com.tellevo.mobile.water.entity.LocalOrderTime;
import com.google.gson.Gson;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class SubmitOrderResultRunnable implements Runnable {
	final NextSubmitOrder activity;
	final String resultCode;
	final String orderId;

	public SubmitOrderResultRunnable(NextSubmitOrder activity,
			String resultCode, String orderId) {
		this.activity = activity;
		this.resultCode = resultCode;
		this.orderId = orderId;
	}

	public void run() {
		// Null, empty, or any value other than "1" compared ignoring case counts as failure.
		if (TextUtils.isEmpty(this.resultCode) || !(this.resultCode.equalsIgnoreCase("1"))) {
			NextSubmitOrder.getSubmitLayout(activity).setEnabled(true);
			activity.playSound(R.raw.failed);
			if (this.resultCode != null && this.resultCode.startsWith("[")) {
				AlertDialogBuilder failedDialog = new AlertDialogBuilder(activity);
				failedDialog.setIcon(R.drawable.msg_warn)
						.setMessage(this.resultCode).setCancelable(false)
						.setPositiveButton((String) activity.getText(R.string.toSearchOrder),
								new OpenOrderListListener(this))
						.create().show();
			} else {
				AlertDialogBuilder failedDialog = new AlertDialogBuilder(activity);
				failedDialog.setIcon(R.drawable.msg_warn)
						.setMessage(R.string.dataFailNextTry).create().show();
			}
			return;
		}

		activity.playSound(R.raw.succeed);
		CartScreenCloser.reset();
		// This is the same address id that SubmitOrderClickListener compared with the stored keys
		// when checking the order interval.
		int addressId = (Integer) NextSubmitOrder.getAddressView(activity).getTag();
		long currentTime = System.currentTimeMillis();
		boolean timeExist = false;
		// Only the first entry with this address id gets the new time; if there is none, a new
		// entry is appended below.
		for (LocalOrderTime orderTime : NextSubmitOrder.getOrderTimes(activity)) {
			if (orderTime.getKey() == addressId) {
				orderTime.setTime(currentTime);
				timeExist = true;
				break;
			}
		}

		if (!timeExist) {
			NextSubmitOrder.getOrderTimes(activity).add(new LocalOrderTime(addressId, currentTime));
		}
		SharedPreferences timeSp = activity.getSharedPreferences("UserShared", Context.MODE_PRIVATE);
		SharedPreferences.Editor timeEditor = timeSp.edit();
		// The whole list is written back as JSON in the key/time form SubmitOrderClickListener
		// parses. commit writes it synchronously.
		timeEditor.putString("XDTIMES", new Gson().toJson(NextSubmitOrder.getOrderTimes(activity)));
		timeEditor.commit();
		double totalAmount = 0;
		int totalCount = 0;
		StringBuffer orderContent = new StringBuffer();
		StringBuffer wuliminame = new StringBuffer();
		// The totals are read from the cart before it is cleared below; items marked by isCheckHP
		// are left out.
		for (GoodsList goods : (List<GoodsList>) AppSession.getInstance().cartGoods) {
			if (!goods.isCheckHP()) {
				totalCount += goods.getShuliang();
				// For example, 3 items at 12.5 add 37.5 to totalAmount and 3 to totalCount.
				totalAmount += goods.getShuliang() * goods.getRetailprice();
				orderContent.append(
						MessageFormat.format("{0} PCS:{1} UP:{2},",
								goods.getSpname(), goods.getShuliang(),
								goods.getRetailprice())).append("");
				wuliminame.append(goods.getSpname() + ",");
			}
		}

		// After this clear, the buffers and totals built above are the only record of the items
		// that PhonePayListener can use.
		AppSession.getInstance().cartGoods.clear();
		// A zero total, for example when every item is marked isCheckHP, skips the payment check
		// and shows the plain success dialog.
		if (totalAmount > 0) {
			final List<NameValuePair> requestParameters = new ArrayList<NameValuePair>();
			requestParameters.add(new BasicNameValuePair("CityID", String
					.valueOf(AppConfig.cityId)));
			// Copied into final locals because totalAmount and totalCount are reassigned, and the
			// anonymous runnables can only capture final values.
			final double payAmount = totalAmount;
			final int payCount = totalCount;
			// This network request runs on its own thread; the dialog is shown through the handler.
			new Thread(new Runnable() {
				public void run() {
					final String offlineResult = ApiClient.request("iflinePay",
							requestParameters);
					activity.handler.post(new Runnable() {
						public void run() {
							// A reply of "1" offers phone payment or pay-on-delivery. Null or
							// anything else falls back to the plain success dialog.
							if (offlineResult != null && offlineResult.equalsIgnoreCase("1")) {
								AlertDialogBuilder choiceDialog = new AlertDialogBuilder(
										activity);
								choiceDialog.setIcon(R.drawable.msg_succeed)
										.setMessage(R.string.paydialogRemark)
										.setCancelable(false)
										.setPositiveButton(R.string.phonePay,
												new PhonePayListener(SubmitOrderResultRunnable.this, orderContent,
														wuliminame, payAmount, payCount))
										.setNegativeButton(R.string.goodsTopay, new OpenOrderDetailListener(SubmitOrderResultRunnable.this))
										.setCancelable(false).create().show();
							} else {
								AlertDialogBuilder normalDialog = new AlertDialogBuilder(activity);
								normalDialog.setIcon(R.drawable.msg_succeed)
										.setMessage(R.string.dataSucceedMsg)
										.setCancelable(false)
										.setPositiveButton(new OrderDetailAfterSubmitListener(SubmitOrderResultRunnable.this)).create().show();
							}
						}
					});
				}
			}).start();
			// Returning here keeps the plain dialog below from showing as well; the worker thread
			// shows its own dialog later.
			return;
		}

		AlertDialogBuilder normalDialog = new AlertDialogBuilder(activity);
		normalDialog.setIcon(R.drawable.msg_succeed)
				.setMessage(R.string.dataSucceedMsg)
				.setCancelable(false)
				.setPositiveButton(new OrderDetailAfterSubmitListener(this)).create().show();
	}
}
