package com.tellevo.mobile.water.goods;

import android.view.View;
import android.widget.ListView;

import com.tellevo.mobile.water.AppTest;


import org.junit.Before;

import unnamed.AppConfig;
import unnamed.AppSession;
import unnamed.AppSettings;

/** A logged-in customer (kid 1, city 1, no pricing) with an empty cart, as after the launch screens. */
public abstract class GoodsTest extends AppTest {

	/**
	 * The session and settings are shared statics, so every list is emptied and every field set
	 * again before each test; otherwise a cart from an earlier test would leak in.
	 */
	@Before
	public void customer() throws Exception {
		AppSettings.updateCheckPending = false;
		AppSettings.sendTimes.clear();
		AppConfig.cityId = 1;
		AppSession session = AppSession.getInstance();
		session.kid = 1;
		session.payType = "现金";
		session.defaultPayMethod = "现金";
		session.pricingEnabled = false;
		session.maxQuantity = 100;
		session.usualGoods.clear();
		session.cartGoods.clear();
		session.chosenGoods.clear();
		session.retailPrices.clear();
	}

	/** Row view of a list, bound by its own adapter. */
	static View row(ListView list, int position) {
		// A null view makes the adapter build a new row from its current data, so clicks reach the
		// listeners it sets.
		return list.getAdapter().getView(position, null, list);
	}
}
