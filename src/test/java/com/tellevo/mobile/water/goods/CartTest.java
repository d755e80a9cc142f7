/*
 * Robolectric tests of the Shopping_Cart screen. Each test puts goods into the shared AppSession
 * cart before it builds the screen, because the total already counts them right after setup. It
 * then clicks controls inside list rows through the click helper and reads the total label back.
 * GoodsTest's setup empties the cart, the send times and the prices, so every test starts from a
 * known state.
 */
package com.tellevo.mobile.water.goods;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.NextSubmitOrder;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.Shopping_Cart;
import com.tellevo.mobile.water.activity.WaterGallery;
import com.tellevo.mobile.water.entity.CityPsDate;
import com.tellevo.mobile.water.entity.GoodsList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AppSession;
import unnamed.AppSettings;

public class CartTest extends GoodsTest {

	/**
	 * Builds a cart line named "水" plus its id, with an empty image URL, and appends it to the
	 * shared cart. The call order fixes each row's position: the first call is row 0. The object
	 * is returned so a test can read its quantity after clicks.
	 */
	private static GoodsList goods(int spid, double price, int quantity) {
		GoodsList goods = new GoodsList();
		goods.setSpid(spid);
		goods.setSpname("水" + spid);
		goods.setRetailprice(price);
		goods.setShuliang(quantity);
		goods.setShowHP(true);
		goods.setImgurl("");
		AppSession.getInstance().cartGoods.add(goods);
		return goods;
	}

	/**
	 * Each call builds a fresh row view through the adapter, so the click reaches the listener
	 * that the adapter binds. The helper returns the total label as it reads after the click.
	 */
	private static String click(Shopping_Cart cart, int position, int id) {
		ListView list = (ListView) cart.findViewById(R.id.y_listView_shoppingcart);
		row(list, position).findViewById(id).performClick();
		waitUntil(() -> true);
		return ((TextView) cart.findViewById(R.id.y_textView_total)).getText().toString();
	}

	@Test
	public void cartChangesAreSummedAndGoOnToTheOrder() {
		GoodsList bucket = goods(101, 18.0, 1);
		goods(104, 36.0, 1);
		// GoodsTest's setup clears AppSettings.sendTimes, so this test seeds a window of its own
		// before the order screen is reached.
		AppSettings.sendTimes.add(new CityPsDate("08:00", "10:00"));
		Shopping_Cart cart = Robolectric.buildActivity(Shopping_Cart.class).setup().get();
		waitUntil(() -> true);
		// Both lines have quantity 1: 18 + 36 = 54.
		assertEquals("合计:￥54", ((TextView) cart.findViewById(R.id.y_textView_total)).getText().toString());

		// Row 0 goes to quantity 2: 2 × 18 + 36 = 72.
		assertEquals("合计:￥72", click(cart, 0, R.id.d_textView_addNum));
		assertEquals("合计:￥54", click(cart, 0, R.id.d_textView_subtractNum));
		// Goods paid by receipt leave the cash total; cash brings them back.
		assertEquals("合计:￥18", click(cart, 1, R.id.d_checkbox_piao));
		assertEquals("合计:￥54", click(cart, 1, R.id.d_checkbox_cash));
		// Clearing row 1 drops the 36 line and leaves 18, with one line in the cart.
		assertEquals("合计:￥18", click(cart, 1, R.id.d_textview_product_clear));
		assertEquals(1, AppSession.getInstance().cartGoods.size());

		cart.findViewById(R.id.y_linearlayout_submit_order).performClick();
		assertEquals(NextSubmitOrder.class.getName(), nextStarted(cart).getComponent().getClassName());
		// Submitting leaves the quantity on the remaining line unchanged.
		assertEquals(1, bucket.getShuliang());
	}

	@Test
	public void quantitiesStayBetweenOneAndTheMaximum() {
		GoodsList bucket = goods(101, 18.0, 1);
		AppSession.getInstance().maxQuantity = 2;
		Shopping_Cart cart = Robolectric.buildActivity(Shopping_Cart.class).setup().get();
		// At quantity 1, subtracting does not go below 1.
		click(cart, 0, R.id.d_textView_subtractNum);
		assertEquals(1, bucket.getShuliang());
		click(cart, 0, R.id.d_textView_addNum);
		// The first add reaches the maximum of 2, and the second add is held there.
		click(cart, 0, R.id.d_textView_addNum);
		assertEquals(2, bucket.getShuliang());
	}

	@Test
	public void theQuantityDialogAnswersTheScreenItWasOpenedOn() {
		GoodsList bucket = goods(101, 18.0, 1);
		Shopping_Cart cart = Robolectric.buildActivity(Shopping_Cart.class).setup().get();
		// The goods picker opened later has a quantity dialog of its own.
		WaterGallery picker = Robolectric.buildActivity(WaterGallery.class).setup().get();
		// The picker has loaded its goods, so its own dialog is ready before the cart opens one.
		waitUntil(() -> ((Gallery) picker.findViewById(R.id.d_product_listview)).getCount() > 0);

		click(cart, 0, R.id.d_editview_shopping_number);
		// The latest alert dialog is the one the cart row just opened.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) org.robolectric.Shadows.shadowOf(dialog).getView()).setText("3");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> true);
		// The typed 3 lands on the cart line, and the total becomes 3 × 18 = 54.
		assertEquals(3, bucket.getShuliang());
		assertEquals("合计:￥54", ((TextView) cart.findViewById(R.id.y_textView_total)).getText().toString());
	}

	@Test
	public void anEmptyCartOnlyWarns() {
		Shopping_Cart cart = Robolectric.buildActivity(Shopping_Cart.class).setup().get();
		// Submitting with no goods shows a warning and starts no screen.
		cart.findViewById(R.id.y_linearlayout_submit_order).performClick();
		AlertDialog warning = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("购物车中还没有商品", org.robolectric.Shadows.shadowOf(warning).getMessage().toString());
		assertEquals(null, nextStarted(cart));
	}
}
