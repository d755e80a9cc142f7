/*
 * Handles message 0, sent once the last fly-to-cart animation on the quoted goods screen ends, by
 * emptying its animation layer and clearing its animating flag.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tellevo.mobile.water.activity.MyGoodsQuoted;

/**
 * Clears the fly-to-cart layer once the last animation has ended.
 */
public final class AnimHandler extends Handler {
    final MyGoodsQuoted quoted;

    public AnimHandler(MyGoodsQuoted quoted) {
        this.quoted = quoted;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // An error while clearing the layer is ignored so the animating flag below is
                // still reset; other message codes do nothing.
                try {
                    MyGoodsQuoted.getAnimLayer(this.quoted).removeAllViews();
                } catch (Exception ex) {
                }
                MyGoodsQuoted.setAnimating(this.quoted, false);
                break;
        }
    }
}
