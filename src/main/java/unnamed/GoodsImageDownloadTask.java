/*
 * Background image download for GoodsImageLoader. doInBackground ignores its parameters and
 * fetches the url given to the constructor with the shared HTTP client. It decodes the image,
 * saves it through the loader and puts a soft reference in the loader's memory cache.
 * onPostExecute then runs on the UI thread, calls the callback and clears the loader's pending
 * entry for the url.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.lang.ref.SoftReference;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

/**
 * Downloads one image for GoodsImageLoader, saving to its folders and memory cache before the
 * callback.
 */
class GoodsImageDownloadTask extends AsyncTask {

	final GoodsImageLoader outer;
	private String url;
	private ImageView imageView;
	private ImageLoadCallback callback;

	@Override
	protected Object doInBackground(Object[] params) {
		return this.downloadBitmap((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		this.onBitmapLoaded((Bitmap) result);
	}

	public GoodsImageDownloadTask(GoodsImageLoader outer, String url, ImageView imageView,
			ImageLoadCallback callback) {
		this.outer=outer;
		this.url = url;
		this.imageView = imageView;
		this.callback = callback;
	}

	protected Bitmap downloadBitmap(String... params) {
		Bitmap bitmap = null;
		try {
			if (this.url != null) {
				HttpResponse response = ApiClient.getHttpClient().execute(
						  new HttpGet(this.url));
				final int statusCode = response.getStatusLine().getStatusCode();
				// Any status other than 200 returns null without touching the disk or the cache.
				if (statusCode == HttpStatus.SC_OK) {
					final HttpEntity entity = response.getEntity();
					InputStream inputStream = entity.getContent();
					// If the body cannot be decoded, decodeStream returns null, and saveBitmap
					// then fails and reports false.
					bitmap = BitmapFactory.decodeStream(inputStream);
					if (inputStream != null) {
						inputStream.close();
					}
					String fileName = StoragePaths.getInstance()
							.getFileName(this.url);
					boolean saved = outer.saveBitmap(fileName,
							bitmap);
					// A failed save can leave an empty file from createNewFile, so it is deleted
					// to keep readBitmapFile from finding it later.
					if (!saved) {
						outer.deleteFile(fileName);
					}
					// This write comes from the background thread, which is why the loader wraps
					// its cache map in a synchronized map.
					outer.memoryCache.put(this.url, new SoftReference<Bitmap>(
						bitmap));
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return bitmap;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * The task is removed from pending whether or not a callback is set, so the url can be
	 * loaded again.
	 */
	protected void onBitmapLoaded(Bitmap resultBitmap) {
		// resultBitmap is null when the request, status check or decode failed, so callbacks must
		// handle null.
		if (this.callback != null) {
			this.callback.onImageLoaded(resultBitmap, this.url, this.imageView);
		}
		outer.removeTask(this.url);
		super.onPostExecute(resultBitmap);
	}
}
