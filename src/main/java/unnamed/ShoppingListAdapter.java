/*
 * Shows the session's chosenGoods list as editable cart rows and keeps the hosting screen's total
 * in step. getView binds name, price, quantity, payment boxes and picture, stores the row position
 * on each control, and attaches new listeners that look the item up in chosenGoods by that
 * position. Plus, minus and payment taps, like setQuantity, finish with updateTotal on the context
 * when it is a WaterGallery, QuickSubmitOrder or QuickSubmitSubscribe. setHighlightPosition marks
 * one row to play a scale animation once on its next bind.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;
import com.tellevo.mobile.water.activity.QuickSubmitSubscribe;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.WaterGallery;
import com.tellevo.mobile.water.entity.GoodsList;

/**
 * 购物车列表数据适配器
 */
public class ShoppingListAdapter extends BaseAdapter implements QuantityListener {
	/**
	 * 必须的对象应用
	 */
	Context context;

	/**
	 * UI
	 */
	private LayoutInflater inflater;
	
	/**
	 * 是否显示删除线价格
	 */
	private boolean showStrikePrice = true;

	/**
	 * 需要强调显示的索引
	 */
	private int highlightPosition = -1;

	/**
	 * 帮助突出显示选中商品的高亮显示动画
	 */
	private Animation highlightAnimation = new ScaleAnimation(0.5f, 1f, 0.5f,
			1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
			0.5f);

	/**
	 * 构造
	 * 
	 * @param context
	 *            通途Android上下文
	 */
	public ShoppingListAdapter(Context context) {
		// 更新状态
		this.context = context;
		// Registers this adapter with ListenerRegistry as a QuantityListener; setQuantity is that
		// interface's method.
		ListenerRegistry.register(this);

		// 视图
		this.inflater = LayoutInflater.from(context);
		// Struck-through prices are hidden rather than shown when the configured company name
		// contains a fixed marker string.
		this.showStrikePrice = !AppSettings.company.contains("涟漪");
	}

	/**
	 * 获取数量
	 */
	public int getCount() {
		// Rows come from the shared chosenGoods list, so changes made elsewhere show up after the
		// next refresh.
		return AppSession.getInstance().chosenGoods
				.size();
	}

	/**
	 * 获取到想
	 */
	public Object getItem(int position) {
		return position >= getCount() ? null : AppSession.getInstance().chosenGoods
				.get(position);
	}

	/**
	 * 获取项目Id
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 设置到想
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		ShoppingViewHolder holder;
		// 优化列表显示功能
		if (convertView == null) {
			// Child views are looked up only for a new row; a recycled row reuses the holder
			// stored in its tag.
			holder = new ShoppingViewHolder(this);
			// 关联布局文件
			convertView = inflater.inflate(
					R.layout.d_shopping_list_item, null);
			// 获取响应视图
			holder.nameView = (TextView) convertView
					.findViewById(R.id.d_textview_shopping_name);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.d_imageview_product_order_image);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.d_textview_shopping_price);
			holder.countInput = (EditText) convertView
					.findViewById(R.id.d_editview_shopping_number);
			holder.deleteView = (TextView) convertView
					.findViewById(R.id.d_textview_product_clear);
			holder.cashCheck = (CheckBox) convertView
					.findViewById(R.id.d_checkbox_cash);
			holder.voucherCheck = (CheckBox) convertView
					.findViewById(R.id.d_checkbox_piao);
			holder.plusView = (TextView) convertView
					.findViewById(R.id.d_textView_addNum);
			holder.minusView = (TextView) convertView
					.findViewById(R.id.d_textView_subtractNum);
			// 绑定视图到容器
			convertView.setTag(holder);

		} else {
			holder = (ShoppingViewHolder) convertView.getTag();
		}

		// 显示数据
		if (position <= getCount() - 1) {
			// 设置事件监听器
			holder.countInput.setOnClickListener(new ShoppingNumberClickListener(this));
	
			// Listeners are rebuilt on every bind and carry no position; each reads the tag set
			// further down, so a recycled view acts on its current row.
			holder.deleteView.setOnClickListener(new ShoppingDeleteListener(this));
	
			holder.imageView.setOnClickListener(new ShoppingDetailListener(this));
	
			// The voucher box gets ShoppingCashListener, which sets checkHP true, and the cash box
			// gets ShoppingVoucherListener, which clears it; the checked states set below follow
			// the same flag.
			holder.voucherCheck.setOnClickListener(new ShoppingCashListener(this));
	
			holder.cashCheck.setOnClickListener(new ShoppingVoucherListener(this));
			
			holder.minusView.setOnClickListener(new ShoppingMinusListener(this));
			
			holder.plusView.setOnClickListener(new ShoppingPlusListener(this));

			// 绑定数据
			GoodsList item = (GoodsList) AppSession.getInstance().chosenGoods
					.get(position);

			holder.nameView.setText(item.getSpname());
			// 是否有回执标示 如果是回票 那么删除线
			if (item.isCheckHP()) {
				// 回票产品价格加入删除线
				holder.priceView.getPaint().setFlags(
						Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
				// INVISIBLE rather than GONE keeps the price's space in the row when a struck
				// price is hidden.
				if (showStrikePrice) {
					holder.priceView.setVisibility(View.VISIBLE);

				} else {

					holder.priceView.setVisibility(View.INVISIBLE);
				}

			} else { // 现金（全额）

				// setFlags replaces every paint flag, so this drops a strike-through left on a
				// recycled row by a voucher-paid item.
				holder.priceView.getPaint().setFlags(
						Paint.ANTI_ALIAS_FLAG);
				holder.priceView.setVisibility(View.VISIBLE);
			}

			// 那个价格就原来的标价（初始标价）
			holder.priceView.setText("￥"
					+ DateUtil.formatPrice(item.getRetailprice().doubleValue()));

			// 显示数量
			holder.countInput.setText(String.valueOf(item.getShuliang()));
			// 数量按钮
			holder.countInput.setTag(Integer.valueOf(position));
			// 追加数量按钮
			holder.plusView.setTag(Integer.valueOf(position));
			// 减去按钮
			holder.minusView.setTag(Integer.valueOf(position));
			// 设置抵扣券和现金选中状态和Tag
			holder.cashCheck.setTag(Integer.valueOf(position));
			holder.voucherCheck.setTag(Integer.valueOf(position));
			// 按钮显示不显示状态
			if (!item.isShowHP()) {
				// The voucher box is hidden unless isShowHP is true.
				holder.voucherCheck.setVisibility(View.GONE);
			} else {
				holder.voucherCheck.setVisibility(View.VISIBLE);
			}
			// 按钮选中状态
			if (item.isCheckHP()) {
				// Exactly one of the two boxes ends up checked, decided by checkHP.
				holder.cashCheck.setChecked(false);
				holder.voucherCheck.setChecked(true);
			} else {
				holder.cashCheck.setChecked(true);
				holder.voucherCheck.setChecked(false);

			}
			// 删除按钮
			holder.deleteView.setTag(Integer.valueOf(position));
			// 详细按钮
			holder.imageView.setTag(Integer.valueOf(position));
			// The plain tag set just above is replaced by the image URL on the next line, so
			// ShoppingDetailListener reads the position from this keyed tag.
			holder.imageView.setTag(R.id.tag_position,
					Integer.valueOf(position));
			// 图片地址绑定为标签，并设置默认背景
			holder.imageView.setTag(item.getImgurl());
			// Tag and placeholder are set before loading so a recycled row does not keep the
			// previous item's picture and the load callback can find this view.
			holder.imageView.setBackgroundResource(R.drawable.product_img_empty);
			// 加载图片
			if (!TextUtils.isEmpty(item.getImgurl())) {
				GoodsImageLoader.getInstance().display(item.getImgurl(),
						holder.imageView, new ShoppingImageLoadCallback(this, parent));
			}
			// 突出显示指定的位置
			if (highlightPosition >= 0 && position == highlightPosition) {
				// Example: after setHighlightPosition(2), the next bind of row 2 animates and
				// resets the field, so later binds of row 2 do not replay it.
				startHighlightAnimation(convertView);
			}

		}
		return convertView;
	}

	/**
	 * 设置高亮位置
	 */
	public void setHighlightPosition(int position) {
		// Takes effect on the next getView for that row; a negative value means no highlight.
		highlightPosition = position;
	}

	/**
	 * 触发高亮显示动画
	 */
	private void startHighlightAnimation(View view) {
		// The shared animation grows the row from half to full size around its centre over 800 ms
		// and does not hold its end state.
		highlightAnimation.setDuration(800);
		highlightAnimation.setFillAfter(false);
		view.startAnimation(highlightAnimation);
		// Reset so the highlight plays once rather than on every rebind.
		highlightPosition = -1;
	}

	/**
	 * 设置商品数量（实现接口)
	 */
	public void setQuantity(int position, int quantity) {
		// 设置数量
		((GoodsList) AppSession.getInstance().chosenGoods.get(
				position)).setShuliang(quantity);
		// 更新总计
		if (context instanceof WaterGallery) {
			((WaterGallery) context).updateTotal(position);
		} else if (context instanceof QuickSubmitOrder) {
			((QuickSubmitOrder) context).updateTotal(position);
		} else if (context instanceof QuickSubmitSubscribe) {
			((QuickSubmitSubscribe) context).updateTotal(position);
		}
	}

}
