package unnamed;

import com.tellevo.mobile.water.activity.NewestPrivilege;

import java.util.List;

/**
 * Hands the newly loaded offers to the adapter and shows them, both on the UI thread.
 */
public final class UpdateListRunnable implements Runnable {
    final NewestPrivilege privilege;
    final List items;

    public UpdateListRunnable(NewestPrivilege privilege, List items) {
        this.privilege = privilege;
        this.items = items;
    }

    @Override
    public void run() {
        // setItems must come before notifyDataSetChanged, or the list redraws with the old offers.
        NewestPrivilege.getAdapter(this.privilege).setItems(this.items);
        // Both calls touch views, so this must run on the UI thread.
        NewestPrivilege.getAdapter(this.privilege).notifyDataSetChanged();
    }
}
