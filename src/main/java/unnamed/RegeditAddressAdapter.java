/*
 * Lists saved addresses with phone, address, a default marker and a delete icon, and runs the
 * delete request. A tap on the icon goes through a confirm dialog to submitDelete, which shows a
 * loading dialog and starts AddressDeleteRunnable on a new thread. onDeleteResult closes the
 * dialog and posts AddressDeleteResultRunnable through the handler.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tellevo.mobile.water.activity.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RegeditAddressAdapter extends BaseAdapter {

    Context context;
    /**
     * Each entry is a Map holding TEL, ADDRESS and a Boolean DEFAULT, all read by getView.
     */
    List addresses = new ArrayList();
    private LayoutInflater inflater;
    private LoadingDialog loadingDialog;
    /**
     * new Handler() binds to the looper of the thread that builds the adapter, so posted results
     * run there.
     */
    private Handler handler = new Handler();

    public RegeditAddressAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setAddresses(List addresses) {
        this.addresses = addresses;
    }

    public List getAddresses() {
        return this.addresses;
    }

    public int getCount() {
        return this.addresses.size();
    }

    public Object getItem(int position) {
        return position >= this.getCount() ? null : this.addresses.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        RegeditAddressViewHolder holder;
        if (convertView == null) {
            holder = new RegeditAddressViewHolder(this);
            convertView = this.inflater.inflate(R.layout.zs_regedit_address_item, null);
            holder.telText = (TextView) convertView.findViewById(R.id.zs_textView_item_tel);
            holder.addressText = (TextView) convertView.findViewById(R.id.zs_textView_item_address);
            holder.defaultText = (TextView) convertView.findViewById(R.id.zs_textView_item_default);
            holder.deleteImage = (ImageView) convertView.findViewById(R.id.zs_imageView_del);
            convertView.setTag(holder);
        } else {
            holder = (RegeditAddressViewHolder) convertView.getTag();
        }

        if (position <= this.getCount() - 1) {
            Map address = (Map) this.addresses.get(position);
            holder.telText.setText(address.get("TEL").toString());
            holder.addressText.setText(address.get("ADDRESS").toString());
            // A true DEFAULT shows the default-address text; otherwise the empty-string resource
            // is shown.
            holder.defaultText.setText(((Boolean) address.get("DEFAULT")).booleanValue() ? R.string.defaultAddress : R.string.emptyString);
            holder.deleteImage.setTag(Integer.valueOf(position));
            // Each bind attaches a new delete listener that reads the position from the icon's tag
            // set just above.
            holder.deleteImage.setOnClickListener(new RegeditAddressDeleteListener(this));
        }
        return convertView;
    }

    void submitDelete(Map address) {
        // The dialog is created on the first delete and reused for later ones.
        if (this.loadingDialog == null) {
            this.loadingDialog = new LoadingDialog(this.context, R.style.dialog);
        }

        this.loadingDialog.setMessage(R.drawable.msg_warn, R.string.submitDataWait);
        this.loadingDialog.show();
        (new Thread(new AddressDeleteRunnable(this, address))).start();
    }

    final void onDeleteResult(String message, int code) {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
        // The message and code go to the runnable, which runs on the handler's thread rather than
        // the caller's.
        this.handler.post(new AddressDeleteResultRunnable(this, message, code));
    }
}
