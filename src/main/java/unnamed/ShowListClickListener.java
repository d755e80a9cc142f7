package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;

/**
 * Toggles the side menu, loading the products first unless they are loaded already.
 */
public final class ShowListClickListener implements View.OnClickListener {
  
  final QuickSubmitSubscribe page;

  public ShowListClickListener(QuickSubmitSubscribe page) {
    this.page = page;
  }

  @Override
  public void onClick(View v) {
    if (!page.isProductsLoaded()) {
      QuickSubmitSubscribe.invokeLoadProducts(page);
    }
    QuickSubmitSubscribe.getSlidingMenu(page).toggle();
  }

}
