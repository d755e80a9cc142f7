package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;
import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;
import com.tellevo.mobile.water.activity.WaterGallery;
import com.tellevo.mobile.water.entity.GoodsList;

/**
 * 侦听器，选择回票支付方式
 */
final class ShoppingCashListener implements View.OnClickListener {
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
	ShoppingCashListener(ShoppingListAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 事件处理
	 */
	@Override
	public void onClick(View v) {
		// The position comes from the tag set in getView(), and the item is read from the shared
		// chosenGoods list.
		int position = (Integer) v.getTag();
		GoodsList item = (GoodsList) AppSession.getInstance().chosenGoods.get(position);

		if (item != null) {
			// Marks the item as paid by receipt ticket. The row redraws its price with a
			// strike-through on the next bind.
			item.setCheckHP(true);
			item.setHuifu("回票");
			((CheckBox) v).setChecked(true);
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
