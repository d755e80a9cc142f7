/*
 * Brings the adapter's row maps and the session's MoreTelAddress list into line with one finished
 * address action, then refreshes the list. It shows dialogs and changes the adapter, so it runs on
 * the UI thread.
 */
package unnamed;

import com.tellevo.mobile.water.activity.R;
import com.tellevo.mobile.water.entity.MoreTelAddress;

import java.util.List;
import java.util.Map;

/**
 * Applies a finished address action to the list and the cached addresses; a did of 0 means the
 * action failed.
 */
final class AddressUpdateTask implements Runnable {
	final AddressListAdapter adapter;
	final String action;
	final int did;

	AddressUpdateTask(AddressListAdapter adapter, String action, int did) {
		this.adapter = adapter;
		this.action = action;
		this.did = did;
	}

	@Override
	public void run() {
		// A failed action leaves both lists untouched and only shows the retry message.
		if (did == 0) {
			new AlertDialogBuilder(adapter.context).setIcon(R.drawable.msg_warn)
					.setMessage(R.string.dataFailNextTry).create().show();
			return;
		}
		List items = adapter.getItems();
		List<MoreTelAddress> addresses = (List<MoreTelAddress>) AppSession.getInstance().addresses;
		if (action.equalsIgnoreCase("DEL")) {
			// Both loops run backwards so removing an entry does not skip the one after it.
			for (int i = items.size() - 1; i >= 0; i--) {
				if (((Integer) ((Map) items.get(i)).get("DID")).intValue() == did) {
					items.remove(i);
				}
			}
			for (int i = addresses.size() - 1; i >= 0; i--) {
				if (addresses.get(i).getDid() == did) {
					addresses.remove(i);
				}
			}
		} else if (action.equalsIgnoreCase("EDIT_MR")) {
			// Only one address can be the default.
			for (Object item : items) {
				Map map = (Map) item;
				// Example: rows with DID 4 and 7 and did 7 leave row 4 with DEFAULT false and row
				// 7 with true.
				map.put("DEFAULT", ((Integer) map.get("DID")).intValue() == did);
			}
			for (MoreTelAddress address : addresses) {
				address.setIfdefault(address.getDid() == did);
			}
		}
		// Any action other than DEL or EDIT_MR only refreshes the list.
		adapter.notifyDataSetChanged();
	}
}
