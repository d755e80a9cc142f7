package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tellevo.mobile.water.activity.NewestPrivilege;

/**
 * Hides the bottom cart bar while the finger moves up the list and shows it again when it moves
 * down. Returns false so the list still scrolls.
 */
public final class ListTouchListener implements View.OnTouchListener {
    final NewestPrivilege privilege;

    public ListTouchListener(NewestPrivilege privilege) {
        this.privilege = privilege;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down event sets the reference point for the first move.
                NewestPrivilege.setLastTouchY(this.privilege, event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // A smaller y means the finger moved up. An equal y leaves the bar as it is.
                if (event.getY() < NewestPrivilege.getLastTouchY(this.privilege)) {
                    NewestPrivilege.getBottomLayout(this.privilege).setVisibility(View.GONE);
                } else if (event.getY() > NewestPrivilege.getLastTouchY(this.privilege)) {
                    NewestPrivilege.getBottomLayout(this.privilege).setVisibility(View.VISIBLE);
                }
                // Each move is compared with the previous one, so a change of direction acts at
                // once.
                NewestPrivilege.setLastTouchY(this.privilege, event.getY());
                break;
        }
        return false;
    }
}
