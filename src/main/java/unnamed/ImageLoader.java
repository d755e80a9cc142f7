/*
 * Puts images into an ImageView's background only while the view's tag equals the url. On a miss
 * in the soft-reference cache it reads the large image folder, chosen by passing false to
 * StoragePaths' path methods, and then starts an ImageDownloadTask. pendingTasks keyed by url
 * keeps one download per url in flight, and the task clears its entry when it finishes. saveBitmap
 * needs init to have set the application whenever external storage is not mounted.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads images from a soft-reference memory cache, then the large image folder, then the network.
 */
public class ImageLoader {

	private static ImageLoader instance;
	/**
	 * Maps a url to its running download; the entry is removed by the task's onPostExecute or by
	 * clearCache.
	 */
	private HashMap pendingTasks = new HashMap();

	private Application application;
	/**
	 * Maps a url to a SoftReference of its bitmap; synchronized because download tasks write to it
	 * from background threads.
	 */
	Map memoryCache = Collections.synchronizedMap(new HashMap());

	public static ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public void init(Application app) {
		this.application = app;
	}

	public void display(String url, ImageView imageView,
			ImageLoadCallback callback) {
		SoftReference<Bitmap> softRef = (SoftReference<Bitmap>) memoryCache
				.get(url);
		Bitmap bitmap = null;
		if (softRef != null) {
			bitmap = softRef.get();
		}
		String fileName = "";
		if (url != null) {
			fileName = StoragePaths.getInstance().getFileName(url);
		}
		// Uses the cache only when the bitmap is still live and the view still shows this url.
		if (softRef != null && imageView != null && bitmap != null
				&& url.equals(imageView.getTag())) {

			imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
		} else if (imageView != null && url != null && url.equals(imageView.getTag())) {
			Bitmap b = this.readBitmapFile(fileName);
			if (b != null) {
				imageView.setBackgroundDrawable(new BitmapDrawable(b));
				memoryCache.put(url, new SoftReference<Bitmap>(b));
			} else {
				// Because the tag equals url here, this only skips the download when one for the
				// same url is already pending.
				if ((url != null) && this.needsLoad(imageView)) {
					ImageDownloadTask task = new ImageDownloadTask(this, url,
							imageView, callback);
					if (imageView != null) {
						// StoragePaths.counter is incremented once per started download.
						StoragePaths.counter++;
						task.execute(new String[0]);
						this.pendingTasks.put(url, task);
					}
				}
			}
		}
	}

	private boolean needsLoad(ImageView view) {
		return view == null || !isLoading((String)view.getTag());
	}

	private boolean isLoading(String key) {
		return pendingTasks != null && pendingTasks.get(key) != null;
	}
	final void removeTask(String key) {
		if ((key != null) && (pendingTasks != null)
				&& (pendingTasks.get(key) != null)) {
			pendingTasks.remove(key);
		}
	}

	/**
	 * Looks in the large image folder on external storage when mounted, otherwise in the data
	 * path. It returns null when the file is missing or cannot be decoded.
	 */
	private Bitmap readBitmapFile(String fileName) {
		Bitmap bitmap = null;
		try {

			if (fileName != null) {
				String imgPath = null;
				if (StoragePaths.getInstance().isExternalStorageMounted()) {
					imgPath = StoragePaths.getInstance().getStoragePath(false);
				} else {
					imgPath = StoragePaths.getInstance().getDataPath(false);
				}
				File _file = new File(imgPath, fileName);
				if (_file.exists()) {
					FileInputStream fReader = new FileInputStream(_file);
					bitmap = BitmapFactory.decodeStream(fReader);
					fReader.close();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Same folder choice as readBitmapFile. A file name containing ".png" or ".PNG" is compressed
	 * as PNG, and anything else as JPEG at quality 90. Any exception, for example a null bitmap
	 * from a failed decode, returns false.
	 */
	final boolean saveBitmap(String fileName, Bitmap bitmap) {
		boolean success = false;
		try {
			FileOutputStream fWriter;
			String imgPath = null;
			if (StoragePaths.getInstance().isExternalStorageMounted()) {
				imgPath = StoragePaths.getInstance().getStoragePath(false);
			} else {
				imgPath = StoragePaths.getInstance().getDataPath(false);
			}
			File _file = new File(imgPath, fileName);
			if (!_file.exists()) {
				// Creates the folder so createNewFile does not throw on a missing parent
				// directory.
				new File(imgPath + "/").mkdirs();
			}
			_file.createNewFile();
			if (StoragePaths.getInstance().isExternalStorageMounted()) {
				fWriter = new FileOutputStream(_file);
			} else {
				// Without external storage the data is written through the application's private
				// file output instead of a stream on _file.
				fWriter = application.openFileOutput(fileName, Context.MODE_PRIVATE);
			}
			if (fileName != null
					&& (fileName.contains(".png") || fileName.contains(".PNG"))) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, fWriter);
			} else {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fWriter);
			}
			fWriter.flush();
			if (fWriter != null) {
				fWriter.close();
			}
			success = true;
		} catch (Exception ex) {
			ex.printStackTrace();
			success = false;
		}
		return success;
	}

	final void deleteFile(String fileName) {
		try {

			String imgPath = null;
			if (StoragePaths.getInstance().isExternalStorageMounted()) {
				imgPath = StoragePaths.getInstance().getStoragePath(false);
			} else {
				imgPath = StoragePaths.getInstance().getDataPath(false);
			}
			File _file = new File(imgPath, fileName);
			if (_file != null) {
				_file.delete();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Clearing pendingTasks does not cancel running tasks; they still fill the cache when they
	 * finish.
	 */
	public void clearCache() {
		this.pendingTasks.clear();
		this.memoryCache.clear();
	}
}
