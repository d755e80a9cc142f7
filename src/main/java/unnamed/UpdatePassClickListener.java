/*
 * Opens the UpdatePass screen on click; the account activity is not finished and stays underneath.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.MyAccount;
import com.tellevo.mobile.water.activity.UpdatePass;

public final class UpdatePassClickListener implements View.OnClickListener {
	final MyAccount myAccountActivity;
	
    public UpdatePassClickListener(MyAccount instance) {
    	myAccountActivity = instance;
		}
    
	@Override
	public void onClick(View view) {
		myAccountActivity.startActivity(new Intent(myAccountActivity, UpdatePass.class));
	}

}
