/*
 * Receives the new quantity for the cart row at the given position.
 */
package unnamed;

/**
 * 数量对话框确定后回调 (购物车列表)
 */
public interface CartQuantityListener {
	void updateQuantity(int position, int quantity);
}
