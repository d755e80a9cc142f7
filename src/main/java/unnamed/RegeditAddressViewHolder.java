package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a registration address row's texts and delete icon for reuse.
 */
public final class RegeditAddressViewHolder {

	public TextView telText;
	public TextView addressText;
	public TextView defaultText;
	public ImageView deleteImage;

	/**
	 * The fields stay null until getView fills them from the inflated row.
	 */
	public RegeditAddressViewHolder(RegeditAddressAdapter adapter) {
		super();
	}

}
