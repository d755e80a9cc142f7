/*
 * Shows the goods of an order awaiting confirmation in read-only rows of name, unit price and
 * quantity, with a product image loaded in the background. Price visibility is decided once, in
 * the constructor, from AppSettings.company. Image loads call back into onImageLoaded, which
 * compares the URL with the one stored as the view's tag, so a recycled row keeps only a picture
 * meant for its current item.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.GoodsList;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods of the order to confirm: the cart lines to be ordered, read only.
 */
public class OrderAdapter extends BaseAdapter implements ImageLoadCallback {
	private List<GoodsList> items = new ArrayList<GoodsList>();
	private LayoutInflater inflater;

	/**
	 * 是否显示价格
	 */
	private boolean priceVisible = true;

	public OrderAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		// Prices are hidden only for deviceIds containing this text.
		this.priceVisible = !AppSettings.company.contains("涟漪");
	}

	/**
	 * Takes a raw List kept by reference; its elements must be GoodsList, since getView and
	 * getItems treat them so.
	 */
	public void setItems(List value) {
		this.items = value;
	}

	public List<GoodsList> getItems() {
		return items;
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.n_next_submitorder_item, null);
		}
		if (position <= getCount() - 1) {
			GoodsList goods = items.get(position);
			((TextView) convertView.findViewById(R.id.n_textView_item_name)).setText(goods.getSpname());
			TextView priceText = (TextView) convertView.findViewById(R.id.n_textView_item_price);
			// The price goes through DateUtil.formatPrice inside an orange font tag, and goods
			// with isCheckHP true get an extra suffix.
			priceText.setText(Html.fromHtml("单价：<font color='#FA6400'>￥" + DateUtil.formatPrice(goods.getRetailprice()) + "</font>"
					+ (goods.isCheckHP() ? "  (回票)" : "")));
			// INVISIBLE rather than GONE keeps the price's space, so rows have the same layout
			// whether or not prices show.
			priceText.setVisibility(priceVisible ? View.VISIBLE : View.INVISIBLE);
			((TextView) convertView.findViewById(R.id.n_textView_item_number)).setText("数量：" + goods.getShuliang());

			ImageView imageView = (ImageView) convertView.findViewById(R.id.n_imageView_item_product);
			// A null image URL becomes empty, so the tag is never null and no load starts for it.
			String imgUrl = goods.getImgurl() == null ? "" : goods.getImgurl();
			imageView.setTag(imgUrl);
			// The placeholder is set before any load, so a recycled row drops the previous item's
			// image until its own arrives.
			imageView.setBackgroundResource(R.drawable.product_img_empty);
			if (!TextUtils.isEmpty(imgUrl)) {
				GoodsImageLoader.getInstance().display(imgUrl, imageView, this);
			}
		}
		return convertView;
	}

	/**
	 * Sets a downloaded picture when its view still shows the same URL.
	 */
	public void onImageLoaded(android.graphics.Bitmap bitmap, String url, ImageView imageView) {
		// A row reused for another item carries a new tag by then, so a late bitmap fails the URL
		// check and is dropped.
		if (bitmap != null && imageView != null && url.equals(imageView.getTag())) {
			imageView.setBackgroundDrawable(new android.graphics.drawable.BitmapDrawable(bitmap));
		}
	}
}
