/*
 * Requests delivery dates and times for the configured city and the given date from
 * getPsSubscribeTimes. It passes the raw reply to onSubscribeTimes, with showDialog carried
 * through unchanged.
 */
package unnamed;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class SubscribeTimesRequest implements Runnable{
	final QuickSubmitOrder order;
	final String date;
	final boolean showDialog;
	
	public SubscribeTimesRequest(QuickSubmitOrder order,String date,boolean showDialog){
		this.order=order;
		this.date=date;
		this.showDialog=showDialog;
	}
	@Override
	public void run() {
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("CityID",String.valueOf(AppConfig.cityId)));
		params.add(new BasicNameValuePair("ChooseDate",date));

		QuickSubmitOrder.onSubscribeTimes(order,ApiClient.request("getPsSubscribeTimes", params),showDialog);
	}

}
