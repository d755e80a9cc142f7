/*
 * Opens ProductDetail for the goods under a tapped cart image, passing its SPID and an ISCART flag
 * of true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.ProductDetail;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.GoodsList;

final class CartProductClickListener implements View.OnClickListener {

    final CartListAdapter adapter;

    CartProductClickListener(CartListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        // The position is read from the tag_position keyed tag, because the image's plain tag
        // holds its URL.
        int position = ((Integer) view.getTag(R.id.tag_position)).intValue();
        GoodsList goods = (GoodsList) AppSession.getInstance().cartGoods.get(position);
        if (goods != null) {
            Intent intent = new Intent(this.adapter.context, ProductDetail.class);
            intent.putExtra("SPID", goods.getSpid());
            intent.putExtra("ISCART", true);
            this.adapter.context.startActivity(intent);
        }
    }
}
