/*
 * Empties the shared chosen-goods list, then closes the quick order activity.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;

public final class CartExitClickListener implements View.OnClickListener{
	final QuickSubmitOrder order;
	
	public CartExitClickListener(QuickSubmitOrder order){
		this.order=order;
	}
	
	public void onClick(View v) {
		AppSession.getInstance().chosenGoods.clear();
		order.finish();
	}
}
