/*
 * Validates the quick order form and submits it. A click first checks the page age, then the
 * phone, address, date, time and cart in turn, and stops with a warning or toast at the first
 * failure. It then enforces a minimum interval between orders per address, using order times
 * stored as JSON in shared preferences. With the network up, it takes the submit lock, disables
 * the button and shows the wait dialog. It then builds one MobileOrder per cart item under a fresh
 * GUID and hands their Gson JSON to SaveOrderTask on a new thread.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.GoodsList;
import com.tellevo.mobile.water.entity.LocalOrderTime;
import com.tellevo.mobile.water.entity.MobileOrder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OrderSubmitClickListener implements View.OnClickListener {
	final QuickSubmitOrder activity;

	public OrderSubmitClickListener(QuickSubmitOrder activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		boolean locked = false;
		try {
			// Any exception from here on re-enables the button, and releases the lock and closes
			// the wait dialog once they are taken.
			activity.hideSoftInput();
			// page data older than five minutes has to be refreshed first
			long timeDiff = System.currentTimeMillis()
					- QuickSubmitOrder.getQueryDate(this.activity).getTime();
			// The retry button goes to OrderSubmitRetryListener, which reloads the order data; no
			// order is sent on this path.
			if (timeDiff > 300000L)
				new AlertDialogBuilder(this.activity)
						.setIcon(R.drawable.msg_warn)
						.setCancelable(false)
						.setMessage(R.string.overTimeSXPage)
						.setPositiveButton(new OrderSubmitRetryListener(this))
						.create().show();
			else {
				// The phone comes from the tel tag, so an empty phone blocks the order.
				String tel = QuickSubmitOrder.getTelView(this.activity).getTag()
						.toString();
				String address = QuickSubmitOrder.getAddressView(this.activity).getText()
						.toString();
				if ((tel.length() == 0) || (address.length() == 0)) {
					new AlertDialogBuilder(this.activity)
							.setIcon(R.drawable.msg_warn)
							.setMessage(R.string.inputAddress).create().show();
				} else if (QuickSubmitOrder.getDateText(this.activity).getText()
						.toString().length() == 0) {
					this.activity.showToastResource(R.string.toast_distributionDate);
				} else {
					String psTime = QuickSubmitOrder.getTimeText(this.activity).getText()
							.toString();
					if (psTime.length() == 0) {
						this.activity.showToastResource(R.string.toast_distributionTime);
					} else if (AppSession.getInstance().chosenGoods.size() == 0) {
						this.activity.showToastResource(R.string.toast_chooseQuick);
					} else {
						String times = this.activity
								.getSharedPreferences("UserShared", Context.MODE_PRIVATE)
								.getString("XDTIMES", "");
						long key = 0L;
						if (!TextUtils.isEmpty(times)) {
							// Rebuilt from the stored JSON on each click; when nothing is stored,
							// the list is left as it is.
							QuickSubmitOrder.getOrderTimes(this.activity).clear();
							JSONArray jsonArray = new JSONArray(times);
							int count = jsonArray.length();
							for (int i = 0; i < count; ++i) {
								JSONObject jsonItem = jsonArray.getJSONObject(i);
								LocalOrderTime d = new LocalOrderTime();
								d.setKey(jsonItem.getInt("key"));
								d.setTime(jsonItem.getLong("time"));
								QuickSubmitOrder.getOrderTimes(this.activity).add(d);
								// The address view's tag must be an Integer key; a missing tag
								// throws and lands in the catch.
								if (d.getKey() == ((Integer) QuickSubmitOrder
										.getAddressView(this.activity).getTag()).intValue()) {
									key = d.getTime();
								}
							}
							// the last order for this address is too recent
							if ((key != 0L)
									&& (System.currentTimeMillis() - key < AppSession
											.getInstance().orderIntervalMillis)) {
								new AlertDialogBuilder(
										this.activity)
										.setIcon(R.drawable.msg_warn)
										.setMessage(String.valueOf(AppSession.getInstance().orderIntervalMillis
												/ 60000L)
												+ this.activity
														.getText(R.string.nextTimeMsg))
										.create().show();
								return;
							}
						}
						if (!AppSettings.networkAvailable)
							this.activity.showNoNetwork();
						else {
							// locked is set right after acquiring, so the catch releases the lock
							// only when it was taken.
							QuickSubmitOrder.getSubmitLock(this.activity).acquire();
							locked = true;
							QuickSubmitOrder.getSubmitButton(this.activity).setEnabled(false);
							// The dialog is created once and reused on later clicks.
							if (QuickSubmitOrder.getLoadingDialog(this.activity) == null) {
								QuickSubmitOrder.setLoadingDialog(
										this.activity,
										new LoadingDialog(this.activity,
												R.style.dialog));
							}
							QuickSubmitOrder
									.getLoadingDialog(this.activity)
									.setMessage(R.drawable.msg_warn,
											R.string.submitDataWait);
							QuickSubmitOrder.getLoadingDialog(this.activity).show();

							List<MobileOrder> orders = new ArrayList<MobileOrder>();
							StringBuilder dateBuilder = new StringBuilder();
							dateBuilder
									.append(QuickSubmitOrder.getDateText(this.activity)
											.getText().toString());
							// The time text is cut at its first "-", so "09:00-11:00" gives the
							// date text followed by " 09:00". A time with no "-" makes substring
							// throw and ends in the error dialog.
							dateBuilder
									.append(" ")
									.append(psTime.substring(0,
											psTime.indexOf("-")).trim());

							// A new GUID for each submit; every MobileOrder in this batch carries
							// it, and SaveOrderTask reads it back when reporting the result.
							QuickSubmitOrder.setOrderGuid(this.activity, UUID.randomUUID()
											.toString());
							for (GoodsList i : (List<GoodsList>) AppSession.getInstance().chosenGoods) {
								// Items whose getShuxing matches the literal, ignoring case, pass
								// that literal on; all others pass an empty string.
								orders.add(new MobileOrder(QuickSubmitOrder
										.getOrderGuid(this.activity), AppConfig.cityId,
										AppSession.getInstance().kid, dateBuilder
												.toString(), psTime,
										QuickSubmitOrder.getNoteText(this.activity)
												.getText().toString(),
										address, tel, i.getShuxing()
												.equalsIgnoreCase("套餐") ? "套餐"
												: "", 0, i.getSpid(), i
												.getShuliang(), i.getRetailprice(),
										i.getHuifu(), "", "ANDROID", "货到付款",
										((Integer) QuickSubmitOrder
												.getAddressView(this.activity).getTag())
												.intValue(),
										(String) QuickSubmitOrder
												.getTelView(this.activity)
												.getTag(R.id.tag_url)));
							}
							Gson gson = new Gson();
							String request = gson.toJson(orders);
							// The JSON string already holds the orders, so the list is no longer
							// needed.
							orders.clear();
							new Thread(new SaveOrderTask(this, request)).start();
						}
					}
				}
			}
		} catch (Exception e) {
			// Any exception above ends here, including a JSON parse error from the stored times.
			QuickSubmitOrder.getSubmitButton(this.activity).setEnabled(true);
			if (locked) {
				QuickSubmitOrder.getLoadingDialog(this.activity).cancel();
				QuickSubmitOrder.getSubmitLock(this.activity).release();
			}
			new AlertDialogBuilder(this.activity).setIcon(R.drawable.msg_warn)
					.setMessage(R.string.dataFailNextTry).create().show();
		}
	}
}
