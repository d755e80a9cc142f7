/*
 * Refreshes the quick order screen after its data changes. It clears the time list, redraws the
 * goods list, recomputes the total and posts a scroll back to the top. It then fills the tel and
 * address views from the saved addresses and reloads the order data.
 */
package unnamed;

import android.text.TextUtils;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.GoodsList;
import com.tellevo.mobile.water.entity.MoreTelAddress;

import java.util.List;

public final class AddressRefresher implements Runnable{
	final QuickSubmitOrder order;
	
	public AddressRefresher(QuickSubmitOrder order){
		this.order=order;
	}
	
	@Override
	public void run(){
		// SubscribeTimeParser only appends to this list, so the list is emptied here before the
		// reload at the end.
		QuickSubmitOrder.getTimeList(order).clear();
		QuickSubmitOrder.getGoodsAdapter(order).notifyDataSetChanged();

		// The total is quantity × retail price over the chosen goods, skipping items flagged
		// isCheckHP. For example, 2 × 15.5 plus 1 × 3 gives 34.0.
		double orderTotal=0;
		for(GoodsList item :(List<GoodsList>) AppSession.getInstance().chosenGoods){
			if(!item.isCheckHP()){
				orderTotal+=item.getShuliang() * item.getRetailprice().doubleValue();
			}
		}
		QuickSubmitOrder.getTotalText(order).setText("合计:￥" + DateUtil.formatPrice(orderTotal));
		// The scroll is posted to the view's queue, so it runs after the changes above have been
		// handled rather than immediately.
		QuickSubmitOrder.getScrollView(order).post(new QuickOrderScrollToTopTask(this));

		// flag marks that a default address was found; the break keeps the first default.
		boolean flag=false;
		for (MoreTelAddress item: (List<MoreTelAddress>) AppSession.getInstance().addresses){
			if (item.isIfdefault()){
				if(!TextUtils.isEmpty(item.getLinkMan())){
					QuickSubmitOrder.getTelView(order).setText(item.getTel()+ " ("+ item.getLinkMan() + ")");
					QuickSubmitOrder.getTelView(order).setTag(R.id.tag_url, item.getLinkMan());
				}else{
					QuickSubmitOrder.getTelView(order).setText(item.getTel());
					QuickSubmitOrder.getTelView(order).setTag(R.id.tag_url, "");
				}
				QuickSubmitOrder.getTelView(order).setTag(item.getTel());
				QuickSubmitOrder.getAddressView(order).setText(item.getAddress());
				QuickSubmitOrder.getAddressView(order).setTag(item.getDid());

				flag=true;
				break;
			}
		}
		// As a fallback, a single saved address is used even when it is not the default. With zero
		// or several addresses, the views keep whatever they held.
		if (!flag){
			if (AppSession.getInstance().addresses.size() == 1){
				MoreTelAddress item = (MoreTelAddress) AppSession.getInstance().addresses.get(0);
				if(!TextUtils.isEmpty(item.getLinkMan())){
					QuickSubmitOrder.getTelView(order).setText(item.getTel()+ " ("+ item.getLinkMan() + ")");
					QuickSubmitOrder.getTelView(order).setTag(R.id.tag_url, item.getLinkMan());
				}else{
					QuickSubmitOrder.getTelView(order).setText(item.getTel());
					QuickSubmitOrder.getTelView(order).setTag(R.id.tag_url, "");
				}
				QuickSubmitOrder.getTelView(order).setTag(item.getTel());
				QuickSubmitOrder.getAddressView(order).setText(item.getAddress());
				QuickSubmitOrder.getAddressView(order).setTag(item.getDid());
			}
		}
		QuickSubmitOrder.loadOrderData(order,"",false);
	}

}
