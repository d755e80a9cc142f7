/*
 * Shows the outcome of a saved order. A status of "1" counts as success. The send time is recorded
 * for the address key and stored as JSON in shared preferences, the cart is summed and cleared,
 * and a success dialog follows. That dialog offers phone payment when the cart total was positive
 * and the server allows it. Any other status re-enables submit, plays the failure sound and warns.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.GoodsList;
import com.tellevo.mobile.water.entity.LocalOrderTime;
import com.google.gson.Gson;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class OrderSubmitResultTask implements Runnable {
	final QuickSubmitOrder activity;
	/**
	 * Raw server reply: "1" means saved, and text starting with "[" is shown to the user as it is.
	 */
	final String resultStatus;
	/**
	 * Passed on to the payment page as OrderID.
	 */
	final String orderId;

	public OrderSubmitResultTask(QuickSubmitOrder activity,
			String resultStatus, String orderId) {
		this.activity = activity;
		this.resultStatus = resultStatus;
		this.orderId = orderId;
	}

	@Override
	public void run() {
		if ((TextUtils.isEmpty(this.resultStatus))
				|| (!this.resultStatus.equalsIgnoreCase("1"))) {
			QuickSubmitOrder.getSubmitButton(this.activity).setEnabled(true);
			this.activity.playSound(R.raw.failed);
			if (!TextUtils.isEmpty(this.resultStatus)
					&& this.resultStatus.startsWith("[")) {
				new AlertDialogBuilder(this.activity)
						.setIcon(R.drawable.msg_warn)
						.setMessage(this.resultStatus)
						.setCancelable(false)
						.setPositiveButton((String) this.activity
								.getText(R.string.toSearchOrder),
								new OrderListRedirectListener(this)).create()
						.show();
			} else {
				new AlertDialogBuilder(this.activity)
						.setIcon(R.drawable.msg_warn)
						.setMessage(R.string.dataFailNextTry)
						.create().show();
			}
		} else {
			this.activity.playSound(R.raw.succeed);

			// This is the same key that the interval check in OrderSubmitClickListener compares
			// against.
			int buttonKey = ((Integer) QuickSubmitOrder.getAddressView(this.activity).getTag())
					.intValue();
			long currentTime = System.currentTimeMillis();

			// remember when this address last ordered
			boolean contains = false;
			// Updates the first entry with this key in place and appends a new one only when none
			// matches, so a key already stored is not added twice.
			for (LocalOrderTime localOrderTime : (List<LocalOrderTime>) QuickSubmitOrder.getOrderTimes(this.activity)) {
				if (localOrderTime.getKey() != buttonKey) {
					continue;
				}
				localOrderTime.setTime(currentTime);
				contains = true;
				break;
			}
			if (!contains) {
				QuickSubmitOrder.getOrderTimes(this.activity).add(
						new LocalOrderTime(buttonKey, currentTime));
			}
			SharedPreferences sp = this.activity.getSharedPreferences(
					"UserShared", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			Gson gson = new Gson();
			editor.putString("XDTIMES",
					gson.toJson(QuickSubmitOrder.getOrderTimes(this.activity)));
			// commit writes synchronously, so the time is stored before any dialog appears.
			editor.commit();

			int total = 0;
			double subTotal = 0;
			StringBuffer contentBuffer = new StringBuffer();
			StringBuffer subjectBuffer = new StringBuffer();

			// For example, "A" at 2 × 10.5 and "B" at 1 × 3.0 give total 3 and subTotal 24.0. The
			// content is "A PCS:2 UP:10.5,B PCS:1 UP:3," and the subject is "A,B,". MessageFormat
			// formats numbers by locale, so 1000 shows as 1,000.
			for (GoodsList item : (List<GoodsList>) AppSession.getInstance().chosenGoods) {
				if (item.isCheckHP())
					continue;

				total += item.getShuliang();
				subTotal += item.getShuliang() * item.getRetailprice();
				contentBuffer.append(MessageFormat.format("{0} PCS:{1} UP:{2},",
						item.getSpname(), item.getShuliang(), item.getRetailprice()));
				subjectBuffer.append(item.getSpname() + ",");
			}

			// The cart is emptied before any dialog, so the buffers and totals are the only record
			// the payment listener gets.
			AppSession.getInstance().chosenGoods.clear();
			// A positive subTotal also means at least one item was appended, so both buffers end
			// in a comma that the payment listener strips.
			if (subTotal > 0.0) {
				final List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("CityID", AppConfig.cityId + ""));
				final double payTotal = subTotal;
				final int payCount = total;
				// This call blocks, so it runs on its own thread and the dialog is shown through the
				// handler; "1" means online payment is offered.
				new Thread(new Runnable() {
					@Override
					public void run() {
						final String json = ApiClient.request("iflinePay",
								params);
						activity.handler.post(new Runnable() {
							@Override
							public void run() {
								// A null reply falls back to the plain success dialog as well.
								if ((json != null) && (json.equalsIgnoreCase("1"))) {
									new AlertDialogBuilder(activity)
											.setIcon(R.drawable.msg_succeed)
											.setMessage(R.string.paydialogRemark)
											.setCancelable(false)
											.setPositiveButton(R.string.phonePay,
													new QuickOrderPhonePayListener(OrderSubmitResultTask.this,
															contentBuffer, subjectBuffer, payTotal, payCount))
											.setNegativeButton(R.string.goodsTopay,
													new PayLaterDetailListener(OrderSubmitResultTask.this)).setCancelable(false)
											.create().show();
								} else {
									new AlertDialogBuilder(activity)
											.setIcon(R.drawable.msg_succeed)
											.setMessage(R.string.dataSucceedMsg)
											.setCancelable(false)
											.setPositiveButton(new SucceedDetailListener(OrderSubmitResultTask.this)).create()
											.show();
								}
							}
						});
					}
				}).start();
				return;
			}
			new AlertDialogBuilder(this.activity)
					.setIcon(R.drawable.msg_succeed)
					.setMessage(R.string.dataSucceedMsg)
					.setCancelable(false)
					.setPositiveButton(new SucceedDetailListener(this)).create()
					.show();
		}
	}
}
