/*
 * Loads the product groups and brands for the configured city from getProductGroupAndBrand and
 * waits for the reply. It then posts that reply to the activity's handler, so
 * GoodsGroup.showGroupData parses it on the handler's thread.
 */
package unnamed;

import com.tellevo.mobile.water.activity.GoodsGroup;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class GoodsGroupLoader implements Runnable {
	final GoodsGroup goodsGroupActivity;
	
    public GoodsGroupLoader(GoodsGroup instance) {
    	goodsGroupActivity = instance;
		}
    
	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
		params.add(new BasicNameValuePair("Tag", "SPFL"));

		// Declared final so the anonymous Runnable below can capture it.
		final String result = ApiClient.request("getProductGroupAndBrand", params);
		// The raw result, possibly empty, goes to the activity for parsing on the UI thread.
		goodsGroupActivity.handler.post(new Runnable() {
			@Override
			public void run() {
				GoodsGroup.showGroupData(goodsGroupActivity, result);
			}
		});
	}

}
