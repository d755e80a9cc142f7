package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.ServiceList;

/**
 * Switches between the 六个月以内 (query type 1) and 以前 (query type 2) tabs and reloads from the
 * start; a tap on the current tab does nothing.
 */
public final class ServiceTabClickListener implements View.OnClickListener {
    final ServiceList list;

    public ServiceTabClickListener(ServiceList serviceList) {
        this.list = serviceList;
    }

    @Override
    public void onClick(View view) {
        // Any view other than the six-month radio counts as type 2.
        int type = view == ServiceList.getSixMonthInsideRadio(this.list) ? 1 : 2;
        if (type == ServiceList.getQueryType(this.list)) {
            return;
        }
        ServiceList.setQueryType(this.list, type);
        // The page index and count are reset before loading, so paging starts again at the first
        // page.
        ServiceList.setPageIndex(this.list, 0);
        ServiceList.updatePageCount(this.list, 1);
        // Stays hidden until the first page has been bound.
        ServiceList.getListView(this.list).setVisibility(View.GONE);
        // The colours are set here by type, not taken from the radio's checked state.
        ServiceList.getSixMonthInsideRadio(this.list).setTextColor(this.list.getResources().getColor(type == 1 ? R.color.radio_focus : R.color.radio_normal));
        ServiceList.getSixMonthBeforeRadio(this.list).setTextColor(this.list.getResources().getColor(type == 1 ? R.color.radio_normal : R.color.radio_focus));
        ServiceList.startLoadList(this.list);
    }
}
