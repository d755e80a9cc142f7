/*
 * Logs out once the user confirms. It broadcasts the close-all action and turns off auto login. It
 * then empties the five cached session collections and opens the login screen with ExitDialog set,
 * before finishing the account screen.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.tellevo.mobile.water.activity.UserLogin;
import com.tellevo.mobile.water.util.TellevoEnum.BroadcastType;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final LogoutClickListener listener;
	
    LogoutConfirmListener(LogoutClickListener logoutClickListener) {
    	listener = logoutClickListener;
		}
    
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The broadcast action string is the enum constant's name.
		listener.myAccountActivity.sendBroadcast(new Intent(BroadcastType.WATER_CLOSEALL_ACTION.name()));
		AppConfig.autoLogin = false;
		
		Intent intent = new Intent(listener.myAccountActivity, UserLogin.class);
		intent.putExtra("ExitDialog", true);
		AppSession.getInstance().usualGoods.clear();
		AppSession.getInstance().addresses.clear();
		AppSession.getInstance().cartGoods.clear();
		AppSession.getInstance().chosenGoods.clear();
		AppSession.getInstance().retailPrices.clear();
		// The session collections are emptied before this call, so the login screen starts with
		// empty goods, cart, address and price data.
		listener.myAccountActivity.startActivity(intent);
		listener.myAccountActivity.finish();
	}

}
