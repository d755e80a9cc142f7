/*
 * Handles the reply to a service order save. The reply is parsed as JSON and its tag decides the
 * outcome. Tag "1" triggers the photo upload for the returned id, a success sound and a dialog
 * that closes the screen. Any other outcome re-enables the save layout, plays the failure sound
 * and shows a warning.
 */
package unnamed;

import android.text.TextUtils;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.ServiceManager;

import org.json.JSONObject;

public final class SaveResultHandler implements Runnable {
	final ServiceManager manager;
	final String json;
	
	public SaveResultHandler(ServiceManager manager,String json){
		this.manager=manager;
		this.json=json;
	}
	
	@Override
	public void run() {
		
		// A null or empty reply is treated as a failure in the else branch.
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONObject data = new JSONObject(json);
				String message = data.getString("tag");

				// Only the exact tag "1", ignoring case, counts as success; its id is passed to
				// callUploadImage.
				if (message.equalsIgnoreCase("1")) {
					ServiceManager.callUploadImage(manager,data.getInt("id"));
					manager.playSound(R.raw.succeed);
					
					// The dialog can't be cancelled, so it ends only through ResultDialogListener,
					// which finishes the activity.
					new AlertDialogBuilder(manager)
					.setCancelable(false)
					.setIcon(R.drawable.msg_succeed)
					.setPositiveButton(new ResultDialogListener(this))
					.setMessage(R.string.dataSucceedFWMsg)
					.create()
					.show();
				} else{
					// A tag of at most one character, such as "0", is replaced by the generic
					// try-again text. A longer tag is shown as the message itself.
					if (message.length() <= 1) {
						message = (String) manager.getText(R.string.dataFailNextTry);
					}
					// SubmitServiceOrderListener disabled this layout before sending; enabling it
					// again lets the user resubmit.
					ServiceManager.getSaveServiceOrderLayout(manager).setEnabled(true);					
					manager.playSound(R.raw.failed);
										
					new AlertDialogBuilder(manager)
					.setIcon(R.drawable.msg_warn)
					.setMessage(message).create()
					.show();
				}
			} catch (Exception ex) {
				// A parse error enables the layout again and tells the user, so they can retry.
				ErrorLogger.logError("ServiceManager","resultCaoZuo", ex.toString());
				ServiceManager.getSaveServiceOrderLayout(manager).setEnabled(true);
				manager.showDataError();
			}
		} else{
			ServiceManager.getSaveServiceOrderLayout(manager).setEnabled(true);			
			manager.playSound(R.raw.failed);
			
			new AlertDialogBuilder(manager)
			.setIcon(R.drawable.msg_warn)
			.setMessage(R.string.dataFailNextTry)
			.create()
			.show();
		}
	}
}
