/*
 * Robolectric tests of the WaterGallery goods picker, whose ISNEXT extra chooses its mode. With
 * true, picked goods fill a chosen list, and submitting copies them into AppSession.chosenGoods
 * and starts QuickSubmitOrder. With false, submitting stores the picks as AppSession.usualGoods
 * and finishes the picker. Other tests cover the filter popup, the submit button's label, and the
 * data that SyncStarter fetches into the shared session and settings.
 */
package com.tellevo.mobile.water.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.WaterGallery;
import com.tellevo.mobile.water.entity.CityPsDate;
import com.tellevo.mobile.water.entity.GoodsList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppSession;
import unnamed.AppSettings;
import unnamed.SyncStarter;

public class GoodsPickerTest extends GoodsTest {

	/**
	 * The picker loads its goods in the background, so the helper waits until the gallery has
	 * items before it returns.
	 */
	private static WaterGallery open(boolean next) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaterGallery.class);
		intent.putExtra("ISNEXT", next);
		WaterGallery picker = Robolectric.buildActivity(WaterGallery.class, intent).setup().get();
		Gallery gallery = (Gallery) picker.findViewById(R.id.d_product_listview);
		waitUntil(() -> gallery.getCount() > 0);
		return picker;
	}

	@Test
	public void chosenGoodsGoOnToTheOrder() {
		WaterGallery picker = open(true);
		Gallery gallery = (Gallery) picker.findViewById(R.id.d_product_listview);
		// All six goods of the city on sale.
		assertEquals(6, gallery.getCount());
		gallery.performItemClick(null, 0, 0);
		gallery.performItemClick(null, 0, 0);
		// Tapping item 0 twice and item 1 once gives two chosen rows, and the first has quantity
		// 2.
		gallery.performItemClick(null, 1, 1);
		waitUntil(() -> true);
		ListView chosen = (ListView) picker.findViewById(R.id.d_shoppint_order_listview);
		assertEquals(2, chosen.getAdapter().getCount());
		assertEquals("2", ((TextView) row(chosen, 0).findViewById(R.id.d_editview_shopping_number)).getText().toString());
		// Clearing row 1 removes that line from the chosen list.
		row(chosen, 1).findViewById(R.id.d_textview_product_clear).performClick();
		waitUntil(() -> true);
		assertEquals(1, chosen.getAdapter().getCount());

		picker.findViewById(R.id.d_linearlayout_submit_order).performClick();
		assertEquals(QuickSubmitOrder.class.getName(), nextStarted(picker).getComponent().getClassName());
		GoodsList ordered = (GoodsList) AppSession.getInstance().chosenGoods.get(0);
		assertEquals(101, ordered.getSpid());
		// Only spid 101 is left, and it keeps the quantity of 2 from the two taps.
		assertEquals(2, ordered.getShuliang());
	}

	@Test
	public void theFilterShowsJustTheGoodsItNames() {
		WaterGallery picker = open(true);
		assertEquals("筛选", ((TextView) picker.getRightButton()).getText().toString());
		picker.getRightButton().performClick();
		// The filter opens as a popup, so the test takes the latest popup recorded for the
		// application.
		PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		TextView mineral = (TextView) popup.getContentView().findViewById(R.id.d_textView_two);
		assertEquals("矿泉水", mineral.getText().toString());
		mineral.performClick();
		Gallery gallery = (Gallery) picker.findViewById(R.id.d_product_listview);
		// Choosing 矿泉水 narrows the gallery from six goods to spids 102 and 103.
		assertEquals(2, gallery.getAdapter().getCount());
		assertEquals(102, ((GoodsList) gallery.getAdapter().getItem(0)).getSpid());
		assertEquals(103, ((GoodsList) gallery.getAdapter().getItem(1)).getSpid());
	}

	@Test
	public void saveModeKeepsTheChosenGoodsAsTheUsualOnes() {
		WaterGallery picker = open(false);
		((Gallery) picker.findViewById(R.id.d_product_listview)).performItemClick(null, 3, 3);
		picker.findViewById(R.id.d_linearlayout_submit_order).performClick();
		// In save mode, submitting finishes the picker and starts no order.
		assertTrue(picker.isFinishing());
		assertEquals(104, ((GoodsList) AppSession.getInstance().usualGoods.get(0)).getSpid());
	}

	@Test
	public void theButtonCountsTheChosenGoodsOrSaysSave() {
		// In next mode the button counts the chosen goods, 0 at first. In save mode it reads 保存
		// even after a pick.
		assertEquals("下一步(0)", ((TextView) open(true).findViewById(R.id.d_textView_next)).getText().toString());
		WaterGallery picker = open(false);
		((Gallery) picker.findViewById(R.id.d_product_listview)).performItemClick(null, 3, 3);
		waitUntil(() -> true);
		assertEquals("保存", ((TextView) picker.findViewById(R.id.d_textView_next)).getText().toString());
	}

	@Test
	public void theUsualGoodsSendTimesAndPricesComeFromTheService() {
		SyncStarter.startSync(true);
		// The sync runs in the background. The test waits for both the usual goods and the prices,
		// because they arrive separately.
		waitUntil(() -> AppSession.getInstance().usualGoods.size() == 2 && !AppSession.getInstance().retailPrices.isEmpty());
		GoodsList usual = (GoodsList) AppSession.getInstance().usualGoods.get(0);
		assertEquals(101, usual.getSpid());
		assertEquals(2, usual.getShuliang());
		// The city's one window, 08:00-18:00, is cut into twenty half hours.
		assertEquals(20, AppSettings.sendTimes.size());
		assertEquals("08:30", ((CityPsDate) AppSettings.sendTimes.get(1)).getBegTime());
		// Prices are keyed by spid and hold boxed Doubles, hence the cast.
		assertEquals(14.0, (Double) AppSession.getInstance().retailPrices.get(103), 0);
	}
}
