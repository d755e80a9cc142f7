/*
 * Lists goods with their quoted prices and flies a goods icon into the cart image. initViews wires
 * the list, adds a transparent layer over the whole window and calls loadGoods. loadGoods runs a
 * LoadGoodsRunnable on a new thread. handleGoodsResult parses the JSON array into GoodsList items,
 * rebuilds the session map from spid to quoted price, and posts the list even when the reply is
 * empty or faulty. flyToCart draws the icon on that layer and animates it toward the cart. The
 * animating flag, pendingCount and animHandler are shared with helper classes through the static
 * methods.
 */
package com.tellevo.mobile.water.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.tellevo.mobile.water.baseActivity.BaseOperateActivity;
import com.tellevo.mobile.water.entity.GoodsList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AnimHandler;
import unnamed.AnimationEndListener;
import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.AppSession;
import unnamed.CartClickListener;
import unnamed.ErrorLogger;
import unnamed.GoodsActionListener;
import unnamed.GoodsListAdapter;
import unnamed.GoodsListTouchListener;
import unnamed.ItemClickListener;
import unnamed.LoadGoodsRunnable;
import unnamed.LoadingDialog;
import unnamed.ShowEmptyGoodsRunnable;
import unnamed.TitleRefreshClickListener;
import unnamed.UpdateGoodsListRunnable;

/**
 * 功能：我的报价
 */
public class MyGoodsQuoted extends BaseOperateActivity {
	/**
	 * Read and written only through the static methods getLastTouchY and setLastTouchY.
	 */
	private float lastTouchY = 0f;
	private RelativeLayout bottomLayout;
	private FrameLayout animLayer;
	private ImageView cartImage;
	private ListView goodsListView;
	private GoodsListAdapter goodsAdapter;
	private LoadingDialog loadingDialog;

	private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(
			this);
	private View.OnClickListener titleRefreshListener = new TitleRefreshClickListener(
			this);

	/**
	 * Duration in milliseconds used by each of the three animations in startFlyAnimation.
	 */
	private int animDuration = 1000;
	private boolean animating = false;
	/**
	 * Changed only through addPendingCount.
	 */
	private int pendingCount = 0;
	private Handler animHandler = new AnimHandler(this);

	// Accessors used by the helper classes in the unnamed package.
	public static void loadGoods(MyGoodsQuoted in) {
		in.loadGoods();
	}

	public static void handleGoodsResult(MyGoodsQuoted in, String value) {
		in.handleGoodsResult(value);
	}

	public static void flyToCart(MyGoodsQuoted in, Drawable icon, int[] position) {
		in.flyToCart(icon, position);
	}

	public static GoodsListAdapter getGoodsAdapter(MyGoodsQuoted in) {
		return in.goodsAdapter;
	}

	public static RelativeLayout getBottomLayout(MyGoodsQuoted in) {
		return in.bottomLayout;
	}

	public static float getLastTouchY(MyGoodsQuoted in) {
		return in.lastTouchY;
	}

	public static float setLastTouchY(MyGoodsQuoted in, float lastTouchY) {
		in.lastTouchY = lastTouchY;
		return lastTouchY;
	}

	public static FrameLayout getAnimLayer(MyGoodsQuoted in) {
		return in.animLayer;
	}

	public static void setAnimating(MyGoodsQuoted in, boolean animating) {
		in.animating = animating;
	}

	/**
	 * Adds delta, which may be negative, and returns the new total. For example, a count of 2 with
	 * delta -1 returns 1.
	 */
	public static int addPendingCount(MyGoodsQuoted in, int delta) {
		in.pendingCount += delta;
		return in.pendingCount;
	}

	public static Handler getAnimHandler(MyGoodsQuoted in) {
		return in.animHandler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initOperateTitle(R.layout.zc_newwest_privilige,
				(String) getText(R.string.clientQuoted),
				R.drawable.btn_title_refresh_selector, titleRefreshListener);
		initViews();
	}

	private void initViews() {
		goodsListView = (ListView) findViewById(R.id.zc_listView_hotsp);
		goodsAdapter = new GoodsListAdapter(this);
		goodsAdapter.setActionListener(new GoodsActionListener(this));
		goodsListView.setAdapter(goodsAdapter);
		goodsListView.setOnItemClickListener(itemClickListener);
		goodsListView.setOnTouchListener(new GoodsListTouchListener(this));
		bottomLayout = (RelativeLayout) findViewById(R.id.zc_relativeLayout_bottom);
		cartImage = (ImageView) findViewById(R.id.zc_imageView_cartshow);
		cartImage.setOnClickListener(new CartClickListener(this));
		// The layer is built before loadGoods, so it already exists when any list action asks for
		// a fly animation.
		this.animLayer = createAnimLayer();
		this.loadGoods();
	}

	/**
	 * 加载数据
	 */
	private void loadGoods() {
		// When offline, no dialog or thread starts and the list keeps its current contents.
		if (AppSettings.networkAvailable == false) {
			showNoNetwork();
		} else {
			if (loadingDialog == null) {
				loadingDialog = new LoadingDialog(this, R.style.dialog);
			}
			loadingDialog.setMessage(R.drawable.msg_warn, R.string.loadData);
			loadingDialog.show();
			new Thread(new LoadGoodsRunnable(this)).start();
		}
	}

	private void handleGoodsResult(String value) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		// The list starts empty. Items parsed before an exception stay in it and are still posted
		// below.
		List<GoodsList> quotedGoods = new ArrayList<GoodsList>();
		if (value != null) {
			if (value.length() > 0) {
				try {
					// The map is cleared before parsing so it holds only prices from this reply.
					// Keys are spid and values are quotedprice. If two items share a spid, the
					// later one's price wins.
					AppSession.getInstance().retailPrices.clear();
					JSONArray jsonArray = new JSONArray(value);
					int length = jsonArray.length();
					for (int i = 0; i < length; i++) {
						JSONObject entity = jsonArray.getJSONObject(i);
						if (entity != null) {
							GoodsList goods = new GoodsList();
							goods.setCheckHP(false);
							goods.setHuifu(entity.getString("huifu"));
							String imgUrl = entity.getString("imgurl");
							goods.setIfpjs(entity.getBoolean("ifpjs"));
							goods.setImgurl(imgUrl);
							goods.setInsiderprice(entity
									.getDouble("insiderprice"));
							goods.setQuotedprice(entity
									.getDouble("quotedprice"));
							goods.setRemark(entity.getString("remark"));
							goods.setRetailprice(entity
									.getDouble("retailprice"));
							goods.setScarebuyprice(entity
									.getDouble("scarebuyprice"));
							goods.setShowHP(false);
							goods.setShuliang(0);
							goods.setShuxing(entity.getString("shuxing"));
							goods.setSpid(entity.getInt("spid"));
							goods.setSpname(entity.getString("spname"));
							quotedGoods.add(goods);
							AppSession.getInstance().retailPrices.put(
									goods.getSpid(), goods.getQuotedprice());
						}
					}
				} catch (Exception ex) {
					ErrorLogger.logError("NewestPrivilege",
							"getFavalableResult", ex.toString());
					showDataError();
				}
			} else {
				// An empty reply clears the price map and posts the empty-goods runnable. The
				// empty list is then posted at the end as well.
				AppSession.getInstance().retailPrices.clear();
				handler.post(new ShowEmptyGoodsRunnable(this));
			}
		} else {
			showDataError();
		}
		handler.post(new UpdateGoodsListRunnable(this, quotedGoods));
	}

	@Override
	protected void onDestroy() {
		// The adapter's items are cleared before the superclass tears down the activity.
		if (goodsAdapter != null) {
			goodsAdapter.clearItems();
		}
		super.onDestroy();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			this.finish();
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * If no animation is flagged, one starts without changing the flag. If one is flagged, the
	 * layer's views are removed, dropping the earlier icon, and a new animation starts. The
	 * finally block then leaves animating set to true even if that restart throws.
	 */
	private void flyToCart(Drawable icon, int[] position) {
		if (this.animating == false) {
			startFlyAnimation(icon, position);
		} else {
			try {
				animLayer.removeAllViews();
				this.animating = false;
				startFlyAnimation(icon, position);
			} catch (Exception ex) {
				ex.printStackTrace();
			} finally {
				this.animating = true;
			}
		}
	}

	/**
	 * The layer fills the decor view and has a transparent background. Margins on its children
	 * therefore line up with the window coordinates that getLocationInWindow returns.
	 */
	private FrameLayout createAnimLayer() {// 创建
		ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
		FrameLayout animLayer = new FrameLayout(this);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		animLayer.setLayoutParams(layoutParams);
		animLayer.setBackgroundResource(android.R.color.transparent);
		rootView.addView(animLayer);
		return animLayer;
	}

	/**
	 * The view is added and then sized at 90 dp square. position[0] and position[1] become its
	 * left and top margins, and it gets 5 px of padding on each side.
	 */
	private View addAnimView(ViewGroup parent, View view, int[] position) {
		int x = position[0];
		int y = position[1];
		parent.addView(view);
		FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(
				dpToPx(90), dpToPx(90));
		lParams.leftMargin = x;
		lParams.topMargin = y;
		view.setPadding(5, 5, 5, 5);
		view.setLayoutParams(lParams);
		return view;
	}

	/**
	 * Adding 0.5 before truncating rounds to the nearest pixel. For example, 90 dp at density 0.75
	 * gives 67.5 + 0.5 = 68 px.
	 */
	private int dpToPx(float dp) {
		float density = getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	private void startFlyAnimation(Drawable icon, int[] position) {
		// The scale goes from 1.5 times to 0.2 times the view's size, pivoting 10% in from its
		// left and top edges.
		Animation scale = new ScaleAnimation(1.5f, 0.2f, 1.5f, 0.2f,
				Animation.RELATIVE_TO_SELF, 0.1f, Animation.RELATIVE_TO_SELF,
				0.1f);
		scale.setDuration(this.animDuration);
		scale.setFillAfter(true);
		ImageView view = new ImageView(MyGoodsQuoted.this);
		view.setImageDrawable(icon);
		View animView = addAnimView(animLayer, view, position);
		// 获取购物车的像素
		int[] cartPosition = new int[2];
		cartImage.getLocationInWindow(cartPosition);
		// For example, a start at (100, 400) and a cart at (600, 1200) give a move of 500 across
		// and 800 down.
		int toX = cartPosition[0] - position[0];
		// The move is relative to the start: X and Y are the gaps to the cart.
		int toY = cartPosition[1] - position[1];
		Animation animT = new TranslateAnimation(0.0f, toX, 0.0f, toY);
		// The rotation is half a turn around the view's own centre.
		Animation animR = new RotateAnimation(0.0f, 180.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animR.setDuration(this.animDuration);
		animT.setDuration(this.animDuration);
		// Passing true makes the three animations share the set's interpolator. setFillAfter keeps
		// the icon at its end position, size and angle once the set finishes.
		AnimationSet set = new AnimationSet(true);
		set.setFillAfter(true);
		set.addAnimation(animR);
		set.addAnimation(scale);
		set.addAnimation(animT);
		// AnimationEndListener is given this activity and receives the set's animation events.
		set.setAnimationListener(new AnimationEndListener(this));
		animView.startAnimation(set);
	}

	@Override
	public void onLowMemory() {
		// The flag is held at true while the layer is cleared, then reset to false before the
		// superclass handles low memory.
		this.animating = true;
		try {
			animLayer.removeAllViews();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		this.animating = false;
		super.onLowMemory();
	}
}
