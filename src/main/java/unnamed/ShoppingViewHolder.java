/*
 * Holds one cart row's child views, found once at inflate time and kept in the row's tag, so
 * ShoppingListAdapter can rebind recycled rows; the adapter reference is only stored by the
 * constructor.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 视图对象容器
 */
public final class ShoppingViewHolder {
	/**
	 * 必需的对象应用
	 */
	final ShoppingListAdapter adapter;

	/**
	 * 构造
	 */
	public ShoppingViewHolder(ShoppingListAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 订单名称
	 */
	public TextView nameView;

	/**
	 * 加载图片用于订单
	 */
	public ImageView imageView;

	/**
	 * 订单价格
	 */
	public TextView priceView;

	/**
	 * 数量编辑
	 */
	public EditText countInput;

	/**
	 * 删除订单操作
	 */
	public TextView deleteView;

	/**
	 * 现金支付
	 */
	public CheckBox cashCheck;

	/**
	 * 抵扣券支付
	 */
	public CheckBox voucherCheck;
	
	/**
	 * 数量加
	 */
	public TextView plusView;
	
	/**
	 * 数量减
	 */
	public TextView minusView;
	
}
