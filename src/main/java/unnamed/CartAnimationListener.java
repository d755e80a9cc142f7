package unnamed;

import android.graphics.drawable.Drawable;

/**
 * 加入购物车动画监听接口
 */
public interface CartAnimationListener {

	/**
	 * 执行飞入购物车动画
	 */
	void flyToCart(Drawable drawable, int[] start);

}
