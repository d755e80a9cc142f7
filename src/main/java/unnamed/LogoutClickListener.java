/*
 * Asks the user to confirm logout in a question dialog; the positive button runs
 * LogoutConfirmListener, which carries out the logout itself.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.MyAccount;
import com.tellevo.mobile.water.activity.R;

public final class LogoutClickListener implements View.OnClickListener {
	final MyAccount myAccountActivity;
	
    public LogoutClickListener(MyAccount instance) {
    	myAccountActivity = instance;
		}
    
	@Override
	public void onClick(View view) {
		new AlertDialogBuilder(myAccountActivity)
			.setIcon(R.drawable.msg_question)
			.setMessage(R.string.loginOutAppMsg)
			.setPositiveButton(new LogoutConfirmListener(this))
			.create()
			.show();		
	}

}
