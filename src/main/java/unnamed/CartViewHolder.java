/*
 * Holds the child views of one cart row. CartListAdapter.getView finds them once at inflation and
 * reuses them through the row's tag when the row is recycled.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

public final class CartViewHolder {

    public TextView nameText;
    public ImageView productImage;
    public TextView priceText;
    public EditText quantityEdit;
    public TextView removeText;
    public CheckBox cashCheckBox;
    public CheckBox receiptCheckBox;
    public TextView addText;
    public TextView subtractText;
    final CartListAdapter adapter;

    public CartViewHolder(CartListAdapter adapter) {
        this.adapter = adapter;
    }
}
