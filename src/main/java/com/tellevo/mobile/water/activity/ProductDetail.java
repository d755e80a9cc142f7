/*
 * Shows one goods item fetched by its SPID and, when cart actions are enabled, adds it to the cart
 * with a fly-to-cart animation. onCreate wires the views and listeners and calls loadDetail, which
 * requests getGoodsDetail with the city and SPID on a worker thread. showDetail parses the reply
 * into a GoodsList and posts the view updates; goods is set only inside that posted task, so
 * addToCart does nothing before then. addToCart fills containerLayout with a copy of the picture
 * and animates it, and detailHandler receives message 0 when the animation ends.
 */
package com.tellevo.mobile.water.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;
import com.tellevo.mobile.water.entity.GoodsList;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ApiClient;
import unnamed.AppConfig;
import unnamed.AppSession;
import unnamed.AppSettings;
import unnamed.DateUtil;
import unnamed.ErrorLogger;
import unnamed.CartMerger;
import unnamed.ImageLoadCallback;
import unnamed.LoadingDialog;
import unnamed.OpenCompanyHomeListener;
import unnamed.OpenProductDescListener;
import unnamed.OpenShoppingCartListener;
import unnamed.ProductDetailCloseListener;
import unnamed.ProductDetailHandler;
import unnamed.ProductDetailNoOpClickListener;
import unnamed.GoodsImageLoader;

/**
 * Goods detail: the goods "SPID". With "ISCART" the cart actions (add to cart, open the cart) are
 * offered; without it the screen only shows the goods.
 */
public class ProductDetail extends BaseNormalActivity {
	private ImageView productImage;
	private TextView nameText, priceText, remarkText, descriptionText, descText, addCartText;
	private View cartView;
	private FrameLayout containerLayout;
	private GoodsList goods;
	private LoadingDialog loadingDialog;
	/**
	 * Receives message 0 from the animation listener in addToCart when the flight ends.
	 */
	private Handler detailHandler = new ProductDetailHandler(this);

	// Accessors used by the helper classes in the unnamed package.
	public static ViewGroup getContainerLayout(ProductDetail detail) {
		return detail.containerLayout;
	}

	/**
	 * Shown means VISIBLE and hidden means GONE, so a hidden layer takes no space and receives no
	 * taps.
	 */
	public static void setContainerShown(ProductDetail detail, boolean shown) {
		detail.containerLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initNormalTitleWithListener(R.layout.product_detail, (String) getText(R.string.productDetail), new ProductDetailCloseListener(this));

		productImage = (ImageView) findViewById(R.id.pd_imageView_product);
		nameText = (TextView) findViewById(R.id.pd_textView_name);
		priceText = (TextView) findViewById(R.id.pd_textView_price);
		remarkText = (TextView) findViewById(R.id.pd_textView_remark);
		descriptionText = (TextView) findViewById(R.id.pd_textView_description);
		descText = (TextView) findViewById(R.id.pd_textView_desc);
		descText.setOnClickListener(new OpenProductDescListener(this));
		findViewById(R.id.pd_linearLayout_home).setOnClickListener(new OpenCompanyHomeListener(this));
		cartView = findViewById(R.id.pd_linearLayout_cart);
		cartView.setOnClickListener(new OpenShoppingCartListener(this));
		addCartText = (TextView) findViewById(R.id.pd_textView_addcart);
		addCartText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addToCart();
			}
		});
		// Without ISCART both the cart link and the add button are gone, so addToCart cannot be
		// reached from this screen.
		if (!getIntent().getBooleanExtra("ISCART", false)) {
			cartView.setVisibility(View.GONE);
			addCartText.setVisibility(View.GONE);
		}
		// The fly-to-cart layer swallows taps while it is shown.
		containerLayout = (FrameLayout) findViewById(R.id.pd_frameLayout_container);
		containerLayout.setOnClickListener(new ProductDetailNoOpClickListener(this));

		loadDetail();
	}

	private void loadDetail() {
		// Without a network no request is made and no loading dialog is shown.
		if (!AppSettings.networkAvailable) {
			showNoNetwork();
		} else {
			if (loadingDialog == null)
				loadingDialog = new LoadingDialog(this, R.style.dialog);
			loadingDialog.setMessage(R.drawable.msg_warn, R.string.loadData);
			loadingDialog.show();

			final List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
			// Without an SPID extra the request sends 0.
			params.add(new BasicNameValuePair("SPID", String.valueOf(getIntent().getIntExtra("SPID", 0))));
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The request blocks this worker thread, and showDetail runs on the same
					// thread with the raw reply, which may be null.
					showDetail(ApiClient.request("getGoodsDetail", params));
				}
			}).start();
		}
	}

	/**
	 * Runs on the load thread; the views are filled through the handler. A null reply shows the data
	 * error, an empty one the no-goods message.
	 */
	private void showDetail(String resultString) {
		// Dismissed before the reply is checked, so every outcome closes the dialog.
		if (loadingDialog != null) loadingDialog.dismiss();

		if (resultString == null) {
			showDataError();
		} else if (resultString.length() == 0) {
			// Posted because showDetail runs on the worker thread.
			handler.post(new Runnable() {
				@Override
				public void run() {
					showToastResource(R.string.NoProductData);
				}
			});
		} else {
			try {
				// A missing key or a wrong type throws, and the exception is logged below; no view
				// task is posted and goods stays null.
				JSONObject json = new JSONObject(resultString);
				final GoodsList item = new GoodsList();
				item.setCheckHP(false);
				item.setHuifu(json.getString("huifu"));
				item.setIfpjs(json.getBoolean("ifpjs"));
				item.setImgurl(json.getString("imgurl"));
				item.setInsiderprice(json.getDouble("insiderprice"));
				item.setQuotedprice(json.getDouble("quotedprice"));
				item.setRemark(json.getString("remark"));
				item.setRetailprice(json.getDouble("retailprice"));
				item.setScarebuyprice(json.getDouble("scarebuyprice"));
				item.setShowHP(false);
				item.setShuliang(0);
				item.setShuxing(json.getString("shuxing"));
				item.setSpid(json.getInt("spid"));
				item.setSpname(json.getString("spname"));
				final String description = json.getString("description");
				// The first of the goods' pictures is what the description page shows.
				JSONArray images = new JSONArray(json.getString("images"));
				// images arrives as a string holding a JSON array, so it is parsed a second time;
				// an empty array gives an empty descUrl.
				final String descUrl = images.length() > 0 ? images.getString(0) : "";
				handler.post(new Runnable() {
					@Override
					public void run() {
						// goods is assigned on the UI thread, the thread addToCart runs on, so
						// addToCart sees either null or a fully built item.
						goods = item;
						nameText.setText(item.getSpname());
						// The screen shows the retail price; the other prices are kept in goods
						// but not displayed here.
						priceText.setText("￥" + DateUtil.formatPrice(item.getRetailprice().doubleValue()));
						remarkText.setText(item.getRemark());
						descriptionText.setText(description);
						// The description page opens only when there is a picture.
						descText.setTag(descUrl);
						descText.setVisibility(TextUtils.isEmpty(descUrl) ? View.GONE : View.VISIBLE);
						productImage.setTag(item.getImgurl());
						if (!TextUtils.isEmpty(item.getImgurl())) {
							GoodsImageLoader.getInstance().display(item.getImgurl(), productImage, new ImageLoadCallback() {
								@Override
								public void onImageLoaded(Bitmap bitmap, String url, ImageView imageView) {
									// Only a loaded bitmap replaces the background; addToCart
									// later copies this background for the flying image.
									if (bitmap != null) {
										productImage.setBackgroundDrawable(new BitmapDrawable(bitmap));
									}
								}
							});
						}
					}
				});
			} catch (Exception e) {
				ErrorLogger.logError("ProductDetail", "showDetail", e.toString());
			}
		}
	}

	/**
	 * Adds the goods to the cart and flies its picture to the cart button; ProductDetailHandler
	 * clears the layer when the flight ends.
	 */
	private void addToCart() {
		// goods is null until the detail has been shown, so taps before that do nothing.
		if (goods == null) return;
		CartMerger.addToCart(goods, AppSession.getInstance().cartGoods);

		// Both arrays hold window coordinates of top-left corners; the copy's offset runs from the
		// picture's corner to the cart's, for example from (20, 180) to (300, 900).
		int[] start = new int[2];
		int[] end = new int[2];
		productImage.getLocationInWindow(start);
		cartView.getLocationInWindow(end);
		// The background is used, not the image drawable, because onImageLoaded puts the picture
		// there with setBackgroundDrawable.
		Drawable drawable = productImage.getBackground();
		ImageView flying = new ImageView(this);
		flying.setImageDrawable(drawable);
		// Earlier flying copies are removed first, so a quick second tap starts again with a
		// single copy.
		containerLayout.removeAllViews();
		// The copy takes the picture's current size in pixels.
		containerLayout.addView(flying, new FrameLayout.LayoutParams(productImage.getWidth(), productImage.getHeight()));
		setContainerShown(this, true);
		Animation animation = new TranslateAnimation(start[0], end[0], start[1], end[1]);
		animation.setDuration(1000);
		// setFillAfter keeps the copy at the cart position after the animation, until the layer is
		// cleared.
		animation.setFillAfter(true);
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Called on the UI thread; the layer stays shown and keeps swallowing taps until
				// this message is handled.
				detailHandler.sendEmptyMessage(0);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		flying.startAnimation(animation);
	}
}
