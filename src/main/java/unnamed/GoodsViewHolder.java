/*
 * Caches one product row's child views so GoodsListAdapter can rebind a recycled row without
 * repeating the findViewById lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class GoodsViewHolder{
	/**
	 * 必需的对象应用
	 */
	final GoodsListAdapter adapter;
	
	GoodsViewHolder(GoodsListAdapter adapter){
		this.adapter = adapter;
	}
	
	/**
	 * 产品名称
	 */
	public TextView nameView;
	
	/**
	 * 产品价格
	 */
	public TextView priceView;

	/**
	 * 图片显示
	 */
	public ImageView productImage;
	
	/**
	 * 添加到购物车图片
	 */
	public ImageView addCartView;
}
