package unnamed;

import android.view.View;

/**
 * A tap on an evaluation tag checks or unchecks it; the tag's position is the view's tag.
 */
final class TagClickListener implements View.OnClickListener {
	final TagAdapter adapter;

	TagClickListener(TagAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View view) {
		// The tag must be the Integer position set by TagAdapter.getView.
		adapter.toggle((Integer) view.getTag());
	}
}
