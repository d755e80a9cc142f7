/*
 * Lets the user pick water goods from a horizontal gallery and see the chosen goods in a list with
 * a running count, then either go on to ordering or save and return. onCreate builds the custom
 * title and binds the views and adapters. loadGoods then fetches product JSON on a worker thread,
 * and showProducts parses it and hands the list to the gallery adapter on the UI thread through
 * handler. Gallery taps select items in the adapter, and the filter popup re-filters the gallery
 * and refreshes the count through updateTotal. The ISNEXT extra, read in initViews, sets the mode:
 * next mode merges the cart and opens an order screen, while save mode merges and finishes.
 */
package com.tellevo.mobile.water.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.tellevo.mobile.water.baseActivity.BaseOperateActivity;
import com.tellevo.mobile.water.entity.GoodsList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.AppSession;
import unnamed.CartMerger;
import unnamed.JSONHelper;
import unnamed.ErrorLogger;
import unnamed.LoadingDialog;
import unnamed.ProductListAdapter;
import unnamed.ShoppingListAdapter;
import unnamed.SyncStarter;

/**
 * Product picker screen: a gallery of goods, the chosen-goods list and a "next"/"save" button.
 * Leaving by back clears AppSession chosenGoods; "next" rebuilds it from the usual goods.
 */
public class WaterGallery extends BaseOperateActivity {
	
	private Gallery productGallery;// 滚动组件
	private ProductListAdapter galleryAdapter;// 滚动组件适配器
	private ListView orderListView;// 选购列表组件
	private ShoppingListAdapter orderAdapter;// 选购列表组件适配器
	/**
	 * Shows the count of chosen goods as "total( n )", written by updateTotal; it is also handed
	 * to CartMerger.reselectCart.
	 */
	private TextView totalText;// 总金额
	private LoadingDialog loadingDialog;
	/**
	 * Shows the supply cycle in days; its tag holds the same number as an Integer, starting at 7
	 * and set again by the seek bar.
	 */
	private TextView waterDayText;// 供水周期
	private SeekBar daySeekBar;// 天数
	/**
	 * Its tag holds the reminder on/off flag as a Boolean; a null tag counts as off.
	 */
	private TextView waterTxText;// 提醒
	private CheckBox waterTxCheckBox;
	private LinearLayout submitLayout;// 提交按钮
	private ImageView nextImage;// 下一张
	private TextView nextText;// 下一步
	private LinearLayout titleLayout;
	private LinearLayout bodyLayout;
	private LinearLayout bottomLayout;

	// 过滤条件
	private PopupWindow filterPopup;
	private View filterView;
	/**
	 * These and filterView are built on the first showFilterPopup call, so they are null until the
	 * popup has been opened once.
	 */
	private TextView filterTextOne, filterTextTwo, filterTextThree, filterTextFour;
	
	/**
	 * 已加载的商品列表
	 */
	private List loadedGoods = new ArrayList();
	
	// 用来判断保存，还是传递数据
	private boolean isNext = true;
	
	/*
	 * 右侧按钮事件监听
	 */
	private OnClickListener rightClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// Toggles the filter popup under the title's right button.
			showFilterPopup(v);

		}

	};

	/*
	 * 返回按钮事件监听
	 */

	private OnClickListener backClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			//清空选购商品列表
			AppSession.getInstance().chosenGoods.clear();
			finish();
			
		}
	};

	/*
	 * 滚动组件点击事件监听
	 */
	private OnItemClickListener itemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Marks the tapped position in the adapter; the touch listener set in onCreate has
			// already cleared the previous selection.
			galleryAdapter.select(position);

		}
	};

	/**
	 * 下一步 
	 */
	private OnClickListener submitClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			if(isNext){
				// The chosen goods become the usual goods first, as in save mode, so the order
				// screens get them. With nothing chosen, "next" does nothing: no screen opens.
				CartMerger.reselectCart(totalText, loadedGoods,
						orderAdapter, productGallery, galleryAdapter);
				if (AppSession.getInstance().usualGoods.size() != 0) {

					// 把选中的商品添加到已选购商品列表中
					AppSession.getInstance().chosenGoods.clear();

					// chosenGoods is rebuilt from the usual goods on every press, so pressing twice
					// never duplicates entries. The same loop exists in BaseActivity.openCheckout,
					// so keep the two in step.
					for (GoodsList goods : (List<GoodsList>) AppSession.getInstance().usualGoods) {

						CartMerger.addToCartKeepQuantity(goods,AppSession.getInstance().chosenGoods);

					}

					// 如果有价格体系启用，则跳转到送水套餐界面
					if (AppSession.getInstance().pricingEnabled)
						startActivity(new Intent(WaterGallery.this,QuickSubmitSubscribe.class));
					else
						startActivity(new Intent(WaterGallery.this,QuickSubmitOrder.class));

				}	
				
			}else{
				
				// Save mode merges the chosen goods the same way but leaves chosenGoods alone and
				// opens nothing; finish returns to the caller.
				CartMerger.reselectCart(totalText, loadedGoods,
						orderAdapter, productGallery, galleryAdapter);
				
				finish();
			}
			
		}
	};

	/**
	 * 菜单按钮事件
	 */
	private OnClickListener filterClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			// Maps the tapped popup row to its filter key; a view matching none of the four ids
			// leaves the key empty, and that empty key is still passed to filterGoods.
			int id = v.getId();
			String key = "";
			if (id == R.id.d_textView_one) {
				key = "#filterOne#";
			} else if (id == R.id.d_textView_two) {
				key = "#filterTwo#";
			} else if (id == R.id.d_textView_three) {
				key = "#filterThree#";
			} else if (id == R.id.d_textView_four) {
				key = "#filterFour#";
			}
			galleryAdapter.filterGoods(key);
			filterPopup.dismiss();
			// Redraws the total and the next label after filtering; updateTotal counts
			// orderAdapter itself.
			updateTotal(orderAdapter.getCount());

		}
	};


	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// 自定义标题
		initOperateTitleWithBack(R.layout.d_watergrllery, (String) getText(R.string.individuationWater), R.drawable.btn_filter_selector, rightClickListener, backClickListener);
		
		// Must follow the title setup, because that call sets the content view whose children
		// initViews looks up.
		initViews();// 初始化视图
		
		galleryAdapter = new ProductListAdapter(this);// 滚动组件适配器
		
		productGallery.setAdapter(galleryAdapter);// 滚动组件
		
		// Zero spacing keeps gallery items edge to edge.
		productGallery.setSpacing(0);

		orderAdapter = new ShoppingListAdapter(this);// 点击确定后的商品列表适配器
		
		orderListView.setAdapter(orderAdapter);// 点击确定后的商品列表
		
		productGallery.setOnItemClickListener(itemClickListener);// 滚动组件事件
		
		productGallery.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				//清除掉滚动组件的焦点
				if(galleryAdapter != null)
					galleryAdapter.clearSelected();
				// Returning false passes the touch on to the gallery, so scrolling and the item
				// click still happen after the selection is cleared.
				return false;
			}
		});
		
		// Loading runs last, once both adapters exist, since showProducts and updateTotal use
		// them.
		loadGoods();

	}

	/**
	 * 初始化视图
	 */
	private void initViews() {

		bodyLayout = (LinearLayout) findViewById(R.id.d_layout_body);

		bottomLayout = (LinearLayout) findViewById(R.id.d_layout_bottom);

		productGallery = (Gallery) findViewById(R.id.d_product_listview);// 滚动组件

		nextImage = (ImageView) findViewById(R.id.d_image_next);// 下一张

		orderListView = (ListView) findViewById(R.id.d_shoppint_order_listview);// 点击确定后的商品列表

		submitLayout = (LinearLayout) findViewById(R.id.d_linearlayout_submit_order);// 下一步布局

		submitLayout.setOnClickListener(submitClickListener);

		totalText = (TextView) findViewById(R.id.d_textView_total);
		
		titleLayout = (LinearLayout) findViewById(R.id.d_linear_title);
		
		// 供水周期
		waterDayText = (TextView) findViewById(R.id.d_textView_waterDay);

		// Default cycle of 7 days, kept until the seek bar first moves.
		waterDayText.setTag(7);
		// 水天数
		daySeekBar = (SeekBar) findViewById(R.id.d_seekbar_day);

		// 供水提醒
		waterTxText = (TextView) findViewById(R.id.d_textView_waterTX);

		// 供水提醒checkbox
		waterTxCheckBox = (CheckBox) findViewById(R.id.d_checkbox_waterTX);

		nextText = (TextView) findViewById(R.id.d_textView_next);
		
		// 天数slider事件
		daySeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {

				// A progress of 0 is shown and stored as 1, so the cycle is never zero days; the
				// bar itself still sits at 0.
				if (progress <= 0) {
					progress = 1;
				}

				waterDayText.setText(progress + "");
				waterDayText.setTag(progress);
			}
		});


		/**
		 * 送水提醒点击事件
		 */
		waterTxText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// The tag is the reminder flag and the checkbox mirrors it; a null tag counts as
				// off, so the first click always turns the reminder on.
				if (waterTxText.getTag() != null) {

					// The Boolean tag is read back through its text, "true" or "false".
					if (!Boolean.parseBoolean(waterTxText.getTag().toString())) {

						waterTxText.setTag(true);
						waterTxText.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
						waterTxCheckBox.setChecked(true);

					} else {

						waterTxText.setTag(false);
						waterTxText.setTextColor(getResources().getColor(R.color.color_FF000000));
						waterTxCheckBox.setChecked(false);
					}

				} else {

					waterTxText.setTag(true);
					waterTxText.setTextColor(getResources().getColor(R.color.color_FFFFFFFF));
					waterTxCheckBox.setChecked(true);

				}
			}
		});

		// Read after the views are bound, since nextText is relabelled in save mode. Only in next
		// mode do showProducts and updateTotal set it to "next(n)", n being the chosen goods.
		isNext = getIntent().getBooleanExtra("ISNEXT", true);
		
		if(!isNext){
			
			nextText.setText(R.string.save);
		}
		
	}

	/**
	 * 加载商品数据
	 */
	private void loadGoods() {

		//判断网络是否为空
		if(!AppSettings.networkAvailable){
			
			// Without network only a toast shows; no loading dialog opens and the gallery stays
			// empty.
			showNoNetwork();
		}else{
			
			// The dialog is created once and reused on later loads.
			if(loadingDialog == null)
				loadingDialog = new LoadingDialog(WaterGallery.this, R.style.dialog);
			loadingDialog.setMessage(R.drawable.msg_warn, R.string.loadData);
			loadingDialog.show();

			// The fetch runs off the UI thread, so showProducts is also called on this worker
			// thread. UI updates there, the goods handed to the adapter among them, go through
			// handler.post, except loadingDialog.dismiss.
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					//获取商品数据
					String dataResult = JSONHelper.getInstance().getTotalProduct(WaterGallery.this);

					// showProducts still runs after a null result, so the dialog closes and the
					// gallery is given an empty list.
					if(dataResult == null){
						showDataError();
					}
					
					showProducts(dataResult);
				}
			});

			thread.start();
		}
	}

	/**
	 * 显示商品
	 * @param goodsJson
	 */
	private void showProducts(String goodsJson) {
		
		if(loadingDialog != null)
			loadingDialog.dismiss();
		
		JSONArray jsonArray = null;
		JSONObject jsonObject = null;
		
		// Final so the posted Runnable can read it. When parsing fails partway, it keeps the goods
		// parsed before the failing entry.
		final List goods = new ArrayList();
		int size = 0;
		//解析商品数据
		if (goodsJson != null) {
			
			// An empty string, as opposed to null, means no products: it gives the NoProductData
			// toast instead of the data error.
			if(goodsJson.length() >0){
				
				try {
					
					jsonArray = new JSONArray(goodsJson);
					size = jsonArray.length();
					
					for(int i=0;i<size;i++){
						
						jsonObject = jsonArray.getJSONObject(i);
						
						if(jsonObject != null){

							// Each product starts with both HP flags false and quantity 0. A
							// missing or mistyped key throws and jumps to the catch.
							GoodsList good = new GoodsList();
							good.setCheckHP(false);
							good.setHuifu(jsonObject.getString("huifu"));
							String imgurl = jsonObject.getString("imgurl");
							good.setIfpjs(jsonObject.getBoolean("ifpjs"));
							good.setImgurl(imgurl);
							good.setInsiderprice(jsonObject.getDouble("insiderprice"));
							good.setQuotedprice(jsonObject.getDouble("quotedprice"));
							good.setRemark(jsonObject.getString("remark"));
							good.setRetailprice(jsonObject.getDouble("retailprice"));
							good.setScarebuyprice(jsonObject.getDouble("scarebuyprice"));
							good.setShowHP(false);
							good.setShuliang(0);
							good.setShuxing(jsonObject.getString("shuxing"));
							good.setSpid(jsonObject.getInt("spid"));
							good.setSpname(jsonObject.getString("spname"));
							
							goods.add(good);
						}
					}

				} catch (Exception e) {
					ErrorLogger.logError("WaterGallery", "showProduct", e.toString());
					showDataError();
				}
			}
			else{
				
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						Toast.makeText(WaterGallery.this, R.string.NoProductData, Toast.LENGTH_SHORT).show();						
					}
				});
			}
			
		}
		else{
			showDataError();
		}
		
		// Posted on every path, so the gallery and loadedGoods are reset even after an error or
		// empty data.
		handler.post(new Runnable(){
			@Override
			public void run() {
				//设置适配器的数据
				galleryAdapter.setProducts(goods);
				// Keeps its own copy of the loaded goods; save mode passes it to
				// CartMerger.reselectCart.
				loadedGoods.clear();
				loadedGoods.addAll(goods);
				galleryAdapter.notifyDataSetChanged();
				//更新下一步上的显示数量
				if(isNext)
					nextText.setText(getString(R.string.next)+ "(" + orderAdapter.getCount() + ")");
			}
		});
	}
	
	/**
	 * 判断是否需要同步订单
	 * @param orderState
	 */
	private void handleNotifyFlag(String orderState){
		
		// Only the state "1", in any case, starts a sync; null or empty does nothing.
		if((!TextUtils.isEmpty(orderState)) && orderState.equalsIgnoreCase("1")){
			
			//开启同步
			SyncStarter.startSync(false);
		}
	}

	/**
	 * 显示已选购的商品数量
	 * @param size
	 */
	public void updateTotal(int size) {

		// The size argument is not read; the Runnable counts orderAdapter on the UI thread, so
		// this can be called from any thread.
		handler.post(new Runnable() {

			@Override
			public void run() {
				orderAdapter.notifyDataSetChanged();
				totalText.setText((String) getText(R.string.total)+ "( " + orderAdapter.getCount() + " )");
				if(isNext)
					nextText.setText(getString(R.string.next)+ "(" + orderAdapter.getCount() + ")");
			}
		});

	}

	/*
	 * 显示过滤条件 
	 */	
	private void showFilterPopup(View v) {

		// The popup and its four rows are built once and reused, and one listener serves all rows.
		if (filterPopup == null) {

			LayoutInflater inflater = LayoutInflater.from(this);

			filterView = inflater.inflate(R.layout.d_filtrate_popwindow, null);

			filterPopup = new PopupWindow(filterView,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

			filterPopup.setOutsideTouchable(true);

			filterTextOne = (TextView) filterView.findViewById(R.id.d_textView_one);
			filterTextTwo = (TextView) filterView.findViewById(R.id.d_textView_two);
			filterTextThree = (TextView) filterView	.findViewById(R.id.d_textView_three);
			filterTextFour = (TextView) filterView.findViewById(R.id.d_textView_four);

			filterTextOne.setOnClickListener(filterClickListener);
			filterTextTwo.setOnClickListener(filterClickListener);
			filterTextThree.setOnClickListener(filterClickListener);
			filterTextFour.setOnClickListener(filterClickListener);

		}

		// A call while the popup is shown closes it, so the right button and menu key toggle it.
		if (filterPopup.isShowing()) {
			filterPopup.dismiss();
		} else {
			// Anchored below v, one pixel lower.
			filterPopup.showAsDropDown(v, 0, 1);
		}

	}

	@Override
	public void onDestroy() {
		// Clears the adapter's products before the base teardown runs.
		if (galleryAdapter != null)
			galleryAdapter.clearProducts();
		super.onDestroy();
	}

	/*
	 * 返回键关闭过滤窗口或退出，菜单键显示过滤窗口
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Back first closes an open filter popup and consumes the key. Otherwise it clears
		// chosenGoods, as the title back button does, and finishes.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			if (filterPopup != null && filterPopup.isShowing()) {

				filterPopup.dismiss();

				return true;

			} else {
				//清空选购商品列表
				AppSession.getInstance().chosenGoods.clear();
				finish();
			}
		}

		// Menu opens the same popup anchored on the title's right button; the key still goes on to
		// super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_MENU
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			showFilterPopup(getRightButton());

		}

		return super.dispatchKeyEvent(event);
	}
}
