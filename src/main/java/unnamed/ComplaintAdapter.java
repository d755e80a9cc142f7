/*
 * Shows complaint records from a list of maps and opens ComplaintDetail for a tapped row. Each row
 * is inflated once with this adapter as its click listener. getView stores the row's position in
 * the view tag, and onClick reads that tag back to find the map. Rows need DANHAO, STATE and DHID,
 * and STATE and DHID must be Integer.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.ComplaintDetail;
import com.tellevo.mobile.water.activity.ComplaintList;
import com.tellevo.mobile.water.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter for the complaint-records tab; each row is a map from ComplaintList.parseComplaintResult
 * and a tap opens that complaint's detail.
 */
public class ComplaintAdapter extends BaseAdapter implements View.OnClickListener {

    private List items = new ArrayList();
    private LayoutInflater inflater;
    private ComplaintList complaintList;

    public ComplaintAdapter(ComplaintList complaintList) {
        this.inflater = LayoutInflater.from(complaintList);
        this.complaintList = complaintList;
    }

    /**
     * Keeps the passed list itself, as OrderListAdapter.setOrders does.
     */
    public void setItems(List items) {
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        // Returns null past the end rather than throwing.
        return position >= this.getCount() ? null : this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.zu_complaint_list_item, null);
            // The listener is attached only when inflating; recycled rows keep it, and the tag set
            // below tells them apart.
            convertView.setOnClickListener(this);
        }
        // Missing TYPE, DATE or CONTENT values show as the text "null" through String.valueOf.
        Map item = (Map) this.items.get(position);
        ((TextView) convertView.findViewById(R.id.zu_textView_complaint_danhao)).setText("订单号:" + item.get("DANHAO"));
        ((TextView) convertView.findViewById(R.id.zu_textView_complaint_type)).setText(String.valueOf(item.get("TYPE")));
        ((TextView) convertView.findViewById(R.id.zu_textView_complaint_date)).setText(String.valueOf(item.get("DATE")));
        ((TextView) convertView.findViewById(R.id.zu_textView_complaint_content)).setText(String.valueOf(item.get("CONTENT")));
        TextView stateText = (TextView) convertView.findViewById(R.id.zu_textView_complaint_state);
        // 0 is waiting, 1 is solved, as on the completed-order rows.
        if (((Integer) item.get("STATE")).intValue() == 1) {
            // Any STATE other than 1 falls through to the waiting text below.
            stateText.setText(R.string.solve);
        } else {
            stateText.setText(R.string.waitCL);
        }
        // Written on every bind so a recycled row points at its current position.
        convertView.setTag(Integer.valueOf(position));
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // Uses the tag from the last bind, so the list must not have changed since the row was
        // drawn.
        Map item = (Map) this.items.get(((Integer) view.getTag()).intValue());
        Intent intent = new Intent(this.complaintList, ComplaintDetail.class);
        // DHID must be an Integer; DANHAO is passed as a String extra.
        intent.putExtra("DHID", ((Integer) item.get("DHID")).intValue());
        intent.putExtra("DANHAO", (String) item.get("DANHAO"));
        this.complaintList.startActivity(intent);
    }

    public void release() {
        // Clears the list passed to setItems itself, so the caller's list is emptied too.
        this.items.clear();
    }
}
