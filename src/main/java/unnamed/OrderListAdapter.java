/*
 * Lists completed orders with their number, date, source, goods summary and complaint status, and
 * routes taps to the complaint screens. getView tags the complaint button and the row layout with
 * the position. The click listeners call handleItemClick, which reads that tag, looks the order up
 * and opens ComplaintManager for state -1 or ComplaintDetail for states 0 and 1. setOrders keeps
 * the caller's list object rather than copying it, and clearOrders empties that same object.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.ComplaintDetail;
import com.tellevo.mobile.water.activity.ComplaintList;
import com.tellevo.mobile.water.activity.ComplaintManager;
import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.OrderStateDetail;
import com.tellevo.mobile.water.entity.OrderStateMain;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    /**
     * A raw list of OrderStateMain entries; getView and handleItemClick cast each element.
     */
    private List orders = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * One instance, created with this adapter at field initialization, is shared by every
     * complaint button.
     */
    private View.OnClickListener addComplaintListener = new OrderComplaintClickListener(this);

    public OrderListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setOrders(List orders) {
        this.orders = orders;
    }

    public int getCount() {
        return this.orders.size();
    }

    public Object getItem(int position) {
        return position >= this.getCount() ? null : this.orders.get(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        OrderViewHolder holder;
        if (convertView == null) {
            holder = new OrderViewHolder(this);
            convertView = this.inflater.inflate(R.layout.zu_complete_order_list_item, null);
            holder.orderNumberText = (TextView) convertView.findViewById(R.id.zu_textView_complete_danhao);
            holder.orderDateText = (TextView) convertView.findViewById(R.id.zu_textView_complete_xdDate);
            holder.complaintButton = (TextView) convertView.findViewById(R.id.zu_textView_AddComplaint);
            holder.complaintButton.setOnClickListener(this.addComplaintListener);
            holder.sourceText = (TextView) convertView.findViewById(R.id.zu_textView_complete_laiYuan);
            holder.goodsText = (TextView) convertView.findViewById(R.id.zu_textView_complete_spclassNum);
            holder.complaintMoreText = (TextView) convertView.findViewById(R.id.zu_textView_complaintMore);
            holder.orderLayout = (LinearLayout) convertView.findViewById(R.id.zu_linearlayout_orderList);
            convertView.setTag(holder);
        } else {
            holder = (OrderViewHolder) convertView.getTag();
        }

        // Rows at a position past the end keep whatever they showed and are returned unbound.
        if (position <= this.getCount() - 1) {
            OrderStateMain order = (OrderStateMain) this.orders.get(position);
            holder.orderNumberText.setText("订单号:" + order.getDanhao());
            holder.orderDateText.setText(order.getLrDate());
            holder.sourceText.setText(order.getPsyq());
            // The goods summary is HTML from buildSpecText, so Html.fromHtml renders each quantity
            // inside its font tag.
            holder.goodsText.setText(Html.fromHtml(buildSpecText(order.getSpmx())));
            holder.complaintButton.setTag(Integer.valueOf(position));
            // State -1 shows the add-complaint text and hides the more-info line. States 0 and 1
            // show a waiting or solved text with that line visible.
            if (order.getState() == -1) {
                holder.complaintButton.setText(R.string.myAddComplaint);
                holder.complaintMoreText.setVisibility(View.GONE);
            } else if (order.getState() == 0) {
                holder.complaintButton.setText(R.string.waitCL);
                holder.complaintMoreText.setVisibility(View.VISIBLE);
            } else if (order.getState() == 1) {
                holder.complaintButton.setText(R.string.solve);
                holder.complaintMoreText.setVisibility(View.VISIBLE);
            }

            holder.orderLayout.setTag(Integer.valueOf(position));
            // Rows in state -1 get a listener that does nothing, so for them only the complaint
            // button opens ComplaintManager. Other rows open ComplaintDetail from anywhere in the
            // layout.
            if (order.getState() == -1) {
                holder.orderLayout.setOnClickListener(new OrderEmptyClickListener(this));
            } else {
                holder.orderLayout.setOnClickListener(new CompleteOrderClickListener(this));
            }
        }
        return convertView;
    }

    // Joins the detail lines as HTML and drops the trailing ", " separator
    private String buildSpecText(List details) {
        StringBuilder builder = new StringBuilder();

        OrderStateDetail detail;
        // The append sits in the loop's update clause, so it runs after next() has set detail.
        // With details A x2 and B x1 the builder holds "A <font color='#000000'>x2</font>, B <font
        // color='#000000'>x1</font>, ".
        for (Iterator iterator = details.iterator(); iterator.hasNext(); builder.append(detail.getSpName() + " <font color='#000000'>x" + detail.getDgsl() + "</font>, ")) {
            detail = (OrderStateDetail) iterator.next();
        }

        // Cutting the last two characters drops the final ", " from that example, so it ends at
        // "x1</font>".
        return builder.substring(0, builder.length() - 2);
    }

    void handleItemClick(View view) {
        int position = ((Integer) view.getTag()).intValue();
        // Only non-negative positions are acted on.
        if (position >= 0) {
            OrderStateMain order = (OrderStateMain) this.orders.get(position);
            Intent intent;
            // State -1 starts ComplaintManager for a result through the hosting ComplaintList, so
            // the context must be that activity. The other two states start without a result.
            if (order.getState() == -1) {
                intent = new Intent(this.context, ComplaintManager.class);
                intent.putExtra("DHID", order.getDhIndex());
                intent.putExtra("DANHAO", order.getDanhao());
                ((ComplaintList) this.context).startActivityForResult(intent, 515241516);
            } else if (order.getState() == 0) {
                // States 0 and 1 build the same intent: ComplaintDetail with the order's DHID and
                // DANHAO.
                intent = new Intent(this.context, ComplaintDetail.class);
                intent.putExtra("DHID", order.getDhIndex());
                intent.putExtra("DANHAO", order.getDanhao());
                this.context.startActivity(intent);
            } else if (order.getState() == 1) {
                intent = new Intent(this.context, ComplaintDetail.class);
                intent.putExtra("DHID", order.getDhIndex());
                intent.putExtra("DANHAO", order.getDanhao());
                this.context.startActivity(intent);
            }
        }
    }

    public void clearOrders() {
        // Clears the list object passed to setOrders, so the caller's list is emptied too.
        this.orders.clear();
    }
}
