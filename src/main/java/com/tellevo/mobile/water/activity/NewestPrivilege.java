/*
 * Shows a list of discounted goods that is loaded on a background thread and parsed into GoodsList
 * items. It also flies a spinning, shrinking copy of a product image onto the cart icon.
 * loadPrivileges shows a loading dialog and starts LoadPrivilegeTask. parseGoodsList closes that
 * dialog and posts the built list through handler as an UpdateListRunnable. The static accessors
 * let listeners, runnables and tasks outside this class reach its private state and methods. The
 * flying image is drawn in a transparent layer laid over the whole window, and animating and
 * animCount hold that animation's state.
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

import unnamed.AnimationEndListener;
import unnamed.AppSettings;
import unnamed.CartClickListener;
import unnamed.ErrorLogger;
import unnamed.GoodsListAdapter;
import unnamed.ItemClickListener;
import unnamed.ListTouchListener;
import unnamed.LoadPrivilegeTask;
import unnamed.LoadingDialog;
import unnamed.PrivilegeActionListener;
import unnamed.PrivilegeAnimHandler;
import unnamed.RefreshClickListener;
import unnamed.ShowEmptyRunnable;
import unnamed.UpdateListRunnable;

/**
 * 最新特惠
 */
public class NewestPrivilege extends BaseOperateActivity {
	private ListView listView;
	private GoodsListAdapter adapter;
	private LoadingDialog loadingDialog;
	private RelativeLayout bottomLayout;

	private ImageView cartImage;
	private FrameLayout animLayer;

	/**
	 * Read and written only through getLastTouchY and setLastTouchY; starts at 0.
	 */
	private float lastTouchY = 0F;

	private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);
	
	/**
	 * Milliseconds shared by the rotate, scale and translate steps of the fly animation, so all
	 * three end together.
	 */
	private int animDuration = 1000;
	/**
	 * When set, startFlyAnimation empties the layer before starting another flight; setAnimating
	 * lets outside code change it.
	 */
	private boolean animating = false;
	/**
	 * Changed only by addAnimCount, which adds the given delta (negative to subtract) and returns
	 * the new total.
	 */
	private int animCount = 0;
	private Handler animHandler = new PrivilegeAnimHandler(this);

	private View.OnClickListener refreshClickListener = new RefreshClickListener(this);

	// Accessors used by the helper classes in the unnamed package.
	public static void loadPrivileges(NewestPrivilege in){
		in.loadPrivileges();
	}

	public static void parseGoodsList(NewestPrivilege in, String resultString){
		in.parseGoodsList(resultString);
	}

	public static void startFlyAnimation(NewestPrivilege in, Drawable drawable, int[] start){
		in.startFlyAnimation(drawable, start);
	}

	public static GoodsListAdapter getAdapter(NewestPrivilege in){
		return in.adapter;
	}

	public static RelativeLayout getBottomLayout(NewestPrivilege in){
		return in.bottomLayout;
	}

	public static float getLastTouchY(NewestPrivilege in){
		return in.lastTouchY;
	}

	public static float setLastTouchY(NewestPrivilege in, float lastTouchY){
		in.lastTouchY = lastTouchY;
		return lastTouchY;
	}

	public static FrameLayout getAnimLayer(NewestPrivilege in){
		return in.animLayer;
	}

	public static void setAnimating(NewestPrivilege in, boolean animating){
		in.animating = animating;
	}

	public static int addAnimCount(NewestPrivilege in, int delta){
		in.animCount += delta;
		return in.animCount;
	}

	public static Handler getAnimHandler(NewestPrivilege in){
		return in.animHandler;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 initOperateTitle(R.layout.zc_newwest_privilige, (String)getText(R.string.home_title_new_privilege), R.drawable.btn_title_refresh_selector, refreshClickListener);
		 
		 initViews();
	}

	private void initViews(){
		listView = (ListView)findViewById(R.id.zc_listView_hotsp);
		adapter = new GoodsListAdapter(this);
		adapter.setActionListener(new PrivilegeActionListener(this));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);

		
		listView.setOnTouchListener(new ListTouchListener(this));
		bottomLayout = (RelativeLayout)findViewById(R.id.zc_relativeLayout_bottom);
		cartImage = (ImageView)findViewById(R.id.zc_imageView_cartshow);
		cartImage.setOnClickListener(new CartClickListener(this));
		
		//add animation layer
		 animLayer = addAnimLayer();
		 
		 loadPrivileges();
	}
	
	private void loadPrivileges(){
		// With no network no dialog or thread is created. The dialog is created once and reused on
		// later refreshes.
		if(AppSettings.networkAvailable)	{
			if(loadingDialog == null)
				loadingDialog = new LoadingDialog(this, R.style.dialog);
			
			loadingDialog.setMessage(R.drawable.msg_warn, R.string.loadData);
			loadingDialog.show();	
			(new Thread(new LoadPrivilegeTask(this))).start();
		}else{
			//无网络连接
			showNoNetwork();
		}
	}
	
	/**
	 * Dismisses the dialog, then maps each JSON object to a GoodsList with both flags off and
	 * quantity 0. An UpdateListRunnable is always posted with the items built so far. Null input
	 * shows a data error and posts an empty list. An empty string posts the empty notice first. A
	 * parse failure keeps the items parsed before it.
	 */
	private void parseGoodsList(String resultString){
		if(loadingDialog != null) loadingDialog.dismiss();
		
		List<GoodsList> items = new ArrayList<GoodsList>();
		
		if(resultString != null)	{
			if(resultString.length() > 0)	{
				try {
					// org.json getters throw when a key is missing or has the wrong type, so one
					// bad object ends the loop and jumps to the catch.
					JSONArray jsonArray = new JSONArray(resultString);
					JSONObject json;
					GoodsList item;
					String qianStr;
					for(int i = 0, iCount = jsonArray.length(); i < iCount; ++i) {
						json = jsonArray.getJSONObject(i);
						if(json != null)
						{
							item = new GoodsList();
							item.setCheckHP(false);
							item.setHuifu(json.getString("huifu"));
							qianStr = json.getString("imgurl");
							item.setIfpjs(json.getBoolean("ifpjs"));
							item.setImgurl(qianStr);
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
							
							items.add(item);
						}
					}
									
				} catch (Exception e) {
					ErrorLogger.logError("NewestPrivilege",  "getFavalableResult", e.toString());
					showDataError();
				}
			}else{
				//没有数据
				handler.post( new ShowEmptyRunnable(this) );
			}
		}else{
			//数据出错
			showDataError();
		}
		
		// Posted after any empty or error notice above, so the list update is handled after them.
		handler.post(new UpdateListRunnable(this, items));
	}
	
	@Override
	protected void onDestroy() {
		if(adapter != null) adapter.clearItems();
		super.onDestroy();
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
	    // finish is called on the press, and the event is still passed on to the superclass.
	    if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN))
	      finish();

	    return super.dispatchKeyEvent(event);
	}

	/**
	 * If a flight is marked as running, the layer is emptied first, so the old image is dropped
	 * and only the new one flies. Any failure there is printed, and animating ends up true either
	 * way.
	 */
	private void startFlyAnimation(Drawable drawable, int[] start){
		if (!animating){
			runFlyAnimation(drawable, start); 
		}else{
			try{
				animLayer.removeAllViews();
				animating = false;
				runFlyAnimation(drawable, start);
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				animating = true;
			}
		}
	}
	
	/** 
	 * 将FrameLayout加入到当前Windows的最上层，使他不阻碍各个控件的事件 
	 * @return 已加入Windows的Layout 
	 */  
	private FrameLayout addAnimLayer(){  
		// Adding the layer to the decor view places it above the activity's content. Its
		// transparent background keeps that content visible beneath it.
		ViewGroup decorViewGroup = (ViewGroup) getWindow().getDecorView();  
		FrameLayout layout = new FrameLayout(this); 
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(params); 
		layout.setBackgroundResource(android.R.color.transparent);  
		decorViewGroup.addView(layout);  
	      
		return layout; 
	} 

	/**
	 * Adds view to parent, then sizes it to 90 dp square with position[0] and position[1] as its
	 * left and top margins. The params are FrameLayout ones, so parent is expected to be a
	 * FrameLayout such as animLayer.
	 */
	private View placeView(ViewGroup parent, View view, int[] position){
		int x = position[0];
		int y = position[1];

		parent.addView(view);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dpToPx(90.0F), dpToPx(90.0F));
		params.leftMargin = x;
		params.topMargin = y;

		view.setPadding(5, 5, 5, 5);
		view.setLayoutParams(params);
		    
		return view;
	}

	private int dpToPx(float dp){
		// Rounds to nearest. At density 2.0, 90 dp gives 180.5, truncated to 180 px. At density
		// 1.5 it gives 135.5, so 135.
		return (int)(dp * getResources().getDisplayMetrics().density + 0.5F);		
	}

	private void runFlyAnimation(Drawable drawable, int[] start){
		// Shrinks from 1.5x to 0.2x about a point 10% in from the view's top-left corner.
		Animation scale = new ScaleAnimation(1.5F, 0.2F, 1.5F, 0.2F, Animation.RELATIVE_TO_SELF, 0.1F, Animation.RELATIVE_TO_SELF, 0.1F);
		scale.setDuration(animDuration);
		scale.setFillAfter(true);

		ImageView imageView = new ImageView(this);  
		imageView.setImageDrawable(drawable);
		View animView = placeView(animLayer, imageView, start);
	      
		int[] cartLocation = new int[2];  
	    cartImage.getLocationInWindow(cartLocation);  
	    // The cart's window location minus start, so start must be in window coordinates. For
	    // example, start (100, 600) and cart (40, 1200) give toX -60 and toY 600.
	    int toX = cartLocation[0] - start[0];  
	    // Horizontal and vertical travel are both measured from the start point to the cart.
	    int toY = cartLocation[1] - start[1];  
	      
	    Animation translate = new TranslateAnimation(0.0F, toX, 0.0F, toY);  
	      
	    Animation rotate = new RotateAnimation(0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
	      
	    rotate.setDuration(animDuration);
	    translate.setDuration(animDuration);  
	      
	    // Passing true makes the three animations share one interpolator. fillAfter leaves the
	    // image small, turned and at the cart when the set ends, instead of snapping back.
	    AnimationSet set = new AnimationSet(true);
	    set.setFillAfter(true);
	    set.addAnimation(rotate);  
	    set.addAnimation(scale);  
	    set.addAnimation(translate);
	      
	    set.setAnimationListener(new AnimationEndListener(this));

	    animView.startAnimation(set);
	}
	  
	@Override
	public void onLowMemory(){
		// The flag is true while the layer's views are removed and is reset to false even if
		// removal threw.
		animating = true;
		try{
			animLayer.removeAllViews();
		}catch(Exception e){
			e.printStackTrace();
		}
		animating = false;
		super.onLowMemory();
	}   
}
