/*
 * Runnable posted by AppUpdateChecker that shows the new-version dialog using the checker's saved
 * Context. The message joins the havaNewVersion text with the version number, and the title is the
 * server's description. Each button gets its own click listener, and each listener carries this
 * task.
 */
package unnamed;

import com.tellevo.mobile.water.activity.R;

import java.text.MessageFormat;

final class UpdateDialogTask implements Runnable {
    final AppUpdateChecker owner;
    final double versionCode;
    final String describe;
    final String apkPath;

    UpdateDialogTask(AppUpdateChecker owner, double versionCode, String describe, String apkPath) {
        this.owner = owner;
        this.versionCode = versionCode;
        this.describe = describe;
        this.apkPath = apkPath;
    }

    @Override  // java.lang.Runnable
    public void run() {
        AlertDialogBuilder builder = new AlertDialogBuilder(this.owner.context);
        // String.valueOf on the double keeps a decimal part, so version 2 shows as "2.0".
        builder.setMessage(MessageFormat.format("{0} {1}", new Object[]{(String) this.owner.context.getText(R.string.havaNewVersion), String.valueOf(this.versionCode)})).setIcon(R.drawable.msg_question).setTitle(this.describe).setNegativeButton((String) this.owner.context.getText(R.string.offUpgrade), new UpgradeDialogClickListener(this)).setPositiveButton((String) this.owner.context.getText(R.string.nextSay), new NextButtonListener(this)).create().show();
    }
}
