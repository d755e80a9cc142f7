/*
 * Opens a confirmation dialog when a row's delete icon is tapped; confirming hands the row
 * position to AddressDeleteConfirmListener, which submits the deletion.
 */
package unnamed;

import android.view.View;

import com.tellevo.mobile.water.activity.R;

/**
 * 当处理删除地址事件时的侦听器
 */
final class AddressDeleteListener implements View.OnClickListener {
	/**
	 * 必需的对象引用
	 */
	final AddressListAdapter adapter;

	/**
	 * 构造
	 * 
	 * @param adapter
	 *            适配器对象
	 */
	AddressDeleteListener(AddressListAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * 事件处理
	 */
	@Override
	public void onClick(View v) {
		// The tag is the row position that AddressListAdapter.getView writes on the delete icon
		// each time the row is bound.
		int position = (Integer) v.getTag();
		// 弹出确定对话框
		if (position >= 0) {
			new AlertDialogBuilder(adapter.context)
					.setIcon(R.drawable.msg_question)
					.setMessage(R.string.quessaddress)
					.setPositiveButton(new AddressDeleteConfirmListener(this, position))
					.create().show();
		}
	}
}
