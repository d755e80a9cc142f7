/*
 * Shows the shopping cart: a list backed by CartListAdapter, a total, a checkout button and five
 * navigation buttons that share one click listener. Every onResume asks for a refresh with
 * position -1, and refreshCart posts the work to the handler as RefreshCartRunnable. The static
 * getters let that runnable and other helpers reach the list, adapter and total, which stay null
 * until initViews runs.
 */
package com.tellevo.mobile.water.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;

import unnamed.CartListAdapter;
import unnamed.CheckoutClickListener;
import unnamed.RefreshCartRunnable;
import unnamed.ShoppingCartCallback;
import unnamed.ShoppingCartMenuClickListener;

public class Shopping_Cart extends BaseNormalActivity implements
		ShoppingCartCallback {

	private ListView cartList;
	private CartListAdapter cartAdapter;
	private LinearLayout submitOrderLayout;
	/**
	 * All five navigation layouts share navClickListener, which has to tell them apart by the
	 * clicked view.
	 */
	private LinearLayout homeLayout, quickWaterLayout, localtionOrderLayout,
			serviceLayout, accountLayout;
	private TextView totalText;

	private View.OnClickListener navClickListener = new ShoppingCartMenuClickListener(
			this);
	private View.OnClickListener submitClickListener = new CheckoutClickListener(
			this);

	public static CartListAdapter getCartAdapter(Shopping_Cart cart) {
		return cart.cartAdapter;
	}

	public static ListView getCartList(Shopping_Cart cart) {
		return cart.cartList;
	}

	public static TextView getTotalText(Shopping_Cart cart) {
		return cart.totalText;
	}

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		this.initNormalTitle(R.layout.y_shoppintcart,
				(String) this.getText(R.string.cart));
		this.initViews();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every return to the screen, so changes made elsewhere show when the user comes
		// back.
		this.refreshCart(-1);
	}

	private void initViews() {
		this.cartList = (ListView) this
				.findViewById(R.id.y_listView_shoppingcart);
		this.submitOrderLayout = (LinearLayout) this
				.findViewById(R.id.y_linearlayout_submit_order);
		this.totalText = (TextView) this
				.findViewById(R.id.y_textView_total);
		this.submitOrderLayout.setOnClickListener(this.submitClickListener);
		// The adapter is attached here, so getCartAdapter returns null before onCreate has run.
		this.cartAdapter = new CartListAdapter(this);
		this.cartList.setAdapter(this.cartAdapter);
		this.homeLayout = (LinearLayout) this
				.findViewById(R.id.y_linearlayout_home);
		this.quickWaterLayout = (LinearLayout) this
				.findViewById(R.id.y_linearlayout_quick_water);
		this.localtionOrderLayout = (LinearLayout) this
				.findViewById(R.id.y_linearlayout_localtion_order);
		this.serviceLayout = (LinearLayout) this
				.findViewById(R.id.y_linearlayout_service);
		this.accountLayout = (LinearLayout) this
				.findViewById(R.id.y_linearlayout_account);
		this.homeLayout.setOnClickListener(this.navClickListener);
		this.quickWaterLayout.setOnClickListener(this.navClickListener);
		this.localtionOrderLayout.setOnClickListener(this.navClickListener);
		this.serviceLayout.setOnClickListener(this.navClickListener);
		this.accountLayout.setOnClickListener(this.navClickListener);
	}

	/**
	 * Posting to the handler makes the refresh run on the UI thread whatever thread calls it;
	 * refreshPos goes to RefreshCartRunnable unchanged.
	 */
	public void refreshCart(int refreshPos) {
		this.handler.post(new RefreshCartRunnable(this, refreshPos));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		// The activity finishes on key down, and the event is still passed to super.
		if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
			this.finish();
		}
		return super.dispatchKeyEvent(keyEvent);
	}

	@Override
	public void close() {
		if (!this.isFinishing()) {
			this.finish();
		}
	}

}
