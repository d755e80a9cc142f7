package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.MyGoodsQuoted;

/**
 * Title refresh button of the quoted goods screen: loads the list again.
 */
public final class TitleRefreshClickListener implements View.OnClickListener {
    final MyGoodsQuoted quoted;

    public TitleRefreshClickListener(MyGoodsQuoted quoted) {
        this.quoted = quoted;
    }

    @Override
    public void onClick(View view) {
        // Reloads through MyGoodsQuoted's static helper; which view was clicked does not matter.
        MyGoodsQuoted.loadGoods(this.quoted);
    }
}
