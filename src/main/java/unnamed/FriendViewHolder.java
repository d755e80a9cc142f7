package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import m.framework.ui.widget.asyncview.AsyncImageView;

/**
 * Views of one friend row, kept as the row's tag.
 */
final class FriendViewHolder {
	/**
	 * These views are found once per inflated row and reused when the row is recycled.
	 */
	AsyncImageView avatar;
	TextView nameText;
	TextView descText;
	ImageView checkIcon;
}
