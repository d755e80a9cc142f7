package unnamed;

import com.tellevo.mobile.water.activity.MyGoodsQuoted;

import java.util.List;

/**
 * Hands the newly loaded quoted goods to the adapter and shows them, both on the UI thread.
 */
public final class UpdateGoodsListRunnable implements Runnable {
    final MyGoodsQuoted quoted;
    final List items;

    public UpdateGoodsListRunnable(MyGoodsQuoted quoted, List items) {
        this.quoted = quoted;
        this.items = items;
    }

    @Override
    public void run() {
        // setItems must come before notifyDataSetChanged, or the list redraws with the old items.
        MyGoodsQuoted.getGoodsAdapter(this.quoted).setItems(this.items);
        // Both calls touch views, so this must run on the UI thread.
        MyGoodsQuoted.getGoodsAdapter(this.quoted).notifyDataSetChanged();
    }
}
