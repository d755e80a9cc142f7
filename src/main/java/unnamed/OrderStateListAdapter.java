/*
 * Fills the order list from OrderStateMain objects, one row per order, showing status and order
 * number, dates, source, remark and a horizontal gallery of product images. The gallery gets its
 * own adapter, fed with maps built from the order's detail list. Clicking the detail area reaches
 * OrderLogisticsClickListener, which reads the position tagged on that area along with this
 * adapter's list and context.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.control.HorizontalListView;
import com.tellevo.mobile.water.entity.OrderStateDetail;
import com.tellevo.mobile.water.entity.OrderStateMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderStateListAdapter extends BaseAdapter {
	/**
	 * Holds OrderStateMain objects; replaced by setList and read by the click listener.
	 */
	List list = new ArrayList();
	private LayoutInflater inflater;

	Context context;

	public OrderStateListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public void setList(List value) {
		this.list = value;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		if (position >= getCount()) {
			return null;
		}

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		OrderStateViewHolder holder = null;
		// A new image adapter is made on every call, including for recycled rows, so each bound
		// row gets fresh gallery data.
		OrderProductImageAdapter imageAdapter = new OrderProductImageAdapter(
				this.context);
		if (convertView == null) {
			holder = new OrderStateViewHolder(OrderStateListAdapter.this);

			convertView = inflater.inflate(
					R.layout.q_orderliststate_item, null);
			holder.orderNumberText = (TextView) convertView
					.findViewById(R.id.q_textView_danhao);
			holder.expectedDateText = (TextView) convertView
					.findViewById(R.id.q_textView_ydDate);
			holder.orderDateText = (TextView) convertView
					.findViewById(R.id.q_textView_xdDate);
			holder.remarkText = (TextView) convertView
					.findViewById(R.id.q_textView_remark);
			holder.sourceText = (TextView) convertView
					.findViewById(R.id.q_textView_laiYuan);
			holder.productGallery = (HorizontalListView) convertView
					.findViewById(R.id.q_productimg_gallery);
			holder.detailLayout = ((LinearLayout) convertView
					.findViewById(R.id.q_linearlayout_detail));
			holder.detailLayout.setOnClickListener(this.clickListener);
			convertView.setTag(holder);
		} else {
			holder = (OrderStateViewHolder) convertView.getTag();
		}

		if (position <= getCount() - 1) {
			OrderStateMain model = (OrderStateMain) this.list
					.get(position);

			// The header is the status text for the order's state, a colon, then its order number;
			// status text S and number 1001 give S:1001.
			holder.orderNumberText.setText(OrderStateText
					.getOrderStatusText(model.getState())
					+ ":"
					+ model.getDanhao());

			holder.expectedDateText.setText(model.getYdDate());
			holder.orderDateText.setText(model.getLrDate());
			holder.sourceText.setText(model.getPsyq());
			holder.remarkText.setText(model.getBz());
			// The logistics listener reads this position back.
			holder.detailLayout.setTag(position);
			// The adapter is attached first, then filled and notified, so the gallery redraws with
			// this order's images.
			holder.productGallery.setAdapter(imageAdapter);
			imageAdapter.setItems(buildDetailMaps(model
					.getSpmx()));
			imageAdapter.notifyDataSetChanged();
		}

		return convertView;
	}

	private View.OnClickListener clickListener = new OrderLogisticsClickListener(this);

	/**
	 * Turns each OrderStateDetail into a map with IMGURL and SPID keys, in list order; an empty
	 * list gives an empty result, and a null list throws.
	 */
	private List buildDetailMaps(List details) {
		List dataList = new ArrayList();
		for (OrderStateDetail item : (List<OrderStateDetail>) details) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("IMGURL", item.getImgURL());
			map.put("SPID", item.getId());
			dataList.add(map);
		}

		return dataList;
	}
}
