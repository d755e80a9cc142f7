package unnamed;

import com.tellevo.mobile.water.activity.MyGoodsQuoted;
import com.tellevo.mobile.water.activity.R;

/**
 * Posted on an empty reply: tells the user there are no goods.
 */
public final class ShowEmptyGoodsRunnable implements Runnable {
    final MyGoodsQuoted quoted;

    public ShowEmptyGoodsRunnable(MyGoodsQuoted quoted) {
        this.quoted = quoted;
    }

    @Override
    public void run() {
        // Only a toast is shown; the list is not touched.
        this.quoted.showToastResource(R.string.NoProductData);
    }
}
