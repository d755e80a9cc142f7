/*
 * Raises a cart line's quantity by one, up to the session's maxQuantity, when its plus control is
 * tapped, then has the hosting screen recalculate its total.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;
import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;
import com.tellevo.mobile.water.activity.WaterGallery;
import com.tellevo.mobile.water.entity.GoodsList;

/**
 * 侦听器，数加一
 */
final class ShoppingPlusListener implements View.OnClickListener {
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
	ShoppingPlusListener(ShoppingListAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 事件处理
	 */
	@Override
	public void onClick(View v) {
		// Position comes from the tag set on the plus control in getView.
		int position = (Integer) v.getTag();
		GoodsList order = (GoodsList) AppSession
				.getInstance().chosenGoods.get(position);
		if (order != null) {
			// Example with maxQuantity 10: 9 becomes 10 while 10 stays 10; the quantity is written
			// back and the total refreshed in both cases.
			int oldNum = order.getShuliang();
			// 不能超过上限值
			int newNum = oldNum < AppSession.getInstance().maxQuantity
					? oldNum + 1
					: oldNum;
			// 设置新的数量
			order.setShuliang(newNum);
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
