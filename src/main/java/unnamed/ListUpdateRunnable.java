/*
 * Pushes the current service list into the adapter, then swaps the footer's loading layout back to
 * the more text and decides whether paging can continue.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.ServiceList;

/**
 * Binds the service list to its adapter and updates the paging views.
 */
public final class ListUpdateRunnable implements Runnable {
    final ServiceList list;

    public ListUpdateRunnable(ServiceList serviceList) {
        this.list = serviceList;
    }

    @Override
    public void run() {
        ServiceList.getAdapter(this.list).setData(ServiceList.getServiceList(this.list));
        ServiceList.getAdapter(this.list).notifyDataSetChanged();
        // Only page 1 reveals the list view; later pages leave its visibility as it is.
        if (ServiceList.getPageIndex(this.list) == 1) {
            ServiceList.getListView(this.list).setVisibility(View.VISIBLE);
        }
        ServiceList.getMoreText(this.list).setVisibility(View.VISIBLE);
        ServiceList.getLoadLayout(this.list).setVisibility(View.GONE);
        // Exact equality: with pageCount 3, pageIndex 3 hides the footer and pageIndex 2 keeps it.
        if (ServiceList.getPageCount(this.list) == ServiceList.getPageIndex(this.list)) {
            ServiceList.getFooterView(this.list).setVisibility(View.GONE);
        } else {
            ServiceList.getFooterView(this.list).setVisibility(View.VISIBLE);
        }
    }
}
