/*
 * Caches the name, image and price views of one product row so ProductListAdapter.getView looks
 * them up only when inflating.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class ProductViewHolder {

    public TextView nameText;
    public ImageView productImage;
    public TextView priceText;
    final ProductListAdapter adapter;

    public ProductViewHolder(ProductListAdapter adapter) {
        this.adapter = adapter;
    }
}
