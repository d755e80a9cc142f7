/*
 * Opens a quantity dialog when a cart line's quantity field is tapped, seeded with the row
 * position and current quantity and titled with the item name.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.GoodsList;

/**
 * 侦听器，用于响应点击数字跳转到设置数量
 */
final class ShoppingNumberClickListener implements View.OnClickListener {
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
	ShoppingNumberClickListener(ShoppingListAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 事件处理
	 */
	@Override
	public void onClick(View v) {
		// Uses the position tag that getView sets on the quantity field.
		int position = (Integer) v.getTag();
		GoodsList order = (GoodsList) AppSession
				.getInstance().chosenGoods.get(position);
		if (order != null) {
			new QuantityDialogBuilder(adapter.context)
					.setIcon(R.drawable.msg_warn)
					.setCancelable(false)
					.setQuantity(position, order.getShuliang())
					.setTitle(order.getSpname()).build().show();
		}
	}
}
