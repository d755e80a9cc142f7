/*
 * Positive-button listener for the upgrade screen's storage warning; it dismisses the dialog first
 * and then finishes the DownloadUpgrade activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.tellevo.mobile.water.activity.DownloadUpgrade;

/**
 * 没有SD卡或空间不足的提示: 确定后关闭升级界面
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {

	final DownloadUpgrade upgrade;

	public DialogClickListener(DownloadUpgrade upgrade) {
		this.upgrade = upgrade;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		upgrade.finish();
	}
}
