/*
 * Shows a quick product list from GoodsList objects, one row per product with name, retail price
 * and an image loaded asynchronously by URL. The image view is tagged with its URL so
 * QuickSpImageLoadCallback can find the row still showing that product after recycling. Prices are
 * hidden for the whole adapter when priceVisible is false.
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
import com.tellevo.mobile.water.entity.GoodsList;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class QuickSpListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private boolean priceVisible = true;
	private List items = new ArrayList();

	public QuickSpListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		// Fixed at construction from the company name, so it applies to every row of this adapter.
		this.priceVisible = !AppSettings.company.contains("涟漪");
	}

	public void setItems(List value) {
		this.items = value;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		if (position >= getCount()) {
			return null;
		}
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		QuickSpViewHolder holder = null;
		if (convertView == null) {
			holder = new QuickSpViewHolder(QuickSpListAdapter.this);

			convertView = inflater.inflate(
					R.layout.zz_right_menu_quicksp_item, null);

			holder.nameText = ((TextView) convertView
					.findViewById(R.id.zz_textview_product_name));
			holder.productImage = ((ImageView) convertView
					.findViewById(R.id.zz_product_image));
			holder.priceText = ((TextView) convertView
					.findViewById(R.id.zz_textview_product_price));

			convertView.setTag(holder);
		} else {
			holder = (QuickSpViewHolder) convertView.getTag();
		}

		if (position <= getCount() - 1) {
			GoodsList item = (GoodsList) items.get(
					position);

			holder.nameText.setText(item.getSpname());

			// MessageFormat puts the formatted price after the currency sign.
			holder.priceText.setText(MessageFormat.format("￥{0}", DateUtil
					.formatPrice(item.getRetailprice())));
			// Only ever hides the price; this holds for every row because priceVisible does not
			// change after construction.
			if (!this.priceVisible) {
				holder.priceText.setVisibility(View.GONE);
			}

			holder.productImage.setTag(item.getImgurl());

			// The placeholder is set first so a recycled row drops the old picture until the new
			// one loads.
			holder.productImage
					.setBackgroundResource(R.drawable.product_img_empty);

			if (!TextUtils.isEmpty(item.getImgurl())) {
				GoodsImageLoader.getInstance().display(item.getImgurl(),
						holder.productImage, new QuickSpImageLoadCallback(this, parent));
			}
		}
		return convertView;
	}

	/**
	 * Empties the current list in place, which is the same list object last passed to setItems.
	 */
	public void clearItems() {
		this.items.clear();
	}
}
