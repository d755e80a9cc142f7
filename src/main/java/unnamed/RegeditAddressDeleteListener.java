/*
 * Handles a tap on an address row's delete icon. It reads the row position from the icon's tag,
 * looks the address up and asks for confirmation. Only the positive button leads on to
 * submitDelete.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.R;

import java.util.Map;

final class RegeditAddressDeleteListener implements View.OnClickListener {

    final RegeditAddressAdapter adapter;

    RegeditAddressDeleteListener(RegeditAddressAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View view) {
        int position = ((Integer) view.getTag()).intValue();
        // The Map is captured now, so the confirmation deletes this entry even if list positions
        // change while the dialog is open.
        Map address = (Map) this.adapter.addresses.get(position);
        if (address != null) {
            (new AlertDialogBuilder(this.adapter.context)).setIcon(R.drawable.msg_question).setMessage(R.string.quessaddress).setPositiveButton(new RegeditAddressDeleteConfirmListener(this, address)).create().show();
        }
    }
}
