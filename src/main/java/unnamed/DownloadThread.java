/*
 * Background thread that downloads the update package from the given URL and reports to the
 * upgrade screen's progress handler. It sends the size first, then progress messages, each after
 * storing the byte count on the activity, then done. A non-200 status, a missing entity or any
 * exception sends an error instead, and both streams are closed in finally.
 */
package unnamed;

import android.os.Handler;

import com.tellevo.mobile.water.activity.DownloadUpgrade;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;

/**
 * 下载新版本安装包到 AppSettings.appDir/MobileWater.apk, 进度发给 ProgressHandler
 */
public final class DownloadThread extends Thread {

	final DownloadUpgrade upgrade;
	final String url;

	public DownloadThread(DownloadUpgrade upgrade, String url) {
		this.upgrade = upgrade;
		this.url = url;
	}

	@Override
	public void run() {
		Handler handler = DownloadUpgrade.getProgressHandler(upgrade);
		InputStream in = null;
		FileOutputStream out = null;
		try {
			HttpResponse response = ApiClient.getHttpClient().execute(new HttpGet(url));
			HttpEntity entity = response.getEntity();
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK || entity == null) {
				if (entity != null) {
					entity.getContent().close();
				}
				handler.sendEmptyMessage(ProgressHandler.MSG_ERROR);
				return;
			}
			// getContentLength is negative when the length is unknown; that value is still sent to
			// the handler as arg1.
			int fileSize = (int) entity.getContentLength();
			handler.sendMessage(handler.obtainMessage(ProgressHandler.MSG_SIZE, fileSize, 0));

			File dir = new File(AppSettings.appDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			in = entity.getContent();
			out = new FileOutputStream(new File(dir, "MobileWater.apk"));
			byte[] buffer = new byte[8192];
			int downloaded = 0;
			int lastPercent = -1;
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				downloaded += len;
				// 每增加一个百分点才刷新一次界面
				int percent = fileSize > 0 ? (int) (downloaded * 100L / fileSize) : downloaded / 102400;
				if (percent != lastPercent) {
					lastPercent = percent;
					DownloadUpgrade.setDownloaded(upgrade, downloaded);
					handler.sendEmptyMessage(ProgressHandler.MSG_PROGRESS);
				}
			}
			out.flush();
			// Final report so the screen shows the full count even if the last chunk did not
			// change the percent.
			DownloadUpgrade.setDownloaded(upgrade, downloaded);
			handler.sendEmptyMessage(ProgressHandler.MSG_PROGRESS);
			handler.sendEmptyMessage(ProgressHandler.MSG_DONE);
		} catch (Exception e) {
			ErrorLogger.logError("DownloadThread", "run", e.toString());
			handler.sendEmptyMessage(ProgressHandler.MSG_ERROR);
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
			}
		}
	}
}
