/*
 * Handles the menu buttons on the shopping cart screen. Each view's tag picks a destination: 0 for
 * the company home through 4 for the account screen, with 1 going through the cart's openCheckout.
 * The cart screen finishes after each click, including for tags outside 0 to 4.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.CompanyHome;
import com.tellevo.mobile.water.activity.CustomerServiceCenter;
import com.tellevo.mobile.water.activity.MyAccount;
import com.tellevo.mobile.water.activity.OrderTrack;
import com.tellevo.mobile.water.activity.Shopping_Cart;

public final class ShoppingCartMenuClickListener implements View.OnClickListener {
  final Shopping_Cart cart;

  public ShoppingCartMenuClickListener(Shopping_Cart cart) {
    this.cart = cart;
  }

  @Override
  public void onClick(View view) {
    // A tag that is not a whole number throws NumberFormatException here, before finish is
    // reached.
    int tag = Integer.valueOf(view.getTag().toString());
    switch (tag) {
      case 0:
        cart.startActivity(new Intent(cart, CompanyHome.class));
        break;
      case 1:
        cart.openCheckout();
        break;
      case 2:
        cart.startActivity(new Intent(cart, OrderTrack.class));
        break;
      case 3:
        cart.startActivity(new Intent(cart, CustomerServiceCenter.class));
        break;
      case 4:
        cart.startActivity(new Intent(cart, MyAccount.class));
        break;
      default:
        break;
    }
    cart.finish();
  }
}
