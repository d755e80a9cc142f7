/*
 * Opens the product detail screen for a clicked product image, taking the row position from the
 * image's tag_position keyed tag, since its plain tag holds the image URL.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.ProductDetail;
import com.tellevo.mobile.water.activity.R;

import java.util.Map;

final class ProductDetailClickListener implements View.OnClickListener {
    final OrderSpDetailAdapter adapter;

    ProductDetailClickListener(OrderSpDetailAdapter adapter) {
        this.adapter = adapter;
    }

	public void onClick(View view) {
		Map map = (Map) adapter.items.get(((Integer)view
				.getTag(R.id.tag_position)));

		if (map != null) {
			Intent intent = new Intent(adapter.context,
					ProductDetail.class);
			intent.putExtra("SPID", (Integer)map.get("SPID"));
			// ISCART is always sent as true from here.
			intent.putExtra("ISCART", true);
			adapter.context.startActivity(intent);
		}
	}
}
