/*
 * Lazily created singleton holding one shared fallback bitmap; synchronized getInstance makes
 * concurrent first calls share one instance.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * 图片加载失败时使用的默认图片
 */
public class DefaultImages {

	private static DefaultImages instance;

	public Bitmap defaultBitmap;

	private DefaultImages() {
	}

	public static synchronized DefaultImages getInstance() {
		if (instance == null) {
			instance = new DefaultImages();
		}
		return instance;
	}
}
