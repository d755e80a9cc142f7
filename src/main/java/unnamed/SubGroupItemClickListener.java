/*
 * Opens the product list for the tapped entry in the second list. Negative ids and null entries
 * are ignored. position indexes the second adapter's current items, which GroupItemClickListener
 * refills whenever a main group is chosen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tellevo.mobile.water.activity.GoodsGroup;
import com.tellevo.mobile.water.activity.ShowProductList;

import java.util.Map;

public final class SubGroupItemClickListener implements AdapterView.OnItemClickListener {
	final GoodsGroup goodsGroupActivity;
	
    public SubGroupItemClickListener(GoodsGroup instance) {
    	goodsGroupActivity = instance;
		}
    
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (id >= 0) {
			Map<String, Object> item = (Map<String, Object>) GoodsGroup.getGroupAdapterTwo(goodsGroupActivity).getItems().get(position);
			if (item != null) {
				Intent intent = new Intent(goodsGroupActivity, ShowProductList.class);
				// An entry with a non-empty GROUP_NO opens as GROUP and one with an empty GROUP_NO
				// as BRAND; in both cases its GROUP_ID is sent as ID.
				intent.putExtra("Type", item.get("GROUP_NO").toString().length() > 0 ? "GROUP" : "BRAND");
				intent.putExtra("ID", (Integer) item.get("GROUP_ID"));
				goodsGroupActivity.startActivity(intent);
			}
		}
	}

}
