package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tellevo.mobile.water.activity.ProductDetail;
import com.tellevo.mobile.water.entity.GoodsList;

/**
 * Opens the product detail of the tapped goods row; as on the cart, the detail offers the cart
 * actions, since these lists add to the cart too.
 */
public final class ItemClickListener implements AdapterView.OnItemClickListener {
    final Activity activity;

    public ItemClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A row whose item is null opens nothing.
        GoodsList item = (GoodsList) parent.getItemAtPosition(position);
        if (item != null) {
            Intent intent = new Intent(this.activity, ProductDetail.class);
            intent.putExtra("SPID", item.getSpid());
            // ISCART is always true, whichever goods list the tap came from.
            intent.putExtra("ISCART", true);
            this.activity.startActivity(intent);
        }
    }
}
