/*
 * Checks and submits an order from the NextSubmitOrder screen. The checks run in this order:
 * queried dates are at most five minutes old; phone and address are set; a delivery date and time
 * are chosen; the address is outside the order interval stored under XDTIMES; the network is up.
 * It then takes the data lock, disables the submit layout, shows the wait dialog, builds one
 * MobileOrder per adapter item under a new GUID, and hands the Gson JSON to SaveOrderRunnable on a
 * new thread. Any exception re-enables the layout and shows a retry message.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import com.tellevo.mobile.water.activity.NextSubmitOrder;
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

public final class SubmitOrderClickListener implements android.view.View.OnClickListener {
	final NextSubmitOrder activity;

	public SubmitOrderClickListener(NextSubmitOrder activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Records whether acquire ran, so the catch only cancels the dialog and releases the lock
		// when the lock was actually taken.
		boolean locked = false;
		try {
			this.activity.hideSoftInput();
			long currentTime = System.currentTimeMillis();
			// The queried dates go stale after 5 minutes (5 * 60 * 1000 = 300,000 ms); the
			// user must reload the dates before submitting.
			if (currentTime - NextSubmitOrder.getQueryDate(this.activity).getTime() > 5 * 60 * 1000) {
				AlertDialogBuilder submitDialog = new AlertDialogBuilder(this.activity);
				submitDialog.setIcon(R.drawable.msg_warn)
						.setCancelable(false)
						.setMessage(R.string.overTimeSXPage)
						.setPositiveButton(new ReloadDateDialogListener(this))
						.create().show();
				return;
			}
			// The phone number is read from the view's tag, not its text. A missing tag throws
			// here and ends in the catch.
			Object tag = NextSubmitOrder.getTelView(this.activity).getTag();
			String tel = tag.toString();
			Object tagAddress = NextSubmitOrder.getAddressView(this.activity).getText();
			String address = tagAddress.toString();
			// Each failed check returns before the lock is taken, so none of them has anything to
			// undo.
			if (tel.length() == 0 || address.length() == 0) {
				AlertDialogBuilder inputDialog = new AlertDialogBuilder(this.activity);
				inputDialog.setIcon(R.drawable.msg_warn)
						.setMessage(R.string.inputAddress).create()
						.show();
				return;
			}
			Object driverTimeTag = NextSubmitOrder.getDeliveryDateView(this.activity).getText();
			if (driverTimeTag.toString().length() == 0) {
				this.activity.showToastResource(R.string.toast_distributionDate);
				return;
			}
			CharSequence sendTime = NextSubmitOrder.getSendTimeView(this.activity).getText();
			if (sendTime.length() == 0) {
				this.activity.showToastResource(R.string.toast_distributionTime);
				return;
			}

			SharedPreferences sp = this.activity.getSharedPreferences("UserShared", Context.MODE_PRIVATE);
			String timesJson = sp.getString("XDTIMES", "");
			if (!TextUtils.isEmpty(timesJson)) {
				// The in-memory order-times list is cleared and refilled from the stored JSON, so
				// repeated clicks do not add duplicate entries. SubmitOrderResultRunnable later
				// updates this same list and writes it back.
				NextSubmitOrder.getOrderTimes(this.activity).clear();
				JSONArray array = new JSONArray(timesJson);
				int length = array.length();
				long lastOrderTime = 0;
				for (int i = 0; i < length; i++) {
					JSONObject jo = array.getJSONObject(i);
					LocalOrderTime localOrderTime = new LocalOrderTime();
					localOrderTime.setKey(jo.getInt("key"));
					localOrderTime.setTime(jo.getLong("time"));
					NextSubmitOrder.getOrderTimes(this.activity).add(localOrderTime);
					// The key is compared with the address view's Integer tag. If a key appears
					// twice, the later entry's time wins.
					if (localOrderTime.getKey() == (Integer) NextSubmitOrder.getAddressView(this.activity).getTag()) {
						lastOrderTime = localOrderTime.getTime();
					}
				}
				// refuse another order for the same address within the configured interval
				if (lastOrderTime != 0
						&& System.currentTimeMillis() - lastOrderTime < AppSession.getInstance().orderIntervalMillis) {
					AlertDialogBuilder nextXdDialog = new AlertDialogBuilder(this.activity);
					nextXdDialog.setIcon(R.drawable.msg_warn)
							.setMessage(AppSession.getInstance().orderIntervalMillis / 60 / 1000
									+ this.activity.getText(R.string.nextTimeMsg).toString())
							.create().show();
					return;
				}
			}
			if (!AppSettings.networkAvailable) {
				this.activity.showNoNetwork();
				return;
			}

			// The lock is taken and the button disabled before the order is built; the catch
			// below undoes both steps and closes the wait dialog.
			NextSubmitOrder.getDataLock(this.activity).acquire();
			locked = true;
			NextSubmitOrder.getSubmitLayout(activity).setEnabled(false);

			// The loading dialog is created on the first submit and reused after that.
			if (NextSubmitOrder.getLoadingDialog(this.activity) == null) {
				NextSubmitOrder.setLoadingDialog(this.activity, new LoadingDialog(this.activity, R.style.dialog));
			}
			NextSubmitOrder.getLoadingDialog(this.activity).setMessage(R.drawable.msg_warn, R.string.submitDataWait);
			NextSubmitOrder.getLoadingDialog(this.activity).show();
			List<MobileOrder> orders = new ArrayList<MobileOrder>();
			// For a send time of "08:00-10:00" this gives the delivery date plus " 08:00". A send
			// time without "-" makes indexOf return -1, so subSequence throws and the catch runs.
			String faithDate = NextSubmitOrder.getDeliveryDateView(this.activity).getText().toString() +
					" " + sendTime.subSequence(0, sendTime.toString().indexOf("-")).toString().trim();
			// A fresh random UUID is stored through setOrderGuid and reused as the first
			// MobileOrder field; it is later sent as GUID to find this order.
			NextSubmitOrder.setOrderGuid(this.activity, UUID.randomUUID().toString());
			// Every order row shares the same GUID, date, time, message, address and phone; only
			// the goods fields differ.
			for (GoodsList goods : NextSubmitOrder.getOrderAdapter(this.activity).getItems()) {
				MobileOrder order = new MobileOrder(
						NextSubmitOrder.getOrderGuid(this.activity),
						AppConfig.cityId,
						AppSession.getInstance().kid,
						faithDate,
						sendTime.toString(),
						NextSubmitOrder.getLeaveMsgView(this.activity).getText().toString(),
						address,
						tel,
						goods.getShuxing().equalsIgnoreCase("套餐") ? "套餐" : "",
						0,
						goods.getSpid(),
						goods.getShuliang(),
						goods.getRetailprice(),
						goods.getHuifu(),
						"",
						"ANDROID",
						"货到付款",
						(Integer) NextSubmitOrder.getAddressView(activity).getTag(),
						(String) NextSubmitOrder.getTelView(this.activity).getTag(R.id.tag_url));
				orders.add(order);
			}

			Gson gsonUtill = new Gson();
			String orderJson = gsonUtill.toJson(orders);
			// Only the JSON string goes to the worker thread. The lock and the disabled layout
			// stay as they are when this method returns normally.
			orders.clear();
			new Thread(new SaveOrderRunnable(this, orderJson)).start();
		} catch (Exception e) {
			// This also covers malformed stored XDTIMES JSON and missing view tags, which fail
			// before the lock is taken.
			NextSubmitOrder.getSubmitLayout(activity).setEnabled(true);
			if (locked) {
				NextSubmitOrder.getLoadingDialog(this.activity).cancel();
				NextSubmitOrder.getDataLock(this.activity).release();
			}
			new AlertDialogBuilder(this.activity).setIcon(R.drawable.msg_warn)
					.setMessage(R.string.dataFailNextTry).create().show();
		}
	}
}
