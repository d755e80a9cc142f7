/*
 * Builds a loading dialog entirely in code: a white horizontal row holding a spinning progress
 * bar, an icon and a message, with sizes scaled to screen density. Callers set the icon and text
 * through setMessage after construction.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框: 转动的进度, 图标和提示文字
 */
public class LoadingDialog extends Dialog {

	private ImageView iconView;
	private TextView messageView;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);

		// Sizes are given in dp and multiplied by density; at density 2.0 the padding is 30 px and
		// the spinner 64 px square.
		float density = context.getResources().getDisplayMetrics().density;
		int padding = (int) (15 * density);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		layout.setPadding(padding, padding, padding, padding);
		layout.setBackgroundColor(Color.WHITE);

		ProgressBar progressBar = new ProgressBar(context);
		layout.addView(progressBar, new LinearLayout.LayoutParams((int) (32 * density), (int) (32 * density)));

		iconView = new ImageView(context);
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Icon and text each sit half the padding from the view before, e.g. 7 px at density 1
		// after integer division of 15.
		iconParams.leftMargin = padding / 2;
		layout.addView(iconView, iconParams);

		messageView = new TextView(context);
		messageView.setTextColor(Color.BLACK);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textParams.leftMargin = padding / 2;
		layout.addView(messageView, textParams);

		setContentView(layout);
	}

	/**
	 * 设置图标和提示文字
	 * @param drawableRes 图标资源
	 * @param stringRes 文字资源
	 */
	public void setMessage(int drawableRes, int stringRes) {
		// Both arguments must be valid resource ids, since the text is looked up by id.
		iconView.setImageResource(drawableRes);
		messageView.setText(stringRes);
	}
}
