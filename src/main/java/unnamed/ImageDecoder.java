/*
 * Static image helpers for photo capture, upload and display. A capture file URI from
 * createImageUri can be passed to cropImage, which writes the square crop back to that same file,
 * and encodeImage turns a file into Base64 text. loadDrawable goes the other way, accepting either
 * an http(s) address or Base64 text, and createBitmapFromView renders a view off-screen. The
 * loaders log failures and return null instead of throwing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

/**
 * 图片处理: 裁剪, 采样, 拍照文件, Base64 编码, 加载
 */
public class ImageDecoder {

	public ImageDecoder() {
		super();
	}

	/**
	 * 调用系统裁剪, 把图片缩放为 width x height 写回同一个 uri, 结果以 requestCode 返回
	 */
	public static void cropImage(Activity activity, Uri uri, int width, int height, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		intent.putExtra("scale", true);
		// Output goes back to the input uri and return-data is false, so the caller reads the
		// cropped file rather than a bitmap in the result Intent.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * 计算采样率 (2 的幂, 小图按 8 的倍数)
	 * @param minSideLength 最小边长, -1 表示不限
	 * @param maxNumOfPixels 最大像素数, -1 表示不限
	 */
	public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		// Example: an initial size of 3 rounds up to the power of two 4; an initial size of 12 is
		// above 8 and rounds up to the next multiple of 8, (12 + 7) / 8 * 8 = 16.
		int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
		int roundedSize;
		if (initialSize <= 8) {
			roundedSize = 1;
			while (roundedSize < initialSize) {
				roundedSize <<= 1;
			}
		} else {
			roundedSize = (initialSize + 7) / 8 * 8;
		}
		return roundedSize;
	}

	private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
		double w = options.outWidth;
		double h = options.outHeight;
		// lowerBound is the smallest factor that fits the pixel budget: a 4000 x 3000 image with
		// maxNumOfPixels 1000000 gives ceil(sqrt(12)) = 4.
		int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
		// upperBound is the largest factor that keeps both sides at least minSideLength: with 500
		// on a 4000 x 3000 image it is min(8, 6) = 6, and it is 128 when unlimited.
		int upperBound = (minSideLength == -1) ? 128
				: (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
		// When the two limits conflict, the pixel budget wins.
		if (upperBound < lowerBound) {
			return lowerBound;
		}
		if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
			return 1;
		} else if (minSideLength == -1) {
			return lowerBound;
		} else {
			return upperBound;
		}
	}

	/**
	 * 新建一个拍照用的 SD 卡文件
	 */
	public static Uri createImageUri() {
		String path = AppSettings.largeImageDir;
		if (TextUtils.isEmpty(path)) {
			path = Environment.getExternalStorageDirectory().toString();
		}
		File dir = new File(path);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// The file name is the current time in milliseconds; the file itself is not created here.
		return Uri.fromFile(new File(dir, System.currentTimeMillis() + ".jpg"));
	}

	/**
	 * 把图片文件编码为 Base64 文本
	 * @return 失败时为 null
	 */
	public static String encodeImage(String path) {
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			return new String(Base64Util.base64Encode(bos.toByteArray()), "US-ASCII");
		} catch (Exception e) {
			ErrorLogger.logError("ImageDecoder", "encodeImage", e.toString());
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * 加载图片: http 地址则下载, 否则按服务端返回的 Base64 文本解码
	 * @return 失败时为 null
	 */
	public static Drawable loadDrawable(String url) {
		try {
			byte[] data;
			if (url.startsWith("http://") || url.startsWith("https://")) {
				HttpResponse response = ApiClient.getHttpClient().execute(new HttpGet(url));
				HttpEntity entity = response.getEntity();
				if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
					if (entity != null) {
						entity.getContent().close();
					}
					return null;
				}
				InputStream in = entity.getContent();
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) != -1) {
					bos.write(buffer, 0, len);
				}
				in.close();
				data = bos.toByteArray();
			} else {
				// Invalid Base64 throws, and bytes that are not an image make decodeByteArray
				// return null; both end in a null result.
				data = Base64.decode(url, Base64.DEFAULT);
			}
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bitmap == null) {
				return null;
			}
			return new BitmapDrawable(bitmap);
		} catch (Exception e) {
			ErrorLogger.logError("ImageDecoder", "loadDrawable", e.toString());
			return null;
		}
	}

	/**
	 * 把视图画成图片
	 */
	public static Bitmap createBitmapFromView(View view) {
		// UNSPECIFIED specs let the view take its natural size, and layout must run before draw so
		// the view and its children have positions.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		// Bitmap.createBitmap rejects zero sizes, so an empty view becomes a 1 x 1 bitmap.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getMeasuredWidth(), 1),
				Math.max(view.getMeasuredHeight(), 1), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
