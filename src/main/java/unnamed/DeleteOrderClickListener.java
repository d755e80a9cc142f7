/*
 * Click handler that hands the delete request to OrderLogisticsDetail.submitRequest for the
 * activity it was built with.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.OrderLogisticsDetail;

/**
 * 删除订单点击
 */
public final class DeleteOrderClickListener implements View.OnClickListener {
	final OrderLogisticsDetail activity;

	public DeleteOrderClickListener(OrderLogisticsDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		OrderLogisticsDetail.submitRequest(this.activity);
	}
}
