/*
 * Routes the tracking screen's bottom navigation taps by the tapped view's numeric tag. It then
 * closes the tracking screen unless tag 2 was tapped.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.CompanyHome;
import com.tellevo.mobile.water.activity.CustomerServiceCenter;
import com.tellevo.mobile.water.activity.MyAccount;
import com.tellevo.mobile.water.activity.OrderTrack;

/**
 * 订单跟踪导航
 */
public final class OrderTrackNavListener implements View.OnClickListener {

    final OrderTrack track;

    public OrderTrackNavListener(final OrderTrack track) {
        this.track = track;
    }

    @Override
    public void onClick(View v) {
        // The tag must be numeric text, or Integer.valueOf throws.
        final int tag = Integer.valueOf(v.getTag().toString());
        switch (tag) {
            case 0:
                this.track.startActivity(new Intent(this.track, CompanyHome.class));
                break;
            case 1:
                // Tag 1 hands off to the screen's own checkout method instead of starting an
                // activity here.
                this.track.openCheckout();
                break;
            case 3:
                this.track.startActivity(new Intent(this.track, CustomerServiceCenter.class));
                break;
            case 4:
                this.track.startActivity(new Intent(this.track, MyAccount.class));
                break;
        }
        // Tag 2 starts nothing and keeps the page open. An unlisted tag such as 5 starts nothing
        // either, but the page still closes.
        if (tag != 2) //除标签 2 外均关闭当前页
            this.track.finish();
    }
}
