package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;
import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;
import com.tellevo.mobile.water.activity.WaterGallery;
import com.tellevo.mobile.water.entity.GoodsList;

/**
 * 侦听器，选择现金支付方式
 */
final class ShoppingVoucherListener implements View.OnClickListener {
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
	ShoppingVoucherListener(ShoppingListAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 事件处理
	 */
	public void onClick(View v) {
		// The position comes from the tag set in getView(), and the item is read from the shared
		// chosenGoods list.
		int position = (Integer) v.getTag();
		GoodsList item = (GoodsList) AppSession.getInstance().chosenGoods.get(position);

		if (item != null) {
			// Marks the item as paid in cash. The row's price loses its strike-through on the next
			// bind.
			item.setCheckHP(false);
			item.setHuifu("现金");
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
