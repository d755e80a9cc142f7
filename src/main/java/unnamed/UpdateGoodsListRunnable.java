package unnamed;

import com.tellevo.mobile.water.activity.MyGoodsQuoted;

/**
 * Shows the newly loaded quoted goods on the UI thread.
 */
public final class UpdateGoodsListRunnable implements Runnable {
    final MyGoodsQuoted quoted;

    public UpdateGoodsListRunnable(MyGoodsQuoted quoted) {
        this.quoted = quoted;
    }

    @Override
    public void run() {
        MyGoodsQuoted.getGoodsAdapter(this.quoted).notifyDataSetChanged();
    }
}
