/*
 * Lowers a cart line's quantity by one when its minus control is tapped, then has the hosting
 * screen recalculate its total.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;
import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;
import com.tellevo.mobile.water.activity.WaterGallery;
import com.tellevo.mobile.water.entity.GoodsList;

/**
 * 侦听器，数减一
 */
final class ShoppingMinusListener implements View.OnClickListener {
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
	ShoppingMinusListener(ShoppingListAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 事件处理
	 */
	@Override
	public void onClick(View v) {
		// Position comes from the tag ShoppingListAdapter.getView sets on the minus control.
		int position = (Integer) v.getTag();
		GoodsList order = (GoodsList) AppSession
				.getInstance().chosenGoods.get(position);
		if (order != null) {
			int oldNum = order.getShuliang();
			// Example: 3 becomes 2 and the total is updated; a quantity of 1 is left as is and no
			// update is made.
			if (oldNum != 1) {
				// 没有达到下限，则减一
				oldNum--;
				// 设置新的数量
				order.setShuliang(oldNum);
				// 更新合计
				if (adapter.context instanceof WaterGallery) {
					((WaterGallery) adapter.context).updateTotal(position);
				} else if (adapter.context instanceof QuickSubmitOrder) {
					((QuickSubmitOrder) adapter.context)
							.updateTotal(position);
				} else if (adapter.context instanceof QuickSubmitSubscribe) {
					((QuickSubmitSubscribe) adapter.context)
							.updateTotal(position);
				}
			}	
		}
	}
}
