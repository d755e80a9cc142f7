package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.tellevo.mobile.water.activity.OrderLogisticsDetail;
import com.tellevo.mobile.water.activity.PersonnelPhoto;

/**
 * 配送员点击: shows the delivery person's photo, looked up by name.
 */
public final class PersonnelPhotoClickListener implements View.OnClickListener {
	final OrderLogisticsDetail activity;

	public PersonnelPhotoClickListener(OrderLogisticsDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Until a delivery person is assigned there is no one to show.
		if (OrderLogisticsDetail.getOrderState(this.activity) != null
				&& !TextUtils.isEmpty(OrderLogisticsDetail.getOrderState(this.activity).getPsy())) {
			// The person is passed by name, not id, as the NAME extra. With a null order state or
			// an empty name the click does nothing.
			Intent intent = new Intent(this.activity, PersonnelPhoto.class);
			intent.putExtra("NAME", OrderLogisticsDetail.getOrderState(this.activity).getPsy());
			this.activity.startActivity(intent);
		}
	}
}
