/*
 * Lists payment methods from maps with Key, PayType, PayRemark and Check entries. Each row shows
 * an icon chosen by Key, a name, a remark and a check box. Clicking the check box passes the row
 * position to PayMentPage.selectPayType through the shared listener, so the context must be a
 * PayMentPage.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PaymentMethodAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items = new ArrayList();
	/**
	 * Read by the check box listener for its cast to PayMentPage.
	 */
	Context context;
	public PaymentMethodAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context =context;
	}

	public void setItems(List value) {
		this.items = value;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		if (position >= getCount()) {
			return null;
		}
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PaymentMethodViewHolder holder = null;
		if (convertView == null) {
			holder = new PaymentMethodViewHolder(PaymentMethodAdapter.this);

			convertView = inflater.inflate(R.layout.zza_payment_item,
					null);
			holder.payImage = ((ImageView) convertView
					.findViewById(R.id.zza_imageView_payImg));
			holder.payNameText = ((TextView) convertView
					.findViewById(R.id.zza_textView_pay));
			holder.payRemarkText = (TextView) convertView
					.findViewById(R.id.zza_textView_payRemark);
			holder.selectCheckBox = ((CheckBox) convertView
					.findViewById(R.id.zza_check_select));
			convertView.setTag(holder);
		} else {
			holder = (PaymentMethodViewHolder) convertView.getTag();
		}

		if (position <= getCount() - 1) {
			Map<String, Object> item = (Map<String, Object>) this.items
					.get(position);

			// Key picks the icon: 1, 2, 3 and 4 map to four drawables. Any other key leaves the
			// image as it was, which on a recycled row is the earlier row's icon.
			switch ((Integer)item
					.get("Key")) {
				case 1:
					holder.payImage
							.setImageResource(R.drawable.ic_alipay_wap_enabled);
					break;
				case 2:
					holder.payImage
							.setImageResource(R.drawable.ic_tenpay_wap_enabled);
					break;
				case 3:
					holder.payImage
							.setImageResource(R.drawable.ic_weixinpay_enabled);
					break;
				case 4:
					holder.payImage
							.setImageResource(R.drawable.ic_banklist_enabled);
			}

			holder.payNameText.setText(item.get("PayType").toString());
			holder.payRemarkText.setText(item.get("PayRemark").toString());
			// Check must be a non-null Boolean; the box is set both ways so recycled rows do not
			// keep an old checked state.
			if ((Boolean) item.get("Check")) {
				holder.selectCheckBox.setChecked(true);
			} else {
				holder.selectCheckBox.setChecked(false);
			}

			// The listener reads this tag as the position of the chosen method.
			holder.selectCheckBox.setTag(position);

			holder.selectCheckBox
					.setOnClickListener(payTypeCheckedClickListener);
		}

		return convertView;
	}

	private View.OnClickListener payTypeCheckedClickListener = new PaymentCheckClickListener(
			this);
}
