package unnamed;

import android.view.View;

import java.util.Map;

/**
 * 当处理设为默认地址事件时的侦听器
 */
final class AddressDefaultListener implements View.OnClickListener {
	/**
	 * 必需的对象引用
	 */
	final AddressListAdapter adapter;

	AddressDefaultListener(AddressListAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 事件处理
	 */
	@Override
	public void onClick(View v) {
		// The position is the tag set in getView(). In select mode and on the default row the
		// text is no link, so nothing is sent.
		int position = (Integer) v.getTag();
		if (position >= 0 && !adapter.isSelectMode()) {
			Map item = (Map) adapter.getItem(position);
			// DEFAULT must hold a non-null Boolean, or the cast or unboxing throws.
			if (item != null && !((Boolean) item.get("DEFAULT")).booleanValue()) {
				// EDIT_MR is the tag that asks the server to make this row the default.
				adapter.submitAction(position, "EDIT_MR");
			}
		}
	}
}
