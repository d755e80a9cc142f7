package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.tellevo.mobile.water.activity.MyAccount;

/**
 * My QR code: shows the account as a QR code image in a dialog.
 */
public final class MyTwoCodeClickListener implements View.OnClickListener {
	final MyAccount myAccountActivity;
	
    public MyTwoCodeClickListener(MyAccount instance) {
    	myAccountActivity = instance;
		}
    
	@Override
	public void onClick(View view) {
		ImageView codeView = new ImageView(myAccountActivity);
		// A new 400 by 400 bitmap is built from AppConfig.account on every click.
		codeView.setImageBitmap(QrCodeUtils.createQrCode(AppConfig.account, 400, 400));
		Dialog dialog = new Dialog(myAccountActivity);
		dialog.setTitle("我的二维码");
		// The image view is the whole dialog content, with no layout around it.
		dialog.setContentView(codeView);
		dialog.show();
	}

}
