/*
 * Scrolls the account screen's scroll view to its top-left; as a Runnable it can be posted to run
 * later.
 */
package unnamed;

import com.tellevo.mobile.water.activity.MyAccount;

/**
 * 滚动到顶部
 */
public final class MyAccountScrollTopRunnable implements Runnable {

    final MyAccount account;

    public MyAccountScrollTopRunnable(final MyAccount account) {
        this.account = account;
    }

    @Override
    public void run() {
        MyAccount.getScrollView(this.account).scrollTo(0, 0);
    }
}
