/*
 * Decides where checkout leads from the shopping cart screen. The checks run in a fixed order. An
 * empty cart shows a warning and stops. Otherwise the pricing flag sends the user to
 * NextSubmitSubscribe, and having no configured send times shows a call-center dialog. In every
 * other case NextSubmitOrder opens.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.NextSubmitOrder;
import com.tellevo.mobile.water.activity.NextSubmitSubscribe;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.Shopping_Cart;

import java.text.MessageFormat;

public final class CheckoutClickListener implements View.OnClickListener {
  final Shopping_Cart cart;

  public CheckoutClickListener(Shopping_Cart cart) {
    this.cart = cart;
  }

  @Override
  public void onClick(View view) {
    if (AppSession.getInstance().cartGoods.size() == 0) {
      new AlertDialogBuilder(cart)
          .setIcon(R.drawable.msg_warn)
          .setMessage(R.string.noProductListCar)
          .create().show();
    } else if (AppSession.getInstance().pricingEnabled) {
      Intent intent = new Intent(cart, NextSubmitSubscribe.class);
      // CartScreenCloser.prepare runs before the next screen starts, both here and in the last
      // branch.
      CartScreenCloser.prepare(cart);
      cart.startActivity(intent);
    } else if (AppSettings.sendTimes.size() == 0) {

      // The call-center text fills the pattern's first argument slot and is also handed to the
      // dialog's positive button.
      String callCenterText = (String) cart
          .getText(R.string.company_call_center);

      String message = MessageFormat.format(
          (String) cart.getText(R.string.noSetTimeCanShu),
          callCenterText);

      new AlertDialogBuilder(cart)
          .setIcon(R.drawable.msg_warn)
          .setMessage(message)
          .setPositiveButton(new CallCenterClickListener(this, callCenterText))
          .create().show();
    } else {
      CartScreenCloser.prepare(cart);
      cart.startActivity(new Intent(cart, NextSubmitOrder.class));
    }
  }
}
