/*
 * Dialog with one button per ShareSDK platform that shares a fixed message naming the app and
 * AppSettings.company through the tapped platform. The dialog registers itself as the platform's
 * action listener, so results come back to onComplete and onError. Both dismiss the dialog and
 * show a toast on the activity's UI thread, while a cancel leaves it open and silent. The dialog
 * has no content until setupContent builds the view.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 分享：列出 ShareSDK 的平台，点击后分享本应用
 */
public final class ShareDialog extends Dialog implements PlatformActionListener {
	final Activity activity;

	public ShareDialog(Activity activity, int theme) {
		super(activity, theme);
		this.activity = activity;
	}

	/**
	 * Called after show(); one button per platform, none when ShareSDK was not initialised.
	 */
	public void setupContent() {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		// Ten dp converted to pixels, so the padding scales with screen density.
		int padding = cn.sharesdk.framework.utils.R.dipToPx(activity, 10);
		layout.setPadding(padding, padding, padding, padding);
		TextView title = new TextView(activity);
		title.setText("分享到");
		layout.addView(title);
		Platform[] platforms = ShareSDK.getPlatformList();
		if (platforms != null) {
			for (final Platform platform : platforms) {
				Button button = new Button(activity);
				button.setText(platform.getName());
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Each anonymous listener captures its own platform from the loop
						// variable, so a tap shares through the matching platform.
						share(platform);
					}
				});
				layout.addView(button);
			}
		}
		setContentView(layout);
	}

	private void share(Platform platform) {
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle((String) activity.getText(com.tellevo.mobile.water.activity.R.string.app_name));
		params.setText("我正在使用" + AppSettings.company + "手机订水，推荐给你！");
		// The listener is set before share so that the outcome reaches this dialog.
		platform.setPlatformActionListener(this);
		platform.share(params);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		showResult("分享成功");
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		showResult("分享失败");
	}

	@Override
	public void onCancel(Platform platform, int action) {
	}

	// The platform may report on its own thread.
	private void showResult(final String text) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismiss();
				android.widget.Toast.makeText(activity, text, android.widget.Toast.LENGTH_SHORT).show();
			}
		});
	}
}
