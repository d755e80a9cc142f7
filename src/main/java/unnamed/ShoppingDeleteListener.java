/*
 * Removes a cart line when its delete control is tapped: the row position from the view's tag
 * selects the item in the session's chosenGoods list, the item is removed, and the hosting screen
 * recalculates its total when it is one of three known activities.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;
import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;
import com.tellevo.mobile.water.activity.WaterGallery;
import com.tellevo.mobile.water.entity.GoodsList;

/**
 * 侦听器，用于从购物车删除商品
 */
final class ShoppingDeleteListener implements View.OnClickListener {
	/**
	 * 必须的对象引用
	 */
	final ShoppingListAdapter adapter;

	/**
	 * 构造
	 * 
	 * @param adapter
	 *            适配器对象
	 */
	ShoppingDeleteListener(ShoppingListAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 事件处理
	 */
	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		// Removal below is by object; the updateTotal calls pass -1 in place of the row position
		// the other cart listeners pass.
		GoodsList item = (GoodsList) AppSession.getInstance().chosenGoods.get(position);

		// 删除订单
		if (item != null) {
			// Removes the item from the shared chosenGoods list.
			AppSession.getInstance().chosenGoods.remove(item);
			// 更新合计
			if (adapter.context instanceof WaterGallery) {
				((WaterGallery) adapter.context).updateTotal(-1);
			} else if (adapter.context instanceof QuickSubmitOrder) {
				((QuickSubmitOrder) adapter.context).updateTotal(-1);
			} else if (adapter.context instanceof QuickSubmitSubscribe) {
				((QuickSubmitSubscribe) adapter.context).updateTotal(-1);
			}
		}
	}
}
