/*
 * Opens ProductDetail for a tapped cart item, passing its SPID and ISCART set to false.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.ProductDetail;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.GoodsList;

/**
 * 侦听器，点击到想查看产品详情的物品
 */
final class ShoppingDetailListener implements View.OnClickListener {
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
	ShoppingDetailListener(ShoppingListAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 事件处理
	 */
	@Override
	public void onClick(View v) {
		// Reads the keyed position tag because getView overwrites the image view's plain tag with
		// the image URL for the image loader.
		int position = (Integer) v.getTag(R.id.tag_position);
		GoodsList item = (GoodsList) AppSession.getInstance().chosenGoods.get(position);

		// 显示详细
		if (item != null) {
			Intent intent = new Intent(adapter.context,
					ProductDetail.class);
			intent.putExtra("SPID", item.getSpid());
			intent.putExtra("ISCART", false);
			adapter.context.startActivity(intent);

		}
	}
}
