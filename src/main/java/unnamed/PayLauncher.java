package unnamed;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.tellevo.mobile.water.activity.PayMentPage;
import com.tellevo.mobile.water.util.TellevoEnum.BroadcastType;

/**
 * Hands an order to the Alipay SDK with the parameters in PayConfig. The SDK call blocks, so it
 * runs on its own thread; the answer is shown on the UI thread. When paid and refresh is set, the
 * order detail that opened the page is told to reload through the PAY_ORDER_SUCESS broadcast.
 */
public final class PayLauncher implements Runnable {
	final PayMentPage page;
	final String orderInfo;
	final boolean refresh;
	/**
	 * This stays null until the SDK answers, which lets run tell its two passes apart.
	 */
	private String result;

	private PayLauncher(PayMentPage page, String orderInfo, boolean refresh) {
		this.page = page;
		this.orderInfo = orderInfo;
		this.refresh = refresh;
	}

	/**
	 * Builds quoted key="value" pairs joined by &. total_fee comes from DateUtil.formatPrice. The
	 * text is handed to a new thread because pay blocks.
	 */
	public static void launch(PayMentPage page, String orderContent, Double amount, String orderId,
			String subject, boolean refresh) {
		StringBuilder info = new StringBuilder();
		info.append("partner=\"").append(PayConfig.partnerId).append("\"");
		info.append("&seller_id=\"").append(PayConfig.gatheringNo).append("\"");
		info.append("&out_trade_no=\"").append(orderId).append("\"");
		info.append("&subject=\"").append(subject).append("\"");
		info.append("&body=\"").append(orderContent).append("\"");
		info.append("&total_fee=\"").append(DateUtil.formatPrice(amount)).append("\"");
		info.append("&notify_url=\"").append(PayConfig.notifyUrl).append("\"");
		info.append("&service=\"mobile.securitypay.pay\"&payment_type=\"1\"&_input_charset=\"utf-8\"");
		new Thread(new PayLauncher(page, info.toString(), refresh)).start();
	}

	@Override
	public void run() {
		// First run on the payment thread, second on the UI thread through the page's handler.
		if (result == null) {
			// Blocks until the user leaves the SDK screen. The same Runnable is then posted, so
			// the next pass runs on the UI thread.
			result = new PayTask(page).pay(orderInfo, true);
			page.handler.post(this);
		} else if (result.contains("resultStatus={9000}")) {
			page.showToastText("支付成功");
			if (refresh) {
				Intent intent = new Intent(BroadcastType.PAY_ORDER_SUCESS.name());
				intent.putExtra("TYPE", "ORDER");
				page.sendBroadcast(intent);
			}
			page.finish();
		} else {
			page.showToastText("支付未完成");
		}
	}
}
