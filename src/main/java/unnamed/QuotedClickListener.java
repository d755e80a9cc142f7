/*
 * Opens the quote list screen from the account page.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.MyAccount;
import com.tellevo.mobile.water.activity.MyGoodsQuoted;

/**
 * 我的报价
 */
public final class QuotedClickListener implements View.OnClickListener {

    final MyAccount activity;

    public QuotedClickListener(final MyAccount activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // No extras are passed.
        this.activity.startActivity(new Intent(this.activity, MyGoodsQuoted.class));
    }
}
