/*
 * Opens the address manager in pick mode from the quick-order page. It passes the id of the
 * address currently chosen, which is held in the address view's tag, and waits for the manager to
 * return a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;
import com.tellevo.mobile.water.activity.TakeAddressManager;

public final class ChooseAddressClickListener implements View.OnClickListener {
  
  final QuickSubmitSubscribe page;

  public ChooseAddressClickListener(QuickSubmitSubscribe page) {
    this.page = page;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent(page, TakeAddressManager.class);
    intent.putExtra("ClickResult", true);
    intent.putExtra("ChooseDID", (Integer)QuickSubmitSubscribe.getAddressText(page).getTag());
    // This request code identifies the reply when the address manager returns its result to the
    // page.
    page.startActivityForResult(intent, 515241511);
  }

}
