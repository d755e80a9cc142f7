package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches an address row's texts and icons for reuse.
 */
public final class AddressViewHolder {

	public TextView telView;
	public TextView addressView;
	public TextView defaultView;
	public ImageView deleteView;
	public ImageView auditingView;

	/**
	 * The adapter argument is not kept; the caller fills the fields.
	 */
	public AddressViewHolder(AddressListAdapter adapter) {
		super();
	}

}
