/*
 * Dialog that only passes the context and theme to the platform Dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * 操作对话框, 取消按钮 (DismissClickListener) 关闭它
 */
public class ActionDialog extends Dialog {

	public ActionDialog(Context context, int theme) {
		super(context, theme);
	}
}
