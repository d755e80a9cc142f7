/*
 * Opens the SendRangeTime screen on click; the account activity is not finished, so it stays
 * underneath.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.MyAccount;
import com.tellevo.mobile.water.activity.SendRangeTime;

public final class SendRangeTimeClickListener implements View.OnClickListener {
	final MyAccount myAccountActivity;
	
    public SendRangeTimeClickListener(MyAccount instance) {
    	myAccountActivity = instance;
		}
    
	@Override
	public void onClick(View view) {
		myAccountActivity.startActivity(new Intent(myAccountActivity, SendRangeTime.class));
	}

}
