/*
 * Opens the system message tabs from the tracking screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.OrderTrack;
import com.tellevo.mobile.water.activity.SystemMessageTab;

/**
 * 系统消息点击
 */
public final class SystemMessageClickListener implements View.OnClickListener {

    final OrderTrack track;

    public SystemMessageClickListener(final OrderTrack track) {
        this.track = track;
    }

    @Override
    public void onClick(View view) {
        // The tracking screen stays open underneath.
        this.track.startActivity(new Intent(this.track, SystemMessageTab.class));
    }
}
