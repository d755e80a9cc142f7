/*
 * Static slot for one CartQuantityListener; each register replaces the one before, and getListener
 * returns null until the first register.
 */
package unnamed;

/**
 * 保存最后注册的 CartQuantityListener, 供数量对话框回调
 */
public class CartManager {

	private static CartQuantityListener listener;

	public static void register(CartQuantityListener cartListener) {
		CartManager.listener = cartListener;
	}

	static CartQuantityListener getListener() {
		return CartManager.listener;
	}
}
