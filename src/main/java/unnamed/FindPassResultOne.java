/*
 * Handles the server's reply to the phone check and moves the find-password screen to its second
 * step on success. The reply must be JSON with a tag field: "1" means success, and any other tag
 * text is shown in an error dialog. On success it swaps the layout, rebinds the view references
 * kept for that step and attaches their listeners. It then fills in the user name and the masked
 * phone, keeps tel and kid as view tags for later requests, and asks for a code.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.FindPass;
import com.tellevo.mobile.water.activity.R;

import org.json.JSONObject;

public final class FindPassResultOne implements Runnable {
	final FindPass activity;
	final String resultJson;
	
    public FindPassResultOne(FindPass activity, String result) {
    	this.activity = activity;
    	resultJson = result;
		}
    
    @Override
    public void run() {
    	try {
    		// Re-enabled before the reply is parsed, so the button works again on every outcome,
    		// including the error paths.
    		FindPass.getNextButton(activity).setEnabled(true);
    		if (TextUtils.isEmpty(resultJson) == false) {
    			JSONObject json = new JSONObject(resultJson);
    			String tag = json.getString("tag");
    			if (tag.equalsIgnoreCase("1")) {
    				// setContentView replaces the whole view tree, so every view used below must
    				// be looked up again before listeners are attached to it.
    				activity.setContentView(R.layout.f_findpass_two);
    				FindPass.setFirstHintView(activity, (TextView) activity.findViewById(R.id.f_textview_username));
    				FindPass.setSecondHintView(activity, (TextView) activity.findViewById(R.id.f_textview_yztel));
    				FindPass.setSmsCodeEdit(activity, (EditText) activity.findViewById(R.id.f_editText_sms_code));
    				FindPass.setValidateButton(activity, (Button) activity.findViewById(R.id.f_button_twonext));
    				FindPass.setSendCodeButton(activity, (Button) activity.findViewById(R.id.f_button_getsmsCode));
    				FindPass.setCodeTipView(activity, (TextView) activity.findViewById(R.id.f_textView_two_countdown));
    				FindPass.setClearCodeView(activity, (TextView) activity.findViewById(R.id.f_textview_two_clear_code));
    				FindPass.getSmsCodeEdit(activity).addTextChangedListener(new ClearButtonTextWatcher(this));
    				FindPass.getSmsCodeEdit(activity).setOnFocusChangeListener(new ClearButtonFocusListener(this));
    				FindPass.getSendCodeButton(activity).setOnClickListener(FindPass.getSendCodeClickListener(activity));
    				FindPass.getValidateButton(activity).setOnClickListener(FindPass.getValidateClickListener(activity));
    				FindPass.getClearCodeView(activity).setOnClickListener(FindPass.getClearClickListener(activity));
    				FindPass.getFirstHintView(activity).setText("用户昵称: " + FindPass.maskPhone(activity, json.getString("userName")));
    				String tel = json.getString("tel");
    				// Masks four digits only for numbers longer than 8; shorter numbers leave the
    				// hint unset. Example: "13812345678" becomes "138****5678".
    				if (tel.length() > 8) {
    					FindPass.getSecondHintView(activity).setText("验证手机: " + tel.substring(0, 3) + "****" + tel.substring(7));
    				}
    				// The tag keeps the full, unmasked number; FindPassCodeRequest and
    				// ValidateCodeRequest send this value as Tel.
    				FindPass.getSecondHintView(activity).setTag(json.getString("tel"));
    				// kid is stored as an Integer tag; FindPassCodeRequest turns it into the Kid
    				// parameter with toString.
    				FindPass.getFirstHintView(activity).setTag(json.getInt("kid"));
    				
    				ScrollView scroll = (ScrollView) activity.findViewById(R.id.f_scrollview_two);
    				// Posting delays the scroll until the new layout has been laid out.
    				scroll.post(new FindPassScrollDownRunnable(this, scroll));
    				
    				// An SMS code is requested straight away when this step opens.
    				FindPass.sendVerification(activity);
    			}
    			else {
    				new AlertDialogBuilder(activity)
    						.setIcon(R.drawable.msg_error)
		    				.setMessage(tag)
		    				.create()
		    				.show();
    			}
    		}
    		else {
    			activity.showDataError();
    		}
    	} catch (Exception e) {
    		// Any JSON or missing-key failure is logged and shown as a data error.
    		ErrorLogger.logError("FindPass", "resultActionOne", e.toString());
    		activity.showDataError();
    	}
	}

}
