package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.ComplaintDetail;
import com.tellevo.mobile.water.activity.R;

/**
 * Shows the parsed complaint: header, state, the actions that fit the state, and the thread.
 */
public final class DetailBindRunnable implements Runnable {
    final ComplaintDetail detail;
    final String danhao;
    final String type;
    final String pingJia;

    public DetailBindRunnable(ComplaintDetail complaintDetail, String danhao, String type, String pingJia) {
        this.detail = complaintDetail;
        this.danhao = danhao;
        this.type = type;
        this.pingJia = pingJia;
    }

    @Override
    public void run() {
        // Runs on the UI thread after parsing, since it changes views.
        ComplaintDetail.getDanhaoText(this.detail).setText("订单号:" + this.danhao);
        ComplaintDetail.getTypeText(this.detail).setText(this.type);
        // State 1 is solved: messages and solving are closed and the evaluation is shown.
        if (ComplaintDetail.getState(this.detail) == 1) {
            ComplaintDetail.getStateText(this.detail).setText(R.string.solve);
            ComplaintDetail.getWriteLeaveText(this.detail).setVisibility(View.GONE);
            ComplaintDetail.getSolveText(this.detail).setVisibility(View.GONE);
            ComplaintDetail.getChuliText(this.detail).setText("处理评价:" + this.pingJia);
            ComplaintDetail.getChuliText(this.detail).setVisibility(View.VISIBLE);
        } else {
            ComplaintDetail.getStateText(this.detail).setText(R.string.waitCL);
            ComplaintDetail.getWriteLeaveText(this.detail).setVisibility(View.VISIBLE);
            ComplaintDetail.getSolveText(this.detail).setVisibility(View.VISIBLE);
            ComplaintDetail.getChuliText(this.detail).setVisibility(View.GONE);
        }
        // Notify before measuring, so the height covers the new rows.
        ComplaintDetail.getAdapter(this.detail).notifyDataSetChanged();
        // The list sits in a scroll view, so it is given the height of all its rows.
        ListViewUtils.setListViewHeight(this.detail, ComplaintDetail.getListView(this.detail), ComplaintDetail.getAdapter(this.detail), 60);
        // The body appears only once it is filled, after a refresh hid it.
        ComplaintDetail.getBodyLayout(this.detail).setVisibility(View.VISIBLE);
        // Scrolls back to the top after the list's height has changed.
        ComplaintDetail.getScrollView(this.detail).scrollTo(0, 0);
    }
}
