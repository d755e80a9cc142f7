/*
 * LinearLayout holding an OnekeyShare reference. Its onTouchEvent consumes every event, so touches
 * not handled by children stop here instead of reaching views beneath.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import cn.sharesdk.onekeyshare.OnekeyShare;

public final class ShareLayout extends LinearLayout {
    public ShareLayout(OnekeyShare outer, Context context) {
        super(context);
        this.share=outer;
    }

    final OnekeyShare share;
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return true;
	}
}
