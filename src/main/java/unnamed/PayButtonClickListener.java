/*
 * Handles the pay button on the payment page. The tag on the surplus-money view holds the amount
 * still due. If money is due, the checked pay type decides what happens: none checked gives a
 * prompt, Key 1 fills PayConfig from the pay type's fields and launches payment with the page's
 * order extras, and Key 2 shows a not-supported toast.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.PayMentPage;
import com.tellevo.mobile.water.activity.R;

import java.util.List;
import java.util.Map;

/**
 * 点击支付按钮
 */
public final class PayButtonClickListener implements View.OnClickListener {

    final PayMentPage page;

    public PayButtonClickListener(final PayMentPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // Found first because every branch that needs money due depends on which pay type is
        // checked.
        @SuppressWarnings("unchecked")
        Map<String, Object> payType = getPayType();
        // The surplus view's tag must be a Double; an amount such as 12.5 takes this branch, and 0
        // takes the else branch.
        if ((Double) PayMentPage.getSurplusMoneyText(this.page).getTag() > 0) {
            //需要付款
            if (payType == null) {
                // Asks the user to choose a payment method when no item is checked.
                this.page.showToastResource(R.string.toast_choosePay);
            } else {
                // The Key field must be an Integer, or this cast throws.
                if (((Integer) payType.get("Key")) == 1) {
                    //调用支付操作
                    PayConfig.partnerId = payType.get("PartnerID").toString();
                    PayConfig.gatheringNo = payType.get("GatheringNo").toString();
                    PayConfig.privateKey = payType.get("PrivateKey").toString();
                    PayConfig.publicKey = payType.get("PublicKey").toString();
                    PayConfig.notifyUrl = payType.get("NotifyUrl").toString();
                    // Order content, order ID, subject and the Refresh flag come from the page's
                    // intent; the amount is the tag value checked above.
                    PayLauncher.launch(page, this.page.getIntent().getStringExtra("OrderContent"), (Double) PayMentPage.getSurplusMoneyText(page).getTag(), this.page.getIntent().getStringExtra("OrderID"), this.page.getIntent().getStringExtra("GoodSubject"), this.page.getIntent().getBooleanExtra("Refresh", false));
                } else if (((Integer) payType.get("Key")) == 2) {
                    //财付通暂不支持
                    this.page.showToastText("暂不支持财付通支付方式");
                }
            }
        } else if ((Double) PayMentPage.getSurplusMoneyText(this.page).getTag() == 0) {
            //无需付款

        }
    }

    /**
     * 获得选中支付方式
     *
     * @return 选中的支付方式，未选中时为 null
     */
    private Map<String, Object> getPayType() {
        // Returns the first item whose Check flag is true, or null when none is checked or the
        // list is empty.
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> data = PayMentPage.getPayTypeData(this.page);
        for (Map<String, Object> item : data) {
            // Each item visited must hold a Boolean under Check, or unboxing fails.
            if ((Boolean) item.get("Check"))
                return item;
        }
        return null;
    }
}
