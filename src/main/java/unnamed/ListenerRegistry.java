/*
 * Holds one static listener; each register call replaces the previous one, and passing null clears
 * it.
 */
package unnamed;

/**
 * 保存最后注册的 QuantityListener, 供数量对话框回调
 */
public class ListenerRegistry {

	private static QuantityListener listener;

	public static void register(QuantityListener quantityListener) {
		ListenerRegistry.listener = quantityListener;
	}

	static QuantityListener getListener() {
		return ListenerRegistry.listener;
	}
}
