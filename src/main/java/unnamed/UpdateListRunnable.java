package unnamed;

import com.tellevo.mobile.water.activity.NewestPrivilege;

/**
 * Shows the newly loaded offers on the UI thread.
 */
public final class UpdateListRunnable implements Runnable {
    final NewestPrivilege privilege;

    public UpdateListRunnable(NewestPrivilege privilege) {
        this.privilege = privilege;
    }

    @Override
    public void run() {
        NewestPrivilege.getAdapter(this.privilege).notifyDataSetChanged();
    }
}
