/*
 * Loads the URL extra into a WebView with zoom controls and a wide viewport.
 */
package com.tellevo.mobile.water.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;

/**
 * 商品描述: shows the goods' description page ("URL").
 */
public class ProductImgMiaoShu extends BaseNormalActivity {
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initNormalTitle(R.layout.product_img_miao_shu, (String) getText(R.string.productDescription));
		webView = (WebView) findViewById(R.id.pm_webview_desc);
		webView.getSettings().setBuiltInZoomControls(true);
		// Together with the zoom controls, this lets the user zoom across a page that is wider
		// than the screen.
		webView.getSettings().setUseWideViewPort(true);
		webView.loadUrl(getIntent().getStringExtra("URL"));
	}
}
