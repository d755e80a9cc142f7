/*
 * Starts payment for the order on the detail screen. Nothing happens until the order state is
 * loaded. An order past the payment window gets a toast and the continue-pay button is hidden.
 * Otherwise, items with money above zero are summed and listed, and PayMentPage opens with these
 * values, the order's DhIndex and Refresh true.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.OrderLogisticsDetail;
import com.tellevo.mobile.water.activity.PayMentPage;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.OrderStateDetail;

import java.text.MessageFormat;
import java.util.Date;

public final class PayNowClickListener implements View.OnClickListener {
	final OrderLogisticsDetail activity;

	public PayNowClickListener(OrderLogisticsDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (OrderLogisticsDetail.getOrderState(this.activity) == null) {
			return;
		}

		// LrDate is completed with ":00" seconds before parsing. The order is too old once elapsed
		// milliseconds exceed payMinutes minutes; for example, 30 gives 30 * 60 * 1000 =
		// 1,800,000 ms.
		Date orderDate = DateUtil.parseDateTime(OrderLogisticsDetail.getOrderState(this.activity).getLrDate() + ":00");
		long currentTime = System.currentTimeMillis();
		if (currentTime
				- orderDate.getTime() > AppSession.getInstance().payMinutes
				* 60 * 1000) {
			this.activity.showToastResource(R.string.toast_PayOverTime);
			OrderLogisticsDetail.getContinuePayButton(this.activity).setVisibility(View.GONE);
			return;
		}

		StringBuffer orderContent = new StringBuffer();
		StringBuffer wuliminame = new StringBuffer();
		// The total adds each item's stored money as it is, not count times price.
		double totalAmount = 0;
		int totalCount = 0;
		for (OrderStateDetail product : OrderLogisticsDetail.getOrderState(this.activity).getSpmx()) {
			// Items with zero or negative money are left out of both totals and both strings.
			if (product.getMoney() > 0) {
				totalCount += product.getDgsl();
				totalAmount += product.getMoney();
				orderContent.append(
						MessageFormat.format("{0} PCS:{1} UP:{2},",
								product.getSpName(), product.getDgsl(),
								product.getPrice())).append("");
				// For item names A then B the subject grows to "A,B,", and the trailing comma is
				// cut below to give "A,B".
				wuliminame.append(product.getSpName() + ",");
			}
		}
		Intent intent = new Intent(activity, PayMentPage.class);
		// Cutting length - 1 needs at least one item with money above zero; with none, the buffer
		// is empty and subSequence(0, -1) throws.
		intent.putExtra("OrderContent",
				orderContent.subSequence(0, orderContent.length() - 1));
		intent.putExtra("GoodSubject",
				wuliminame.subSequence(0, wuliminame.length() - 1));
		intent.putExtra("OrderID", String.valueOf(OrderLogisticsDetail.getOrderState(this.activity).getDhIndex()));
		intent.putExtra("Total", totalAmount);
		intent.putExtra("Number", totalCount);
		intent.putExtra("Refresh", true);
		activity.startActivity(intent);
	}
}
