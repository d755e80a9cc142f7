/*
 * Shows the goods that the "getGoodsList" call returns for the group or brand named in the intent.
 * Taps on items and on the cart icon go to separate listener classes. onCreate connects the list
 * to an adapter that starts empty. loadGoods then either shows the no-network notice or starts a
 * worker thread for the request. showGoods parses the reply on that thread and hands the items to
 * the adapter through the handler, so the adapter is only touched on the UI thread.
 */
package com.tellevo.mobile.water.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;
import com.tellevo.mobile.water.entity.GoodsList;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.AppSession;
import unnamed.AppSettings;
import unnamed.CartClickListener;
import unnamed.ErrorLogger;
import unnamed.GoodsListAdapter;
import unnamed.ItemClickListener;
import unnamed.LoadingDialog;

/**
 * Goods list: the goods of one group ("Type" GROUP) or brand ("Type" BRAND), "ID" being its id.
 */
public class ShowProductList extends BaseNormalActivity {
	private ListView listView;
	private GoodsListAdapter adapter;
	private LoadingDialog loadingDialog;
	private ImageView cartImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initNormalTitle(R.layout.show_product_list, (String) getText(R.string.productList));

		listView = (ListView) findViewById(R.id.k_listView_product);
		adapter = new GoodsListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener(this));
		cartImage = (ImageView) findViewById(R.id.k_imageView_cartshow);
		cartImage.setOnClickListener(new CartClickListener(this));

		loadGoods();
	}

	/**
	 * The request is built from the configured city, the session's kid and the intent's "Type" and
	 * "ID". A missing "ID" is sent as "0". The loading dialog is created once and reused on later
	 * calls.
	 */
	private void loadGoods() {
		if (!AppSettings.networkAvailable) {
			showNoNetwork();
		} else {
			if (loadingDialog == null)
				loadingDialog = new LoadingDialog(this, R.style.dialog);
			loadingDialog.setMessage(R.drawable.msg_warn, R.string.loadData);
			loadingDialog.show();

			// params is final so the anonymous Runnable can capture it, and it is fully built on
			// the UI thread before the thread starts.
			final List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
			params.add(new BasicNameValuePair("Kid", String.valueOf(AppSession.getInstance().kid)));
			params.add(new BasicNameValuePair("Type", getIntent().getStringExtra("Type")));
			params.add(new BasicNameValuePair("ID", String.valueOf(getIntent().getIntExtra("ID", 0))));
			new Thread(new Runnable() {
				@Override
				public void run() {
					showGoods(ApiClient.request("getGoodsList", params));
				}
			}).start();
		}
	}

	/**
	 * Runs on the load thread; the list itself is updated through the handler.
	 */
	private void showGoods(String resultString) {
		if (loadingDialog != null) loadingDialog.dismiss();

		// items is filled here and posted at the end. If parsing throws partway, the items parsed
		// before the failure are still shown.
		final List<GoodsList> items = new ArrayList<GoodsList>();
		if (resultString != null) {
			if (resultString.length() > 0) {
				try {
					JSONArray jsonArray = new JSONArray(resultString);
					for (int i = 0, iCount = jsonArray.length(); i < iCount; ++i) {
						JSONObject json = jsonArray.getJSONObject(i);
						GoodsList item = new GoodsList();
						// Selection flags and quantity start cleared for every item. The other
						// fields come straight from their JSON keys, so a missing key throws and
						// ends the loop.
						item.setCheckHP(false);
						item.setHuifu(json.getString("huifu"));
						item.setIfpjs(json.getBoolean("ifpjs"));
						item.setImgurl(json.getString("imgurl"));
						item.setInsiderprice(json.getDouble("insiderprice"));
						item.setQuotedprice(json.getDouble("quotedprice"));
						item.setRemark(json.getString("remark"));
						item.setRetailprice(json.getDouble("retailprice"));
						item.setScarebuyprice(json.getDouble("scarebuyprice"));
						item.setShowHP(false);
						item.setShuliang(0);
						item.setShuxing(json.getString("shuxing"));
						item.setSpid(json.getInt("spid"));
						item.setSpname(json.getString("spname"));
						items.add(item);
					}
				} catch (Exception e) {
					ErrorLogger.logError("ShowProductList", "showGoods", e.toString());
				}
			} else {
				//没有数据
				handler.post(new Runnable() {
					@Override
					public void run() {
						showToastResource(R.string.NoProductData);
					}
				});
			}
		} else {
			//数据出错
			showDataError();
		}

		// This is posted on every path, including null and empty replies. The adapter is then
		// given an empty list when nothing was parsed.
		handler.post(new Runnable() {
			@Override
			public void run() {
				adapter.setItems(items);
				adapter.notifyDataSetChanged();
			}
		});
	}
}
