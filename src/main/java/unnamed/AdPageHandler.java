/*
 * Moves the banner pager to the page index carried in message.what, which is how the auto-scroll
 * task sends its index.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tellevo.mobile.water.activity.CompanyHome;

public final class AdPageHandler extends Handler {
    final CompanyHome home;

    public AdPageHandler(CompanyHome companyHome) {
        this.home = companyHome;
    }

    @Override
    public void handleMessage(Message message) {
        CompanyHome.getAdvPager(this.home).setCurrentItem(message.what);
        super.handleMessage(message);
    }
}
