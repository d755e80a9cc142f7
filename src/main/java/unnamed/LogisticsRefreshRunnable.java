package unnamed;

import android.text.Html;
import android.view.View;

import com.tellevo.mobile.water.activity.OrderLogisticsDetail;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.OrderStateDetail;
import com.tellevo.mobile.water.entity.OrderStateMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fills the order detail views from the loaded order; posted so it runs on the UI thread.
 */
public final class LogisticsRefreshRunnable implements Runnable {
	final OrderLogisticsDetail activity;

	public LogisticsRefreshRunnable(OrderLogisticsDetail activity) {
		this.activity = activity;
	}

	public void run() {
		// The order must be loaded before this is posted.
		OrderStateMain order = OrderLogisticsDetail.getOrderState(activity);
		activity.setTitleText(order.getDanhao() + "(" + OrderStateText.getOrderStatusText(order.getState()) + ")");

		// The label gets the dark color. The value follows the font tag and is read as HTML too.
		OrderLogisticsDetail.getYdDateText(activity).setText(Html.fromHtml("<font color='#030303'>"
				+ activity.getText(R.string.order_ydDate) + " " + "</font>" + order.getYdDate()));
		OrderLogisticsDetail.getWriteDateText(activity).setText(Html.fromHtml("<font color='#030303'>"
				+ activity.getText(R.string.order_writeDate) + " " + "</font>" + order.getLrDate()));
		OrderLogisticsDetail.getSourceText(activity).setText(Html.fromHtml("<font color='#030303'>"
				+ activity.getText(R.string.order_LaiYuan) + " " + "</font>" + order.getPsyq()));
		OrderLogisticsDetail.getPdDateText(activity).setText(Html.fromHtml("<font color='#030303'>"
				+ activity.getText(R.string.order_pdDate) + " " + "</font>" + order.getPdDate()));
		OrderLogisticsDetail.getWcDateText(activity).setText(Html.fromHtml("<font color='#030303'>"
				+ activity.getText(R.string.comlateDate) + " " + "</font>" + order.getWcDate()));
		OrderLogisticsDetail.getPsyText(activity).setText(Html.fromHtml("<font color='#030303'>配送员： </font>" + order.getPsy()));
		OrderLogisticsDetail.getSendAddressText(activity).setText(order.getDhAddress());
		OrderLogisticsDetail.getTelText(activity).setText(order.getTel());
		OrderLogisticsDetail.getPaymentText(activity).setText(order.getPayType());
		OrderLogisticsDetail.getRemarkText(activity).setText(order.getBz());

		// One map per product line, with the keys the product adapter and its listeners read.
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		// The total sums each line's money, not price times count.
		double total = 0;
		for (OrderStateDetail detail : order.getSpmx()) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("NAME", detail.getSpName());
			item.put("HUIFU", detail.getHffs());
			item.put("PRICE", detail.getPrice());
			item.put("NUMBER", detail.getDgsl());
			item.put("IMGURL", detail.getImgURL());
			item.put("SPID", detail.getId());
			// Order-level fields are repeated in every row.
			item.put("STATE", order.getState());
			item.put("DID", order.getDhIndex());
			item.put("DANHAO", order.getDanhao());
			items.add(item);
			total += detail.getMoney();
		}
		// The formatted total is shown with a yuan sign in orange.
		OrderLogisticsDetail.getShopTotalText(activity).setText(Html.fromHtml("<font color='#FA6400'>￥" + DateUtil.formatPrice(total) + "</font>"));
		// The items are set before the height is measured, and the adapter is notified after.
		OrderLogisticsDetail.getOrderSpAdapter(activity).setItems(items);
		// The list sits in the scroll view, so it gets the height of all its rows.
		ListViewUtils.setListViewHeight(activity, OrderLogisticsDetail.getSpListView(activity), OrderLogisticsDetail.getOrderSpAdapter(activity), 110);
		OrderLogisticsDetail.getOrderSpAdapter(activity).notifyDataSetChanged();

		// For example, state 2 shows dispatch date, delivery person and cancel, plus continue-pay
		// when unpaid. State 3 shows the completion date and delete.
		int state = order.getState();
		// Dispatch date and delivery person once delivering, completion date once done.
		OrderLogisticsDetail.getPdDateText(activity).setVisibility(state == 2 || state == 3 ? View.VISIBLE : View.GONE);
		OrderLogisticsDetail.getPsyText(activity).setVisibility(state == 2 || state == 3 ? View.VISIBLE : View.GONE);
		OrderLogisticsDetail.getWcDateText(activity).setVisibility(state == 3 ? View.VISIBLE : View.GONE);
		// Cancel until delivered; its time limit is checked on the click.
		OrderLogisticsDetail.getCancelButton(activity).setVisibility(state >= 0 && state <= 2 ? View.VISIBLE : View.GONE);
		// Delete once the order is voided or done.
		OrderLogisticsDetail.getDelOrderButton(activity).setVisibility(state == -1 || state == 3 ? View.VISIBLE : View.GONE);
		// Pay the rest while an open order has an unpaid amount; its time limit is checked on the click.
		OrderLogisticsDetail.getContinuePayButton(activity).setVisibility(!order.isIfzf() && state >= 0 && state <= 2 && total > 0 ? View.VISIBLE : View.GONE);

		// The body appears only after every view is filled. The scroll resets so a reloaded order
		// starts at the top.
		OrderLogisticsDetail.getBodyLayout(activity).setVisibility(View.VISIBLE);
		OrderLogisticsDetail.getScrollView(activity).scrollTo(0, 0);
	}
}
