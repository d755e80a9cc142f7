package com.tellevo.mobile.water.activity;

import android.os.Bundle;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;

/**
 * 抵用券: the customer's vouchers; none are offered, so the screen says so.
 */
public class VoucherManager extends BaseNormalActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title comes from the voucher string resource. The layout holds the rest of the
		// screen.
		initNormalTitle(R.layout.voucher_manager, (String) getText(R.string.voucher));
	}
}
