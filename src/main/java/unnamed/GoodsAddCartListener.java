/*
 * Handles taps on a product row's add-to-cart icon: it merges the tapped item into the session
 * cart and, when the adapter has a CartAnimationListener, passes it the product picture and its
 * on-screen position for the fly-to-cart animation.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.tellevo.mobile.water.entity.GoodsList;

/**
 * 侦听器类，当添加商品到购物车且往上飞时调用
 */
final class GoodsAddCartListener implements View.OnClickListener {
	/**
	 * 必需的对象引用
	 */
	final GoodsListAdapter adapter;
	final GoodsViewHolder holder;
	
	/**
	 * 构造
	 */
	GoodsAddCartListener(GoodsListAdapter adapter, GoodsViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
	
	/**
	 * 事件处理
	 */
	@Override
	public void onClick(View v) {
		
        // 获取所点击的项目的位置并获取相应的项目对象
		int current = Integer.valueOf(v.getTag().toString());
        // The icon's tag holds the row position set in GoodsListAdapter.getView, parsed through
        // its string form.
        GoodsList item = (GoodsList) adapter.items.get(current);
        if (item != null) {
        	// 保存到购物车
        	CartMerger.addToCart(item, AppSession.getInstance().cartGoods);
            // 购物车动画
            if (adapter.actionListener != null) {
            	// Filled with the image's x and y in window coordinates; the bitmap is taken from
            	// the loader's cache by the item's image URL.
            	int[] location = new int[2];
                holder.productImage.getLocationInWindow(location);
                BitmapDrawable img = new BitmapDrawable(
                		GoodsImageLoader.getInstance().getCachedBitmap(item.getImgurl()));
                adapter.actionListener.flyToCart(img, location);
            }
        }
        
	}

}
