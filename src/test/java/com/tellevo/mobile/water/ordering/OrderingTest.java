package com.tellevo.mobile.water.ordering;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.tellevo.mobile.water.AppTest;
import com.tellevo.mobile.water.entity.GoodsList;

import java.util.List;

import org.junit.Before;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.AppConfig;
import unnamed.AppSession;
import unnamed.AppSettings;

/** A logged-in customer (kid 1, city 1, no pricing, 10-minute repeat limit) with empty order lists. */
public abstract class OrderingTest extends AppTest {

	/**
	 * The static settings and the session singleton outlive a test, so each test starts from the
	 * same customer.
	 */
	@Before
	public void customer() {
		AppSettings.sendTimes.clear();
		AppConfig.cityId = 1;
		AppSession session = AppSession.getInstance();
		session.kid = 1;
		session.pricingEnabled = false;
		session.bookDays = 7;
		// 10 minutes is 600000 ms, and the refusal message shows it as 10.
		session.orderIntervalMillis = 10 * 60000L;
		session.payMinutes = 30;
		session.maxQuantity = 100;
		session.usualGoods.clear();
		session.addresses.clear();
		session.cartGoods.clear();
		session.chosenGoods.clear();
		session.retailPrices.clear();
	}

	/** Adds an order line of goods spid, as the goods screens put it in a list. */
	static void addLine(List lines, int spid, String name, int number, double price) {
		GoodsList line = new GoodsList();
		line.setSpid(spid);
		line.setSpname(name);
		line.setShuliang(number);
		line.setRetailprice(price);
		line.setShuxing("");
		line.setHuifu("现金");
		line.setCheckHP(false);
		lines.add(line);
	}

	/** Taps a row of a list, as the user does. */
	static void tapRow(ListView list, int position) {
		// A fresh row view is built for the click, and its position also serves as the id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** Waits for a new message dialog and returns it. */
	static AlertDialog nextAlert(AlertDialog before) {
		// Only a showing dialog other than the one passed counts, so an old alert is not taken for
		// a new one.
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog() != before
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	static void click(View view) {
		view.performClick();
	}
}
