/*
 * Runs on the thread that owns it and turns DownloadThread's messages into UI updates on
 * DownloadUpgrade. The first message gives the size, later ones the progress, then done or error.
 * The size kept from MSG_SIZE is used to compute later percentages.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.tellevo.mobile.water.activity.DownloadUpgrade;

import java.text.DecimalFormat;

/**
 * 显示 DownloadThread 的下载进度
 */
public final class ProgressHandler extends Handler {

	/** 文件大小, arg1 为字节数 */
	static final int MSG_SIZE = 0;
	/** 下载进度, 已下载字节数在 DownloadUpgrade.getDownloaded */
	static final int MSG_PROGRESS = 1;
	/** 下载完成 */
	static final int MSG_DONE = 2;
	/** 下载失败 */
	static final int MSG_ERROR = -1;

	final DownloadUpgrade upgrade;
	/**
	 * Stays 0 until MSG_SIZE arrives; while 0, progress is shown in megabytes instead of percent.
	 */
	private int fileSize = 0;

	public ProgressHandler(DownloadUpgrade upgrade) {
		this.upgrade = upgrade;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_SIZE:
			fileSize = msg.arg1;
			DownloadUpgrade.getProgressBar(upgrade).setMax(fileSize);
			DownloadUpgrade.getFileSizeText(upgrade).setText(formatSize(fileSize));
			break;
		case MSG_PROGRESS:
			int downloaded = DownloadUpgrade.getDownloaded(upgrade);
			DownloadUpgrade.getProgressBar(upgrade).setProgress(downloaded);
			if (fileSize > 0) {
				// A long product avoids int overflow: 5,242,880 of 10,485,760 bytes gives
				// 524,288,000 / 10,485,760 = 50%.
				DownloadUpgrade.getProgressText(upgrade).setText((int) (downloaded * 100L / fileSize) + "%");
			} else {
				DownloadUpgrade.getProgressText(upgrade).setText(formatSize(downloaded));
			}
			break;
		case MSG_DONE:
			// DownloadUpgrade.prepareInstall takes over once the download is done.
			DownloadUpgrade.prepareInstall(upgrade);
			break;
		case MSG_ERROR:
			DownloadUpgrade.getMsgText(upgrade).setText("下载失败，请稍后重试");
			break;
		default:
			break;
		}
	}

	private static String formatSize(int size) {
		// Bytes to megabytes with two decimals, for example 1,572,864 becomes 1.50M.
		return new DecimalFormat("0.00").format(size / 1024f / 1024f) + "M";
	}
}
