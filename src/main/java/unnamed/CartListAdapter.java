/*
 * Binds the shared session cart (AppSession cartGoods) to the rows of the shopping list, showing
 * name, price, quantity, a cash or receipt choice and an image. Each bind stores the row position
 * as a tag on the row's controls and attaches fresh listener objects. Those listeners read the
 * tag, change the shared goods entry and call Shopping_Cart.refreshCart. The adapter keeps no list
 * of its own, so count, items and updates all go through the session list. Images load through
 * GoodsImageLoader and are matched back to rows by their URL tag.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.Shopping_Cart;
import com.tellevo.mobile.water.entity.GoodsList;

/**
 * Adapter over the shared AppSession cartGoods list; it registers with CartManager so quantity
 * changes come back through updateQuantity.
 */
public class CartListAdapter extends BaseAdapter implements CartQuantityListener {

    /**
     * Package-visible so the listener classes can reach the hosting screen and check whether it is
     * a Shopping_Cart.
     */
    Context context;
    private LayoutInflater inflater;
    /**
     * Set once in the constructor. When false, the price of goods with the receipt option is
     * hidden.
     */
    private boolean showPrice = true;

    public CartListAdapter(Context context) {
        this.context = context;
        CartManager.register(this);
        this.inflater = LayoutInflater.from(context);
        // Price display depends on the company name; this needs AppSettings.company to be non-null when
        // the adapter is built.
        this.showPrice = !AppSettings.company.contains("涟漪");
    }

    public int getCount() {
        return AppSession.getInstance().cartGoods.size();
    }

    public Object getItem(int position) {
        // A position at or past the end gives null rather than throwing.
        return position >= this.getCount() ? null : AppSession.getInstance().cartGoods.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CartViewHolder holder;
        // Views are inflated and looked up only for new rows; a recycled row reuses the holder
        // saved in its tag.
        if (convertView == null) {
            holder = new CartViewHolder(this);
            convertView = this.inflater.inflate(R.layout.d_shopping_list_item, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.d_textview_shopping_name);
            holder.productImage = (ImageView) convertView.findViewById(R.id.d_imageview_product_order_image);
            holder.priceText = (TextView) convertView.findViewById(R.id.d_textview_shopping_price);
            holder.quantityEdit = (EditText) convertView.findViewById(R.id.d_editview_shopping_number);
            holder.removeText = (TextView) convertView.findViewById(R.id.d_textview_product_clear);
            holder.cashCheckBox = (CheckBox) convertView.findViewById(R.id.d_checkbox_cash);
            holder.receiptCheckBox = (CheckBox) convertView.findViewById(R.id.d_checkbox_piao);
            holder.addText = (TextView) convertView.findViewById(R.id.d_textView_addNum);
            holder.subtractText = (TextView) convertView.findViewById(R.id.d_textView_subtractNum);
            convertView.setTag(holder);
        } else {
            holder = (CartViewHolder) convertView.getTag();
        }

        // Rows at a position past the end of the list are returned without being bound.
        if (position <= this.getCount() - 1) {
            // Listeners are recreated on every bind. None holds a position; each reads it from the
            // view tags set below.
            holder.quantityEdit.setOnClickListener(new CartEditNumberListener(this));
            holder.removeText.setOnClickListener(new CartRemoveListener(this));
            holder.productImage.setOnClickListener(new CartProductClickListener(this));
            holder.receiptCheckBox.setOnClickListener(new CartReceiptListener(this));
            holder.cashCheckBox.setOnClickListener(new CartCashListener(this));
            holder.subtractText.setOnClickListener(new CartDecreaseListener(this));
            holder.addText.setOnClickListener(new CartIncreaseListener(this));
            GoodsList goods = (GoodsList) AppSession.getInstance().cartGoods.get(position);
            holder.nameText.setText(goods.getSpname());
            if (goods.isCheckHP()) {
                // setFlags replaces all paint flags, so antialiasing is set together with
                // strike-through. For a receipt row the price is struck out and, when prices are
                // hidden, made INVISIBLE so it keeps its space.
                holder.priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                if (this.showPrice) {
                    holder.priceText.setVisibility(View.VISIBLE);
                } else {
                    holder.priceText.setVisibility(View.INVISIBLE);
                }
            } else {
                // Resetting to antialiasing alone clears any strike-through a recycled receipt row
                // left behind.
                holder.priceText.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
                holder.priceText.setVisibility(View.VISIBLE);
            }

            holder.priceText.setText("￥" + DateUtil.formatPrice(goods.getRetailprice().doubleValue()));
            holder.quantityEdit.setText(String.valueOf(goods.getShuliang()));
            holder.quantityEdit.setTag(Integer.valueOf(position));
            holder.addText.setTag(Integer.valueOf(position));
            holder.subtractText.setTag(Integer.valueOf(position));
            holder.cashCheckBox.setTag(Integer.valueOf(position));
            holder.receiptCheckBox.setTag(Integer.valueOf(position));
            // The receipt box is offered only for goods with isShowHP; GONE also removes its
            // space.
            if (!goods.isShowHP()) {
                holder.receiptCheckBox.setVisibility(View.GONE);
            } else {
                holder.receiptCheckBox.setVisibility(View.VISIBLE);
            }

            // The two boxes are set opposite each other from isCheckHP, so after a bind exactly
            // one of them is checked.
            if (goods.isCheckHP()) {
                holder.cashCheckBox.setChecked(false);
                holder.receiptCheckBox.setChecked(true);
            } else {
                holder.cashCheckBox.setChecked(true);
                holder.receiptCheckBox.setChecked(false);
            }

            holder.removeText.setTag(Integer.valueOf(position));
            // The image carries two tags. The keyed tag holds the position for
            // CartProductClickListener, and the plain tag holds the URL that CartImageCallback
            // searches for.
            holder.productImage.setTag(R.id.tag_position, Integer.valueOf(position));
            holder.productImage.setTag(goods.getImgurl());
            // The placeholder is set before any load, so a recycled row does not keep the previous
            // goods' picture. Goods with no URL keep the placeholder.
            holder.productImage.setBackgroundResource(R.drawable.product_img_empty);
            if (!TextUtils.isEmpty(goods.getImgurl())) {
                GoodsImageLoader.getInstance().display(goods.getImgurl(), holder.productImage, new CartImageCallback(this, parent));
            }
        }
        return convertView;
    }

    @Override
    public void updateQuantity(int position, int quantity) {
        ((GoodsList) AppSession.getInstance().cartGoods.get(position)).setShuliang(quantity);
        if (this.context instanceof Shopping_Cart) {
            ((Shopping_Cart) this.context).refreshCart(position);
        }
    }
}
