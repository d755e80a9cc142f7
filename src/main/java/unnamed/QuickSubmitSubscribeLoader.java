/*
 * Prepares the quick subscription page by setting its default date and loading addresses. It waits
 * briefly and then updates the UI.
 */
package unnamed;

import android.util.Log;

import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;

/**
 * 页面数据加载
 */
public final class QuickSubmitSubscribeLoader implements Runnable {

    final QuickSubmitSubscribe subscribe;

    public QuickSubmitSubscribeLoader(final QuickSubmitSubscribe subscribe) {
        this.subscribe = subscribe;
    }

    @Override
    public void run() {
        // The default date must be set before the addresses load.
        this.subscribe.setDefaultDate(QuickSubmitSubscribe.preQueryDate(this.subscribe));
        // The addresses load after the default date is set.
        QuickSubmitSubscribe.loadAddresses(this.subscribe);
        try {
            synchronized (this) {
                // Waits on this runnable's own monitor for up to 1000 ms before the UI update.
                wait(1000);
            }
        } catch (InterruptedException ex) {
            // An interrupt is only logged, and the UI update still runs.
            Log.e("MobileWater", "QuickSubmitSubscribe onCreate(run)", ex);
        }
        QuickSubmitSubscribe.updateUi(this.subscribe);
    }
}
