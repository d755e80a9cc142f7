/*
 * Fetches the quick-order products for the configured city through the get_QuickProduct call. It
 * hands the raw, unparsed reply to setProductJson on the order activity.
 */
package unnamed;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class QuickOrderProductLoader implements Runnable{
	final QuickSubmitOrder order;
	
	public QuickOrderProductLoader(QuickSubmitOrder order){
		this.order=order;
	}
	
	@Override
	public void run() {
		List<NameValuePair> params=new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("CityID",String.valueOf(AppConfig.cityId)));
		
		QuickSubmitOrder.setProductJson(order,ApiClient.request("get_QuickProduct",params));		
	}

}
