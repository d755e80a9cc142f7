/*
 * Lazily created singleton whose only work is a blocking getAllGoods request carrying the
 * configured city id and the session's customer id; the reply string from ApiClient.request is
 * returned unchanged.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 获取当前城市的全部商品 (阻塞调用, 在工作线程中使用)
 */
public class JSONHelper {

	private static JSONHelper instance;

	private JSONHelper() {
	}

	/**
	 * Synchronized so concurrent first calls create only one instance.
	 */
	public static synchronized JSONHelper getInstance() {
		if (instance == null) {
			instance = new JSONHelper();
		}
		return instance;
	}

	/**
	 * 获取商品列表
	 * @return 商品的 JSON 数组; "" 表示没有商品, null 表示出错
	 */
	public String getTotalProduct(Context context) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("CityID", AppConfig.cityId + ""));
		params.add(new BasicNameValuePair("Kid", AppSession.getInstance().kid + ""));
		return ApiClient.request("getAllGoods", params);
	}
}
