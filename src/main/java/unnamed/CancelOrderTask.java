/*
 * Sends the cancellation of an order or a service. It builds name-value parameters for the city,
 * the session kid, the ID from the starting intent, the chosen reason and the remark. It picks
 * cancelOrder or cancelService by cancel type and passes the response to
 * CancelOrderReason.handleResult. The screen is reached through listener.owner.activity.
 */
package unnamed;

import com.tellevo.mobile.water.activity.CancelOrderReason;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

final class CancelOrderTask implements Runnable {
    final CancelConfirmListener listener;

    CancelOrderTask(CancelConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // This is the default method; only cancel type 2 switches it to cancelService.
        String method = "cancelOrder";
        List parameters = new ArrayList();
        parameters.add(new BasicNameValuePair("CityID", String.valueOf(AppConfig.cityId)));
        parameters.add(new BasicNameValuePair("Kid", String.valueOf(AppSession.getInstance().kid)));
        // Type 1 cancels a delivery order, type 2 a service request
        if (CancelOrderReason.getCancelType(this.listener.owner.activity) == 1) {
            // A missing "ID" extra is sent as 0.
            parameters.add(new BasicNameValuePair("DHID", String.valueOf(this.listener.owner.activity.getIntent().getIntExtra("ID", 0))));
        } else if (CancelOrderReason.getCancelType(this.listener.owner.activity) == 2) {
            parameters.add(new BasicNameValuePair("SHID", String.valueOf(this.listener.owner.activity.getIntent().getIntExtra("ID", 0))));
            method = "cancelService";
        }
        // Reason and remark are sent as plain text, and are empty strings when the fields are
        // blank.
        parameters.add(new BasicNameValuePair("Cancel", CancelOrderReason.getReasonView(this.listener.owner.activity).getText().toString()));
        parameters.add(new BasicNameValuePair("Remark", CancelOrderReason.getRemarkView(this.listener.owner.activity).getText().toString()));
        // The response is passed on unchecked, so null and error handling are left to
        // handleResult.
        String result = ApiClient.request(method, parameters);
        CancelOrderReason.handleResult(this.listener.owner.activity, result);
    }
}
