/*
 * A timer task that runs an upgrade check with AppUpdateChecker, passing it the home screen and
 * that screen's handler field.
 */
package unnamed;

import com.tellevo.mobile.water.activity.CompanyHome;

import java.util.TimerTask;

public final class AppUpdateTask extends TimerTask {
    final CompanyHome home;

    public AppUpdateTask(CompanyHome companyHome) {
        this.home = companyHome;
    }

    @Override
    public void run() {
        new AppUpdateChecker().checkUpgrade(this.home, this.home.handler);
    }
}
