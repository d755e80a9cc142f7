/*
 * Fetches the customer's account details for the session kid and the configured city, then posts
 * the view updates to the activity's handler so they run on the handler's thread. A reply that
 * fails StringUtils.isValidString shows the data error. A JSON tag other than "1" is shown as a
 * toast. A parse failure on either thread is only logged.
 */
package unnamed;

import com.tellevo.mobile.water.activity.MyAccount;
import com.tellevo.mobile.water.activity.R;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Loads the account details on a worker thread and shows them through the handler; other tag text
 * is shown as a toast, a failed request as the data error.
 */
public final class LoadUserInfoRunnable implements Runnable {
	final MyAccount myAccountActivity;
	
    public LoadUserInfoRunnable(MyAccount instance) {
    	myAccountActivity = instance;
		}
    
	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("Kid", String.valueOf(AppSession.getInstance().kid)));
		params.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
		String result = ApiClient.request("getUserInfo", params);
		if (!StringUtils.isValidString(result)) {
			myAccountActivity.showDataError();
			return;
		}
		try {
			final JSONObject json = new JSONObject(result);
			String tag = json.getString("tag");
			// Case is ignored, so only the text "1" counts as success; any other tag value, such
			// as an error message, goes to the toast unchanged.
			if (!tag.equalsIgnoreCase("1")) {
				MyAccount.showToast(myAccountActivity, tag);
				return;
			}
			// The parsed json is final so the posted runnable can read it later; the session
			// fields are also written there, so they change only when the handler runs.
			myAccountActivity.handler.post(new Runnable() {
				@Override
				public void run() {
					try {
						// Name and pay type are stored in the session before they are shown, so
						// later readers of AppSession see them; the other fields are only
						// displayed.
						AppSession.getInstance().customerName = json.getString("userName");
						AppSession.getInstance().payType = json.getString("payType");
						MyAccount.getNicknameText(myAccountActivity).setText("昵称 : " + AppSession.getInstance().customerName);
						MyAccount.getSettleStyleText(myAccountActivity).setText("结算 : " + AppSession.getInstance().payType);
						MyAccount.getMemberLevelText(myAccountActivity).setText("会员 : " + json.getString("memberLevel"));
						MyAccount.getIntegralText(myAccountActivity).setText("积分 : " + json.getInt("integral"));
						// The resource format gets the total, unfinished and finished counts as
						// arguments 0, 1 and 2; MessageFormat groups large numbers by locale, e.g.
						// 1234 becomes 1,234.
						MyAccount.getOrderInfoText(myAccountActivity).setText(MessageFormat.format(
								(String) myAccountActivity.getText(R.string.orderTotalFormat),
								json.getInt("orderTotal"), json.getInt("orderUnfinished"), json.getInt("orderFinished")));
						MyAccount.getAccountMsgText(myAccountActivity).setText(MessageFormat.format("{0}:{1}　{2}:{3}　{4}:{5}",
								(String) myAccountActivity.getText(R.string.sys_wztz), json.getInt("wztz"),
								(String) myAccountActivity.getText(R.string.sys_fwtx), json.getInt("fwtx"),
								(String) myAccountActivity.getText(R.string.sys_qytx), json.getInt("qytx")));
					} catch (Exception e) {
						// A missing key or wrong type stops the remaining views from updating,
						// while views and session fields set earlier in the block keep their new
						// values.
						ErrorLogger.logError("MyAccount", "showUserInfo", e.toString());
					}
				}
			});
		} catch (Exception e) {
			ErrorLogger.logError("MyAccount", "loadUserInfo", e.toString());
		}
	}

}
