package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.ServiceList;

/**
 * Footer "more": hides the more text, shows progress and loads the next page.
 */
public final class MoreClickListener implements View.OnClickListener {
    final ServiceList list;

    public MoreClickListener(ServiceList serviceList) {
        this.list = serviceList;
    }

    @Override
    public void onClick(View view) {
        // The more text is gone while the page loads, so it can't be tapped again meanwhile.
        ServiceList.getMoreText(this.list).setVisibility(View.GONE);
        ServiceList.getLoadLayout(this.list).setVisibility(View.VISIBLE);
        ServiceList.startLoadList(this.list);
    }
}
