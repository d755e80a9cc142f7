/*
 * Fills the rows of an order's product list from maps keyed by field name, such as NAME, HUIFU,
 * PRICE, NUMBER, STATE and IMGURL. Each row shows name, payment text, price, quantity and an image
 * loaded asynchronously, with evaluate and share actions shown only for one state. Row positions
 * stored in view tags let the shared click listeners find the row's map in items. The image URL
 * tag lets the load callback find the right view after recycling.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderSpDetailAdapter extends BaseAdapter {
	/**
	 * Raw list of Map rows; replaced wholesale by setItems, and read directly by the click
	 * listeners in this package.
	 */
	List items = new ArrayList();

	private boolean priceVisible = true;
	private LayoutInflater inflater;
	public int itemCount = this.items.size();

	/**
	 * Kept for the click listeners, which start activities from it.
	 */
	Context context;

	public OrderSpDetailAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;

		// Prices may be hidden only for a company name containing this text.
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

		OrderSpDetailViewHolder holder = null;
		if (convertView == null) {
			holder = new OrderSpDetailViewHolder(OrderSpDetailAdapter.this);

			convertView = inflater.inflate(
					R.layout.r_orderstate_spdetail_listitem, null);

			holder.nameText = (TextView) convertView
					.findViewById(R.id.r_textView_item_spname);
			holder.payHintText = (TextView) convertView
					.findViewById(R.id.r_textView_item_huifu);
			holder.priceLayout = (LinearLayout) convertView
					.findViewById(R.id.r_layout_price);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.r_textView_item_price);
			holder.priceLabelText = (TextView) convertView
					.findViewById(R.id.r_textView_item_lbl_price);
			holder.quantityText = (TextView) convertView
					.findViewById(R.id.r_textView_item_shuliang);
			holder.productImage = (ImageView) convertView
					.findViewById(R.id.r_imageview_product_image);
			holder.myShardLayout = (LinearLayout) convertView
					.findViewById(R.id.r_linearlayout_myshard);
			holder.evaluateText = (TextView) convertView
					.findViewById(R.id.r_textView_evaluate);
			holder.shardText = (TextView) convertView
					.findViewById(R.id.r_textView_shard);
			// The listener fields are declared below, but their field initializers run during
			// construction, so they are already non-null here.
			holder.evaluateText
					.setOnClickListener(evaluateClickListener);
			holder.shardText
					.setOnClickListener(shardClickListener);
			convertView.setTag(holder);
		} else {
			holder = (OrderSpDetailViewHolder) convertView.getTag();
		}

		// Guards against a position past the end, for example position 5 with four items.
		if (position <= getCount() - 1) {
			Map<String, Object> item = (Map<String, Object>) items
					.get(position);

			holder.nameText.setText(item.get("NAME").toString());
			if(StringUtils.isValidString(item.get("HUIFU").toString()))
			{
				holder.payHintText.setText("支付方式：" + item.get("HUIFU").toString());
			}
			else
			{
				holder.payHintText.setText("");
			}
			holder.priceLabelText.setText("单价：");

			// The price is wrapped in an orange font tag and formatted by DateUtil.formatPrice.
			holder.priceText.setText(Html.fromHtml("<font color='#FA6400'>￥"
					+ DateUtil.formatPrice((Double)item.get("PRICE")) + "</font>"));

			// For this payment text the price is struck through and may be hidden. The else branch
			// resets the paint flags and visibility, because a recycled row could otherwise keep
			// an earlier row's strike and hidden state.
			if (item.get("HUIFU").toString()
					.equalsIgnoreCase("回票")) {
				holder.priceText.getPaint()
						.setFlags(
								Paint.ANTI_ALIAS_FLAG
										| Paint.STRIKE_THRU_TEXT_FLAG);

				if (this.priceVisible) {
					holder.priceLayout.setVisibility(View.VISIBLE);
				} else {
					holder.priceLayout.setVisibility(View.INVISIBLE);
				}

			} else {
				holder.priceText.getPaint().setFlags(
						Paint.ANTI_ALIAS_FLAG);
				holder.priceLayout.setVisibility(View.VISIBLE);
			}

			holder.quantityText.setText("数量：" + item.get("NUMBER").toString());

			holder.productImage
					.setOnClickListener(productImageClickListener);

			// The evaluate and share actions appear only when STATE is 3.
			if ((Integer) item.get("STATE") != 3) {
				holder.myShardLayout.setVisibility(View.GONE);
			} else {
				holder.myShardLayout.setVisibility(View.VISIBLE);
			}
			// The evaluate listener reads this position back to find the row's map.
			holder.evaluateText.setTag(position);
			holder.shardText.setTag(position);

			String imgUrl = item.get("IMGURL")
					.toString();

			// The image carries two tags: the keyed one holds the position for the product detail
			// listener, and the plain one holds the URL that the load callback searches for in
			// parent.
			holder.productImage.setTag(R.id.tag_position, position);
			holder.productImage.setTag(imgUrl);

			// Resets to the placeholder first, so a recycled row does not show the previous
			// product's picture while loading.
			holder.productImage
					.setBackgroundResource(R.drawable.product_img_empty);

			if (!TextUtils.isEmpty(imgUrl)) {
				GoodsImageLoader.getInstance().display(imgUrl,
						holder.productImage, new ProductImageLoadCallback(this, parent));
			}

		}
		return convertView;
	}

	private View.OnClickListener productImageClickListener = new ProductDetailClickListener(
			this);

	private View.OnClickListener shardClickListener = new NoopClickListener(
			this);

	private View.OnClickListener evaluateClickListener = new EvaluateClickListener(
			this);
}
