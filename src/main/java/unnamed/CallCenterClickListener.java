package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Confirm button of the "no send times" dialog: opens the dialer with the call-centre number.
 */
final class CallCenterClickListener implements DialogInterface.OnClickListener {
    final CheckoutClickListener outer;
    final String number;

    CallCenterClickListener(CheckoutClickListener outer, String number) {
        this.outer = outer;
        this.number = number;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_DIAL only fills in the dialer and the user places the call, so no call permission
        // is needed.
        this.outer.cart.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + this.number)));
    }
}
