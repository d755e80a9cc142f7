// Stand-in for ShareSDK's m.framework.ui.widget.pulltorefresh.PullToRefreshView (the SDK is not
// available): the list view the adapter is made for.
package m.framework.ui.widget.pulltorefresh;

import android.content.Context;
import android.widget.LinearLayout;

public class PullToRefreshView extends LinearLayout {

	public PullToRefreshView(Context context) {
		super(context);
	}
}
