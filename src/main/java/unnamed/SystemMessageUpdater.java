/*
 * Closes the loading dialog if one exists, then replaces the tab's message list with the loaded
 * data and refreshes the adapter. When nothing came back, it shows a toast.
 */
package unnamed;

import com.tellevo.mobile.water.activity.SystemMessageTab;

import java.util.List;
import java.util.Map;

/**
 * Shows the loaded system messages; posted so it runs on the UI thread.
 */
public final class SystemMessageUpdater implements Runnable {

    final SystemMessageTab tab;
    final List<Map<String, Object>> data;

    public SystemMessageUpdater(final SystemMessageTab tab, final List<Map<String, Object>> data) {
        this.tab = tab;
        this.data = data;
    }

    @Override
    public void run() {
        if (SystemMessageTab.getLoadingDialog(this.tab) != null) {
            SystemMessageTab.getLoadingDialog(this.tab).dismiss();
        }
        // Clear then addAll keeps the same list object in place rather than swapping it.
        SystemMessageTab.getMsgList(this.tab).clear();
        SystemMessageTab.getMsgList(this.tab).addAll(data);
        SystemMessageTab.getMsgAdapter(this.tab).notifyDataSetChanged();
        // data must be non-null, since addAll and size both dereference it.
        if (data.size() == 0) {
            this.tab.showToastText("暂无系统消息");
        }
    }
}
