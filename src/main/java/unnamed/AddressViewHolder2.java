package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a registration address row's texts and delete icon for reuse.
 */
public final class AddressViewHolder2 {

	public TextView telText;
	public TextView addressText;
	public TextView defaultText;
	public ImageView deleteImage;

	public AddressViewHolder2(AddressListAdapter2 adapter) {
		super();
	}

}
