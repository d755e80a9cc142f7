/*
 * Refreshes the order page from session data. It binds the cart to the list, shows the total of
 * the counted items, and fills phone and address from the default address, or from the only
 * address when there is just one. It then either queries delivery dates for that address or, with
 * no address, closes the wait dialog and reveals the page.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.tellevo.mobile.water.activity.NextSubmitSubscribe;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.GoodsList;
import com.tellevo.mobile.water.entity.MoreTelAddress;

import java.util.List;

/**
 * @func:更新送水页面数据
 */
public final class RefreshOrderViewTask implements Runnable {
    final NextSubmitSubscribe page;

    public RefreshOrderViewTask(NextSubmitSubscribe page) {
        this.page = page;
    }

    @Override
    public void run() {
        int did = 0;
        // Old send-time slots are cleared before any new dates are queried.
        NextSubmitSubscribe.getTimeList(page).clear();
        NextSubmitSubscribe.getAdapter(page).setItems(AppSession.getInstance().cartGoods);
        ListViewUtils.setListViewHeight(page, NextSubmitSubscribe.getOrderDetailList(page), NextSubmitSubscribe.getAdapter(page), 100);
        NextSubmitSubscribe.getAdapter(page).notifyDataSetChanged();
        double total = 0;
        // Rows with isCheckHP true are left out. For example, 2 × 9.5 plus 1 × 4.0 gives 23.0,
        // shown after the fixed label.
        for (GoodsList item : (List<GoodsList>) AppSession.getInstance().cartGoods) {
            if (!item.isCheckHP()) {
                total += item.getShuliang() * item.getRetailprice();
            }
        }
        NextSubmitSubscribe.getTotalMoneyView(page).setText("合计:￥" + DateUtil.formatPrice(total));
        // The scroll is posted to the scroll view's queue, so the scroll to top runs after this
        // method returns.
        NextSubmitSubscribe.getScrollView(page).post(new ScrollToTopTask(this));
        MoreTelAddress item;
        for (int n = AppSession.getInstance().addresses.size(), i = 0; i < n; i++) {
            item = (MoreTelAddress) AppSession.getInstance().addresses.get(i);
            // The first address flagged default wins, and the loop stops there.
            if (item.isIfdefault()) {
                if (!TextUtils.isEmpty(item.getLinkMan())) {
                    // The text shows "tel (linkman)", while the plain tag keeps the bare phone and
                    // tag_url keeps the contact name. The submit listener reads both tags, not the
                    // text.
                    NextSubmitSubscribe.getTelView(page).setText(item.getTel() + " (" + item.getLinkMan() + ")");
                    NextSubmitSubscribe.getTelView(page).setTag(R.id.tag_url, item.getLinkMan());
                } else {
                    NextSubmitSubscribe.getTelView(page).setText(item.getTel());
                    NextSubmitSubscribe.getTelView(page).setTag(R.id.tag_url, "");
                }
                NextSubmitSubscribe.getTelView(page).setTag(item.getTel());
                NextSubmitSubscribe.getAddressView(page).setText(item.getAddress());
                NextSubmitSubscribe.getAddressView(page).setTag(item.getDid());
                did = item.getDid();
                break;
            }
        }
        // Fallback when no default was found: a lone address is used as if it were the default. A
        // default entry whose did is 0 also leads here.
        if (did == 0 && AppSession.getInstance().addresses.size() == 1) {
            item = (MoreTelAddress) AppSession.getInstance().addresses.get(0);
            if (!TextUtils.isEmpty(item.getLinkMan())) {
                NextSubmitSubscribe.getTelView(page).setText(item.getTel() + " (" + item.getLinkMan() + ")");
                NextSubmitSubscribe.getTelView(page).setTag(R.id.tag_url, item.getLinkMan());
            } else {
                NextSubmitSubscribe.getTelView(page).setText(item.getTel());
                NextSubmitSubscribe.getTelView(page).setTag(R.id.tag_url, "");
            }
            NextSubmitSubscribe.getTelView(page).setTag(item.getTel());
            NextSubmitSubscribe.getAddressView(page).setText(item.getAddress());
            NextSubmitSubscribe.getAddressView(page).setTag(item.getDid());
            did = item.getDid();
        }
        if (did > 0) {
            // Dates are fetched for the chosen address starting from the page's default date.
            // Passing false marks a load not started from the retry dialog.
            NextSubmitSubscribe.callQueryPsDates(page, did, NextSubmitSubscribe.getDefaultDate(page), false);
        } else {
            if (NextSubmitSubscribe.getLoadingDialog(page) != null) NextSubmitSubscribe.getLoadingDialog(page).dismiss();
            // The firstLoad flag makes the page and submit bar show once; it is then cleared.
            if (NextSubmitSubscribe.isFirstLoad(page)) {
                NextSubmitSubscribe.getScrollView(page).setVisibility(View.VISIBLE);
                NextSubmitSubscribe.getSubmitLayout(page).setVisibility(View.VISIBLE);
                NextSubmitSubscribe.setFirstLoad(page, false);
            }
        }
    }
}
