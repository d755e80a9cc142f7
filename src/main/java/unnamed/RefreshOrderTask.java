package unnamed;

import com.tellevo.mobile.water.activity.NextSubmitSubscribe;

public final class RefreshOrderTask implements Runnable {
    final NextSubmitSubscribe page;

    public RefreshOrderTask(NextSubmitSubscribe page) {
        this.page = page;
    }

    @Override
    public void run() {
            // The default date is set from the service date before addresses load, so any code
            // run by the load sees the new one.
            NextSubmitSubscribe.setDefaultDate(page, NextSubmitSubscribe.getServiceDateText(page));
            NextSubmitSubscribe.callLoadSendAddresses(page);
    }
}
