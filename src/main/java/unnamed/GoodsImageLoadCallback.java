/*
 * Receives bitmaps from GoodsImageLoader for GoodsListAdapter rows and sets each as the background
 * of the image view that now carries the bitmap's URL as its tag.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 当二级图片缓存完成时，该侦听器用来获取图片加载处理完成之后的回调事件
 */
final class GoodsImageLoadCallback implements ImageLoadCallback {
	/**
	 * 必须的对象引用 
	 */
	final GoodsListAdapter adapter;
	final ViewGroup parent;

	/**
	 * 构造
	 * 
	 * @param adapter
	 *            适配器对象
	 * @param parent
	 *            视图容器对象
	 */
	GoodsImageLoadCallback(GoodsListAdapter adapter, ViewGroup parent) {
		this.adapter = adapter;
		this.parent = parent;
	}

	/**
	 * 当图片加载成功时的事件处理
	 * 
	 * @param bitmap
	 *            位图对象
	 * @param url
	 *            图片url地址
	 * @param imageView
	 *            图像视图
	 */
	@Override
	public void onImageLoaded(Bitmap bitmap, String url, ImageView imageView) {
		if (bitmap != null) {
			try {
				ImageView iv;

				// 在父容器中根据tag查找视图
				if (parent != null) {
					// getView tags each product image with its URL, so a view recycled for another
					// product no longer matches and the late bitmap is dropped instead of landing
					// on the wrong row.
					iv = (ImageView) parent.findViewWithTag(url);
				} else {
					// 如果没有父视图容器，则直接使用当前视图
					iv = imageView;
				}
				
				// 为图片视图对象设置图片数据
				if (iv != null) {
					BitmapDrawable bd = new BitmapDrawable(bitmap);
					iv.setBackgroundDrawable(bd);
				}

			} catch (Exception ex) {
				Log.e("GoodList_" + "ListViewAdapter-getView", ex.toString());
			}
		}
	}
}
