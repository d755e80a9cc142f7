/*
 * Checks that the cart's quantity dialog clamps a typed number into 1..maxQuantity. The session
 * cart holds one item of quantity 3 at price 5, with a limit of 10. typeQuantity opens the first
 * row's dialog, types the text and confirms, and the test then reads both the item's stored
 * quantity and the cart total.
 */
package com.tellevo.mobile.water.core;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tellevo.mobile.water.AppTest;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.Shopping_Cart;
import com.tellevo.mobile.water.entity.GoodsList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AppSession;
import unnamed.AppSettings;

/** The quantity typed into the cart's quantity dialog is kept within 1..maxQuantity. */
public class QuantityDialogTest extends AppTest {

	/**
	 * Searches the view tree depth first and returns the first EditText found, or null if there is
	 * none; this is how the dialog's input field is reached without an ID.
	 */
	private static EditText findEdit(View view) {
		if (view instanceof EditText) {
			return (EditText) view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				EditText edit = findEdit(((ViewGroup) view).getChildAt(i));
				if (edit != null) {
					return edit;
				}
			}
		}
		return null;
	}

	/** Clicks the first row's quantity, types the text and presses OK; returns the cart total. */
	private static String typeQuantity(Shopping_Cart cart, String typed) {
		ListView list = (ListView) cart.findViewById(R.id.y_listView_shoppingcart);
		list.getAdapter().getView(0, null, list).findViewById(R.id.d_editview_shopping_number).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		findEdit(dialog.getWindow().getDecorView()).setText(typed);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> true);
		// The total shown is recomputed from the new quantity.
		return ((TextView) cart.findViewById(R.id.y_textView_total)).getText().toString();
	}

	@Test
	public void typedQuantityIsBoundedByOneAndTheMaximum() {
		AppSettings.startedFromLogo = true;
		AppSession.getInstance().maxQuantity = 10;
		AppSession.getInstance().cartGoods.clear();
		GoodsList goods = new GoodsList();
		goods.setSpid(1);
		goods.setSpname("纯净水");
		goods.setShuliang(3);
		goods.setRetailprice(5.0);
		goods.setImgurl("");
		AppSession.getInstance().cartGoods.add(goods);
		Shopping_Cart cart = Robolectric.buildActivity(Shopping_Cart.class).setup().get();

		// 500 exceeds the limit of 10, so the quantity becomes 10 and the total 10 × 5 = 50.
		assertEquals("合计:￥50", typeQuantity(cart, "500"));
		assertEquals(10, goods.getShuliang());
		// 0 is below the lower bound and becomes 1.
		typeQuantity(cart, "0");
		assertEquals(1, goods.getShuliang());
		// The limit lives in the session singleton, so it is set to 100 here to keep the 10 used
		// above from carrying into later tests.
		AppSession.getInstance().maxQuantity = 100;
	}
}
