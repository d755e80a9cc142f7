/*
 * Covers behaviour shared across screens, on top of the GoodsTest setup. The quick-water button in
 * the bottom bar copies the session's usual goods into chosenGoods and opens QuickSubmitSubscribe.
 * Screens close through the title-bar back button, through the back key on CompanyHome and through
 * a confirmed logout from MyAccount. The last two of these also close another screen that is still
 * open.
 */
package com.tellevo.mobile.water.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.tellevo.mobile.water.activity.CompanyHome;
import com.tellevo.mobile.water.activity.CustomerServiceCenter;
import com.tellevo.mobile.water.activity.GoodsGroup;
import com.tellevo.mobile.water.activity.MyAccount;
import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.GoodsList;
import com.tellevo.mobile.water.goods.GoodsTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AppSession;

/** What every screen shares: checkout from the bottom bar, the title-bar back, leaving the app, logout. */
public class ScreensTest extends GoodsTest {

	@Test
	public void checkoutTakesTheUsualGoodsToTheOrder() {
		GoodsList usual = new GoodsList();
		usual.setSpid(101);
		usual.setShuliang(2);
		AppSession.getInstance().usualGoods.add(usual);
		AppSession.getInstance().pricingEnabled = true;
		GoodsGroup groups = Robolectric.buildActivity(GoodsGroup.class).setup().get();
		groups.findViewById(R.id.x_linearlayout_quick_water).performClick();
		assertEquals(QuickSubmitSubscribe.class.getName(), nextStarted(groups).getComponent().getClassName());
		// The usual item reaches the chosen goods with its ID 101 and quantity 2 unchanged.
		assertEquals(101, ((GoodsList) AppSession.getInstance().chosenGoods.get(0)).getSpid());
		assertEquals(2, ((GoodsList) AppSession.getInstance().chosenGoods.get(0)).getShuliang());
	}

	@Test
	public void screensCloseByTheTitleBackByBackOnHomeAndOnLogout() {
		CustomerServiceCenter centre = Robolectric.buildActivity(CustomerServiceCenter.class).setup().get();
		centre.findViewById(R.id.common_titleview_btn_normal_back).performClick();
		// The title-bar back button finishes its own screen at once.
		assertTrue(centre.isFinishing());

		CustomerServiceCenter second = Robolectric.buildActivity(CustomerServiceCenter.class).setup().get();
		CompanyHome home = Robolectric.buildActivity(CompanyHome.class).setup().get();
		// The back key on the home screen also finishes the other screen that is open.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(second.isFinishing());

		CustomerServiceCenter third = Robolectric.buildActivity(CustomerServiceCenter.class).setup().get();
		MyAccount account = Robolectric.buildActivity(MyAccount.class).setup().get();
		account.findViewById(R.id.common_titleview_btn_operate_text).performClick();
		// Confirming the logout alert closes the remaining open screen, possibly after a delay,
		// hence the wait that follows.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> third.isFinishing());
	}
}
