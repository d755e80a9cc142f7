/*
 * Pull-to-refresh header: a horizontal row, centred, holding a rotating arrow, a hidden progress
 * bar and a status label. setPullProgress turns the arrow and switches the label between pull and
 * release text. showRefreshing swaps the arrow for the spinner, and resetArrow swaps back.
 * Resources are found by name, and a missing one (id 0) leaves the image or text unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.utils.R;

public class PullToRefreshHeader extends LinearLayout {
	
	private RotatingImageView arrowView;
	private ProgressBar progressBar;
	private TextView statusText;

	public PullToRefreshHeader(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		
		LinearLayout linearLayout = new LinearLayout(context);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		addView(linearLayout, layoutParams);
		
		arrowView = new RotatingImageView(context);
		int resId = R.getBitmapRes(context, "ssdk_oks_ptr_ptr");
		if (resId > 0) {
			arrowView.setImageResource(resId);
		}
		
		int size = R.dipToPx(context, 32);
		layoutParams = new LayoutParams(size, size);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		linearLayout.addView(arrowView, layoutParams);
		
		progressBar = new ProgressBar(context);
		// Reuses the arrow's 32 dp layout params, so the spinner takes the same square space when
		// shown.
		linearLayout.addView(progressBar, layoutParams);
		progressBar.setVisibility(View.GONE);
		
		statusText = new TextView(getContext());
		statusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		statusText.setGravity(Gravity.CENTER);
		int marginInPx = R.dipToPx(getContext(), 10);
		statusText.setPadding(marginInPx, marginInPx, marginInPx, marginInPx);
		statusText.setTextColor(Color.BLACK);
		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		linearLayout.addView(statusText, layoutParams);
	}
	
	public void setPullProgress(int progress) {
		float pullProgress = 0;
		if (progress > 100) {
			// Integer arithmetic gives 9 degrees per point past 100: a progress of 110 gives 90
			// degrees, and 130 gives 270, clamped to 180.
			pullProgress = (progress - 100) * 180 / 20;
			if (pullProgress > 180) {
				pullProgress = 180;
			}
			if (pullProgress < 0) {
				pullProgress = 0;
			}
			this.arrowView.setRotationAngle((int) pullProgress);
		} else {
			this.arrowView.setRotationAngle(0);
		}
		// At exactly 100 the arrow stays at 0 degrees but the label already shows the release
		// text.
		if (progress < 100) {
			int resId = R.getStringRes(getContext(), "pull_to_refresh");
			if (resId > 0) {
				statusText.setText(resId);
			}
		} else {
			int resId = R.getStringRes(getContext(), "release_to_refresh");
			if (resId > 0) {
				statusText.setText(resId);
			}
		}
	}
	
	public void showRefreshing() {
		arrowView.setVisibility(View.GONE);
		progressBar.setVisibility(View.VISIBLE);
		int resId = R.getStringRes(getContext(), "refreshing");
		if (resId > 0) {
			statusText.setText(resId);
		}
	}
	
	public void resetArrow() {
		progressBar.setVisibility(View.GONE);
		// Sets the arrow to 180 degrees; the next setPullProgress call recomputes the angle from
		// progress.
		arrowView.setRotationAngle(180);
		arrowView.setVisibility(View.VISIBLE);
	}
	
}
