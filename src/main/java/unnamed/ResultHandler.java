/*
 * Handles the JSON reply to an address submission: a "tag" of "1" returns the entered details to
 * the caller and closes the activity, while any other reply re-enables the submit button and shows
 * an error.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.tellevo.mobile.water.activity.AddNewAddressTel;
import com.tellevo.mobile.water.activity.R;

import org.json.JSONObject;

public final class ResultHandler implements Runnable {
	final AddNewAddressTel activity;
	final String resultJson;

	public ResultHandler(AddNewAddressTel activity, String resultJson) {
		this.activity = activity;
		this.resultJson = resultJson;
	}

	@Override
	public void run() {
		JSONObject json = null;
		String tag = null;
		try {
			// A null or empty reply skips parsing and goes straight to the generic data error.
			if (resultJson != null && resultJson.length() > 0) {
				json = new JSONObject(resultJson);
				tag = json.getString("tag");
				// The tag is compared case-insensitively as a string, so only the text "1" counts
				// as success.
				if (tag.equalsIgnoreCase("1")) {
					Intent intent = activity.getIntent();
					intent.putExtra("DID", json.getInt("did"));
					intent.putExtra("TEL", AddNewAddressTel.getTelEdit(activity).getText().toString());
					// ADDRESS is the area text joined directly to the address text, with no
					// separator.
					intent.putExtra("ADDRESS", AddNewAddressTel.getAreaEdit(activity).getText().toString()
							+ AddNewAddressTel.getAddressEdit(activity).getText().toString());
					intent.putExtra("LINKMAN", AddNewAddressTel.getLinkmanEdit(activity).getText().toString());
					// The details are added to the activity's own starting intent and sent back
					// with this result code, which a caller checking the result code has to match.
					activity.setResult(515241512, intent);
					activity.finish();
				} else {
					// The submit button is re-enabled; an empty tag shows the retry text, any other
					// tag is shown as the error text.
					if (TextUtils.isEmpty(tag)) {
						AddNewAddressTel.getSubmitButton(activity).setEnabled(true);
						new AlertDialogBuilder(activity).setIcon(R.drawable.msg_warn)
								.setMessage(R.string.dataFailNextTry).create().show();
					} else {
						AddNewAddressTel.getSubmitButton(activity).setEnabled(true);
						new AlertDialogBuilder(activity).setIcon(R.drawable.msg_error).setMessage(tag)
								.create().show();
					}
				}
			} else {
				AddNewAddressTel.getSubmitButton(activity).setEnabled(true);
				activity.showDataError();
			}
		} catch (Exception e) {
			// Malformed JSON or a missing "tag" or "did" is logged, shown as a data error and
			// re-enables the button.
			ErrorLogger.logError("AddNewAddressTel", "resultAction", e.toString());
			AddNewAddressTel.getSubmitButton(activity).setEnabled(true);
			activity.showDataError();
		}
	}
}
