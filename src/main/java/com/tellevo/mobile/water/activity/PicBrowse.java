/*
 * Fetches pictures and shows them page by page in a ViewPager. onCreate shows the loading dialog
 * and starts PicListLoader on a thread; the request name comes from the TYPE extra through
 * getPicRequestName, and results arrive through handlePicListResult. showPics dismisses the dialog
 * and posts PicBrowseUpdater with the raw result; the static pic setters and the pager getter give
 * helper code access to the two drawables and the pager.
 */
package com.tellevo.mobile.water.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;

import unnamed.LoadingDialog;
import unnamed.PicBrowseUpdater;
import unnamed.PicListLoader;

/**
 * @description 图片浏览：按 ID 和请求名 TYPE 取回至多两张图片，逐页显示
 */
public class PicBrowse extends BaseNormalActivity {
	private ViewPager picPager;
	private LoadingDialog loadingDialog;
	private Drawable pic1;
	private Drawable pic2;

	// 供回调类访问成员的静态方法
	public static String getPicRequestName(PicBrowse browse) {
		return browse.getIntent().getStringExtra("TYPE");
	}

	public static void handlePicListResult(PicBrowse browse, String result) {
		browse.showPics(result);
	}

	/**
	 * The setters return the drawable they store, so a caller can assign it and use it in one
	 * expression.
	 */
	public static Drawable setPic1(PicBrowse browse, Drawable pic) {
		browse.pic1 = pic;
		return pic;
	}

	public static Drawable getPic1(PicBrowse browse) {
		return browse.pic1;
	}

	public static Drawable setPic2(PicBrowse browse, Drawable pic) {
		browse.pic2 = pic;
		return pic;
	}

	public static Drawable getPic2(PicBrowse browse) {
		return browse.pic2;
	}

	public static ViewPager getPicPager(PicBrowse browse) {
		return browse.picPager;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initNormalTitle(R.layout.pic_browse, "图片浏览");
		this.picPager = (ViewPager) findViewById(R.id.pic_browse_pager);
		if (this.loadingDialog == null) {
			this.loadingDialog = new LoadingDialog(this, R.style.dialog);
		}
		this.loadingDialog.setMessage(R.drawable.msg_warn, R.string.loadData);
		this.loadingDialog.show();
		new Thread(new PicListLoader(this)).start();
	}

	/**
	 * 在取图线程中调用，界面更新交给 handler
	 */
	private void showPics(String result) {
		// The dialog is dismissed on the calling thread; only the page update goes through the
		// handler.
		if (this.loadingDialog != null) {
			this.loadingDialog.dismiss();
		}
		handler.post(new PicBrowseUpdater(this, result));
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
		}
		return super.dispatchKeyEvent(event);
	}
}
