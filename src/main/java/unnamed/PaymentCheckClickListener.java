/*
 * Forwards a click on a payment row's check box to the PayMentPage host, passing the row position
 * held in the view's tag.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.PayMentPage;

final class PaymentCheckClickListener implements View.OnClickListener {
    final PaymentMethodAdapter adapter;

    PaymentCheckClickListener(PaymentMethodAdapter adapter) {
        this.adapter = adapter;
    }

	public void onClick(View view) {
		((PayMentPage) adapter.context).selectPayType((Integer) view
				.getTag());
	}
}
