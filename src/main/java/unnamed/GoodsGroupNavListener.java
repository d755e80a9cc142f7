/*
 * Bottom-navigation handler for the goods group screen. The clicked view's tag, 0 to 4, picks the
 * destination, and the current activity is finished after every click.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.tellevo.mobile.water.activity.CompanyHome;
import com.tellevo.mobile.water.activity.CustomerServiceCenter;
import com.tellevo.mobile.water.activity.GoodsGroup;
import com.tellevo.mobile.water.activity.MyAccount;
import com.tellevo.mobile.water.activity.OrderTrack;

public final class GoodsGroupNavListener implements View.OnClickListener {
	final GoodsGroup goodsGroupActivity;
	
	public GoodsGroupNavListener(GoodsGroup instance) {
		goodsGroupActivity = instance;
	}
	
	@Override
	public void onClick(View view) {
		// The tag must parse as an integer. A tag outside 0 to 4 starts nothing, yet the activity
		// still finishes below.
		int index = Integer.valueOf(view.getTag().toString());
		switch (index) {
		case 0:
			goodsGroupActivity.startActivity(new Intent(goodsGroupActivity, CompanyHome.class));
			break;
		case 1:
			// Index 1 hands off to openCheckout instead of starting an activity here.
			goodsGroupActivity.openCheckout();
			break;
		case 2:
			goodsGroupActivity.startActivity(new Intent(goodsGroupActivity, OrderTrack.class));
			break;
		case 3:
			goodsGroupActivity.startActivity(new Intent(goodsGroupActivity, CustomerServiceCenter.class));
			break;
		case 4:
			goodsGroupActivity.startActivity(new Intent(goodsGroupActivity, MyAccount.class));
			break;
		}
		goodsGroupActivity.finish();
	}


}
