/*
 * Shows the registration agreement in a WebView. loadAgreement configures the WebView, then either
 * reports no network or shows a loading dialog and fetches the text on a background thread. The
 * text comes back through invokeShowContent, which closes the dialog and posts the HTML display to
 * the handler.
 */
package com.tellevo.mobile.water.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tellevo.mobile.water.R;
import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;

import unnamed.RegeditAgreementWebClient;
import unnamed.LoadAgreementRunnable;
import unnamed.ShowAgreementHtmlRunnable;
import unnamed.LoadingDialog;
import unnamed.AppSettings;

public class RegeditAgreement extends BaseNormalActivity
{
    private WebView webView;
    private LoadingDialog progressDialog;

	// 供回调类访问成员的静态方法
	public static WebView getWebView(RegeditAgreement agreement)
	{
		return agreement.webView;
	}

	public static void invokeShowContent(RegeditAgreement agreement, String data)
	{
		agreement.showContent(data);
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initNormalTitle(R.layout.zy_regedit_idear,
				(String) getText(R.string.deal));
		loadAgreement();
	}

	private void loadAgreement()
	{

		webView = (WebView) this.findViewById(R.id.zy_webview_xieyi);
		WebSettings webSettings = webView.getSettings();
		// App cache, JavaScript, zoom controls and wide viewport are all set before any content
		// loads; an initial scale of 100 means 100 percent.
		webView.getSettings().setAppCacheEnabled(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webView.setInitialScale(100);
		webView.setWebViewClient(new RegeditAgreementWebClient(this));
		// When offline it returns before creating a dialog, so no dialog is left showing.
		if (!AppSettings.networkAvailable)
		{
			showNoNetwork();
			return;
		}
		if (progressDialog == null)
		{
			progressDialog = new LoadingDialog(RegeditAgreement.this,
					R.style.dialog);
		}
		progressDialog.setMessage(R.drawable.msg_warn, R.string.loadData);
		progressDialog.show();
		Thread thread = new Thread(new LoadAgreementRunnable(this));
		thread.start();
	}

	private void showContent(String data)
	{
		// The dialog is dismissed first. A null reply then shows the data error, an empty reply
		// leaves the page blank, and only non-empty text is posted for display.
		if (progressDialog != null)
			progressDialog.dismiss();
		if (data != null)
		{
			if (data.length() > 0)
				handler.post(new ShowAgreementHtmlRunnable(this, data));
		}
		else
		{
			showDataError();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The web view is emptied and destroyed after super.onDestroy runs.
		if (webView != null)
		{
			webView.removeAllViews();
			webView.destroy();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN)
		{
			// On back key down the activity finishes, and super still receives the event.
			finish();
		}
		return super.dispatchKeyEvent(event);
	}
}
