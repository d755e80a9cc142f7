package unnamed;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 按界面保存注册的 QuantityListener, 数量对话框回调它所在界面的列表
 */
public class ListenerRegistry {

	private static Map<Context, WeakReference<QuantityListener>> listeners = new WeakHashMap<Context, WeakReference<QuantityListener>>();

	public static void register(Context context, QuantityListener quantityListener) {
		listeners.put(context, new WeakReference<QuantityListener>(quantityListener));
	}

	static QuantityListener getListener(Context context) {
		WeakReference<QuantityListener> listener = listeners.get(context);
		return listener == null ? null : listener.get();
	}
}
