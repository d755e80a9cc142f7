/*
 * Wraps an AlertDialog.Builder around a numeric field. Callers chain the setters, call
 * setQuantity, then either create or build. Each adds an OK button that reads the field, clamps it
 * to 1..maxQuantity and passes the row and value to its registered listener.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

/**
 * 修改数量的对话框: 输入框加确定/取消, 数量限制在 1 到 maxQuantity 之间.
 * create() 回调购物车 (CartManager), build() 回调已选购列表 (ListenerRegistry).
 */
public class QuantityDialogBuilder {

	private AlertDialog.Builder builder;
	private EditText numberEdit;
	private int position;
	/**
	 * The quantity before editing, used when the field does not parse.
	 */
	private int quantity;

	public QuantityDialogBuilder(Context context) {
		this.builder = new AlertDialog.Builder(context);
		this.numberEdit = new EditText(context);
		this.numberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
		this.numberEdit.setSingleLine(true);
		this.builder.setView(numberEdit);
	}

	public QuantityDialogBuilder setIcon(int iconId) {
		builder.setIcon(iconId);
		return this;
	}

	public QuantityDialogBuilder setCancelable(boolean cancelable) {
		builder.setCancelable(cancelable);
		return this;
	}

	public QuantityDialogBuilder setTitle(String title) {
		builder.setTitle(title);
		return this;
	}

	/**
	 * @param position 行号
	 * @param current 当前数量
	 */
	public QuantityDialogBuilder setQuantity(int position, int current) {
		this.position = position;
		this.quantity = current;
		numberEdit.setText(String.valueOf(current));
		// Puts the cursor after the prefilled number.
		numberEdit.setSelection(numberEdit.getText().length());
		return this;
	}

	/**
	 * 购物车用: 确定后回调 CartManager 注册的 updateQuantity
	 */
	public Dialog create() {
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The listener is looked up at click time, so the one registered then gets the
				// call; with none registered the click does nothing.
				CartQuantityListener listener = CartManager.getListener();
				if (listener != null) {
					listener.updateQuantity(position, readQuantity());
				}
			}
		});
		builder.setNegativeButton("取消", null);
		return builder.create();
	}

	/**
	 * 已选购列表用: 确定后回调 ListenerRegistry 注册的 setQuantity
	 */
	public Dialog build() {
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				QuantityListener listener = ListenerRegistry.getListener();
				if (listener != null) {
					listener.setQuantity(position, readQuantity());
				}
			}
		});
		builder.setNegativeButton("取消", null);
		return builder.create();
	}

	/**
	 * 读取输入的数量; 不是数字时保持原数量, 小于 1 取 1, 超过上限取上限
	 */
	private int readQuantity() {
		// A long holds long digit strings without overflow before they are clamped.
		long number;
		try {
			number = Long.parseLong(numberEdit.getText().toString().trim());
		} catch (NumberFormatException e) {
			// Empty or non-numeric text falls back to the starting quantity.
			number = quantity;
		}
		if (number < 1) {
			number = 1;
		}
		// With maxQuantity 50, an input of 0 becomes 1 and an input of 80 becomes 50.
		if (number > AppSession.getInstance().maxQuantity) {
			number = AppSession.getInstance().maxQuantity;
		}
		return (int) number;
	}
}
