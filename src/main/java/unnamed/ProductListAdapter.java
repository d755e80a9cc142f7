/*
 * Shows products with name, price and image, highlights the last tapped one and filters the loaded
 * set by attribute. setProducts keeps the given list for display and a copy for filtering.
 * filterGoods rebuilds the displayed list from that copy and clears the highlight. select adds the
 * tapped goods to the session's chosen goods through CartMerger and tells a hosting WaterGallery
 * to update its total.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.WaterGallery;
import com.tellevo.mobile.water.entity.GoodsList;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends BaseAdapter {

    /**
     * The displayed list: after setProducts it is the caller's list object, after filterGoods a
     * new list.
     */
    private List products = new ArrayList();
    // Every loaded product, so a filter can be undone.
    private List allProducts = new ArrayList();
    private LayoutInflater inflater;
    private boolean showPrice = true;
    private Context context;
    // The product last tapped, -1 when none is highlighted.
    private int selectedPosition = -1;

    public ProductListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Same company-name price switch as the cart; AppSettings.company must be non-null here.
        this.showPrice = !AppSettings.company.contains("涟漪");
    }

    public void setProducts(List list) {
        this.products = list;
        // The copy lets filtering or clearing the displayed list leave the full set intact.
        this.allProducts = new ArrayList(list);
    }

    public List getProducts() {
        return this.products;
    }

    public int getCount() {
        return this.products.size();
    }

    public Object getItem(int position) {
        return position >= this.getCount() ? null : this.products.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        ProductViewHolder productViewHolder;
        if (view == null) {
            productViewHolder = new ProductViewHolder(this);
            view = this.inflater.inflate(R.layout.d_product_list_item, null);
            productViewHolder.nameText = (TextView) view.findViewById(R.id.d_textview_product_name);
            productViewHolder.productImage = (ImageView) view.findViewById(R.id.d_product_image);
            productViewHolder.priceText = (TextView) view.findViewById(R.id.d_textview_product_price);
            view.setTag(productViewHolder);
        } else {
            productViewHolder = (ProductViewHolder) view.getTag();
        }

        // This is set before the bounds check, so each row's selected state follows
        // selectedPosition.
        view.setSelected(position == this.selectedPosition);
        if (position <= this.getCount() - 1) {
            GoodsList goods = (GoodsList) this.products.get(position);
            productViewHolder.nameText.setText(goods.getSpname());
            productViewHolder.priceText.setText(MessageFormat.format("￥{0}", DateUtil.formatPrice(goods.getRetailprice().doubleValue())));
            // showPrice does not change after construction, so hiding the price without ever
            // restoring it still gives every row the same state.
            if (!this.showPrice) {
                productViewHolder.priceText.setVisibility(View.GONE);
            }

            // The URL tag lets ProductImageCallback find this view, and the placeholder covers the
            // row while loading or when there is no URL.
            productViewHolder.productImage.setTag(goods.getImgurl());
            productViewHolder.productImage.setBackgroundResource(R.drawable.product_img_empty);
            if (!TextUtils.isEmpty(goods.getImgurl())) {
                GoodsImageLoader.getInstance().display(goods.getImgurl(), productViewHolder.productImage, new ProductImageCallback(this, parent));
            }
        }
        return view;
    }

    /**
     * Highlights the tapped product and adds it to the chosen goods (AppSession.chosenGoods); a product already
     * chosen gets one more.
     */
    public void select(int position) {
        // getItem returns null for a position past the end, so such a tap changes nothing.
        GoodsList goods = (GoodsList) this.getItem(position);
        if (goods != null) {
            this.selectedPosition = position;
            CartMerger.addToCart(goods, AppSession.getInstance().chosenGoods);
            // The highlight is stored before notifyDataSetChanged so the redraw shows it.
            this.notifyDataSetChanged();
            if (this.context instanceof WaterGallery) {
                ((WaterGallery) this.context).updateTotal(position);
            }
        }
    }

    public void clearSelected() {
        this.selectedPosition = -1;
        this.notifyDataSetChanged();
    }

    /**
     * Shows only the loaded products whose shuxing contains the key; an empty key shows them all.
     */
    public void filterGoods(String key) {
        List filtered = new ArrayList();
        for (Object item : this.allProducts) {
            // String.contains with an empty key is true, which is why an empty key keeps every
            // product; the match is case-sensitive.
            if (((GoodsList) item).getShuxing().contains(key)) {
                filtered.add(item);
            }
        }
        this.products = filtered;
        // Positions in the new list differ from the old ones, so the old highlight is dropped.
        this.selectedPosition = -1;
        this.notifyDataSetChanged();
    }

    public void clearProducts() {
        // Only the displayed list is cleared. When it is still the list given to setProducts, the
        // caller's list is emptied too, while allProducts keeps its copy.
        this.products.clear();
    }
}
