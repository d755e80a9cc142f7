/*
 * Click listener whose onClick does nothing; it keeps the account activity reference but never
 * reads it.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.MyAccount;

public final class MyAccountNoOpClickListener implements View.OnClickListener {
	final MyAccount myAccountActivity;
	
    public MyAccountNoOpClickListener(MyAccount instance) {
    	myAccountActivity = instance;
		}
    
	@Override
	public void onClick(View view) {
	}

}
