package unnamed;

import android.text.TextUtils;

import com.tellevo.mobile.water.activity.NextSubmitOrder;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.GoodsList;
import com.tellevo.mobile.water.entity.MoreTelAddress;

import java.util.List;

/**
 * Fills the order page from the cart and the addresses, then queries the delivery dates.
 */
public final class RefreshDatesRunnable implements Runnable {
	final NextSubmitOrder activity;

	public RefreshDatesRunnable(NextSubmitOrder activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Clears the previous time slots so old ones are not offered while the dates are queried.
		NextSubmitOrder.getTimeList(activity).clear();
		NextSubmitOrder.getOrderAdapter(activity).setItems(AppSession.getInstance().cartGoods);
		// The list height is set from the adapter before the list is redrawn.
		ListViewUtils.setListViewHeight(activity, NextSubmitOrder.getGoodsList(activity),
				NextSubmitOrder.getOrderAdapter(activity), 100);
		NextSubmitOrder.getOrderAdapter(activity).notifyDataSetChanged();
		double total = 0;
		for (GoodsList item : (List<GoodsList>) AppSession.getInstance().cartGoods) {
			// Items with isCheckHP set are left out of the total.
			if (!item.isCheckHP()) {
				// For example, 3 × 12.0 plus 1 × 20.0 gives 56.0.
				total += item.getShuliang() * item.getRetailprice();
			}
		}
		NextSubmitOrder.getTotalMoneyView(activity).setText("合计:￥" + DateUtil.formatPrice(total));
		// Posted, so the scroll to the top runs after the new list height is laid out.
		NextSubmitOrder.getScrollView(activity).post(new NextOrderScrollToTopRunnable(this));

		// The default address wins; with none, a lone address is used.
		MoreTelAddress chosen = null;
		for (MoreTelAddress item : (List<MoreTelAddress>) AppSession.getInstance().addresses) {
			if (item.isIfdefault()) {
				chosen = item;
				break;
			}
		}
		// With several addresses and none marked default, the tel and address views are left as
		// they are.
		if (chosen == null && AppSession.getInstance().addresses.size() == 1) {
			chosen = (MoreTelAddress) AppSession.getInstance().addresses.get(0);
		}
		if (chosen != null) {
			if (!TextUtils.isEmpty(chosen.getLinkMan())) {
				NextSubmitOrder.getTelView(activity).setText(chosen.getTel() + " (" + chosen.getLinkMan() + ")");
				// The tel view's tag_url tag holds the contact name, or "" when there is none. Its
				// plain tag holds the bare number. The address view's tag holds the Did.
				NextSubmitOrder.getTelView(activity).setTag(R.id.tag_url, chosen.getLinkMan());
			} else {
				NextSubmitOrder.getTelView(activity).setText(chosen.getTel());
				NextSubmitOrder.getTelView(activity).setTag(R.id.tag_url, "");
			}
			NextSubmitOrder.getTelView(activity).setTag(chosen.getTel());
			NextSubmitOrder.getAddressView(activity).setText(chosen.getAddress());
			NextSubmitOrder.getAddressView(activity).setTag(chosen.getDid());
		}
		// The dates do not depend on the address, so they are queried in every case.
		NextSubmitOrder.queryDates(activity, "", false);
	}
}
