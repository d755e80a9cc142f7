/*
 * Refreshes the quick order screen from the shared session. It clears the delivery time list,
 * shows the cart total, and fills the phone and address views from the default address, or from
 * the only address when no default exists. The chosen address id then decides the next step: query
 * delivery dates, or just reveal the page. Scrolling to the top is posted to the scroll view
 * rather than done at once.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.GoodsList;
import com.tellevo.mobile.water.entity.MoreTelAddress;

import java.util.List;

public final class CartRefresher implements Runnable {
	final QuickSubmitSubscribe activity;

	public CartRefresher(QuickSubmitSubscribe activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Stays 0 until an address is used, so a 0 later means no address was usable.
		int did = 0;
		this.activity.getTimeList().clear();
		this.activity.getOrderDetailAdapter().notifyDataSetChanged();
		double total = 0;
		// Items with isCheckHP set add nothing. For example, 2 at 15.0 plus 1 at 5.0 plus one
		// checked item gives 35.0.
		for (GoodsList item : (List<GoodsList>) AppSession.getInstance().chosenGoods)
			total = item.isCheckHP() ? total : (total + item.getShuliang() * item.getRetailprice());

		QuickSubmitSubscribe.getTotalMoneyText(this.activity).setText(
				"合计:￥" + DateUtil.formatPrice(total));

		QuickSubmitSubscribe.getOrderScrollView(this.activity).post(
				new QuickSubscribeScrollToTopTask(this));

		// use the default address, if any
		for (MoreTelAddress m : (List<MoreTelAddress>) AppSession.getInstance().addresses) {
			if (!m.isIfdefault())
				continue;

			if (!TextUtils.isEmpty(m.getLinkMan())) {
				QuickSubmitSubscribe.getTelText(this.activity).setText(
						m.getTel() + " (" + m.getLinkMan() + ")");
				// The tag_url slot holds the link man or an empty string. The plain tag holds the
				// phone, and the address view's tag holds the did.
				QuickSubmitSubscribe.getTelText(this.activity).setTag(
						R.id.tag_url, m.getLinkMan());
			} else {
				QuickSubmitSubscribe.getTelText(this.activity).setText(m.getTel());
				QuickSubmitSubscribe.getTelText(this.activity).setTag(
						R.id.tag_url, "");
			}
			QuickSubmitSubscribe.getTelText(this.activity).setTag(m.getTel());
			QuickSubmitSubscribe.getAddressText(this.activity).setText(
					m.getAddress());
			QuickSubmitSubscribe.getAddressText(this.activity).setTag(m.getDid());
			did = m.getDid();
			break;
		}

		// no default address: fall back to the only one there is
		if ((did == 0) && (AppSession.getInstance().addresses.size() == 1)) {
			MoreTelAddress firstAddress = (MoreTelAddress) AppSession.getInstance().addresses
					.get(0);
			if (!TextUtils.isEmpty(firstAddress.getLinkMan())) {
				QuickSubmitSubscribe.getTelText(this.activity).setText(
						firstAddress.getTel() + " ("
								+ firstAddress.getLinkMan() + ")");
				QuickSubmitSubscribe.getTelText(this.activity).setTag(
						R.id.tag_url, firstAddress.getLinkMan());
			} else {
				QuickSubmitSubscribe.getTelText(this.activity).setText(
						firstAddress.getTel());
				QuickSubmitSubscribe.getTelText(this.activity).setTag(
						R.id.tag_url, "");
			}
			QuickSubmitSubscribe.getTelText(this.activity).setTag(
					firstAddress.getTel());
			QuickSubmitSubscribe.getAddressText(this.activity).setText(firstAddress
					.getAddress());
			QuickSubmitSubscribe.getAddressText(this.activity).setTag(
					firstAddress.getDid());
			did = firstAddress.getDid();
		}

		if (did > 0)
			QuickSubmitSubscribe.invokeQueryPsDates(this.activity, did,
					this.activity.getDefaultDate(), false);
		else {
			if (QuickSubmitSubscribe.getProgressDialog(this.activity) != null)
				QuickSubmitSubscribe.getProgressDialog(this.activity).dismiss();

			// The flag is cleared right after, so the views are revealed only once.
			if (QuickSubmitSubscribe.isFirstLoad(this.activity)) {
				QuickSubmitSubscribe.getOrderScrollView(this.activity)
						.setVisibility(View.VISIBLE);
				QuickSubmitSubscribe.getSubmitLayout(this.activity)
						.setVisibility(View.VISIBLE);
				QuickSubmitSubscribe.setFirstLoad(this.activity, false);
			}
		}
	}
}
