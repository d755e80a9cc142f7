package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tellevo.mobile.water.activity.MyGoodsQuoted;

/**
 * Hides the bottom cart bar while the finger moves up the list and shows it again when it moves
 * down. Returns false so the list still scrolls.
 */
public final class GoodsListTouchListener implements View.OnTouchListener {
    final MyGoodsQuoted quoted;

    public GoodsListTouchListener(MyGoodsQuoted quoted) {
        this.quoted = quoted;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The touch-down point is the first reference for the next move.
                MyGoodsQuoted.setLastTouchY(this.quoted, event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // An equal y changes nothing.
                if (event.getY() < MyGoodsQuoted.getLastTouchY(this.quoted)) {
                    MyGoodsQuoted.getBottomLayout(this.quoted).setVisibility(View.GONE);
                } else if (event.getY() > MyGoodsQuoted.getLastTouchY(this.quoted)) {
                    MyGoodsQuoted.getBottomLayout(this.quoted).setVisibility(View.VISIBLE);
                }
                // Updated on every move, so direction is judged step by step: moving down and then
                // up hides the bar at the first upward step.
                MyGoodsQuoted.setLastTouchY(this.quoted, event.getY());
                break;
        }
        return false;
    }
}
