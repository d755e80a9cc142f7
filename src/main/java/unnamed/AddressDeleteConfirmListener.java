/*
 * Positive-button handler of the address delete confirmation; it submits a "DEL" action to the
 * adapter for the stored row position.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 侦听器，处理用户确认删除地址
 */
final class AddressDeleteConfirmListener implements
		DialogInterface.OnClickListener {
	/**
	 * 需要的辅助类
	 */
	final AddressDeleteListener listener;
	/**
	 * Row index into the adapter's items, copied from the delete icon's tag when the dialog was
	 * opened.
	 */
	final int position;

	/**
	 * 构造
	 * 
	 * @param listener
	 *            删除确认对话框按钮事件处理
	 * @param position
	 *            标识地址位置索引
	 */
	AddressDeleteConfirmListener(AddressDeleteListener listener,
			int position) {
		this.listener = listener;
		this.position = position;
	}

	/**
	 * 事件处理
	 */
	public void onClick(DialogInterface dialog, int which) {
		// 提交删除地址请求
		listener.adapter.submitAction(position, "DEL");
	}
}
