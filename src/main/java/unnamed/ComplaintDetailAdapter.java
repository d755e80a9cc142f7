/*
 * List adapter that shows one complaint's message thread, one row per map in the current list.
 * setItems swaps in a whole list, getView fills a recycled or newly inflated row from the map's
 * TYPE, DATE and CONTENT values, and release empties the list in place. The detail screen supplies
 * both the inflater and the resources used for the row colors.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.ComplaintDetail;
import com.tellevo.mobile.water.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapter for the message thread of one complaint; rows are maps with CONTENT, DATE, ISHF and TYPE.
 */
public class ComplaintDetailAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount is 0 before setItems is called; setItems replaces this reference
     * and does not copy the list.
     */
    private List items = new ArrayList();
    private LayoutInflater inflater;
    private ComplaintDetail detail;

    public ComplaintDetailAdapter(ComplaintDetail complaintDetail) {
        this.inflater = LayoutInflater.from(complaintDetail);
        this.detail = complaintDetail;
    }

    public void setItems(List items) {
        this.items = items;
    }

    /**
     * Returns the current rows so the caller can clear them.
     */
    public List getItems() {
        return this.items;
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        // Positions at or past the end give null instead of throwing, e.g. with 3 rows getItem(3)
        // is null.
        return position >= this.getCount() ? null : this.items.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.zv_complaint_detail_item, null);
        }
        Map item = (Map) this.items.get(position);
        TextView typeText = (TextView) convertView.findViewById(R.id.zv_textView_item_type);
        // ISHF true marks a reply from the service side.
        if (((Boolean) item.get("ISHF")).booleanValue()) {
            typeText.setText(item.get("TYPE") + "(回复)");
            typeText.setTextColor(this.detail.getResources().getColor(R.color.radio_focus));
        } else {
            typeText.setText(String.valueOf(item.get("TYPE")));
            typeText.setTextColor(this.detail.getResources().getColor(R.color.radio_normal));
        }
        ((TextView) convertView.findViewById(R.id.zv_textView_item_date)).setText(String.valueOf(item.get("DATE")));
        ((TextView) convertView.findViewById(R.id.zv_textView_item_content)).setText(String.valueOf(item.get("CONTENT")));
        return convertView;
    }

    public void release() {
        // Clears the list object itself, so a list handed to setItems is also emptied for anyone
        // else holding it.
        this.items.clear();
    }
}
