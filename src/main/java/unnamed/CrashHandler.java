/*
 * Catches uncaught exceptions process-wide once init has installed it as the default handler,
 * keeping the previous handler. On a crash, handleException logs the throwable. If
 * AppSettings.sdCardMounted, it writes a report with the app version, database version and stack
 * traces to a timestamped .txt file in AppSettings.logDir. If that write succeeds, it uploads
 * every .txt file there in name order, deleting each one that uploads. A toast thread is then
 * started, and after a three second sleep the app and process are ended. retrySendReports runs the
 * same upload outside a crash, and CrashReportTask uses it for files left from earlier runs.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EncodingUtils;

/**
 * Process-wide handler that logs a crash, stores and uploads a report when the SD card is mounted, shows a
 * toast, then exits.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/**
	 * Volatile so that the double-checked locking in getInstance never hands out a reference to a
	 * half-built instance.
	 */
	private volatile static CrashHandler instance = null;
	/**
	 * Set by init and read by buildErrorMessage and ErrorToastThread, so init must run before any
	 * crash is handled.
	 */
	Context context;
	private Thread.UncaughtExceptionHandler defaultHandler; 
	/**
	 * Set by the first handled crash and never cleared, so a second throwable during handling
	 * skips the logging, saving and toast.
	 */
	private static boolean handlingCrash = false;
	
	private CrashHandler() {
	}
	/**
	 * The unlocked check avoids taking the lock once the instance exists, and the second check
	 * inside the lock stops two threads that both saw null from each creating one.
	 */
	public static CrashHandler getInstance() {
		if (instance == null) {
			synchronized (CrashHandler.class) {
				if (instance == null) {
					instance = new CrashHandler();
				}
			}
		}
		return instance;
	}

	/**
	 * Initialize the crash hander
	 */
	public void init(Context context) {
		this.context = context;
		// The previous handler is read before replacing it, because after
		// setDefaultUncaughtExceptionHandler the default would be this object.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (!handleException(ex)) {
			if (defaultHandler != null) {
				defaultHandler.uncaughtException(thread, ex);
			}
		}
		// The three second pause gives the toast thread and the file writes time to run before the
		// app exits. The process ends too, as the crashed thread may be the UI thread.
		try {
			Thread.sleep(3000);
			AppExitManager.getInstance().exit();
			Process.killProcess(Process.myPid());
		} catch (InterruptedException e) {
			Log.e("CrashHandler", "CrashHandler uncaughtException", e);
		}
	}

	private boolean handleException(Throwable ex) {

		// A null throwable, or a crash arriving while another is being handled, does none of the
		// work below.
		if (ex != null && !handlingCrash) {
			handlingCrash = true;
			Log.e("CrashHandler", "Throwable Error", ex);
			if (AppSettings.sdCardMounted) {
				// Upload runs only after a successful save, so the new report is included in the
				// directory listing it sends.
				if (this.saveCrashInfoToFile(ex)) {
					this.sendCrashReports();
				}
			}
			// Use Toast in a thread to show error message
			new ErrorToastThread(this).start();
		}
		return true;
	}

	/**
	 * Builds text shaped as "AppVersion=…\nDBVersion=…\nError_Msg=" followed by the exception's
	 * stack trace and then each cause's trace down the chain. It returns null only when the trace
	 * text is empty. If anything throws part way through, the text appended so far is returned.
	 */
	private String buildErrorMessage(Throwable exception) {
		StringBuilder sb = new StringBuilder();
		try {
			PackageInfo pi = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				sb.append("AppVersion=" + pi.versionName + "\n");
			}
			sb.append("DBVersion=" + DatabaseAdapter.getInstance().getVersion()
					+ "\n");
			Writer writer = new StringWriter();
			PrintWriter printWriter = new PrintWriter(writer);
			exception.printStackTrace(printWriter);
			Throwable cause = exception.getCause();
			while (cause != null) {
				cause.printStackTrace(printWriter);
				cause = cause.getCause();
			}
			String error = writer.toString();
			printWriter.close();
			if (error.length() == 0) {
				return null;
			}
			sb.append("Error_Msg=" + error);

		} catch (Exception e) {
			Log.e("CrashHandler", "CrashHandler getErrorMsg", e);
		}
		return sb.toString();
	}

	private boolean saveCrashInfoToFile(Throwable ex) {
		boolean success = true;
		try {
			// A null message means no file is written and the method ends by returning false.
			String errorString = this.buildErrorMessage(ex);
			if (errorString != null) {
				String timestamp = (new SimpleDateFormat("yyyy-MM-dd HH-mm-ss"))
						.format(new Date());
				// Example name: "<logDir>/2020-01-31 14-05-09(<account>).txt"; the dashes keep
				// colons out of the file name.
				String fileName = MessageFormat.format("{0}/{1}({2}).txt",
						AppSettings.logDir, timestamp,
						AppConfig.account);
				// Try-with-resources closes the stream even when write throws; that exception
				// reaches the outer catch and false is returned.
				try (FileOutputStream fos = new FileOutputStream(fileName)) {
					fos.write(errorString.getBytes());
				}
				return success;
			}
		} catch (Exception e) {
			Log.e("CrashHandler", "CrashHandler saveCrashInfoToFile", e);
		}
		return false;
	}

	/**
	 * Names start with the "yyyy-MM-dd HH-mm-ss" timestamp, so the TreeSet's natural order sends
	 * the oldest report first and drops duplicate names. The loop stops at the first failed
	 * upload, read error or lost network. Files not yet sent stay on disk for the next call.
	 */
	private void sendCrashReports() {

		if (!AppSettings.networkAvailable) {
			return;
		}
		String[] crFiles = listCrashFiles();
		if (crFiles != null && crFiles.length > 0) {
			TreeSet<String> sortedFiles = new TreeSet<String>();
			sortedFiles.addAll(Arrays.asList(crFiles));
			if (sortedFiles.size() > 0) {
				for (String fileName : sortedFiles) {
					if (!TextUtils.isEmpty(fileName)) {
						File reportFile = new File(AppSettings.logDir + "/"
								+ fileName);
						try {
							FileInputStream fis = new FileInputStream(
									AppSettings.logDir + "/" + fileName);
							// available() is taken as the whole file length, and the single read
							// fills the buffer in one call.
							byte[] buffer = new byte[fis.available()];
							fis.read(buffer);
							String message = EncodingUtils.getString(buffer,
									"UTF-8");
							fis.close();
							// The network flag is checked again before each file because it can
							// change while earlier files are uploading.
							if (AppSettings.networkAvailable) {
								boolean success = this.uploadCrashReport(
										fileName, message);
								{
									if (success) {
										reportFile.delete();
									} else {
										break;
									}
								}
							} else {
								break;
							}
						} catch (Exception e) {
							Log.e("CrashHandler",
									"CrashHandler sendCrashReportsToServer", e);
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Sends the file name and its text as two name/value parameters through ApiClient.request. It
	 * counts as success only when the reply passes StringUtils.isValidString and equals "1",
	 * ignoring case.
	 */
	private boolean uploadCrashReport(String fileName, String message) {
		boolean success = false;
		final List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("fileName", fileName));
		params.add(new BasicNameValuePair("message", message));
		final String result = ApiClient.request(
				"WriteM_logMsg", params);
		if (StringUtils.isValidString(result)) {
			success = result.equalsIgnoreCase("1");
		}
		return success;
	}

	/**
	 * Returns null when the log directory does not exist; sendCrashReports treats null the same as
	 * an empty list.
	 */
	private String[] listCrashFiles() {		
		File dir = new File(AppSettings.logDir);
		if (dir.exists()) {
			return dir.list(new TxtFileFilter(this));
		}
		return null;
	}

	public void retrySendReports() {
		this.sendCrashReports();
	}

}
