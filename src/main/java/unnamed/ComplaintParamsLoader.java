/*
 * Reloads the complaint form options for the current city. It empties the project list and the
 * config list, then requests getComplaintCanShu and hands the response to handleResponse.
 */
package unnamed;

import com.tellevo.mobile.water.activity.ComplaintManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public final class ComplaintParamsLoader implements Runnable {
    final ComplaintManager manager;

    public ComplaintParamsLoader(ComplaintManager complaintManager) {
        this.manager = complaintManager;
    }

    @Override
    public void run() {
        // Both lists are emptied before the request, so whatever handleResponse fills starts from
        // empty lists.
        ComplaintManager.getProjectList(this.manager).clear();
        ComplaintManager.getCanShuConfigs(this.manager).clear();
        List arrayList = new ArrayList();
        arrayList.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
        ComplaintManager.handleResponse(this.manager, ApiClient.request("getComplaintCanShu", arrayList));
    }
}
