/*
 * Robolectric tests of two goods lists that share one list id: NewestPrivilege, which shows the
 * offers, and MyGoodsQuoted, which shows one customer's quoted prices. Each quoted test sets the
 * session's kid first, because that selects the customer whose quotes the screen loads and then
 * writes into AppSession.retailPrices.
 */
package com.tellevo.mobile.water.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.MyGoodsQuoted;
import com.tellevo.mobile.water.activity.NewestPrivilege;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.GoodsList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppSession;

public class OffersTest extends GoodsTest {

	@Test
	public void offersGoToTheCartWithTheirFlight() {
		NewestPrivilege offers = Robolectric.buildActivity(NewestPrivilege.class).setup().get();
		ListView list = (ListView) offers.findViewById(R.id.zc_listView_hotsp);
		waitUntil(() -> list.getAdapter().getCount() > 0);
		// The city's three goods on offer.
		assertEquals(3, list.getAdapter().getCount());

		// Tapping the cart button on row 0 puts spid 102 into the shared cart.
		row(list, 0).findViewById(R.id.k_imageView_addcart).performClick();
		assertEquals(102, ((GoodsList) AppSession.getInstance().cartGoods.get(0)).getSpid());
		// The picture flies in a layer over the whole window.
		ViewGroup decor = (ViewGroup) offers.getWindow().getDecorView();
		// The flying picture sits in a layer added last to the window's decor view, and that layer
		// holds exactly one view.
		ViewGroup layer = (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
		assertEquals(1, layer.getChildCount());
	}

	@Test
	public void quotedGoodsShowAndSetTheCustomersPrices() {
		AppSession.getInstance().kid = 2;
		MyGoodsQuoted quoted = Robolectric.buildActivity(MyGoodsQuoted.class).setup().get();
		ListView list = (ListView) quoted.findViewById(R.id.zc_listView_hotsp);
		waitUntil(() -> list.getAdapter().getCount() > 0);
		assertEquals(2, list.getAdapter().getCount());
		// The price label has more text before the quote, so only its end is compared.
		assertTrue(((TextView) row(list, 0).findViewById(R.id.k_textview_productPrice)).getText().toString().endsWith("报价:￥15.5"));
		// The quotes are stored by spid as boxed Doubles.
		assertEquals(15.5, (Double) AppSession.getInstance().retailPrices.get(101), 0);
		assertEquals(19.5, (Double) AppSession.getInstance().retailPrices.get(102), 0);
	}

	@Test
	public void noQuotedGoodsSaysSoAndDropsOldPrices() {
		// Customer 9 has no quotes, and a stale price is seeded to show that it gets cleared.
		AppSession.getInstance().kid = 9;
		AppSession.getInstance().retailPrices.put(101, 15.5);
		Robolectric.buildActivity(MyGoodsQuoted.class).setup();
		waitUntil(() -> "暂无商品数据".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(AppSession.getInstance().retailPrices.isEmpty());
	}
}
