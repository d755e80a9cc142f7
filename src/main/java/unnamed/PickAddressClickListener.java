/*
 * Opens TakeAddressManager with ClickResult true, passing the current address did from the address
 * view's tag as ChooseDID. The chosen result comes back to the page's onActivityResult under
 * request code 515241511.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.NextSubmitSubscribe;
import com.tellevo.mobile.water.activity.TakeAddressManager;

public final class PickAddressClickListener implements View.OnClickListener {
    final NextSubmitSubscribe page;

    public PickAddressClickListener(NextSubmitSubscribe page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        Intent manageTakeAddressPage = new Intent(page, TakeAddressManager.class);
        manageTakeAddressPage.putExtra("ClickResult", true);
        manageTakeAddressPage.putExtra("ChooseDID", (Integer) NextSubmitSubscribe.getAddressView(page).getTag());
        page.startActivityForResult(manageTakeAddressPage, 515241511);
    }
}
