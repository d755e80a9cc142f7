// Stand-in for ShareSDK's m.framework.ui.widget.pulltorefresh.PullToRefreshListAdapter (the SDK
// is not available): the adapter members the app calls or overrides.
package m.framework.ui.widget.pulltorefresh;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

public abstract class PullToRefreshListAdapter extends BaseAdapter {

	private final PullToRefreshView view;

	public PullToRefreshListAdapter(PullToRefreshView view) {
		this.view = view;
	}

	public Context getContext() {
		return view.getContext();
	}

	public boolean isFling() {
		return false;
	}

	public abstract View getHeaderView();

	public abstract void onPullDown(int percent);

	public abstract void onRequest();

	public void onReversed() {
	}
}
