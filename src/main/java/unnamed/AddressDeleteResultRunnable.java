/*
 * Applies the server's reply to deleting one address, changing the adapter's list and showing
 * dialogs, so it must run on the UI thread.
 */
package unnamed;

import com.tellevo.mobile.water.activity.R;

import java.util.Map;

/**
 * Removes the deleted row on "1"; any other reply is shown as a warning.
 */
final class AddressDeleteResultRunnable implements Runnable {
	final RegeditAddressAdapter adapter;
	final String message;
	final int did;

	AddressDeleteResultRunnable(RegeditAddressAdapter adapter, String message, int did) {
		this.adapter = adapter;
		this.message = message;
		this.did = did;
	}

	@Override
	public void run() {
		if ("1".equals(message)) {
			// Walks backwards so a removal does not shift the next row past the index, and every
			// row with the matching DID is dropped.
			for (int i = adapter.addresses.size() - 1; i >= 0; i--) {
				if (((Integer) ((Map) adapter.addresses.get(i)).get("DID")).intValue() == did) {
					adapter.addresses.remove(i);
				}
			}
			adapter.notifyDataSetChanged();
		} else if (message == null || message.length() == 0) {
			new AlertDialogBuilder(adapter.context).setIcon(R.drawable.msg_warn)
					.setMessage(R.string.dataFailNextTry).create().show();
		} else {
			new AlertDialogBuilder(adapter.context).setIcon(R.drawable.msg_warn)
					.setMessage(message).create().show();
		}
	}
}
