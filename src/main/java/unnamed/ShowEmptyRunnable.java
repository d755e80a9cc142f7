package unnamed;

import com.tellevo.mobile.water.activity.NewestPrivilege;
import com.tellevo.mobile.water.activity.R;

/**
 * Posted on an empty reply: tells the user there are no goods.
 */
public final class ShowEmptyRunnable implements Runnable {
    final NewestPrivilege privilege;

    public ShowEmptyRunnable(NewestPrivilege privilege) {
        this.privilege = privilege;
    }

    @Override
    public void run() {
        // Only a toast is shown; the list is not touched.
        this.privilege.showToastResource(R.string.NoProductData);
    }
}
