/*
 * Builds AlertDialogs through the platform builder with chained setters. create() makes sure every
 * dialog has a positive button, adding one that only closes the dialog when none was set. show()
 * is create() followed by showing the result.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示对话框: 包装系统的 AlertDialog.Builder, 所有设置方法返回自身
 */
public class AlertDialogBuilder {

	/**
	 * Collects every setting until create(); each setter forwards to it and returns this builder.
	 */
	private AlertDialog.Builder builder;

	/**
	 * 是否设置了确定按钮; 没有设置时创建一个只关闭对话框的确定按钮
	 */
	private boolean hasPositiveButton = false;

	public AlertDialogBuilder(Context context) {
		this.builder = new AlertDialog.Builder(context);
	}

	public AlertDialogBuilder setIcon(int iconId) {
		builder.setIcon(iconId);
		return this;
	}

	public AlertDialogBuilder setTitle(String title) {
		builder.setTitle(title);
		return this;
	}

	public AlertDialogBuilder setCancelable(boolean cancelable) {
		builder.setCancelable(cancelable);
		return this;
	}

	public AlertDialogBuilder setMessage(int messageId) {
		builder.setMessage(messageId);
		return this;
	}

	public AlertDialogBuilder setMessage(String message) {
		builder.setMessage(message);
		return this;
	}

	/**
	 * 确定按钮, 文字为"确定"
	 */
	public AlertDialogBuilder setPositiveButton(DialogInterface.OnClickListener listener) {
		// Goes through the String overload, so the flag is set there.
		return setPositiveButton("确定", listener);
	}

	public AlertDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
		builder.setPositiveButton(textId, listener);
		// Marks that create() must not add its default button.
		hasPositiveButton = true;
		return this;
	}

	public AlertDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
		builder.setPositiveButton(text, listener);
		hasPositiveButton = true;
		return this;
	}

	public AlertDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(textId, listener);
		return this;
	}

	public AlertDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
		builder.setNegativeButton(text, listener);
		return this;
	}

	public Dialog create() {
		// Example: new AlertDialogBuilder(ctx).setMessage(id).create() gets a 确定 button with no
		// listener; a second create() adds none, because the first one already set the flag.
		if (!hasPositiveButton) {
			// 没有指定确定按钮时, 点击只关闭对话框
			setPositiveButton("确定", null);
		}
		return builder.create();
	}

	/**
	 * Returns the dialog so the caller can dismiss it later.
	 */
	public Dialog show() {
		Dialog dialog = create();
		dialog.show();
		return dialog;
	}
}
