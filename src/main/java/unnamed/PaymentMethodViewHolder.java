/*
 * Caches the icon, name, remark and check box views of one payment row for reuse on recycling.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class PaymentMethodViewHolder {

	public ImageView payImage;
	public TextView payNameText;
	public TextView payRemarkText;
	public CheckBox selectCheckBox;

	public PaymentMethodViewHolder(PaymentMethodAdapter adapter) {
		super();
	}

}
