/*
 * Redraws the chosen-goods list, scrolls to one row if an index is given, and recomputes the total
 * price shown on the page.
 */
package unnamed;

import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;
import com.tellevo.mobile.water.entity.GoodsList;

import java.util.List;

public final class RefreshGoodsTask implements Runnable {
  
  final QuickSubmitSubscribe page;
  final int selectedIndex;

  public RefreshGoodsTask(QuickSubmitSubscribe page, int selectedIndex) {
    this.page = page;
    this.selectedIndex = selectedIndex;
  }

  @Override
  public void run() {
    page.getOrderDetailAdapter().notifyDataSetChanged();
    // A negative index skips the scrolling.
    if (selectedIndex >= 0) {
      page.getOrderDetailList().setSelection(selectedIndex);
    }
    double moneyTotal = 0;
    for (GoodsList item : (List<GoodsList>) AppSession.getInstance().chosenGoods) {
      if (!item.isCheckHP()) {
        // Items with isCheckHP set add nothing, the same rule the result task uses for the order
        // total. Example: 2 at 1.5 plus 1 at 4 gives a total of 7.
        moneyTotal += item.getShuliang() * item.getRetailprice();
      }
    }
    QuickSubmitSubscribe.getTotalMoneyText(page).setText("合计:￥" + DateUtil.formatPrice(moneyTotal));
  }

}
