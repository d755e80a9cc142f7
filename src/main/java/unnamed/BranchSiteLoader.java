package unnamed;

import com.tellevo.mobile.water.activity.QueryBranchSite;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 网点查询: fetches the branch sites of the city, then passes the raw reply to the activity.
 */
public final class BranchSiteLoader implements Runnable {
	final QueryBranchSite activity;

	public BranchSiteLoader(QueryBranchSite activity) {
		this.activity = activity;
	}

	public void run() {
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		// The city is read from AppConfig when the task runs.
		parameters.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
		// Blocks on the network; a null result on failure is passed on unchanged.
		String result = ApiClient.request("getBranchSite", parameters);
		QueryBranchSite.handleSiteResult(this.activity, result);
	}
}
