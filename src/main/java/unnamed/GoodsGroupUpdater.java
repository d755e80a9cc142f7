/*
 * Shows the two group lists once their data is loaded and does nothing while the first list is
 * empty. When each list holds exactly one entry, it skips the lists and opens the product list
 * directly, then finishes. Otherwise both lists are redrawn and made visible.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.GoodsGroup;
import com.tellevo.mobile.water.activity.ShowProductList;

import java.util.Map;

public final class GoodsGroupUpdater implements Runnable {
	final GoodsGroup goodsGroupActivity;
	
	public GoodsGroupUpdater(GoodsGroup instance) {
		goodsGroupActivity = instance;
	}
	
	@Override
	public void run() {
		if (GoodsGroup.getGroupAdapterOne(goodsGroupActivity).getCount() > 0) {
			if (GoodsGroup.getGroupAdapterOne(goodsGroupActivity).getCount() == 1 && GoodsGroup.getGroupAdapterTwo(goodsGroupActivity).getCount() == 1) {
				Intent intent = new Intent(goodsGroupActivity, ShowProductList.class);
				intent.putExtra("Type", "BRAND");
				// The ID is the GROUP_ID of the second list's only item, cast to Integer. For
				// example, an item with GROUP_ID 7 opens ShowProductList with Type BRAND and ID 7.
				intent.putExtra("ID", (Integer) ((Map) GoodsGroup.getGroupAdapterTwo(goodsGroupActivity).getItems().get(0)).get("GROUP_ID"));
				goodsGroupActivity.startActivity(intent);
				goodsGroupActivity.finish();
			}
			else {
				GoodsGroup.getGroupAdapterOne(goodsGroupActivity).notifyDataSetChanged();
				GoodsGroup.getGroupListOne(goodsGroupActivity).setVisibility(View.VISIBLE);
				GoodsGroup.getGroupAdapterTwo(goodsGroupActivity).notifyDataSetChanged();
				GoodsGroup.getGroupListTwo(goodsGroupActivity).setVisibility(View.VISIBLE);
			}
		}
	}

}
