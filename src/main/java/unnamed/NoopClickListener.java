/*
 * Click listener bound to the share text of each order product row; its handler takes no action.
 */
package unnamed;

import android.view.View;

final class NoopClickListener implements View.OnClickListener {
    final OrderSpDetailAdapter adapter;

    NoopClickListener(OrderSpDetailAdapter adapter) {
        this.adapter = adapter;
    }

	public void onClick(View view) {
	}
}
