/*
 * Dialog listener that, for any button, starts the DownloadUpgrade activity from
 * owner.owner.context. The intent carries owner.apkPath as "DownUrl" and owner.owner.dbVersion as
 * "DBVer"; the which argument is ignored.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.tellevo.mobile.water.activity.DownloadUpgrade;

final class UpgradeDialogClickListener implements DialogInterface.OnClickListener {
	final UpdateDialogTask owner;
	UpgradeDialogClickListener(UpdateDialogTask owner)
	{
		this.owner=owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent downIntent = new Intent(owner.owner.context,
				DownloadUpgrade.class);
		downIntent.putExtra("DownUrl", this.owner.apkPath);
		downIntent.putExtra("DBVer", owner.owner.dbVersion);
		owner.owner.context.startActivity(downIntent);
	}
}
