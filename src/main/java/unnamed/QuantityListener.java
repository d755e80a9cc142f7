/*
 * Callback that build()'s OK button finds through ListenerRegistry.
 */
package unnamed;

/**
 * 数量对话框确定后回调 (已选购商品列表)
 */
public interface QuantityListener {
	void setQuantity(int position, int quantity);
}
