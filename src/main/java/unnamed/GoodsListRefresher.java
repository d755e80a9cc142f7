/*
 * Redraws the quick order goods list, optionally jumps to a row and recomputes the total, the same
 * way AddressRefresher does.
 */
package unnamed;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;
import com.tellevo.mobile.water.entity.GoodsList;

import java.util.List;

public final class GoodsListRefresher implements Runnable{
	final QuickSubmitOrder order;
	final int position;
	
	public GoodsListRefresher(QuickSubmitOrder order,int position){
		this.order=order;
		this.position=position;
	}
	
	@Override
	public void run() {
		QuickSubmitOrder.getGoodsAdapter(order).notifyDataSetChanged();
		// A negative position, such as -1, leaves the list scrolled where it is.
		if (position>=0){
			QuickSubmitOrder.getGoodsList(order).setSelection(position);
		}

		// Goods flagged isCheckHP are left out of the sum.
		double orderTotal=0;
		for(GoodsList item :(List<GoodsList>) AppSession.getInstance().chosenGoods){
			if(!item.isCheckHP()){
				orderTotal+=item.getShuliang() * item.getRetailprice().doubleValue();
			}
		}
		QuickSubmitOrder.getTotalText(order).setText("合计:￥" + DateUtil.formatPrice(orderTotal));
	}
	
}
