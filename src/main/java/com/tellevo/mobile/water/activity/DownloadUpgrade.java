/*
 * Downloads and installs an app upgrade. onCreate reads the download URL and the target database
 * version from the intent, then checks that external storage is mounted and has at least 15 MiB
 * free before starting a DownloadThread; otherwise it shows a blocking dialog. Progress reaches
 * the views through progressHandler and the static accessors. When the download is done,
 * prepareInstall clears an outdated local database, records flags in the UserShared preferences,
 * launches the package installer on the downloaded APK and exits the app.
 */
package com.tellevo.mobile.water.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tellevo.mobile.water.baseActivity.BaseNormalActivity;

import java.io.File;

import unnamed.DownloadThread;
import unnamed.DialogClickListener;
import unnamed.ProgressHandler;
import unnamed.AppExitManager;
import unnamed.AlertDialogBuilder;
import unnamed.AppSettings;
import unnamed.DatabaseAdapter;
import unnamed.ErrorLogger;

public class DownloadUpgrade extends BaseNormalActivity {

	private ProgressBar progressBar;
	private TextView msgText;
	private TextView fileSizeText;
	private TextView progressText;
	/**
	 * Target database version from the DBVer extra; a missing extra gives 0.
	 */
	private int dbVersion = 0;
	private int downloaded = 0;
	private DialogInterface.OnClickListener dialogListener = new DialogClickListener(this);
	/**
	 * Download progress reaches the bar and the text views through this handler and the static
	 * getters.
	 */
	private Handler progressHandler = new ProgressHandler(this);

	// 供回调类访问成员的静态方法
	public static int getDownloaded(DownloadUpgrade upgrade) {
		return upgrade.downloaded;
	}

	public static int setDownloaded(DownloadUpgrade upgrade, int downloaded) {
		upgrade.downloaded = downloaded;
		return downloaded;
	}

	public static ProgressBar getProgressBar(DownloadUpgrade upgrade) {
		return upgrade.progressBar;
	}

	public static TextView getProgressText(DownloadUpgrade upgrade) {
		return upgrade.progressText;
	}

	public static TextView getFileSizeText(DownloadUpgrade upgrade) {
		return upgrade.fileSizeText;
	}

	public static Handler getProgressHandler(DownloadUpgrade upgrade) {
		return upgrade.progressHandler;
	}

	public static void prepareInstall(DownloadUpgrade upgrade) {
		upgrade.dropOldDatabaseAndInstall();
	}

	public static TextView getMsgText(DownloadUpgrade upgrade) {
		return upgrade.msgText;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initNormalTitle(R.layout.j_download_notification, (String) this
				.getText(R.string.upgrateText));
		setBackVisibility(View.VISIBLE);
		this.msgText = ((TextView) findViewById(R.id.j_textview_msg));
		this.fileSizeText = ((TextView) findViewById(R.id.j_textview_fileSize));
		this.progressText = ((TextView) findViewById(R.id.j_textview_progress));
		this.progressBar = ((ProgressBar) findViewById(R.id.j_progressbar));
		this.progressBar.setProgress(0);
		this.dbVersion = getIntent().getIntExtra("DBVer", 0);

		startDownload(getIntent().getStringExtra("DownUrl"));
	}

	private static long getAvailableBytes(String path) {
		StatFs statF = new StatFs(path);
		statF.restat(path);
		// Casts to long before multiplying so large cards do not overflow int; for example,
		// 4,000,000 blocks × 4096 bytes = 16,384,000,000 bytes, which is above Integer.MAX_VALUE.
		return (long) statF.getAvailableBlocks() * statF.getBlockSize();
	}

	private void startDownload(String url) {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			long availableBytes = getAvailableBytes(Environment.getExternalStorageDirectory().toString());
			// 15,728,640 bytes is 15 × 1024 × 1024, i.e. 15 MiB; below that, the download never
			// starts and only the dialog appears.
			if (availableBytes < 15728640L)
				new AlertDialogBuilder(this)
						.setMessage(R.string.sd_lackspace)
						.setCancelable(false)
						.setPositiveButton(dialogListener)
						.create().show();
			else
				new DownloadThread(this, url).start();
		} else
			new AlertDialogBuilder(this)
					.setMessage(R.string.sd_lackdevice)
					.setCancelable(false)
					.setPositiveButton(dialogListener).create().show();
	}

	private void dropOldDatabaseAndInstall() {
		try {
			SharedPreferences preferences = this.getSharedPreferences(
					"UserShared", MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			/**
			 * 数据库不同 删除
			 */
			if ((DatabaseAdapter.getInstance().database.getVersion()) < dbVersion) {
				if (deleteDatabase("Mobile.db"))
					editor.putInt("DBVERSION", this.dbVersion);
			}
			
			// Set on every install path, whether or not the database was replaced.
			editor.putBoolean("ISSHOWPAGE", true);
			editor.commit();
			
		} catch (Exception e) {
			ErrorLogger.logError("DownloadUpgrade", "delDBToInstall", e.toString());
		}finally{
			
			// In finally, so the install starts even if the preference or database steps throw.
			installApk();
		}
	}

	// 安装apk文件
	private void installApk() {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(new File(AppSettings.appDir
					+ "/MobileWater.apk")), "application/vnd.android.package-archive");
			startActivity(intent);
		} catch (Exception e) {
			ErrorLogger.logError("DownloadUpgrade", "updateInstall", e.toString());
		}finally{
			
			// The app exits whether or not the installer could be started.
			AppExitManager.getInstance().exit();
		}
	}
}
