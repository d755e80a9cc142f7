/*
 * Robolectric tests of browsing goods by group, against the answers that WaterServer gives for
 * city 1. GoodsGroup shows main groups in one list and their sub-groups in a second list. Tapping
 * a sub-group starts an intent carrying Type "GROUP" and an ID. The first test feeds that same
 * intent into ShowProductList, adds goods to the shared cart from there, and opens a detail. The
 * second test checks that the sub list is refilled rather than appended, including for a server
 * answer with no brands.
 */
package com.tellevo.mobile.water.goods;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.GoodsGroup;
import com.tellevo.mobile.water.activity.ProductDetail;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.ShowProductList;
import com.tellevo.mobile.water.entity.GoodsList;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import unnamed.AppSession;
import waterserver.WaterServer;

public class GoodsGroupTest extends GoodsTest {

	@Test
	public void aGroupOpensItsGoodsWhichGoToTheCartOrTheirDetail() {
		GoodsGroup groups = Robolectric.buildActivity(GoodsGroup.class).setup().get();
		ListView mainList = (ListView) groups.findViewById(R.id.x_listView_productGroup_one);
		ListView subList = (ListView) groups.findViewById(R.id.x_listView_productGroup_two);
		waitUntil(() -> mainList.getAdapter().getCount() > 0);
		// The brands come first, then the three main groups of the city.
		assertEquals(4, mainList.getAdapter().getCount());
		assertEquals("品牌", text(row(mainList, 0)));
		// Row 0 (品牌) starts out selected, so the sub list first holds its two brands.
		assertEquals(2, subList.getAdapter().getCount());

		// Passing a null view is enough for the list's item listener. Position 1 is the first real
		// main group after the brand row.
		mainList.performItemClick(null, 1, 1);
		assertEquals("纯净水", text(row(subList, 0)));
		subList.performItemClick(null, 0, 0);
		Intent open = nextStarted(groups);
		assertEquals("GROUP", open.getStringExtra("Type"));
		assertEquals(2, open.getIntExtra("ID", 0));

		ShowProductList goods = Robolectric.buildActivity(ShowProductList.class, open).setup().get();
		ListView goodsList = (ListView) goods.findViewById(R.id.k_listView_product);
		waitUntil(() -> goodsList.getAdapter().getCount() > 0);
		// Goods of 纯净水 still on sale: the 18.9 l bucket and the ten-bucket ticket.
		assertEquals(2, goodsList.getAdapter().getCount());
		row(goodsList, 0).findViewById(R.id.k_imageView_addcart).performClick();
		row(goodsList, 0).findViewById(R.id.k_imageView_addcart).performClick();
		GoodsList added = (GoodsList) AppSession.getInstance().cartGoods.get(0);
		assertEquals(101, added.getSpid());
		// The second add raises the quantity of the same cart line to 2 instead of adding a line.
		assertEquals(2, added.getShuliang());

		goodsList.performItemClick(null, 1, 1);
		Intent detail = nextStarted(goods);
		assertEquals(ProductDetail.class.getName(), detail.getComponent().getClassName());
		// Row 1 of the list is spid 106, and its id goes to ProductDetail as the SPID extra.
		assertEquals(106, detail.getIntExtra("SPID", 0));
	}

	@Test
	public void eachMainGroupListsJustItsOwnSubGroups() throws Exception {
		GoodsGroup groups = Robolectric.buildActivity(GoodsGroup.class).setup().get();
		ListView mainList = (ListView) groups.findViewById(R.id.x_listView_productGroup_one);
		ListView subList = (ListView) groups.findViewById(R.id.x_listView_productGroup_two);
		waitUntil(() -> mainList.getAdapter().getCount() > 0);
		mainList.performItemClick(null, 1, 1);
		// Going from group 1 back to 品牌 must leave 2 rows, not 4.
		mainList.performItemClick(null, 0, 0);
		// 品牌 lists the two brands alone.
		assertEquals(2, subList.getAdapter().getCount());
		// A city whose goods name no brand: its first main group, 桶装水, is the selected one.
		GoodsGroup.showGroupData(groups, new JSONObject(WaterServer.call("getProductGroupAndBrand", "CityID", "1")).put("brandJson", "").toString());
		assertEquals(2, subList.getAdapter().getCount());
		assertEquals("纯净水", text(row(subList, 0)));
	}

	/**
	 * Reads the label of one group row.
	 */
	private static String text(android.view.View row) {
		return ((TextView) row.findViewById(R.id.x_textview_group)).getText().toString();
	}
}
