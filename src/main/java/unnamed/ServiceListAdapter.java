/*
 * Shows service orders as rows inflated from zw_service_list_item and filled from maps keyed
 * DANHAO, STATE, PROJECT, DATE, LAIYUAN and REMARK. Each row carries its position as a tag, and
 * the adapter itself is the click listener for every row. onClick reads the tag back, takes SHID
 * and DANHAO from that map and starts ServiceDetail for a result on the owning ServiceList.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.activity.ServiceDetail;
import com.tellevo.mobile.water.activity.ServiceList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter for the service orders; each row is a map from ServiceList.handleListResult and a tap
 * opens that order's detail.
 */
public class ServiceListAdapter extends BaseAdapter implements View.OnClickListener {

    private List items = new ArrayList();
    private LayoutInflater inflater;
    private ServiceList list;

    public ServiceListAdapter(ServiceList serviceList) {
        this.inflater = LayoutInflater.from(serviceList);
        this.list = serviceList;
    }

    public void setData(List items) {
        this.items = items;
    }

    public int getCount() {
        // Unlike getItem's bound check, this requires that setData was never given null.
        return this.items.size();
    }

    public Object getItem(int position) {
        return position >= this.getCount() ? null : this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.zw_service_list_item, null);
            // The listener is set once per inflated view. Recycled views keep it, and only the tag
            // is refreshed below.
            convertView.setOnClickListener(this);
        }
        Map item = (Map) this.items.get(position);
        ((TextView) convertView.findViewById(R.id.zw_textView_service_danhao)).setText("服务单号:" + item.get("DANHAO"));
        ((TextView) convertView.findViewById(R.id.zw_textView_service_state)).setText(OrderStateText.getOrderStatusText(((Integer) item.get("STATE")).intValue()));
        ((TextView) convertView.findViewById(R.id.zw_textView_service_project)).setText(String.valueOf(item.get("PROJECT")));
        ((TextView) convertView.findViewById(R.id.zw_textView_service_date)).setText(String.valueOf(item.get("DATE")));
        ((TextView) convertView.findViewById(R.id.zw_textView_service_laiyuan)).setText(String.valueOf(item.get("LAIYUAN")));
        ((TextView) convertView.findViewById(R.id.zw_textView_service_remark)).setText(String.valueOf(item.get("REMARK")));
        // The tag must be reset on every bind, or a recycled row would open the order it showed
        // before.
        convertView.setTag(Integer.valueOf(position));
        return convertView;
    }

    @Override
    public void onClick(View view) {
        Map item = (Map) this.items.get(((Integer) view.getTag()).intValue());
        Intent intent = new Intent(this.list, ServiceDetail.class);
        intent.putExtra("SHID", ((Integer) item.get("SHID")).intValue());
        intent.putExtra("DANHAO", (String) item.get("DANHAO"));
        // ServiceList's onActivityResult sees ServiceDetail's reply under request code 515241520.
        this.list.startActivityForResult(intent, 515241520);
    }

    public void release() {
        // setData keeps the caller's list by reference, so clear empties that same list object.
        this.items.clear();
    }
}
