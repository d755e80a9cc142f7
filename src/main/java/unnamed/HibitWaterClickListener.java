package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.MyAccount;
import com.tellevo.mobile.water.activity.WaterGallery;
import com.tellevo.mobile.water.entity.GoodsList;

import java.util.List;

/**
 * Account row "habit water": opens the goods picker in save mode with the usual goods already
 * chosen, so saving there writes the edited selection back.
 */
public final class HibitWaterClickListener implements View.OnClickListener {
    final MyAccount account;

    public HibitWaterClickListener(MyAccount account) {
        this.account = account;
    }

    @Override
    public void onClick(View view) {
        // The same copy as BaseActivity.openCheckout, so the picker starts from the habit list.
        AppSession.getInstance().chosenGoods.clear();
        // usualGoods must hold only GoodsList items, because of this cast.
        for (GoodsList goods : (List<GoodsList>) AppSession.getInstance().usualGoods) {
            // Each habit item is merged, in order, into the emptied chosen list.
            CartMerger.addToCartKeepQuantity(goods, AppSession.getInstance().chosenGoods);
        }
        Intent intent = new Intent(this.account, WaterGallery.class);
        // false opens the picker in save mode, not the next-step flow.
        intent.putExtra("ISNEXT", false);
        this.account.startActivity(intent);
    }
}
