package unnamed;

import com.tellevo.mobile.water.activity.NewestPrivilege;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Background load of the newest offers for the current city and customer.
 */
public final class LoadPrivilegeTask implements Runnable {
    final NewestPrivilege privilege;

    public LoadPrivilegeTask(NewestPrivilege privilege) {
        this.privilege = privilege;
    }

    @Override
    public void run() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // City and Kid are read when the job runs, not when the task is built.
        params.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
        params.add(new BasicNameValuePair("Kid", String.valueOf(AppSession.getInstance().kid)));
        // The raw reply, possibly null or empty, goes to the activity for parsing.
        NewestPrivilege.parseGoodsList(this.privilege, ApiClient.request("getPrivilegeGoods", params));
    }
}
