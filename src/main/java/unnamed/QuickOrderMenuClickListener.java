package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.QuickSubmitOrder;

/**
 * The menu button on the quick order page, which opens and closes the product sliding menu.
 */
public final class QuickOrderMenuClickListener implements View.OnClickListener{
	final QuickSubmitOrder order;
	
	public QuickOrderMenuClickListener(QuickSubmitOrder order){
		this.order=order;
	}
	
	public void onClick(View v) {
		// The products are loaded only once. The menu is still toggled on every click.
		if(!QuickSubmitOrder.isProductsLoaded(order)){
			QuickSubmitOrder.loadProducts(order);
		}
		QuickSubmitOrder.getSlidingMenu(order).toggle();
	}
}
