/*
 * Empties the shared chosen-goods list before closing the quick-order page, so a later visit
 * starts with no goods selected.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;

public final class CloseClickListener implements View.OnClickListener {
  
  final QuickSubmitSubscribe page;

  public CloseClickListener(QuickSubmitSubscribe page) {
    this.page = page;
  }

  @Override
  public void onClick(View v) {
    AppSession.getInstance().chosenGoods.clear();
    page.finish();
  }

}
